/*
 * Exercises Lib_Yukti_Common_Util and nearby helpers under Robolectric, each test with a fresh
 * helper and the test application. The column arrays in Lib_Util_Database feed the CREATE
 * statements. They also feed the sync summary, which is checked before and after rows exist in the
 * driver and vehicle lookup tables. Other tests cover rounding, the date and version strings, and
 * sound playback through Robolectric's media player shadow. The device detail strings, the
 * connectivity check and the buttons each Lib_YuktiAlert builder shows are covered too.
 */
package com.jalvivan.myridego;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Lib_Yukti_Common_Util, device details, the online check and the alerts. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private Application app;
    private Lib_Yukti_Common_Util util;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        util = new Lib_Yukti_Common_Util();
    }

    @Test
    public void columnArraysGiveCreateStatementsAndColumns() {
        // The registration array's rows give the columns Name and Value, each TEXT, joined with
        // commas inside the parentheses.
        assertEquals("CREATE TABLE tbl_AndroidRegistration ( Name TEXT, Value TEXT );",
                util.getCreateQueryFromArry("tbl_AndroidRegistration", Lib_Util_Database.vReg_Columns_Ary_Name));
        // get_i_Th_Column_from_MD_Arry returns the given column of every row, in row order. Column
        // 0 holds the column names. Column 3 of the vehicle array is blank except on one row.
        assertArrayEquals(new String[]{"Fc_SeqNo", "Fc_id", "Fc_bal"}, util.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vFB_Columns_Ary_Name));
        assertArrayEquals(new String[]{"", "", "", "Vehicle_Lkup", ""}, util.get_i_Th_Column_from_MD_Arry(3, Lib_Util_Database.vVehicle_Columns_Ary_Name));
    }

    @Test
    public void tableNamesMapBothWaysIgnoringCase() {
        // Lookups ignore case in both directions, and a name found in neither list gives an empty
        // string rather than null.
        assertEquals("Scan_Reload_Table", util.getUserDisplayableForThisTable("androidfcscantxn"));
        assertEquals("NFC_Stamping", util.getUserDisplayableForThisTable("tbl_NFC_StampTXN"));
        assertEquals("", util.getUserDisplayableForThisTable("tbl_AnyTrip"));
        assertEquals("AndroidFCPref_Avl", util.getAndroidTableNameFromUserFriendlyName("preferences"));
        assertEquals("AndroidSyncPreference", util.getAndroidTableNameFromUserFriendlyName("Pref_Table"));
        assertEquals("", util.getAndroidTableNameFromUserFriendlyName("Trips"));
    }

    @Test
    public void syncStringListsEverySyncColumnWithItsLatestTime() {
        // One entry per table with a sync column, joined by '++'. Within an entry '#' separates
        // the Android table, its update column, the latest stored value, then a further column and
        // table name. No lookup table exists yet, so every latest value is -1.
        assertEquals("FareClientData#FClient_UpdateDtTime#-1#UpdateDtTime# tbl_FareCard "
                + "++AndroidFCDriverLkup#Driver_UpdatedOn#-1#UpdatedOn#Driver_Lkup"
                + "++AndroidFCVehicleLkup#UpdatedOn#-1#UpdatedOn#Vehicle_Lkup", util.getSyncInfo_of_AllAndroidTables(app));

        DatabaseHandler db = new DatabaseHandler(app);
        // Only the driver and vehicle tables are built, so the FareClientData entry stays at -1
        // below.
        db.Create_Specified_Struct(app, util.getCreateQueryFromArry("AndroidFCDriverLkup", Lib_Util_Database.vDriver_Columns_Ary_Name));
        db.Create_Specified_Struct(app, util.getCreateQueryFromArry("AndroidFCVehicleLkup", Lib_Util_Database.vVehicle_Columns_Ary_Name));
        db.InsertDriverTableRecords("1", "D1", "Rosa", "Diaz", "F", "2026-01-02 03:04:05", "DEMO");
        db.InsertDriverTableRecords("2", "D2", "Juan", "Paz", "F", "2026-03-04 05:06:07", "DEMO");
        db.InsertVehicleTableRecords("1", "V1", "Bus 7", "2026-02-03 04:05:06", "DEMO");

        // The latest value is the newest time among a table's rows. Of the two driver rows the
        // later time is reported, and the single vehicle row's time is reported as it is.
        assertEquals("FareClientData#FClient_UpdateDtTime#-1#UpdateDtTime# tbl_FareCard "
                + "++AndroidFCDriverLkup#Driver_UpdatedOn#2026-03-04 05:06:07#UpdatedOn#Driver_Lkup"
                + "++AndroidFCVehicleLkup#UpdatedOn#2026-02-03 04:05:06#UpdatedOn#Vehicle_Lkup", util.getSyncInfo_of_AllAndroidTables(app));
        // Counts come back as strings, with "-1" for a table that was never created. A query that
        // matches no row also gives "-1".
        assertEquals("2", util.Get_Records_Cnt_for_GivenTable("AndroidFCDriverLkup", app));
        assertEquals("-1", util.Get_Records_Cnt_for_GivenTable("FareClientData", app));
        assertEquals("Bus 7", util.GetValueOfSingleColumnFromQuery(app, "select Vehicle from AndroidFCVehicleLkup where Vehicle_ID = 'V1'"));
        assertEquals("-1", util.GetValueOfSingleColumnFromQuery(app, "select Vehicle from AndroidFCVehicleLkup where Vehicle_ID = 'V9'"));
    }

    @Test
    public void numbersDatesAndVersion() {
        // Rounds to two decimals with halves away from zero: 12.3456 gives 12.35, 12.344 gives
        // 12.34, and -0.125 gives -0.13 rather than -0.12.
        assertEquals(12.35, util.Round(12.3456), 0);
        assertEquals(12.34, util.Round(12.344), 0);
        assertEquals(-0.13, util.Round(-0.125), 0);
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, since the value changes with the clock.
        assertTrue(util.getYukti_DateNow().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("28", util.fn_Get_AppVersion(app));
    }

    @Test
    public void soundsPlay() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 100 ms duration with no preparation delay, so the shadow
        // players can prepare and start. The listener collects each player the helpers create.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        util.MakeSucessToggleBeep(app);
        util.MakeSucessSOUND(app);
        util.MakeFailedSOUND(app);
        // Each of the three sound calls creates exactly one player and leaves it started.
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
    }

    @Test
    public void deviceDetailStrings() {
        Manager_DeviceDetails device = new Manager_DeviceDetails(app);
        // Under Robolectric only the charging state has a value, so the strings are mostly empty
        // KEY: slots joined by '~'.
        assertEquals("AID:~UID:~MOD:~MFG:~SRN:~BRA:~IME:~SIM:", device.getDevice_NR_Paramters());
        assertEquals("BLD:~AOS:~CHG:charging~BAT:~TMZ:~TIM:~EML:", device.getDevice_RP_Paramters());
        assertEquals("P10:charging", device.makeConcateString());
    }

    @Test
    public void onlineOnlyWithAConnectedNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        InternetChecker checker = new InternetChecker();
        // Robolectric starts with a connected active network, so the check passes before any
        // change.
        assertTrue(checker.isOnline(app));

        // A disconnected active network and no active network at all both count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(checker.isOnline(app));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(checker.isOnline(app));
    }

    /**
     * Gives the button's text when it is visible and an empty string otherwise, so a button a
     * builder does not use reads as absent.
     */
    private static String button(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog.getButton(which).getVisibility() == android.view.View.VISIBLE ? dialog.getButton(which).getText().toString() : "";
    }

    @Test
    public void alertsShowTheirButtons() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // Each builder shows its message and only its own buttons: a positive button alone, a
        // negative button alone, or both with the given labels.
        new Lib_YuktiAlert(screen).Build_Show_OK_Alert(screen, "Title", "Saved", "OK");
        assertEquals("Saved", TestSupport.alertMessage());
        assertEquals("OK", button(AlertDialog.BUTTON_POSITIVE));
        assertEquals("", button(AlertDialog.BUTTON_NEGATIVE));

        new Lib_YuktiAlert(screen).Build_Show_CANCEL_Alert(screen, "Title", "Stopped", "Close");
        assertEquals("", button(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Close", button(AlertDialog.BUTTON_NEGATIVE));

        new Lib_YuktiAlert(screen).Build_Show_OK_CANCEL_Alert(screen, "Title", "Sure?", "Yes", "No");
        assertEquals("Sure?", TestSupport.alertMessage());
        assertEquals("Yes", button(AlertDialog.BUTTON_POSITIVE));
        assertEquals("No", button(AlertDialog.BUTTON_NEGATIVE));
    }
}
