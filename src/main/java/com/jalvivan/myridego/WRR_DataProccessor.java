package com.jalvivan.myridego;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the code screen's values (CID, UNIQUE_URL, LANGUAGE, STORED_APPVERSION) in the app's
 * shared preferences. The constructor sets the store that the static calls use.
 */
public class WRR_DataProccessor {

    private static SharedPreferences vPrefs;

    public WRR_DataProccessor(Context cnt) {
        vPrefs = cnt.getSharedPreferences("WRR_DataProccessor", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives the literal "DNF" itself, which callers compare with ==.
     */
    public static String getStr(String vKey) {
        String vValue = vPrefs.getString(vKey, null);
        return vValue == null ? "DNF" : vValue;
    }

    public static void setStr(String vKey, String vValue) {
        vPrefs.edit().putString(vKey, vValue).commit();
    }
}
