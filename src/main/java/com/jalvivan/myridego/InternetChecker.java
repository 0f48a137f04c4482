/*
 * Reports whether the device currently has an active network that is both available and connected,
 * using ConnectivityManager. Each call stores its answer in the connected field and returns it.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class InternetChecker {
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public boolean isOnline(Context con) {

        Log.i("ChkIC","1");
        try {
              Log.i("ChkIC","2");
             connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
                    Log.i("ChkIC", "3");
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // All three checks must pass. getActiveNetworkInfo returns null when there is
                    // no active network, which gives false.
                    connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
                    Log.i("ChkIC", "3.5");

            if (connected) {
                Log.i("ChkIC", "3.6");
            }else if(!connected) {
                Log.i("ChkIC", "3.7");
            }else {
              Log.i("ChkIC", "3.8");
            }
                    Log.i("ChkIC", "3.6");
                    return connected;
                } catch (Exception e) {
            Log.i("ChkIC", "4");
                    Log.i("ChkIC_Xcpn", e.getMessage());
                    Log.v("connectivity", e.toString());
                    Log.i("ChkIC", "4");
                    return connected;
                }
    }
}
