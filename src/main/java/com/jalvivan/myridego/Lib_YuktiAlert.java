/*
 * AlertDialog.Builder subclass whose three methods each set a title, a message and one or two
 * buttons on this same builder, then show a new dialog. The buttons only log a tag and rely on the
 * dialog's default dismiss on click. Because the builder keeps earlier settings, a second call on
 * one instance keeps the buttons from the first; for example, OK followed by CANCEL yields a
 * dialog with both buttons.
 */
package com.jalvivan.myridego;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class Lib_YuktiAlert extends AlertDialog.Builder {
    /**
     * Overwritten by each Build_Show_* call; the dialog itself is built with the context passed to
     * the constructor.
     */
    public Context vAlert_Cnt;

    public Lib_YuktiAlert(Context vcnt) {
        super(vcnt);
        vAlert_Cnt = vcnt;
    }

    /**
     * The Void return type admits only null, so callers get nothing back.
     */
    public Void Build_Show_OK_Alert(Context vcnt, String vTitle, String vMsg, String vOK_Btn_Text) {
        vAlert_Cnt = vcnt;
        this.setTitle(vTitle);
        this.setMessage(vMsg);
        this.setPositiveButton(vOK_Btn_Text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Log.i("Lib_YuktiAlert", "1");
                    }
                });

        // Each show() creates and displays a fresh dialog from the builder's current settings.
        this.show();
        return null;
    }

    public Void Build_Show_CANCEL_Alert(Context vcnt, String vTitle, String vMsg, String vCANCEL_Btn_Text) {
        vAlert_Cnt = vcnt;
        this.setTitle(vTitle);
        this.setMessage(vMsg);
        this.setNegativeButton(vCANCEL_Btn_Text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Log.i("Lib_YuktiAlert", "2");
                    }
                });

        this.show();
        return null;
    }

    public Void Build_Show_OK_CANCEL_Alert(Context vcnt, String vTitle, String vMsg, String vOK_Btn_Text, String vCANCEL_Btn_Text) {
        vAlert_Cnt = vcnt;
        this.setTitle(vTitle);
        this.setMessage(vMsg);
        this.setPositiveButton(vOK_Btn_Text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Log.i("Lib_YuktiAlert", "3");
                    }
                });

        this.setNegativeButton(vCANCEL_Btn_Text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Log.i("Lib_YuktiAlert", "4");
                    }
                });


        this.show();
        return null;

    }
}
