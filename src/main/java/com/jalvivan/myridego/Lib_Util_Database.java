/*
 * Holds the static schema and sync metadata for the app's local tables: table names, two literal
 * CREATE TABLE statements, and one column array per table. Each row in a column array gives the
 * column name, type, SYNC or NOSYNC access, and the matching server table and column. Four
 * index-aligned arrays at the end (vAllTableList, vAllTableList_UserDispName,
 * vAllTableList_Categories, vAllTable_ColumnsAry) tie each listed table to a display name, a
 * category and its columns. Lib_Yukti_Common_Util reads these arrays to build CREATE TABLE text,
 * to map table names to display names and back, and to assemble the sync string from the SYNC
 * rows.
 */
package com.jalvivan.myridego;

/**
 * Holds only static constants; moving a table in one of the four lists at the bottom means moving
 * it in all four, since they are matched by index.
 */
public final class Lib_Util_Database {


    /**
     * Local fare-card table, index 0 in vAllTableList; its FClient_UpdateDtTime SYNC column makes
     * it the first entry of the sync string.
     */
    public static final String vFC_TableName = "FareClientData";
    public static final String vReg_TableName = "tbl_AndroidRegistration";
    /**
     * vAllTableList does not include this name, so getUserDisplayableForThisTable returns "" for
     * it and getSyncInfo_of_AllAndroidTables never scans vFB_Columns_Ary_Name.
     */
    public static final String vFB_TableName = "tbl_FarecardBalance";
    public static final String vScan_TableName = "AndroidFCScanTXN";

    public static final String vNFC_StampTXN_TableName = "tbl_NFC_StampTXN";
    /**
     * Sits at index 3 of vAllTableList, where its display name is "Pref_Table" and its category is
     * INACTIVE.
     */
    public static final String vSyncPref_TableName = "AndroidSyncPreference";

    //    Server Synchronization Objects
    public static final String vDriver_TableName = "AndroidFCDriverLkup";
    /**
     * Index 5 of vAllTableList, shown as "Preferences"; vPref_CreateStructure holds a literal
     * CREATE TABLE for it with the same five TEXT columns as vPref_Columns_Ary_Name.
     */
    public static final String vPref_TableName = "AndroidFCPref_Avl";
    public static final String vVehicle_TableName = "AndroidFCVehicleLkup";
    /**
     * Also absent from vAllTableList, so vAT_Columns_Ary_Name is not reached by the name lookups
     * or the sync scan.
     */
    public static final String vAT_TableName = "tbl_AnyTrip";

    //    Table Create Structure to Create Table
    public static final String vSyncPref_CreateStructure = "CREATE TABLE " + vSyncPref_TableName + " ( " +
            "Sync_SeqNo TEXT, " +
            "Sync_TableNm TEXT, " +
            "Sync_Diff_No_of_Rec TEXT, " +
            "Sync_Category TEXT, " +
            "Sync_Freq_inMins TEXT, " +
            "Sync_Latest_Android_UpdTime TEXT, " +
            "Sync_Latest_Server_UpdTime TEXT, " +
            "Sync_Lot_Size TEXT " +
            "); ";


    //    Table Create Structure to Create Table
    public static final String vPref_CreateStructure = "CREATE TABLE " + vPref_TableName + " ( " +
            "SeqNo TEXT, " +
            "Pref_Name TEXT, " +
            "Pref_Value TEXT, " +
            "Pref_Desc TEXT, " +
            "Pref_LSName TEXT " +
            ");";


    /**
     * Rows are read by position. Index 0 and 1 build CREATE TABLE statements, and index 2 to 4
     * drive the sync string in getSyncInfo_of_AllAndroidTables(), so every row keeps exactly five
     * entries. The server table for FClient_UpdateDtTime keeps its surrounding spaces, and
     * getSyncInfo_of_AllAndroidTables() copies it into the sync string as written.
     */
    public static final String[][] vFC_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"FC_FCLient_SeqNo", "TEXT", "NOSYNC", "", ""},
            {"FC_FareCardUniqueID", "TEXT", "NOSYNC", "", ""},
            {"FC_FareAmount", "REAL", "NOSYNC", "", ""},
            {"FC_FareBalance", "REAL", "NOSYNC", "", ""},
            {"FC_Fare_Swipe", "REAL", "NOSYNC", "", ""},
            {"FC_Stolen", "TEXT", "NOSYNC", "", ""},
            {"FC_IsActive", "TEXT", "NOSYNC", "", ""},
            {"FC_IsDeleted", "TEXT", "NOSYNC", "", ""},
            {"FClient_Inactive", "TEXT", "NOSYNC", "", ""},
            {"FClient_UpdateDtTime", "TEXT", "SYNC", " tbl_FareCard ", "UpdateDtTime"},
            {"FC_IsSelfPay", "TEXT", "NOSYNC", "", ""},
            {"FC_NotifyBal", "REAL", "NOSYNC", "", ""},
            {"FC_IsDateExpired", "TEXT", "NOSYNC", "", ""},

            {"FClient_FirstNm", "TEXT", "NOSYNC", "", ""},
            {"FClient_LastNm", "TEXT", "NOSYNC", "", ""},
            {"FClient_MI", "TEXT", "NOSYNC", "", ""},
            {"FClient_EmailID", "TEXT", "NOSYNC", "", ""},
            {"FC_CardTransactionID", "TEXT", "NOSYNC", "", ""},
            {"FC_AllowNegativeBalance", "TEXT", "NOSYNC", "", ""}
    };

    /**
     * All fifteen columns are TEXT and NOSYNC, so this array would add no entry to the sync string
     * even if it were listed in vAllTable_ColumnsAry.
     */
    public static final String[][] vAT_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"AT_SeqNo", "TEXT", "NOSYNC", "", ""},
            {"Clnt_No", "TEXT", "NOSYNC", "", ""},
            {"Trip_ID", "TEXT", "NOSYNC", "", ""},
            {"CID", "TEXT", "NOSYNC", "", ""},
            {"dt_Start", "TEXT", "NOSYNC", "", ""},
            {"Pickup_Time", "TEXT", "NOSYNC", "", ""},
            {"Dropoff_Time", "TEXT", "NOSYNC", "", ""},
            {"Start_Desc", "TEXT", "NOSYNC", "", ""},
            {"Start_Addr1", "TEXT", "NOSYNC", "", ""},
            {"Dest_Desc", "TEXT", "NOSYNC", "", ""},
            {"Dest_Addr1", "TEXT", "NOSYNC", "", ""},
            {"Actual_Pickup_Time", "TEXT", "NOSYNC", "", ""},
            {"Actual_Dropoff_Time", "TEXT", "NOSYNC", "", ""},
            {"Flag_PickUpPerformed", "TEXT", "NOSYNC", "", ""},
            {"Flag_DropOffPerformed", "TEXT", "NOSYNC", "", ""}
    };


    /**
     * The balance column Fc_bal is declared TEXT, unlike the REAL FC_FareBalance in
     * vFC_Columns_Ary_Name.
     */
    public static final String[][] vFB_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"Fc_SeqNo", "TEXT", "NOSYNC", "", ""},
            {"Fc_id", "TEXT", "NOSYNC", "", ""},
            {"Fc_bal", "TEXT", "NOSYNC", "", ""}
    };


    /**
     * Two-column name/value store at index 1 of vAllTableList, with category ANDROID.
     */
    public static final String[][] vReg_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"Name", "TEXT", "NOSYNC", "", ""},
            {"Value", "TEXT", "NOSYNC", "", ""}
    };

    /**
     * NoOfPersons and FareAmount carry the type name "Double", which getCreateQueryFromArry copies
     * into the CREATE TABLE text unchanged; the table sits at index 2 with category
     * ANDROID_TO_SERVER.
     */
    public static final String[][] vScan_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"Scan_SeqNo", "TEXT", "NOSYNC", "", ""},
            {"FarecardId", "TEXT", "NOSYNC", "", ""},
            {"NoOfPersons", "Double", "NOSYNC", "", ""},
            {"FareAmount", "Double", "NOSYNC", "", ""},
            {"Comment", "TEXT", "NOSYNC", "", ""},
            {"ScanUpdatedTime", "TEXT", "NOSYNC", "", ""},
            {"ProcessedUnprocessed", "TEXT", "NOSYNC", "", ""},
            {"TXNType", "TEXT", "NOSYNC", "", ""},
            {"ExceptionIfAny", "TEXT", "NOSYNC", "", ""},
            {"PipeLine", "TEXT", "NOSYNC", "", ""}
    };


    /**
     * Same eight column names and TEXT types, in the same order, as vSyncPref_CreateStructure, so
     * building the table from either source gives the same columns.
     */
    public static final String[][] vSyncPref_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }

            {"Sync_SeqNo", "TEXT", "NOSYNC", "", ""},
            {"Sync_TableNm", "TEXT", "NOSYNC", "", ""},
            {"Sync_Diff_No_of_Rec", "TEXT", "NOSYNC", "", ""},
            {"Sync_Category", "TEXT", "NOSYNC", "", ""},
            {"Sync_Freq_inMins", "TEXT", "NOSYNC", "", ""},
            {"Sync_Latest_Android_UpdTime", "TEXT", "NOSYNC", "", ""},
            {"Sync_Latest_Server_UpdTime", "TEXT", "NOSYNC", "", ""},
            {"Sync_Lot_Size", "TEXT", "NOSYNC", "", ""}
    };


    /**
     * Driver_UpdatedOn is the only SYNC column here. getSyncInfo_of_AllAndroidTables() pairs its
     * local value from Max_TimeStamp_SpecifiedTable with server column UpdatedOn of Driver_Lkup.
     */
    public static final String[][] vDriver_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"Driver_SeqNo", "TEXT", "NOSYNC", "", ""},
            {"Driver_ID", "TEXT", "NOSYNC", "", ""},
            {"Driver_FirstName", "TEXT", "NOSYNC", "", ""},
            {"Driver_LastName", "TEXT", "NOSYNC", "", ""},
            {"Driver_IsDeleted", "TEXT", "NOSYNC", "", ""},
            {"Driver_UpdatedOn", "TEXT", "SYNC", "Driver_Lkup", "UpdatedOn"},
            {"Driver_CID", "TEXT", "NOSYNC", "", ""}
    };


    public static final String[][] vPref_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"SeqNo", "TEXT", "NOSYNC", "", ""},
            {"Pref_Name", "TEXT", "NOSYNC", "", ""},
            {"Pref_Value", "TEXT", "NOSYNC", "", ""},
            {"Pref_Desc", "TEXT", "NOSYNC", "", ""},
            {"Pref_LSName", "TEXT", "NOSYNC", "", ""}
    };


    /**
     * The SYNC column UpdatedOn has the same name locally and on Vehicle_Lkup; at index 6 it is
     * the last SYNC entry, so the sync string ends with
     * AndroidFCVehicleLkup#UpdatedOn#<max>#UpdatedOn#Vehicle_Lkup.
     */
    public static final String[][] vVehicle_Columns_Ary_Name = new String[][]{
            // { Column_Name, Col_Data_Type, vAccessType, Server_TableName, Server_ColumnName }
            {"Vehicle_SeqNo", "TEXT", "NOSYNC", "", ""},
            {"Vehicle_ID", "TEXT", "NOSYNC", "", ""},
            {"Vehicle", "TEXT", "NOSYNC", "", ""},
            {"UpdatedOn", "TEXT", "SYNC", "Vehicle_Lkup", "UpdatedOn"},
            {"CID", "TEXT", "NOSYNC", "", ""}
    };

// NFC Related Columns List
public static final String[][] vNFC_StampTXN_Columns_Ary_Name = new String[][]{

        { "FarecardId"   ,"TEXT", "NOSYNC", "", ""},
        { "NFC_Tag_GUID"   ,"TEXT", "NOSYNC", "", ""},
        { "NFCStampingTime"   ,"TEXT", "NOSYNC", "", ""},
        { "StampCount"   ,"Double", "NOSYNC", "", ""},
        { "Comment"   ,"TEXT", "NOSYNC", "", ""},
};


    /**
     * Eight tables, index-aligned with the display names, categories and vAllTable_ColumnsAry.
     * getSyncInfo_of_AllAndroidTables reads this list at every index of vAllTable_ColumnsAry, so
     * it must be at least as long. Both name lookups scan it front to back and return the first
     * case-insensitive match.
     */
    public static final String[] vAllTableList = new String[]
            {vFC_TableName, vReg_TableName,  vScan_TableName
                    , vSyncPref_TableName, vDriver_TableName, vPref_TableName, vVehicle_TableName, vNFC_StampTXN_TableName};



    /**
     * getAndroidTableNameFromUserFriendlyName maps these back by the first case-insensitive match,
     * e.g. "preferences" gives AndroidFCPref_Avl, so the names must stay distinct when case is
     * ignored.
     */
    public static final String[] vAllTableList_UserDispName = new String[]
            {"Fare_Client_Table"
                    , "Registration"
                    , "Scan_Reload_Table"
                    , "Pref_Table"
                    ,"Driver_Table"
                    ,"Preferences"
                    ,"Vehicle_Table", "NFC_Stamping"
            };


    /**
     * Per index: the fare-card and driver tables are SERVER_TO_ANDROID, the scan table is
     * ANDROID_TO_SERVER, registration is ANDROID, and the other four are INACTIVE.
     */
    public static final String[] vAllTableList_Categories = new String[]
            {"SERVER_TO_ANDROID"
                    , "ANDROID"
                    , "ANDROID_TO_SERVER"
                    , "INACTIVE"
                    ,"SERVER_TO_ANDROID"
                    ,"INACTIVE"
                    ,"INACTIVE", "INACTIVE"
            };
    /**
     * This order also sets the order of entries in the sync string built by
     * getSyncInfo_of_AllAndroidTables().
     */
    public static final String[][][] vAllTable_ColumnsAry = new String[][][]{
            Lib_Util_Database.vFC_Columns_Ary_Name
            , Lib_Util_Database.vReg_Columns_Ary_Name
            ,  Lib_Util_Database.vScan_Columns_Ary_Name,
            Lib_Util_Database.vSyncPref_Columns_Ary_Name,
            Lib_Util_Database.vDriver_Columns_Ary_Name,
            Lib_Util_Database.vPref_Columns_Ary_Name,
            Lib_Util_Database.vVehicle_Columns_Ary_Name, vNFC_StampTXN_Columns_Ary_Name
            };
}
