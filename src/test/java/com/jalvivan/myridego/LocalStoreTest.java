/*
 * Exercises DatabaseHandler against the tables described in Lib_Util_Database. Each table is
 * created first with the same create-statement builder, and the tests read back the status, count
 * or value strings the handler returns. Failures are strings too: "-1" for nothing found, and
 * texts starting with FAILED for writes against a dropped table. Robolectric gives every test a
 * new application, and with it an empty database.
 */
package com.jalvivan.myridego;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The local SQLite store on the tables of Lib_Util_Database, created as the managers create them. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private Application app;
    private DatabaseHandler db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
    }

    /**
     * Turns a table name and its column array into a CREATE statement and returns the handler's
     * setup text, for example "Success in Environment Setup." on first creation.
     */
    private String create(String table, String[][] columns) {
        return db.Create_Specified_Struct(app, new Lib_Yukti_Common_Util().getCreateQueryFromArry(table, columns));
    }

    /** A farecard row: id, stored balance, then active, stolen, deleted, client inactive, expired. */
    private void farecard(String id, String balance, String active, String stolen, String deleted, String inactive, String expired) {
        // The insert runs through the single-value query method, and its result is ignored.
        // Balance is spliced in unquoted so it is stored as a number, while the flags are quoted
        // text. Every card gets client 1 and fare 2.5.
        db.GetValueOfSingleColumnFromQuery("insert into FareClientData (FC_FCLient_SeqNo, FC_FareCardUniqueID, FC_FareAmount,"
                + " FC_FareBalance, FC_IsActive, FC_Stolen, FC_IsDeleted, FClient_Inactive, FC_IsDateExpired, FClient_FirstNm)"
                + " values ('1', '" + id + "', 2.5, " + balance + ", '" + active + "', '" + stolen + "', '" + deleted + "', '"
                + inactive + "', '" + expired + "', 'Ana')");
    }

    @Test
    public void registrationRowsAreStoredReadCountedAndDeleted() {
        assertEquals("Success in Environment Setup.", create("tbl_AndroidRegistration", Lib_Util_Database.vReg_Columns_Ary_Name));
        db.InsertSingleRecord_tbl_AndroidRegistration("CODE", "DEMO");
        db.InsertSinglePrefInRegTable("0", "FEATURE_1_ANY_TRIP", "ENABLE");
        // A name stored with an empty value, used below to show that the existence check treats it
        // as absent.
        db.InsertSingleRecord_tbl_AndroidRegistration("EMPTY", "");

        assertEquals("DEMO", db.GetValueOfNameFromtbl_AndroidRegistration("CODE"));
        assertEquals("ENABLE", db.GetNameFromtbl_AndroidRegistration("FEATURE_1_ANY_TRIP"));
        // Existence comes back as "1" or "0" text, and an empty value counts as "0". A value
        // lookup for a name never stored gives "-1".
        assertEquals("1", db.DoesNameExistIntbl_AndroidRegistration("CODE"));
        assertEquals("0", db.DoesNameExistIntbl_AndroidRegistration("EMPTY"));
        assertEquals("-1", db.GetValueOfNameFromtbl_AndroidRegistration("STICKER"));

        // After the delete, both checks read as they do for a name that was never stored.
        db.DeleteSingleRecord_tbl_AndroidRegistration("CODE");
        assertEquals("0", db.DoesNameExistIntbl_AndroidRegistration("CODE"));
        assertEquals("-1", db.GetValueOfNameFromtbl_AndroidRegistration("CODE"));
    }

    @Test
    public void scanAndReloadTransactionsGiveCountsTotalsAndTheBalance() {
        create("AndroidFCScanTXN", Lib_Util_Database.vScan_Columns_Ary_Name);
        create("FareClientData", Lib_Util_Database.vFC_Columns_Ary_Name);
        farecard("FC1", "20", "Y", "N", "F", "F", "F");
        String now = new Lib_Yukti_Common_Util().getYukti_DateNow();
        // SUCCESS is the status text for a stored row. The two inserts that follow return the same
        // but are not checked.
        assertEquals("SUCCESS", db.InsertScanTableRecords("1", "FC1 ", 1.0, 2.5, "", now, "UNPROCESSED", "SCAN", "", ""));
        db.InsertScanTableRecords("2", "FC1", 1.0, 10.0, "", now, "UNPROCESSED", "RELOAD", "", "");
        db.InsertScanTableRecords("3", "FC1", 1.0, 1.0, "", now, "PROCESSED", "SCAN", "", "");

        // The two SCAN rows, of any status, give a count of 2 and a total of 2.5 + 1.0 = 3.5. The
        // unprocessed count of 2 takes rows 1 and 2 whatever their type. With every row dated now,
        // the previous-day count is "0".
        assertEquals("2", db.Rec_Count_GivneTXNType("SCAN"));
        assertEquals("3.5", db.TotalAmount_GivneTXNType("SCAN"));
        assertEquals("2", db.Rec_Count_UnProcessedScanTXN());
        assertEquals("0", db.fnCheckForPreviousDayTXNCount("SCAN"));

        // The details come as a two-row grid: row 1 holds column names and row 0 the values at the
        // same index. So index 3 is the balance and index 16 the last transaction time.
        String[][] details = db.getScannedFarecardDetails("FC1");
        assertEquals("FC_Farebalance", details[1][3]);
        assertEquals("27.5", details[0][3]);
        assertEquals("LastTxnTime", details[1][16]);
        // The last transaction time read back is the now stamp that the rows were given.
        assertEquals(now, details[0][16]);

        LocalDate monthAgo = LocalDate.now().minusMonths(1);
        // A processed scan dated a month back makes the expected value the day span from that date
        // to today. For example, 15 February to 15 March in a common year gives 28.
        db.InsertScanTableRecords("4", "FC1", 1.0, 1.0, "", monthAgo + " 09:00:00", "PROCESSED", "SCAN", "", "");
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(monthAgo, LocalDate.now())), db.fnCheckForPreviousDayTXNCount("SCAN"));

        db.DropSpecifiedTable("AndroidFCScanTXN");
        // With the scan table dropped, the insert reports its failure as text starting with
        // FAILED## instead of throwing.
        assertTrue(db.InsertScanTableRecords("4", "FC1", 1.0, 1.0, "", now, "UNPROCESSED", "SCAN", "", "").startsWith("FAILED##"));
    }

    @Test
    public void farecardValidationReadsTheTrimmedCard() {
        create("FareClientData", Lib_Util_Database.vFC_Columns_Ary_Name);
        farecard("FC1", "20", "Y", "N", "F", "F", "F");

        // The scanned id is padded on both sides and still matches FC1. The five values include
        // the fare of 2.5 and the stolen and active flags, N and Y.
        assertArrayEquals(new String[]{"FC1", "2.5", "N", "Y", "F"}, db.ValidateScannedFarecard(" FC1 "));
        // An unknown card yields an array of five nulls, not an empty array.
        assertArrayEquals(new String[5], db.ValidateScannedFarecard("FC9"));
    }

    @Test
    public void driverLookUpsFindTheDriverById() {
        create("AndroidFCDriverLkup", Lib_Util_Database.vDriver_Columns_Ary_Name);
        db.InsertDriverTableRecords("1", "D7", "Rosa", "Diaz", "F", "2026-01-02 03:04:05", "DEMO");

        assertEquals("Rosa", db.GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName("Driver_FirstName", "D7"));
        // A driver id that is not stored gives "-1" for the column.
        assertEquals("-1", db.GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName("Driver_FirstName", "D8"));
        String[][] driver = db.getScannedTAGDriverDetails("D7");
        // Row 0 holds the driver's values and row 1 their column names, so index 4 is the CID.
        assertArrayEquals(new String[]{"D7", "Rosa", "Diaz", "F", "DEMO"}, driver[0]);
        assertEquals("Driver_CID", driver[1][4]);
    }

    @Test
    public void nfcStampingMovesToTheNextUsableCard() {
        create("FareClientData", Lib_Util_Database.vFC_Columns_Ary_Name);
        create("tbl_NFC_StampTXN", Lib_Util_Database.vNFC_StampTXN_Columns_Ary_Name);
        farecard("FC1", "5", "Y", "N", "F", "F", "F");
        farecard("FC2", "5", "Y", "Y", "F", "F", "F");
        farecard("FC3", "5", "Y", "N", "F", "F", "F");

        // FC2 is marked stolen, so after FC1 is stamped the next card offered is FC3. Once both
        // usable cards are stamped, the answer is "-1".
        assertEquals("FC1", db.getNext_Pending_FareCardID_For_Stamping());
        assertEquals("SUCCESS", db.InsertNFC_Stamping("FC1", "GUID-1", "2026-01-02 03:04:05", 1.0, ""));
        assertEquals("FC3", db.getNext_Pending_FareCardID_For_Stamping());
        db.InsertNFC_Stamping("FC3", "GUID-3", "2026-01-02 03:04:06", 1.0, "");
        assertEquals("-1", db.getNext_Pending_FareCardID_For_Stamping());

        db.DropSpecifiedTable("tbl_NFC_StampTXN");
        assertTrue(db.InsertNFC_Stamping("FC1", "GUID-1", "", 1.0, "").startsWith("FAILED##"));
    }

    @Test
    public void syncPreferencesAreStored() {
        // The sync-preference table is created from a full create statement rather than a column
        // array.
        db.Create_Specified_Struct(app, Lib_Util_Database.vSyncPref_CreateStructure);
        db.InsertSyncPreferenceTableRecords("1", "FareClientData", "0", "SERVER_TO_ANDROID", "15", "", "", "100");

        assertEquals("1", db.Rec_Count_From_SpecifiedTable("AndroidSyncPreference"));
        assertEquals("15", db.GetValueOfSingleColumnFromQuery("select Sync_Freq_inMins from AndroidSyncPreference where Sync_TableNm = 'FareClientData'"));
    }

    @Test
    public void tablesAreCreatedCountedEmptiedAndDropped() {
        NS_Manager_Call_WEB_API_WithDialogue manager = new NS_Manager_Call_WEB_API_WithDialogue(app);
        manager.CreateDBStructure_4_FarecardBalance();
        manager.CreateDBStructure_4_AnyTrip();
        // The manager has already created the balance table, so creating it again returns a
        // failure text.
        assertTrue(create("tbl_FarecardBalance", Lib_Util_Database.vFB_Columns_Ary_Name).startsWith("Failed in Environment Setup."));
        db.InsertSingleFareBalanceRecord("1", "FC1", "4.5");
        db.InsertSingleFareBalanceRecord("2", "FC2", "7.25");
        db.InsertSingleAnyTrip("1", "C1", "T1", "DEMO", "2026-01-02", "08:00", "09:00", "Home", "1 Main St", "Clinic",
                "9 Oak Ave", "", "", "N", "N");

        assertTrue(db.isTableExists("tbl_FarecardBalance"));
        assertEquals("2", db.Rec_Count_From_SpecifiedTable("tbl_FarecardBalance"));
        // Over the Fc_id values FC1 and FC2 the maximum is FC2. On the emptied table the same call
        // gives "-1".
        assertEquals("FC2", db.Max_TimeStamp_SpecifiedTable("tbl_FarecardBalance", "Fc_id"));
        assertEquals("T1", db.GetValueOfSingleColumnFromQuery("select Trip_ID from tbl_AnyTrip where Clnt_No = 'C1'"));

        assertEquals("SUCCESS", db.DeleteRecordsFromSpecifiedTable("tbl_FarecardBalance"));
        assertEquals("0", db.Rec_Count_From_SpecifiedTable("tbl_FarecardBalance"));
        assertEquals("-1", db.Max_TimeStamp_SpecifiedTable("tbl_FarecardBalance", "Fc_id"));
        manager.DropDBStructure_4_FarecardBalance();
        manager.DropDBStructure_4_AnyTrip();
        assertFalse(db.isTableExists("tbl_FarecardBalance"));
        assertFalse(db.isTableExists("tbl_AnyTrip"));
        // Once the tables are dropped, the count reads "-1", and both drop and delete return texts
        // starting with FAILED - .
        assertEquals("-1", db.Rec_Count_From_SpecifiedTable("tbl_FarecardBalance"));
        assertTrue(db.DropSpecifiedTable("tbl_FarecardBalance").startsWith("FAILED - "));
        assertTrue(db.DeleteRecordsFromSpecifiedTable("tbl_FarecardBalance").startsWith("FAILED - "));
    }

    @Test
    public void databaseIsExportedAndDeleted() {
        File database = new File(Environment.getDataDirectory(), "data/" + app.getPackageName() + "/databases/" + DatabaseHandler.DATABASE_NAME);
        database.getParentFile().mkdirs();
        // Points the handler's database path at a file under the data directory in the package's
        // path, so this file's size can be compared with the backup's.
        Context device = new ContextWrapper(app) {
            @Override
            public File getDatabasePath(String name) {
                return database;
            }
        };
        DatabaseHandler onDevice = new DatabaseHandler(device);
        onDevice.Create_Specified_Struct(device, Lib_Util_Database.vSyncPref_CreateStructure);
        // exportDB is expected to copy the database byte for byte to this file in the DCIM folder
        // of external storage, which is why the lengths must match.
        File backup = new File(Environment.getExternalStorageDirectory(), "DCIM/" + DatabaseHandler.DATABASE_NAME + ".sql");
        backup.getParentFile().mkdirs();

        onDevice.exportDB();
        assertTrue(backup.exists());
        assertEquals(database.length(), backup.length());

        // A table is created so the default database file exists before deleteSSDatabase removes
        // it.
        create("tbl_AndroidRegistration", Lib_Util_Database.vReg_Columns_Ary_Name);
        assertTrue(db.deleteSSDatabase(app));
        assertFalse(app.getDatabasePath(DatabaseHandler.DATABASE_NAME).exists());
    }
}
