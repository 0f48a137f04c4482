/*
 * Base Activity that gives every screen shared helpers. fnCreateMasterPage writes the app name and
 * version code into a header text view. The two click handlers play a scale animation and a toggle
 * beep through Lib_Yukti_Common_Util, logging failures instead of throwing, and exitApp ends the
 * process.
 */
package com.jalvivan.myridego;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Lib_YuktiActivity extends Activity {
    /* * *
        ----------- Common function used across all Activity pages -------------
     */

    public void fnCreateMasterPage(Context ctx, ImageView vDrvIcon, TextView vDriverNm, TextView vCompanyName) {
        String vAppSubVersion = "";
        try {
            // For versionCode 12 the text becomes the app_name string, a hyphen, then 12; if the
            // package lookup fails it stays "" and the text view is set empty.
            vAppSubVersion = getString(R.string.app_name) + "-" + String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        vCompanyName.setText("" + vAppSubVersion);
    }

    public void MakeSucessToggleBeep() {
        Lib_Yukti_Common_Util vObj = new Lib_Yukti_Common_Util();
        // Each call makes a fresh helper, which creates a new MediaPlayer that frees itself when
        // the beep ends.
        vObj.MakeSucessToggleBeep(this);
    }

    public void fnSettingWithMenuIcon(View v) {
        try {
            // An exception from the animation or the beep is caught and logged here rather than
            // thrown to the click dispatcher.
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_scale));
            MakeSucessToggleBeep();
            Log.i(" 2 ", v.toString());
        } catch (Exception ex) {
            Log.e("Catch ", " fnSettingWithMenuIcon msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " 11fnSettingWithMenuIcon");
        }
    }

    public void fnPassengerLoginLogout(View v) {
        try {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_scale));
            MakeSucessToggleBeep();
            Log.i(" 2 ", v.toString());
        } catch (Exception ex) {
            Log.e("Catch ", " fnDriverLoginLogout msg" + ex.getMessage());
        } finally {
            Log.i("Finally ", " fnDriverLoginLogout");
        }
    }

    public void exitApp(String vCalledBy) {
        try {
            // A successful System.exit does not return, so the catch and finally logs run only
            // when exit itself throws.
            System.exit(0);
        } catch (Exception ex) {
            Log.i("Catch exit called by " + vCalledBy, "01-" + ex.getMessage());
        } finally {
            Log.i("Finally exit called by " + vCalledBy, "01");
        }
    }
}
