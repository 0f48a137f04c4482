/*
 * Stateless helpers shared by activities. They count rows and run single-value queries through a
 * fresh DatabaseHandler on each call, build CREATE TABLE text and column lists from the five-entry
 * rows of Lib_Util_Database, and translate table names to display names and back. They also
 * assemble the sync string from every SYNC column, format the current time, read the app version
 * code, round to two decimals, and play short raw sounds with a MediaPlayer that frees itself.
 * Failures in counting, version lookup and rounding are logged and replaced by "0", "" and 0.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Lib_Yukti_Common_Util {

    public String Get_Records_Cnt_for_GivenTable(String vAndroidTblNm, Context ctxt) {
        // Returned as "0" if creating the handler or counting throws, so an error looks the same
        // as an empty table.
        String vAnd_RecordCount = "0";
        try {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("Get_Records_Cnt_for_GivenTable", "01");
            vAnd_RecordCount = db.Rec_Count_From_SpecifiedTable(vAndroidTblNm);
            Log.i("Get_Records_Cnt_for_GivenTable", vAnd_RecordCount);
            Log.i("Get_Records_Cnt_for_GivenTable ", " 1");

        } catch (Exception ex) {
            Log.e("Catch-Get_Records_Cnt_for_GivenTable ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-Get_Records_Cnt_for_GivenTable ", " 1");
        }
        return vAnd_RecordCount;
    } // Get_Records_Cnt_for_GivenTable Ends

    public String getCreateQueryFromArry(String vTableName, String[][] vNon_Static_Ary_Column) {
        String vReturnCreateString = "CREATE TABLE " + vTableName + " ( ";
        for (int i = 0; i < vNon_Static_Ary_Column.length; i++) {
            // Only entries 0 and 1 of each row are read; e.g. vReg_Columns_Ary_Name with
            // tbl_AndroidRegistration gives CREATE TABLE tbl_AndroidRegistration ( Name TEXT,
            // Value TEXT );
            vReturnCreateString = vReturnCreateString + vNon_Static_Ary_Column[i][0] + " " + vNon_Static_Ary_Column[i][1];
            // Adds the separator after every entry except the last, so no trailing comma reaches
            // the closing parenthesis; an empty array yields a statement with no columns.
            if (i != vNon_Static_Ary_Column.length - 1) {
                vReturnCreateString = vReturnCreateString + ", ";
            }
        }
        vReturnCreateString = vReturnCreateString + " );";
        return vReturnCreateString;
    }// End of getCreateQueryFromArry

    public String getYukti_DateNow() {

        Calendar c = Calendar.getInstance();
        // Uses the device's default locale and time zone with a 24-hour clock, unlike Round, which
        // pins Locale.US.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String currentTimeStamp = dateFormat.format(c.getTime());
        return currentTimeStamp;
    }

    public String[] get_i_Th_Column_from_MD_Arry(int vindex, String[][] vNon_Static_Ary_Column) {
        String[] vReturnCreateString = null;
        Log.i("get_i_Th_Column_from_MD_Arry", "1");
        vReturnCreateString = new String[vNon_Static_Ary_Column.length];
        Log.i("get_i_Th_Column_from_MD_Arry", "2");
        for (int i = 0; i < vNon_Static_Ary_Column.length; i++) {
            Log.i("get_i_Th_Column_from_MD_Arry", i + " bef");
            // Picks entry vindex of each row; e.g. vindex 0 on vReg_Columns_Ary_Name gives
            // {"Name", "Value"}. An index of 5 or more throws ArrayIndexOutOfBoundsException on
            // the five-entry rows, and an empty array gives an empty result.
            vReturnCreateString[i] = vNon_Static_Ary_Column[i][vindex];
            Log.i("get_i_Th_Column_from_MD_Arry", i + " aft");
        }
        return vReturnCreateString;

    }// End of get_i_Th_Column_from_MD_Arry

    public String getUserDisplayableForThisTable(String vTableName) {

        // Linear case-insensitive scan; an unlisted table such as tbl_AnyTrip returns "" rather
        // than null.
        for (int i = 0; i < Lib_Util_Database.vAllTableList.length; i++) {
            if (Lib_Util_Database.vAllTableList[i].equalsIgnoreCase(vTableName)) {
                return Lib_Util_Database.vAllTableList_UserDispName[i];
            }//End of if

        }// End of For
        return "";

    }// End of getUserDisplayableForThisTable

    public String getAndroidTableNameFromUserFriendlyName(String vTableName) {

        // Inverse of the scan above, with the same first-match rule and "" for an unknown name.
        for (int i = 0; i < Lib_Util_Database.vAllTableList_UserDispName.length; i++) {
            if (Lib_Util_Database.vAllTableList_UserDispName[i].equalsIgnoreCase(vTableName)) {
                return Lib_Util_Database.vAllTableList[i];
            }//End of if

        }// End of For
        return "";

    }// End of getAndroidTableNameFromUserFriendlyName

    public String getSyncInfo_of_AllAndroidTables(Context cnt) {
        String vSyncInfo_of_AllAndroidTables = "";
        for (int i = 0; i < Lib_Util_Database.vAllTable_ColumnsAry.length; i = i + 1) {
            for (int m = 0; m < Lib_Util_Database.vAllTable_ColumnsAry[i].length; m++) {

                // Only SYNC rows add entries; with the current arrays that gives three, from the
                // fare-card, driver and vehicle tables in that order.
                if (Lib_Util_Database.vAllTable_ColumnsAry[i][m][2].equalsIgnoreCase("SYNC")) {
                    Log.i("TableName-ddddddddddd", Lib_Util_Database.vAllTableList[i]);
                    Log.i("SyncTableName-", Lib_Util_Database.vAllTableList[i]);
                    Log.i("SyncTableName-DispName", Lib_Util_Database.vAllTableList_UserDispName[i]);
                    Log.i("SyncColuName", "--" + Lib_Util_Database.vAllTable_ColumnsAry[i][m][0] + "--" + Lib_Util_Database.vAllTable_ColumnsAry[i][m][1] + "--" + Lib_Util_Database.vAllTable_ColumnsAry[i][m][2]);
                    // A new DatabaseHandler is created for each SYNC column found.
                    DatabaseHandler db = new DatabaseHandler(cnt);
                    String vStrMax = db.Max_TimeStamp_SpecifiedTable(Lib_Util_Database.vAllTableList[i], Lib_Util_Database.vAllTable_ColumnsAry[i][m][0]);
                    Log.i("SyncColuName", vStrMax);
                    String vAndroidSyncTable = Lib_Util_Database.vAllTableList[i];
                    String vAndroidSyncTable_Column = Lib_Util_Database.vAllTable_ColumnsAry[i][m][0];

                    // Trimmed before joining, so leading or trailing spaces in the stored value
                    // never reach the string; the server table name is not trimmed.
                    String vAndroidTimeStamp = vStrMax.trim();

                    // The server column (entry 4) is written before the server table (entry 3),
                    // the reverse of their order in the row.
                    String vServerSyncColumnName = Lib_Util_Database.vAllTable_ColumnsAry[i][m][4];
                    String vServerSyncTableName = Lib_Util_Database.vAllTable_ColumnsAry[i][m][3];

                    // Entries are joined by "++"; each entry is
                    // AndroidTable#AndroidColumn#AndroidTimeStamp#ServerColumn#ServerTable
                    if (vSyncInfo_of_AllAndroidTables.length() > 0) {
                        // Values are joined unescaped, so no name or timestamp may contain "#" or
                        // "++".
                        vSyncInfo_of_AllAndroidTables = vSyncInfo_of_AllAndroidTables + "++";
                    }// end of if

                    // With the current arrays the result is
                    // FareClientData#FClient_UpdateDtTime#<t1>#UpdateDtTime# tbl_FareCard
                    // ++AndroidFCDriverLkup#Driver_UpdatedOn#<t2>#UpdatedOn#Driver_Lkup++AndroidFCVehicleLkup#UpdatedOn#<t3>#UpdatedOn#Vehicle_Lkup.
                    vSyncInfo_of_AllAndroidTables = vSyncInfo_of_AllAndroidTables + vAndroidSyncTable
                            + "#" + vAndroidSyncTable_Column
                            + "#" + vAndroidTimeStamp
                            + "#" + vServerSyncColumnName
                            + "#" + vServerSyncTableName;


                    Log.i("Prepare Sync String", vSyncInfo_of_AllAndroidTables);


                }// IF END
            }// End of 2 for

        }

        Log.i("Prepared String -", vSyncInfo_of_AllAndroidTables);
        return vSyncInfo_of_AllAndroidTables;
    }// End of Method getSyncInfo_of_AllAndroidTables

    // Sound related function
    public void MakeSucessToggleBeep(Context ctxt) {

        // Each call builds its own player, so sounds can overlap; the completion listener releases
        // the player once playback ends.
        MediaPlayer mp = MediaPlayer.create(ctxt, R.raw.togglebeep);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
    }

    public void MakeSucessSOUND(Context ctxt) {

        // Same play-and-release pattern, using the pass sound.
        MediaPlayer mp = MediaPlayer.create(ctxt, R.raw.pass);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
    }

    public void MakeFailedSOUND(Context ctxt) {

        // Same pattern again, using the failed sound.
        MediaPlayer mp = MediaPlayer.create(ctxt, R.raw.failed);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
    }

    // Utility Function
    public  String GetValueOfSingleColumnFromQuery(Context vCntx, String vQuery)
    {
        DatabaseHandler  db = new DatabaseHandler(vCntx);
        // Returns the handler's string as it is; a "-1" from the handler is passed through
        // unchanged.
        String vReturnValue = db.GetValueOfSingleColumnFromQuery(vQuery);
        if(vReturnValue.equalsIgnoreCase("-1"))
        {
            vReturnValue = "-1";
        }
        return vReturnValue;
    }

    public  void ScheduleBG_Sending_Service(Context context)
    {
    }

    public  String fn_Get_AppVersion(Context vCtxt)
    {
        String vAppVersion = "";
        try{
            Log.i("fn_Get_AppVersion ", " 1");
            // The versionCode as a decimal string, the same number fnCreateMasterPage shows; "" if
            // the lookup throws.
            vAppVersion = String.valueOf(vCtxt.getPackageManager().getPackageInfo(vCtxt.getPackageName(), 0).versionCode);
        }
        catch (Exception ex)
        {
            Log.e("Catch-fn_Get_AppVersion ", " 2" + ex.getMessage());
        }finally
        {
            Log.i("Finally-fn_Get_AppVersion ", "3");
        }
        return vAppVersion;

    }

    public  void ScheduleBG_Receiving_Service(Context context)
    {
    }// End of ScheduleBG_Receiving_Service




    public  void ScheduleBG_ForceUnlock_Service(Context context)
    {
    }// End of ScheduleBG_ForceUnlock_Service

    public  double Round(double vInputValue)
    {
        Log.i("Round ", "1");
        double vReturn = 0;
        try{
            Log.i("Round ", "2");
            // Fixed locale so the decimal separator is always '.' for parseDouble
            String vInputValue_After_Round = String.format(Locale.US, "%.2f", vInputValue);
            // %.2f rounds half up, so 12.3456 formats as "12.35" and parses back to the double
            // nearest 12.35; if anything throws, 0 is returned.
            vReturn = Double.parseDouble(vInputValue_After_Round);
            Log.i("Round ", "3");
        }
        catch ( Exception ex)
        {
            Log.e("Round ", ex.getMessage());
            vReturn = 0;
        }
        Log.i("Round ", "4");
        return vReturn;
    }

}
