/*
 * Keeps one SQLite database, named by DATABASE_NAME at version 1, and runs every read and write
 * the app makes on it: table setup from caller-supplied SQL, row inserts, counts and lookups, and
 * a file copy of the whole database to external storage. The class holds no state beyond two
 * constants. Each data method opens a connection through the helper and closes it in a finally
 * block, so no call depends on an earlier one, except that tables must already exist. Insert
 * methods bind values by position, so argument order must match each table's column order.
 * Failures are caught and logged, and callers see them only as "FAILED..." strings, a "-1"
 * sentinel, false, or null entries in returned arrays. Rows written by InsertScanTableRecords feed
 * the counts, day difference and live balance read back by the scan-table queries.
 */
package com.jalvivan.myridego;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Uses SQLiteOpenHelper for opening and closing the database file; onCreate and onUpgrade are
 * empty, so a new install gets a database with no tables until callers run DDL through
 * Create_Specified_Struct.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

// All Static variables
    // Database Version

    private static final int DATABASE_VERSION = 1;

    // Database Name
    static final String DATABASE_NAME ="shahfarecard";


    /**
     * The null factory means default cursors; the file is not opened or created until the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Copies the database file byte for byte into external storage and returns nothing, so callers
     * cannot tell whether the copy happened.
     */
    public void exportDB() {
        File sd = Environment.getExternalStorageDirectory();
        File data = Environment.getDataDirectory();
        // Both channels start as null so the finally block closes only those that actually opened.
        // If opening the source fails, neither channel needs closing.
        FileChannel source = null;
        FileChannel destination = null;

        // getDataDirectory gives /data, so this resolves to /data/data/<application
        // id>/databases/<DATABASE_NAME>, the app's private database file.
        String currentDBPath = "/data/"+ BuildConfig.APPLICATION_ID +"/databases/"+DATABASE_NAME;
        // The path is relative to the external storage root, and FileOutputStream truncates, so
        // each export overwrites the previous copy in DCIM.
        String backupDBPath = "DCIM/"+DATABASE_NAME + ".sql";
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, backupDBPath);

        try {
            // This throws FileNotFoundException if no helper call has created the database file
            // yet, and in that case the copy is skipped.
            source = new FileInputStream(currentDB).getChannel();
            destination = new FileOutputStream(backupDB).getChannel();
            // transferFrom writes up to source.size() bytes starting at position 0 of the
            // destination. The result is a raw copy of the SQLite file, not SQL text, despite the
            // .sql extension.
            destination.transferFrom(source, 0, source.size());

        } catch (IOException e) {
            // Failures such as a missing file or no write access to external storage are only
            // printed.
            e.printStackTrace();
        } finally {
            try {
                if (source != null) source.close();
                if (destination != null) destination.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Left empty, so every query and insert below assumes Create_Specified_Struct has already
     * created the tables it names.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



    /**
     * Deletes the whole database file through Context.deleteDatabase while this helper's
     * connection is open, then closes that connection in finally. A true result means only that no
     * exception was thrown; the boolean returned by deleteDatabase is not consulted. The next
     * helper call opens a fresh, empty file with no tables.
     */
    Boolean deleteSSDatabase(Context vc) {
        Boolean vResult = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            vc.deleteDatabase(DATABASE_NAME);
            vResult = true;
        }
        catch (Exception e ){
            vResult = false;
            Log.i("catch deleteDatabase " , "1" + e.getMessage());
        }
        finally
        {
            db.close();
            Log.i("finally isTableExists " , "2");
        }
        return vResult;
    }

    /**
     * Looks for the name in sqlite_master with type 'table', so a view or index with that name
     * does not count. The = comparison on the stored name is case-sensitive: 'tbl_anytrip' does
     * not match 'tbl_AnyTrip'. Returns false for a null name, a closed handle or any exception.
     */
    boolean isTableExists(String tableName)
    {
        Boolean vResult = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            if(tableName == null || db == null || !db.isOpen()) {
                // nothing to look up
            }
            else
            {

            // Both the type and the name are bound as arguments, so the table name needs no
            // quoting here.
            String countQuery = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";
            int count;
            String[] args = {"table", tableName};
            Cursor cursor = db.rawQuery(countQuery,args);
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds whenever the query
            // runs. A count of 1 sets the result to true and a count of 0 leaves it false.
            if (cursor.moveToFirst()) {
                // item found
                count = cursor.getInt(0);
                cursor.close();
                if (count > 0) {
                    // found table
                    vResult = true;
                }
            }
            }
        }
        catch (Exception e ){
            Log.i("catch isTableExists " , "1");
        }
        finally
        {
            db.close();
            Log.i("finally isTableExists " , "2");
        }
        return vResult;
    }

    /**
     * Executes one caller-supplied statement, with no bind arguments. Because onCreate builds
     * nothing, every table used elsewhere in this class must be created through statements run
     * here. Returns the success text, or the failure text followed by SQLite's message, so callers
     * have to compare strings to learn the outcome.
     */
    public String Create_Specified_Struct(Context _context,String vQuery_Struc){
        String vResult = "Success in Environment Setup.";
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            Log.i("Start FareData Structure Query is " , "");
            db.execSQL(vQuery_Struc);
            Log.i("End FareData Structure Query is " , "");
        }
        catch (Exception e ){
            vResult = "Failed in Environment Setup. reason (" + e.getMessage();
            Log.i("For " , "22");
        }
        finally {
            db.close();
        }
        return vResult;
    }

    /**
     * Appends one row to tbl_FarecardBalance. The insert lists no columns, so the table must have
     * exactly three columns in the order of the arguments. A missing table or a constraint
     * violation is logged and swallowed, and the caller is not told that the row was not written.
     */
    public void InsertSingleFareBalanceRecord(String vRecSeq, String vFB_Fc_id, String vFB_Fc_bal){
        Log.i(" InsertSingleAnyTrip RC=" +vRecSeq,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" InsertSingleAnyTrip  RC=" +vRecSeq,"  2");
            String vQry  = " insert into tbl_FarecardBalance values (?, ?, ?)  ";
            Log.i(" InsertSingleAnyTrip =" +vRecSeq +"query = ",vQry );
            db.execSQL(vQry, new Object[]{vRecSeq, vFB_Fc_id, vFB_Fc_bal});
            Log.i(" InsertSingleAnyTrip =" +vRecSeq,"  3");
        }
        catch (Exception e) {
            Log.e(" InsertSingleAnyTrip =" +vRecSeq,e.getMessage());
        } finally
        {
            db.close();
        }
    }


    /**
     * vRecSeq appears only in log tags. The pair goes to
     * InsertSingleRecord_tbl_AndroidRegistration, which opens and closes its own connection and
     * catches its own errors, so this method holds no database handle.
     */
    public void InsertSinglePrefInRegTable(String vRecSeq, String vPref_name, String vPref_Value){
        try{
            Log.i(" InsertSinglePrefInRegTable  RC=" +vRecSeq,"  2");

            InsertSingleRecord_tbl_AndroidRegistration(vPref_name,vPref_Value);

            Log.i(" InsertSinglePrefInRegTable =" +vRecSeq,"  3");
        }
        catch (Exception e) {
            Log.e(" InsertSinglePrefInRegTable =" +vRecSeq,e.getMessage());
        } finally
        {

        }
    }



    /**
     * Unlike the positional inserts, this names every column through ContentValues, so the column
     * order of tbl_AnyTrip does not matter, but every key must match an existing column name.
     */
    public void InsertSingleAnyTrip(String  vRecSeq, String vAT_Clnt_No, String vAT_Trip_ID, String vAT_CID,
                                    String vAT_dt_Start, String vAT_Pickup_Time, String vAT_Dropoff_Time,
                                    String vAT_Start_Desc, String vAT_Start_Addr1, String vAT_Dest_Desc,
                                    String vAT_Dest_Addr1, String vAT_Actual_Pickup_Time, String vAT_Actual_Dropoff_Time,
                                    String vAT_Flag_PickUpPerformed, String vAT_Flag_DropOffPerformed ){
        Log.i(" InsertSingleAnyTrip RC=" +vRecSeq,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" InsertSingleAnyTrip  RC=" +vRecSeq,"  2");
            ContentValues values = new ContentValues();
            // Every value is stored as the text it was given, including flags and times, and a
            // null argument is stored as NULL.
            values.put("AT_SeqNo",vRecSeq);
            values.put("Clnt_No",vAT_Clnt_No);
            values.put("Trip_ID",vAT_Trip_ID);
            values.put("CID",vAT_CID);
            values.put("dt_Start",vAT_dt_Start);
            values.put("Pickup_Time",vAT_Pickup_Time);
            values.put("Dropoff_Time",vAT_Dropoff_Time);
            values.put("Start_Desc",vAT_Start_Desc);
            values.put("Start_Addr1",vAT_Start_Addr1);
            values.put("Dest_Desc",vAT_Dest_Desc);
            values.put("Dest_Addr1",vAT_Dest_Addr1);
            values.put("Actual_Pickup_Time",vAT_Actual_Pickup_Time);
            values.put("Actual_Dropoff_Time",vAT_Actual_Dropoff_Time);
            values.put("Flag_PickUpPerformed",vAT_Flag_PickUpPerformed);
            values.put("Flag_DropOffPerformed",vAT_Flag_DropOffPerformed);

            // SQLiteDatabase.insert reports a rejected row by returning -1 instead of throwing, so
            // such a row does not reach the catch block below and is not logged as an error.
            db.insert("tbl_AnyTrip",null,values);
            Log.i(" InsertSingleAnyTrip =" +vRecSeq,"  3");
        }
        catch (Exception e) {
            Log.e(" InsertSingleAnyTrip =" +vRecSeq,e.getMessage());
        } finally
        {
            db.close();
        }
    }

    /**
     * Removes all rows but keeps the table definition. Returns "SUCCESS", or "FAILED - " plus
     * SQLite's message when, for example, no table has that name. The name is joined into the SQL
     * text unquoted, so it must be a plain table identifier. The return runs inside try, but
     * finally still closes the database before control leaves the method.
     */
    public String DeleteRecordsFromSpecifiedTable(String vTableName){
        Log.i(" DeleteRecordsFromSpecifiedTable =" +vTableName,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" DeleteRecordsFromSpecifiedTable =" +vTableName,"  2");
            String vQry  = " delete from  " + vTableName;
            Log.i(" DeleteRecordsFromSpecifiedTable =" +vTableName,"  3");
            db.execSQL(vQry);
            Log.i(" DeleteRecordsFromSpecifiedTable =" +vTableName,"  4");
            return "SUCCESS";
        }
        catch (Exception e) {
            Log.i(" DeleteRecordsFromSpecifiedTable - exce =" +vTableName,e.getMessage());
            return "FAILED - " +e.getMessage();
        } finally
        {
            db.close();
        }

    }
    /**
     * Removes both the table definition and its rows. The statement has no IF EXISTS, so naming a
     * table that is absent fails and returns "FAILED - " with SQLite's message. Afterwards, any
     * insert or query on that table fails until Create_Specified_Struct recreates it.
     */
    public String DropSpecifiedTable(String vTableName){
        Log.i(" DropSpecifiedTable =" +vTableName,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" DropSpecifiedTable =" +vTableName,"  2");
            String vQry  = " drop table  " + vTableName;
            Log.i(" DropSpecifiedTable =" +vTableName,"  3");
            db.execSQL(vQry);
            Log.i(" DropSpecifiedTable =" +vTableName,"  4");
            return "SUCCESS";
        }
        catch (Exception e) {
            Log.i(" DropSpecifiedTable - exce =" +vTableName,e.getMessage());
            return "FAILED - " +e.getMessage();
        } finally
        {
            db.close();
        }

    }
    /**
     * Returns the day difference as text, computed in device local time. For example, if the
     * earliest scan is on the 3rd and today is the 5th, the julianday values differ by 2 and the
     * result is "2". On an empty table MIN is NULL, ifnull substitutes today, and the result is
     * "0". The "0" default also remains when the query throws, for example because the table is
     * missing.
     */
    public String fnCheckForPreviousDayTXNCount(String vTxnType){
        Log.i("fnCheckForPreviousDayTXNCleared" ,  "11");
        Log.i("fnCheckForPreviousDayTXNCleared-type " ,  vTxnType);


        // days between today and the date of the earliest transaction in AndroidFCScanTXN
        String vDayDiff="0";
        // date() drops the time of day, so only calendar days count: a scan late yesterday
        // compared with a check early today gives 1. If ScanUpdatedTime holds text that date()
        // cannot parse, the subtraction is NULL and the method returns null.
        String selectQuery = " select " +
                " cast(julianday(date('now', 'localtime')) - julianday(date(ifnull(Min(ScanUpdatedTime),date('now', 'localtime')))) as integer) " +
                " as DayDiff from AndroidFCScanTXN";

        Log.i("fnCheckForPreviousDayTXNCleared-qry" ,  selectQuery);

        Log.i("fnCheckForPreviousDayTXNCleared" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("fnCheckForPreviousDayTXNCleared" ,  "13");
        try
        {
            Log.i("fnCheckForPreviousDayTXNCleared" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                Log.i("fnCheckForPreviousDayTXNCleared" ,  "15");
                // The integer cast comes back through getString as plain text, for example "2".
                vDayDiff = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "fnCheckForPreviousDayTXNCleared" , "exception" + e.getMessage());
        }
        finally
        {
            Log.i("Finally-" + "fnCheckForPreviousDayTXNCleared" ,  "16");
            db.close();
        }
        Log.i("fnCheckForPreviousDayTXNCleared-QueryOutput" ,  vDayDiff);
        Log.i("fnCheckForPreviousDayTXNCleared" ,  "17");
        return vDayDiff;
    }

    /**
     * Sums FareAmount over every row of the given TXNType, processed or not, and returns SQLite's
     * text form of the sum: rows of 2.5 and 3 give "5.5". When no row has that type, SUM is NULL
     * and getString returns null, so "0" comes back only when the query itself fails.
     */
    public String TotalAmount_GivneTXNType(String vTxnType){
        Log.i("TotalAmount_GivneTXNType" ,  "11");
        Log.i("TotalAmount_GivneTXNType-type " ,  vTxnType);


        String vTotalAmount="0";
        // The type is bound and compared exactly, so 'SCAN' matches and 'scan' does not.
        String selectQuery = " select sum(FareAmount) from AndroidFCScanTXN where TXNType=? ";
        Log.i("TotalAmount_GivneTXNType-qry" ,  selectQuery);

        Log.i("TotalAmount_GivneTXNType" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("TotalAmount_GivneTXNType" ,  "13");
        try
        {
            Log.i("TotalAmount_GivneTXNType" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vTxnType});
            if (cursor.moveToFirst()) {
                Log.i("TotalAmount_GivneTXNType" ,  "15");
                vTotalAmount = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "TotalAmount_GivneTXNType" , "exception" + e.getMessage());
        }
        finally
        {
            Log.i("Finally-" + "TotalAmount_GivneTXNType" ,  "16");
            db.close();
        }
        Log.i("TotalAmount_GivneTXNType" ,  vTotalAmount);
        Log.i("TotalAmount_GivneTXNType" ,  "17");
        return vTotalAmount;
    }

    /**
     * Counts rows of the given TXNType, in any processed state. COUNT always yields one row, so
     * "0" means there are no such rows and "-1" means the query failed, for example because the
     * table is missing.
     */
    public String Rec_Count_GivneTXNType(String vTxnType){
        Log.i("Rec_Count_GivneTXNType" ,  "11");
        Log.i("Rec_Count_GivneTXNType-type " ,  vTxnType);


        String vRecCount="-1";
        String selectQuery = " select count(*) from AndroidFCScanTXN where TXNType=? ";
        Log.i("Rec_Count_GivneTXNType-qry" ,  selectQuery);

        Log.i("Rec_Count_GivneTXNType" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("Rec_Count_GivneTXNType" ,  "13");
        try
        {
            Log.i("Rec_Count_GivneTXNType" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vTxnType});
            if (cursor.moveToFirst()) {
                Log.i("Rec_Count_GivneTXNType" ,  "15");
                vRecCount = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "Rec_Count_GivneTXNType" , "exception" + e.getMessage());
        }
        finally
        {
            Log.i("Finally-" + "Rec_Count_GivneTXNType" ,  "16");
            db.close();
        }
        Log.i("Rec_Count_GivneTXNType" ,  vRecCount);
        Log.i("Rec_Count_GivneTXNType" ,  "17");
        return vRecCount;
    }

    /**
     * Counts scan rows whose state is exactly 'UNPROCESSED', with case-sensitive matching. These
     * are the same rows getScannedFarecardDetails adds to or subtracts from its live balance. The
     * result is "-1" only if the query fails.
     */
    public String Rec_Count_UnProcessedScanTXN(){
        Log.i("Rec_Count_From_SpecifiedTable" ,  "11");
        String vRecCount="-1";
        String selectQuery = " select count(*) from AndroidFCScanTXN" +
                             " where ProcessedUnprocessed='UNPROCESSED' ";
        Log.i("Rec_Count_From_SpecifiedTable-qry" ,  selectQuery);

        Log.i("Rec_Count_From_SpecifiedTable" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("Rec_Count_From_SpecifiedTable" ,  "13");
        try
        {
            Log.i("Rec_Count_From_SpecifiedTable" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                Log.i("Rec_Count_From_SpecifiedTable" ,  "15");
                vRecCount = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "Rec_Count_From_SpecifiedTable" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "Rec_Count_From_SpecifiedTable" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vRecCount);
        Log.i("Setup" ,  "17");
        return vRecCount;
    }

    /**
     * Counts all rows of whichever table the caller names. The name goes straight into the SQL, so
     * an unknown table fails in the catch and yields "-1", while an empty table yields "0".
     */
    public String Rec_Count_From_SpecifiedTable(String vTableName){
        Log.i("Rec_Count_From_SpecifiedTable" ,  "11");
        String vRecCount="-1";
        String selectQuery = " select count(*) from " + vTableName ;
        Log.i("Rec_Count_From_SpecifiedTable-qry" ,  selectQuery);

        Log.i("Rec_Count_From_SpecifiedTable" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("Rec_Count_From_SpecifiedTable" ,  "13");
        try
        {
            Log.i("Rec_Count_From_SpecifiedTable" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                Log.i("Rec_Count_From_SpecifiedTable" ,  "15");
                vRecCount = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "Rec_Count_From_SpecifiedTable" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "Rec_Count_From_SpecifiedTable" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vRecCount);
        Log.i("Setup" ,  "17");
        return vRecCount;
    }

    /**
     * Returns the largest value in one column, with surrounding spaces trimmed. On an empty table
     * MAX is NULL, so trim() throws; the catch logs it and "-1" comes back, the same result as for
     * a missing table or column. MAX orders text timestamps correctly only if they all share one
     * fixed, zero-padded layout.
     */
    public String Max_TimeStamp_SpecifiedTable(String vTableName, String vColumn){
        Log.i("Max_TimeStamp_SpecifiedTable" ,  "11");
        String vMaxTimeStamp="-1";
        // With column UpdTime and table T, the text is " select max(UpdTime) as Max_UpdTime from T
        // ". Both names are spliced in unquoted, so each must be a plain identifier.
        String selectQuery = " select max("+vColumn+") as Max_"+vColumn+" from " + vTableName ;
        Log.i("Max_TimeStamp_SpecifiedTable-qry" ,  selectQuery);

        Log.i("Max_TimeStamp_SpecifiedTable" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("Max_TimeStamp_SpecifiedTable" ,  "13");
        try
        {
            Log.i("Max_TimeStamp_SpecifiedTable" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                Log.i("Max_TimeStamp_SpecifiedTable" ,  "15");
                // getString returns SQLite's text form of the value; a number is turned into text
                // before trim runs.
                vMaxTimeStamp = cursor.getString(0).trim();
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "Max_TimeStamp_SpecifiedTable" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "Max_TimeStamp_SpecifiedTable" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vMaxTimeStamp);
        Log.i("Setup" ,  "17");
        return vMaxTimeStamp;
    }

    /**
     * Appends one row to AndroidFCVehicleLkup with five values bound in the table's column order,
     * because no column list is given. Failures are logged only.
     */
    public void InsertVehicleTableRecords(String vVehicleSeqNo,String vVehicle_ID,String vVehicle,
                                          String vVIN,String vMake){
        Log.i(" FCRecCnt =" +vVehicleSeqNo,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" FCRecCnt =" +vVehicleSeqNo,"  2");
            String vQry  = " insert into AndroidFCVehicleLkup  " +
                    "values ( ?, ?, ?, ?, ? )  ";
            Log.i(" FCRecCnt =" +vVehicleSeqNo +"query = ",vQry );
            db.execSQL(vQry, new Object[]{vVehicleSeqNo, vVehicle_ID, vVehicle, vVIN, vMake});
            Log.i(" FCRecCnt =" +vVehicleSeqNo,"  3");
        }
        catch (Exception e) {
            Log.e(" FCRecCnt =" +vVehicleSeqNo,e.getMessage());
        } finally
        {
            db.close();
        }
    }
    /**
     * Appends one row of seven positional values to AndroidFCDriverLkup, the table that
     * getScannedTAGDriverDetails and GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName read
     * by Driver_ID. This method does not check for an existing row with the same Driver_ID; if
     * duplicates exist, those lookups use whichever row the cursor returns first.
     */
    public void InsertDriverTableRecords(String vDriverSeqNo,String vDriver_ID,String vDriver_FirstName,
                                          String vDriver_LastName,String vDriver_IsDeleted,String vDriver_UpdatedOn,
                                         String vDriver_CID){
        Log.i(" FCRecCnt =" +vDriverSeqNo,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" FCRecCnt =" +vDriverSeqNo,"  2");
            String vQry  = " insert into AndroidFCDriverLkup " +
                    "values ( ?, ?, ?, ?, ?, ?, ? )  ";
            Log.i(" FCRecCnt =" +vDriverSeqNo +"query = ",vQry );
            db.execSQL(vQry, new Object[]{vDriverSeqNo, vDriver_ID, vDriver_FirstName, vDriver_LastName,
                    vDriver_IsDeleted, vDriver_UpdatedOn, vDriver_CID});
            Log.i(" FCRecCnt =" +vDriverSeqNo,"  3");
        }
        catch (Exception e) {
            Log.e(" FCRecCnt =" +vDriverSeqNo,e.getMessage());
        } finally
        {
            db.close();
        }
    }

    /**
     * Appends one row to tbl_NFC_StampTXN and returns "SUCCESS", or "FAILED##" followed by
     * SQLite's message. Once a card's id is stored here, getNext_Pending_FareCardID_For_Stamping
     * no longer offers that card. vStampCount is a Double, so it is bound as a REAL.
     */
    public String InsertNFC_Stamping(String vFarecardId,String vNFC_GUID,String vNFCStampingTime,
                                     Double vStampCount,String vComment){
        Log.i(" InsertNFC_Stamping =","  1");
        SQLiteDatabase db = this.getWritableDatabase();
        String vRes;
        try {
            Log.i(" InsertNFC_Stamping =","  2");
            String vQry  = " insert into tbl_NFC_StampTXN " +
                    "values ( ?, ?, ?, ?, ? )  ";
            Log.i(" InsertNFC_Stamping = query = ",vQry );

            db.execSQL(vQry, new Object[]{vFarecardId, vNFC_GUID, vNFCStampingTime, vStampCount, vComment});
            vRes = "SUCCESS";
            Log.i(" InsertNFC_Stamping =","  3");
        }
        catch (Exception e) {
            Log.e(" InsertNFC_Stamping =",e.getMessage());
            vRes = "FAILED##" + e.getMessage();
        } finally
        {
            db.close();
        }
        return vRes;
    }

    /**
     * Appends one transaction row of ten positional values, assuming the table's columns follow
     * this argument order. The later reads match TXNType and ProcessedUnprocessed by exact text:
     * an 'UNPROCESSED' row of type 'RELOAD' raises the balance in getScannedFarecardDetails and
     * one of type 'SCAN' lowers it. vScanUpdatedTime feeds the day-difference and last-transaction
     * values. Returns "SUCCESS", or "FAILED##" plus SQLite's message.
     */
    public String InsertScanTableRecords(String vScan_SeqNo, String vFarecardId, Double vNoOfPersons,
                                         Double vFareAmount, String vComment , String vScanUpdatedTime,
                                         String vProcessedUnprocessed, String vTXNType, String vExceptionIfAny, String vPipeLine){
        Log.i(" FCRecCnt =" +vScan_SeqNo,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        String vRes;
        try {
            Log.i(" FCRecCnt =" +vScan_SeqNo,"  2");
            String vQry  = " insert into AndroidFCScanTXN " +
                    "values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )  ";
            Log.i(" FCRecCnt =" +vScan_SeqNo +"query = ",vQry );
            db.execSQL(vQry, new Object[]{vScan_SeqNo, vFarecardId, vNoOfPersons, vFareAmount, vComment,
                    vScanUpdatedTime, vProcessedUnprocessed, vTXNType, vExceptionIfAny, vPipeLine});
            vRes = "SUCCESS";
            Log.i(" FCRecCnt =" +vScan_SeqNo,"  3");
        }
        catch (Exception e) {
            Log.e(" FCRecCnt =" +vScan_SeqNo,e.getMessage());
            vRes = "FAILED##" + e.getMessage();
        } finally
        {
            db.close();
        }
        return vRes;
    }

    /**
     * Appends one row of eight positional values to AndroidSyncPreference. Numeric-looking values,
     * such as the frequency and lot size, arrive as strings, so their stored type depends on each
     * column's declared affinity. Failures are logged only.
     */
    public void InsertSyncPreferenceTableRecords(String vSync_SeqNo,String vSync_TableNm,String vSync_Diff_No_of_Rec,
                                                 String vSync_Category,String vSync_Freq_inMins,String vSync_Latest_Android_UpdTime,
                                                 String vSync_Latest_Server_UpdTime,String vSync_Lot_Size){
        Log.i(" FCRecCnt =" +vSync_SeqNo,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" FCRecCnt =" +vSync_SeqNo,"  2");
            String vQry  = " insert into AndroidSyncPreference  " +
                    "values ( ?, ?, ?, ?, ?, ?, ?, ? )  ";
            Log.i(" FCRecCnt =" +vSync_SeqNo +"query = ",vQry );
            db.execSQL(vQry, new Object[]{vSync_SeqNo, vSync_TableNm, vSync_Diff_No_of_Rec, vSync_Category,
                    vSync_Freq_inMins, vSync_Latest_Android_UpdTime, vSync_Latest_Server_UpdTime, vSync_Lot_Size});
            Log.i(" FCRecCnt =" +vSync_SeqNo,"  3");
        }
        catch (Exception e) {
            Log.e(" FCRecCnt =" +vSync_SeqNo,e.getMessage());
        } finally
        {
            db.close();
        }
    }

    /**
     * Adds a name/value pair without removing any earlier row that has the same Name.
     * DeleteSingleRecord_tbl_AndroidRegistration removes every row with a given name.
     */
    public void InsertSingleRecord_tbl_AndroidRegistration(String vName, String vValue){
        Log.i(" Value =" + vValue,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" Value =" +vValue,"  2");
            // Two positional values, so the table must have exactly two columns, Name then Value,
            // for the pair to land in the right place.
            String vQry  = " insert into tbl_AndroidRegistration  values (?, ? )  ";
            Log.i(" Value =" +vValue +"query = ",vQry );
            db.execSQL(vQry, new Object[]{vName, vValue});
            Log.i(" Value =" +vValue,"  3");
        }
        catch (Exception e) {
            Log.e(" Value =" +vValue,e.getMessage());
        } finally
        {
            db.close();
        }
    }
    /**
     * Deletes every row whose Name matches exactly. A name with no rows is not an error; the
     * statement simply affects nothing.
     */
    public void DeleteSingleRecord_tbl_AndroidRegistration(String vName){
        Log.i(" Value =" + vName,"  1");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Log.i(" Value =" +vName,"  2");
            String vQry  = " delete from tbl_AndroidRegistration where Name =?";
            Log.i(" Value =" +vName +"query = ",vQry );
            db.execSQL(vQry, new Object[]{vName});
            Log.i(" Value =" +vName,"  3");
        }
        catch (Exception e) {
            Log.e(" Value =" +vName,e.getMessage());
        } finally
        {
            db.close();
        }
    }

    /**
     * Counts rows for the name whose Value is neither NULL nor empty, and returns the count as
     * text: "0" when the name is absent or blank, "1" or more when it is set, and "-1" only when
     * the query fails. The two bracketed conditions both contain Name = ?, which is why the same
     * name is bound twice.
     */
    public String  DoesNameExistIntbl_AndroidRegistration(String vName){
        Log.i("DoesNameExistIntbl_AndroidRegistration" ,  "11");
        String vRecCount="-1";
        String selectQuery = " select count(*) from tbl_AndroidRegistration  " +
                            "where (Name = ? and Value is not null) " +
                            "AND (Name = ? and Value <> '') " ;
        Log.i("DoesNameExistIntbl_AndroidRegistration-qry" ,  selectQuery);

        Log.i("DoesNameExistIntbl_AndroidRegistration" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("DoesNameExistIntbl_AndroidRegistration" ,  "13");
        try
        {
            Log.i("DoesNameExistIntbl_AndroidRegistration" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vName, vName});
            if (cursor.moveToFirst()) {
                Log.i("DoesNameExistIntbl_AndroidRegistration" ,  "15");
                vRecCount = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "DoesNameExistIntbl_AndroidRegistration" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "DoesNameExistIntbl_AndroidRegistration" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vRecCount);
        Log.i("Setup" ,  "17");
        return vRecCount;
    }
    /**
     * Returns the stored Value for the given Name, using the same non-NULL, non-empty filter as
     * DoesNameExistIntbl_AndroidRegistration. "-1" means either that no usable value exists or
     * that the query failed, so a stored value of "-1" looks the same as a missing one.
     */
    public String GetNameFromtbl_AndroidRegistration(String vName){
        Log.i("GetNameFromtbl_AndroidRegistration" ,  "11");
        String vReturnValue="-1";
        String selectQuery = " select Value from tbl_AndroidRegistration  " +
                "where (Name = ? and Value is not null) " +
                "AND (Name = ? and Value <> '') " ;
        Log.i("GetNameFromtbl_AndroidRegistration-qry" ,  selectQuery);

        Log.i("GetNameFromtbl_AndroidRegistration" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("GetNameFromtbl_AndroidRegistration" ,  "13");
        try
        {
            Log.i("GetNameFromtbl_AndroidRegistration" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vName, vName});
            // If several rows share the name, only the first row the cursor yields is returned,
            // and without ORDER BY that choice is not fixed.
            if (cursor.moveToFirst()) {
                Log.i("GetNameFromtbl_AndroidRegistration" ,  "15");
                vReturnValue = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "GetNameFromtbl_AndroidRegistration" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "GetNameFromtbl_AndroidRegistration" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vReturnValue);
        Log.i("Setup" ,  "17");
        return vReturnValue;
    }
    /**
     * Reads one caller-chosen column from the first AndroidFCDriverLkup row with the given
     * Driver_ID. The column name is spliced into the SQL, so an unknown name fails in the inner
     * try. A NULL cell returns null, and a driver that is not found returns "-1".
     */
    public String GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName(String vDriver_Table_Column_Name,
                                                                String vDriver_Table_DriverID){
        Log.i("GetDriverName_FromDriverTable_BasedOnID" ,  "13");
        String vReturnValue="-1";
        try {
            Log.i("GetDriverName_FromDriverTable_BasedOnID" ,  "11");
            String selectQuery = " select " + vDriver_Table_Column_Name + " from AndroidFCDriverLkup  " +
                    "where (Driver_ID = ?) ";

            Log.i("GetDriverName_FromDriverTable_BasedOnID-qry", selectQuery);

            Log.i("GetDriverName_FromDriverTable_BasedOnID", "12");
            // Opened outside the inner try, so a failure to open is caught by the outer catch and
            // returns "-1", and the inner finally never runs close on a handle that was never
            // obtained.
            SQLiteDatabase db = this.getReadableDatabase();
            Log.i("GetDriverName_FromDriverTable_BasedOnID", "13");
            try {
                Log.i("GetDriverName_FromDriverTable_BasedOnID", "14");
                Cursor cursor = db.rawQuery(selectQuery, new String[]{vDriver_Table_DriverID});
                if (cursor.moveToFirst()) {
                    Log.i("GetDriverName_FromDriverTable_BasedOnID", "15");
                    vReturnValue = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception e) {
                Log.i("Catch-inner-" + "GetDriverName_FromDriverTable_BasedOnID", "exception" + e.getMessage());

            } finally {
                Log.i("Finally-" + "GetDriverName_FromDriverTable_BasedOnID", "16");
                db.close();
            }
            Log.i("Setup_Retn_Cnt", vReturnValue);
            Log.i("Setup", "17");
        }
        catch (Exception e ){
            Log.i("Catch-outer-" + "GetDriverName_FromDriverTable_BasedOnID" , "exception" + e.getMessage());

        }
        return vReturnValue;
    }

    /**
     * Runs the same query and returns the same results as GetNameFromtbl_AndroidRegistration. The
     * extra outer try also turns a failure to open the database into "-1", whereas the single-try
     * readers let that exception reach their caller.
     */
    public String GetValueOfNameFromtbl_AndroidRegistration(String vName){
        Log.i("GetNameFromtbl_AndroidRegistration" ,  "13");
        String vReturnValue="-1";
        try{
        Log.i("GetNameFromtbl_AndroidRegistration" ,  "11");
        String selectQuery = " select Value from tbl_AndroidRegistration  " +
                "where (Name = ? and Value is not null) " +
                "AND (Name = ? and Value <> '') " ;
        Log.i("GetNameFromtbl_AndroidRegistration-qry" ,  selectQuery);

        Log.i("GetNameFromtbl_AndroidRegistration" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("GetNameFromtbl_AndroidRegistration" ,  "13");
        try
        {
            Log.i("GetNameFromtbl_AndroidRegistration" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vName, vName});
            if (cursor.moveToFirst()) {
                Log.i("GetNameFromtbl_AndroidRegistration" ,  "15");
                vReturnValue = cursor.getString(0);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-inner-" + "GetNameFromtbl_AndroidRegistration" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "GetNameFromtbl_AndroidRegistration" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vReturnValue);
        Log.i("Setup" ,  "17");
    }
        catch (Exception e ){
            Log.i("Catch-outer-" + "GetNameFromtbl_AndroidRegistration" , "exception" + e.getMessage());

        }
        return vReturnValue;
    }

    /**
     * Returns two index-aligned arrays: [0] holds the 17 selected values as text and [1] holds
     * their column names, so [1][3] is "FC_Farebalance" and [0][3] is its value. For an unknown
     * card or a failed query, both arrays are returned full of nulls rather than as null. If the
     * SELECT list changes, the array size of 17 must change with it; otherwise the loop overruns
     * and the catch drops the remaining columns.
     */
    public String[][] getScannedFarecardDetails(String vScannedFarecard){
        String[] vReturnValues = new String[17];
        String[] vReturnColNames = new String[17];

        Log.i("getScannedFarecardDetails" ,  "11");
        String vRecCount="-1";

        // FC_Farebalance is the stored balance plus unprocessed reloads minus unprocessed scans
        String selectQuery = "SELECT FClient_FirstNm,FClient_LastNm, FClient_MI, " +
                "IFNULL((FC_Farebalance +  ( " +
                "IFNULL( ( SELECT SUM(FareAmount) FROM AndroidFCScanTXN WHERE TXNType='RELOAD'  AND ProcessedUnprocessed='UNPROCESSED' AND Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId) ),0)   " +
                "- IFNULL( ( SELECT SUM(FareAmount) FROM AndroidFCScanTXN WHERE TXNType='SCAN' AND ProcessedUnprocessed='UNPROCESSED' AND Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId) ) ,0) " +
                ")),0) AS FC_Farebalance ," +
                "FC_Fare_Swipe, FC_FareCardUniqueID,FC_FareAmount,FC_Stolen,FC_IsActive,FC_IsDeleted,FClient_Inactive,FC_IsSelfPay,FC_NotifyBal,FC_IsDateExpired,FC_CardTransactionID, " +
                "FC_AllowNegativeBalance as 'FC_AllowNegativeBalance', " +
                "( select replace(  IFNULL(max(AndroidFCScanTXN.scanUpdatedTime),'')   ,'.','') from AndroidFCScanTXN where Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId)  ) as 'LastTxnTime' " +
                "FROM Fareclientdata WHERE FC_FarecardUniqueid=? ";
        Log.i("getScannedFarecardDetails-qry" ,  selectQuery);

        Log.i("getScannedFarecardDetails" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("getScannedFarecardDetails" ,  "13");
        try
        {
            Log.i("getScannedFarecardDetails" ,  "14");
            // The balance column adjusts the stored value by pending transactions. For example, a
            // stored 20.00, one unprocessed RELOAD of 10.00 and unprocessed SCANs totalling 3.50
            // give 26.50. Each inner IFNULL turns "no such rows" into 0, and the outer IFNULL
            // turns a NULL stored balance into 0. Scan rows are matched on TRIM(FarecardId), so
            // padded ids in AndroidFCScanTXN still count.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vScannedFarecard});
            if (cursor.moveToFirst()) {
                Log.i("getScannedFarecardDetails" ,  "15");
                int i = 0;
                // The column count here is 17, matching the arrays. The last column, LastTxnTime,
                // is the newest ScanUpdatedTime for the card across all states with every '.'
                // removed, or '' when the card has no transactions.
                for ( i = 0;i<cursor.getColumnCount();i++){
                    // getString renders numbers as text, so a computed balance of 26.5 becomes
                    // "26.5"; a NULL column stays null.
                    vReturnValues[i] = cursor.getString(i);
                    Log.i("getScannedFarecardDetails" ,  "col name " + i + "---" + cursor.getColumnName(i));
                    vReturnColNames[i] = cursor.getColumnName(i);
                }
            }
            cursor.close();


        }
        catch (Exception e ){
            Log.i("Catch-" + "getScannedFarecardDetails" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "getScannedFarecardDetails" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vRecCount);
        Log.i("Setup" ,  "17");
        String[][] vClubReturn = { vReturnValues, vReturnColNames} ;
        return vClubReturn;
    }

    /**
     * Returns the same two-array shape as getScannedFarecardDetails, here for five driver columns.
     * An unknown Driver_ID leaves both arrays with five nulls. If several rows share the id, only
     * the first row the cursor returns is used.
     */
    public String[][] getScannedTAGDriverDetails(String vDriver_ID){
        String[] vReturnValues = new String[5];
        String[] vReturnColNames = new String[5];

        Log.i("getScannedTAGDriverDetails" ,  "11");
        String vRecCount="-1";

        String selectQuery = "SELECT Driver_ID,Driver_FirstName,Driver_LastName, Driver_IsDeleted,Driver_CID FROM AndroidFCDriverLkup WHERE Driver_ID=? " ;
        Log.i("getScannedTAGDriverDetails-qry" ,  selectQuery);

        Log.i("getScannedTAGDriverDetails" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("getScannedTAGDriverDetails" ,  "13");
        try
        {
            Log.i("getScannedTAGDriverDetails" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vDriver_ID});
            if (cursor.moveToFirst()) {
                Log.i("getScannedTAGDriverDetails" ,  "15");

                int i = 0;
                for ( i = 0;i<cursor.getColumnCount();i++){
                    vReturnValues[i] = cursor.getString(i);
                    Log.i("getScannedTAGDriverDetails" ,  "col name " + i + "---" + cursor.getColumnName(i));
                    vReturnColNames[i] = cursor.getColumnName(i);
                }
            }
            cursor.close();


        }
        catch (Exception e ){
            Log.i("Catch-" + "getScannedTAGDriverDetails" , "exception" + e.getMessage());

        }
        finally
        {
            Log.i("Finally-" + "getScannedTAGDriverDetails" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vRecCount);
        Log.i("Setup" ,  "17");
        String[][] vClubReturn = { vReturnValues, vReturnColNames} ;
        return vClubReturn;
    }

    /**
     * Returns five values at fixed positions: [0] card id, [1] FC_FareAmount, [2] FC_Stolen, [3]
     * FC_IsActive, [4] FC_IsDeleted. The id argument is trimmed before matching, so " 1234 " finds
     * "1234". An unknown card leaves all five entries null.
     */
    public String[] ValidateScannedFarecard(String vScannedFarecard){
        String[] vReturn = new String[5];

        Log.i("ValidateScannedFarecard" ,  "11");
        String vRecCount="-1";

        String selectQuery = "SELECT " +
                "FC_FareCardUniqueID,FC_FareAmount,FC_Stolen," +
                "FC_IsActive,FC_IsDeleted,FClient_Inactive,FC_IsSelfPay," +
                "FC_NotifyBal,FC_IsDateExpired,FClient_FirstNm," +
                "FClient_LastNm,FClient_MI,FClient_EmailID," +
                "FC_CardTransactionID" +
                " FROM FareClientData" +
                " where  FC_FareCardUniqueID =TRIM(?)  ";

        Log.i("ValidateScannedFarecard-qry" ,  selectQuery);

        Log.i("ValidateScannedFarecard" ,  "12");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("ValidateScannedFarecard" ,  "13");
        try
        {
            Log.i("ValidateScannedFarecard" ,  "14");
            Cursor cursor = db.rawQuery(selectQuery, new String[]{vScannedFarecard});
            if (cursor.moveToFirst()) {
                Log.i("ValidateScannedFarecard" ,  "15");
                // Each value is fetched by column name, so the order of the SELECT list does not
                // matter. A name missing from that list gives index -1, and getString then throws;
                // the catch leaves the entries filled so far and nulls in the rest.
                vReturn[0]  = cursor.getString(cursor.getColumnIndex("FC_FareCardUniqueID"));
                Log.i("ValidateScannedFarecard" ,  "16");
                vReturn[1]  = cursor.getString(cursor.getColumnIndex("FC_FareAmount"));
                vReturn[2]  = cursor.getString(cursor.getColumnIndex("FC_Stolen"));
                vReturn[3]  = cursor.getString(cursor.getColumnIndex("FC_IsActive"));
                vReturn[4]  = cursor.getString(cursor.getColumnIndex("FC_IsDeleted"));
                Log.i  ("ValidateScannedFarecard" ,  vReturn[0]+vReturn[1]+vReturn[2]+vReturn[3]+vReturn[4]);
            }
            cursor.close();
        }
        catch (Exception e ){
            Log.i("Catch-" + "ValidateScannedFarecard" , "exception" + e.getMessage());
        }
        finally
        {
            Log.i("Finally-" + "ValidateScannedFarecard" ,  "16");
            db.close();
        }
        Log.i("Setup_Retn_Cnt" ,  vRecCount);
        Log.i("Setup" ,  "17");
        return vReturn;
    }

    /**
     * Eligibility compares exact text: 'Y' for FC_Isactive, 'N' for FC_stolen and 'F' for the
     * other three flags. With LIMIT 1 and no ORDER BY, which eligible card comes first is not
     * fixed. Returns "-1" when no eligible card remains or on any failure.
     */
    public String getNext_Pending_FareCardID_For_Stamping(){
        Log.i("getNext_Pending_FareCardID_For_Stamping" ,  "13");
        String vReturnValue="-1";
        try {
            Log.i("getNext_Pending_FareCardID_For_Stamping" ,  "11");
            // first usable farecard that has no entry in tbl_NFC_StampTXN yet
            String selectQuery = " select FC_FareCardUniqueID from fareClientData where fareClientData.fc_FareCardUniqueID" +
                    " not in ( select farecardid from tbl_NFC_StampTXN)" +
                    "  and FC_Isactive='Y'" +
                    " and FC_stolen ='N'" +
                    " and FC_isdeleted='F'" +
                    " and Fclient_Inactive='F'" +
                    " and  FC_IsdateExpired='F' limit 1 ";

            Log.i("getNext_Pending_FareCardID_For_Stamping-qry", selectQuery);

            Log.i("getNext_Pending_FareCardID_For_Stamping", "12");
            SQLiteDatabase db = this.getReadableDatabase();
            Log.i("getNext_Pending_FareCardID_For_Stamping", "13");
            try {
                Log.i("getNext_Pending_FareCardID_For_Stamping", "14");
                // If any farecardid in tbl_NFC_StampTXN is NULL, NOT IN matches no row, and "-1"
                // is returned even though unstamped cards remain.
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    Log.i("getNext_Pending_FareCardID_For_Stamping", "15");
                    vReturnValue = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception e) {
                Log.i("Catch-inner-" + "getNext_Pending_FareCardID_For_Stamping", "exception" + e.getMessage());

            } finally {
                Log.i("Finally-" + "getNext_Pending_FareCardID_For_Stamping", "16");
                db.close();
            }
            Log.i("Setup_Retn_Cnt", vReturnValue);
            Log.i("Setup", "17");
        }
        catch (Exception e ){
            Log.i("Catch-outer-" + "getNext_Pending_FareCardID_For_Stamping" , "exception" + e.getMessage());

        }
        return vReturnValue;
    }

    /**
     * Runs whatever query text the caller passes, with no bind arguments, and returns the first
     * column of the first row as text. Extra columns and rows are ignored, so "select a, b from t"
     * yields only the first row's a. A NULL cell returns null; no rows, invalid SQL, or a failure
     * to open the database returns "-1".
     */
    public String GetValueOfSingleColumnFromQuery(String vQuery){
        Log.i("GetValueOfSingleColumnFromQuery" ,  "13");
        String vReturnValue="-1";
        try {
            Log.i("GetValueOfSingleColumnFromQuery", "11");
            String selectQuery = vQuery;

            Log.i("GetValueOfSingleColumnFromQuery-qry", selectQuery);

            Log.i("GetValueOfSingleColumnFromQuery", "12");
            SQLiteDatabase db = this.getReadableDatabase();
            Log.i("GetValueOfSingleColumnFromQuery", "13");
            try {
                Log.i("GetValueOfSingleColumnFromQuery", "14");
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    Log.i("GetValueOfSingleColumnFromQuery", "15");
                    vReturnValue = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception e) {
                Log.i("Catch-inner-" + "GetValueOfSingleColumnFromQuery", "exception" + e.getMessage());

            } finally {
                Log.i("Finally-" + "GetValueOfSingleColumnFromQuery", "16");
                db.close();
            }
            Log.i("Setup_Retn_Cnt", vReturnValue);
            Log.i("Setup", "17");
        }
        catch (Exception e ){
            Log.i("Catch-outer-" + "GetValueOfSingleColumnFromQuery" , "exception" + e.getMessage());

        }
        return vReturnValue;
    }

    }
