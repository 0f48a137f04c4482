/*
 * Registration screen that turns a typed code and an English or Spanish choice into a router URL,
 * saves it, and hands it to WRR_02_RunWebView. On creation it reads any stored UNIQUE_URL through
 * WRR_DataProccessor and, when one is found, forwards straight to the web view, so a registered
 * user skips the form. The Next button runs fnClickNextBtn, which validates the input and resolves
 * the URL with GetHardCodeURL. It then passes the URL to StoreAndRedirect, which saves the code,
 * URL, language and app version before starting the web view. A broadcast receiver is built in
 * onCreate and registered only between onStart and onStop; on a successful code-validation
 * response it feeds the same StoreAndRedirect path.
 */
package com.jalvivan.myridego;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * State lives in the fields below and is filled in step by step by onCreate, the click handler and
 * the receiver, so any method that reads a field depends on the method that sets it having run
 * first.
 */
public class WRR_01_CIDRegistration extends Lib_YuktiActivity {



    /**
     * Holds the text of the code field from the last Next click; StoreAndRedirect saves it under
     * the CID key, so it must be set before that method runs.
     */
    String vCodeTXT="";
    /**
     * Holds "ENGLISH" or "SPANISH" after a click with a radio button checked. It starts empty and,
     * being a field, keeps an earlier click's value if neither button is checked on a later click.
     */
    String vLANGUAGE="";
    /**
     * The group is looked up in onCreate, but the language is decided by reading the two buttons
     * below.
     */
    RadioGroup vradio1;
    RadioButton vradioEnglish;
    RadioButton vradioSpanish;


    /**
     * Looked up on each Next click rather than in onCreate, so GetHardCodeURL works only after
     * fnClickNextBtn has assigned it; calling it earlier would dereference null.
     */
    EditText vCode;


    /**
     * Created by fn_Broadcast_Receiver during onCreate, registered in onStart and unregistered in
     * onStop; the null check in onStop covers the case where it was never created.
     */
    private BroadcastReceiver All_Possible_Broadcast_Receiver;
    private WebView webView = null;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wrr_01_cidregistration);

         vradio1=findViewById(R.id.radio1);
        vradioEnglish=findViewById(R.id.radioEnglish);
        vradioSpanish=findViewById(R.id.radioSpanish);




        try
        {

            // Building the receiver here, before onStart runs, means the field is already set when
            // onStart registers it.
            fn_Broadcast_Receiver();

                            // A WRR_DataProccessor is constructed with this activity before the
                            // static getStr call; every read and write in this class follows the
                            // same order of constructing first, then making the static call.
                            new WRR_DataProccessor(WRR_01_CIDRegistration.this);
                            String vUNIQUE_URL = WRR_DataProccessor.getStr("UNIQUE_URL");
                            // The stored value is compared with the DNF literal; when that
                            // comparison reports a difference, fnRedirect opens the web view with
                            // the stored URL and the form is bypassed.
                            if(!(vUNIQUE_URL=="DNF"))
                            {
                                fnRedirect(vUNIQUE_URL);
                            }



        }
        catch (Exception ex)
        {
            // A failure while building the receiver or reading storage is only logged, and the
            // form stays on screen for manual entry.
            Log.e("onCreate-EXCP=",ex.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //----------- Read the app version and the stored app version -------------//
        try {
            // The current version comes from Lib_Yukti_Common_Util, and the saved one comes from
            // the STORED_APPVERSION key written by StoreAndRedirect.
            Lib_Yukti_Common_Util vObjCommonUtil = new Lib_Yukti_Common_Util();
            String vAppVersion = vObjCommonUtil.fn_Get_AppVersion(this);
            new WRR_DataProccessor(WRR_01_CIDRegistration.this);
            String vSTORED_APPVERSION = WRR_DataProccessor.getStr("STORED_APPVERSION");
        } catch (Exception e) {
            Log.e("dialog_action mGetSign_EXCP=", e.toString());
        }

        //-----------------------------       Checking and Requesting Permission          ---------------------------------------------//
        // if this app has no location permission ....
        try {
            // A request is made only when neither fine nor coarse location is granted, so holding
            // either one skips it. Only fine location is asked for, with request code 1, and the
            // answer arrives through the platform's permission-result callback.
            if (ActivityCompat.checkSelfPermission(WRR_01_CIDRegistration.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(WRR_01_CIDRegistration.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // request it
                ActivityCompat.requestPermissions(WRR_01_CIDRegistration.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                return;
            }
        } catch (Exception e) {
            Log.e("dialog_action mGetSign_EXCP=", e.toString());
        }
    }

    /**
     * Public with a single View parameter, which is the signature an android:onClick attribute
     * requires. It captures the code and language, validates them, resolves the URL, and then
     * either stores and redirects or tells the user why it cannot.
     */
    public void fnClickNextBtn(View v) {
        try {
            vCode = findViewById(R.id.Code);

            // The text is taken as typed, with no trimming or case change, so GetHardCodeURL
            // matches only exact uppercase codes; for example, "demo" or "DEMO " with a trailing
            // space resolves to nothing.
            vCodeTXT=vCode.getText().toString();



            // Spanish is tested second, so it would win if both buttons reported checked. If
            // neither is checked, vLANGUAGE keeps whatever an earlier click set.
            if (vradioEnglish.isChecked()){
                vLANGUAGE = "ENGLISH";
            }
            if (vradioSpanish.isChecked()){
                vLANGUAGE = "SPANISH";
            }



            Log.i("fnClickNextBtn vCodeTXT==",vCodeTXT);
            Log.i("fnClickNextBtn vLANGUAGE==",vLANGUAGE);


            String vAlertMSG = "";
            // The empty-code check comes first, so when both the code and the language are
            // missing, only the code message is shown.
            if (vCodeTXT.equals("")) {
                vAlertMSG = "Please enter CODE";
            } else if (vLANGUAGE.equals("")) {
                vAlertMSG = "Please select any one language";
            }

            // An alert for missing input ends the handler without touching storage or the URL
            // lookup.
            if (!vAlertMSG.equals("")) {
                Lib_YuktiAlert vLib_YuktiAlert = new Lib_YuktiAlert(WRR_01_CIDRegistration.this);
                vLib_YuktiAlert.Build_Show_OK_Alert(WRR_01_CIDRegistration.this, "Alert ", vAlertMSG, "OK");
            } else {



                // An empty result means the code and language pair matched no branch of the
                // lookup.
                String vReturnURL = GetHardCodeURL();

                // Both empty and "-1" count as no match. For example, code XYZ with ENGLISH passes
                // validation, gets an empty URL back, and ends at the Invalid Input toast.
                if (!vReturnURL.equals("") && !vReturnURL.equals("-1"))
                    {
                    //----------- Store the registration and open the web view -----------//
                    if (!(vReturnURL == "") && !(vReturnURL == "-1"))
                        {
                        // Saves the registration and opens the web view; finish is not called, so
                        // this activity stays on the back stack beneath it.
                        StoreAndRedirect(WRR_01_CIDRegistration.this, vReturnURL);
                       }
                    }
                   else
                    {
                Toast.makeText(this, "Invalid Input", Toast.LENGTH_SHORT).show();
                     }






            }
        }
        catch (Exception ex) {
            // Any exception here, such as the Code view not being found, is logged and also shown
            // to the user as a toast containing the exception message.
            Log.e("fnClickNextBtn Excp== ", " Start_RegisterCID msg" + ex.getMessage());
            Toast.makeText(WRR_01_CIDRegistration.this, " EXCE CODE 01 CATCH Start_RegisterCID msg" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        finally {
            Log.i("fnClickNextBtn Finally "," Start_RegisterCID");
        }
    }

    /**
     * Maps the text in vCode and the current vLANGUAGE to a fixed router URL through a chain of
     * exact, case-sensitive comparisons; the first matching branch wins, and no match leaves the
     * result empty. Each code has one English and one Spanish branch, which differ only in the
     * Encryption_KEY query value. For example, CCPT with SPANISH fails both DEMO branches and the
     * CCPT English branch, then matches the fourth branch and returns the CCPT_ES URL.
     */
    public String GetHardCodeURL(){
        String vRet_URL="";

        // getText is read again in every condition, so the lookup uses the field's current
        // contents rather than vCodeTXT; the two agree when this is called from fnClickNextBtn
        // right after the capture.
        if(vCode.getText().toString().equals("DEMO") && vLANGUAGE.equals("ENGLISH")) {
            vRet_URL = "https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_DEMO_EN";
        } else if (vCode.getText().toString().equals("DEMO") && vLANGUAGE.equals("SPANISH")) {
            vRet_URL = "https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_DEMO_ES";
        }  else if(vCode.getText().toString().equals("CCPT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL = "https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CCPT_EN";
        }else if(vCode.getText().toString().equals("CCPT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL= "https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CCPT_ES";
        }

        else if (vCode.getText().toString().equals("RCT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_RCT_EN";
        } else if (vCode.getText().toString().equals("RCT") && vLANGUAGE.equals("SPANISH")) {
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_RCT_ES";
        }

        else if(vCode.getText().toString().equals("BATA") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_BATA_EN";
        } else  if (vCode.getText().toString().equals("BATA") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_BATA_ES";
        }

        else if(vCode.getText().toString().equals("CVTD") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CVTD_EN";
        } else if (vCode.getText().toString().equals("CVTD") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CVTD_ES";
        }

        else if (vCode.getText().toString().equals("STWEBINAR") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_STWEBINAR_EN";
        } else if (vCode.getText().toString().equals("STWEBINAR") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_STWEBINAR_ES";
        }

        else if (vCode.getText().toString().equals("ARL") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_ARL_EN";
        } else if(vCode.getText().toString().equals("ARL") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_ARL_ES";
        }

        else if(vCode.getText().toString().equals("ASBDC") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_ASBDC_EN";
        } else if (vCode.getText().toString().equals("ASBDC") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_ASBDC_ES";
        }

        else  if (vCode.getText().toString().equals("BRS") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_BRS_EN";
        } else if (vCode.getText().toString().equals("BRS") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_BRS_ES";
        }

        else if (vCode.getText().toString().equals("CACBB") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CACBB_EN";
        } else if (vCode.getText().toString().equals("CACBB") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CACBB_ES";
        }

        else if(vCode.getText().toString().equals("CSI") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CSI_EN";
        } else if (vCode.getText().toString().equals("CSI") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CSI_ES";
        }

        else if(vCode.getText().toString().equals("CVLCT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CVLCT_EN";
        } else if (vCode.getText().toString().equals("CVLCT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_CVLCT_ES";
        }

        else if (vCode.getText().toString().equals("FCCOA")&& vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_FCCOA_EN";
        } else if (vCode.getText().toString().equals("FCCOA")&& vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_FCCOA_ES";
        }

        else if(vCode.getText().toString().equals("FPTB")&& vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_FPTB_EN";
        } else if (vCode.getText().toString().equals("FPTB")&& vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_FPTB_ES";
        }

        else if (vCode.getText().toString().equals("GCRPC") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_GCRPC_EN";
        } else if (vCode.getText().toString().equals("GCRPC") && vLANGUAGE.equals("SPANISH")) {
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_GCRPC_ES";
        }

        else if(vCode.getText().toString().equals("GFT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_GFT_EN";
        } else if(vCode.getText().toString().equals("GFT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_GFT_ES";
        }

        else if (vCode.getText().toString().equals("HCCA") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_HCCA_EN";
        }else if (vCode.getText().toString().equals("HCCA") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_HCCA_ES";
        }

        else if (vCode.getText().toString().equals("MTA") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_MTA_EN";
        } else if (vCode.getText().toString().equals("MTA") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_MTA_ES";
        }

        else  if (vCode.getText().toString().equals("OCT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_OCT_EN";
        } else if (vCode.getText().toString().equals("OCT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_OCT_ES";
        }

        else if(vCode.getText().toString().equals("PAISANO") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_PAISANO_EN";
        } else if (vCode.getText().toString().equals("PAISANO") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_PAISANO_ES";
        }

        else if(vCode.getText().toString().equals("PHDL") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_PHDL_EN";
        } else if (vCode.getText().toString().equals("PHDL") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_PHDL_ES";
        }

        else if(vCode.getText().toString().equals("PTSW") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_PTSW_EN";
        } else  if (vCode.getText().toString().equals("PTSW") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_PTSW_ES";
        }

        else if(vCode.getText().toString().equals("RCPT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_RCPT_EN";
        } else if(vCode.getText().toString().equals("RCPT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_RCPT_ES";
        }

        else if (vCode.getText().toString().equals("SBOW") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SBOW_EN";
        } else if(vCode.getText().toString().equals("SBOW") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SBOW_ES";
        }

        else if (vCode.getText().toString().equals("SCAT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SCAT_EN";
        } else  if (vCode.getText().toString().equals("SCAT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SCAT_ES";
        }

        else if (vCode.getText().toString().equals("SCCOA") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SCCOA_EN";
        } else if (vCode.getText().toString().equals("SCCOA") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SCCOA_ES";
        }

        else if (vCode.getText().toString().equals("SWPT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SWPT_EN";
        } else if(vCode.getText().toString().equals("SWPT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SWPT_ES";
        }

        else if (vCode.getText().toString().equals("TSI") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_TSI_EN";
        } else if(vCode.getText().toString().equals("TSI") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_TSI_ES";
        }

        else if (vCode.getText().toString().equals("TTRL") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_TTRL_EN";
        } else if (vCode.getText().toString().equals("TTRL") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_TTRL_ES";
        }

        else if (vCode.getText().toString().equals("UCCAA") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_UCCAA_EN";
        } else if (vCode.getText().toString().equals("UCCAA") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_UCCAA_ES";
        }

        else if (vCode.getText().toString().equals("VRTA") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_VRTA_EN";
        } else if (vCode.getText().toString().equals("VRTA") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_VRTA_ES";
        }

        else if (vCode.getText().toString().equals("VRTACULP") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_VRTACULP_EN";
        } else if (vCode.getText().toString().equals("VRTACULP") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_VRTACULP_ES";
        }

        else if (vCode.getText().toString().equals("WCA") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_WCA_EN";
        } else if (vCode.getText().toString().equals("WCA") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_WCA_ES";
        }

        else if (vCode.getText().toString().equals("WRT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_WRT_EN";
        } else if (vCode.getText().toString().equals("WRT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_WRT_ES";
        }

        else if (vCode.getText().toString().equals("YTR") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_YTR_EN";
        } else if (vCode.getText().toString().equals("YTR") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_YTR_ES";
        }

        else if (vCode.getText().toString().equals("HOTCOG") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_HOTCOG_EN";
        } else if (vCode.getText().toString().equals("HOTCOG") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_HOTCOG_ES";
        }

        else if (vCode.getText().toString().equals("LIVINGWELL") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_LIVINGWELL_EN";
        } else if(vCode.getText().toString().equals("LIVINGWELL") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_LIVINGWELL_ES";
        }

        else if (vCode.getText().toString().equals("SCTDD")&& vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SCTDD_EN";
        } else if(vCode.getText().toString().equals("SCTDD")&& vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SCTDD_ES";
        }

        else if (vCode.getText().toString().equals("WAT") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_WAT_EN";
        } else if (vCode.getText().toString().equals("WAT") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_WAT_ES";
        }

        else  if (vCode.getText().toString().equals("SWART") && vLANGUAGE.equals("ENGLISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SWART_EN";
        } else if (vCode.getText().toString().equals("SWART") && vLANGUAGE.equals("SPANISH")){
            vRet_URL="https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_SWART_ES";
        }




        // Returns empty when no pair matched, which includes every call made while vLANGUAGE is
        // still empty.
        return vRet_URL;
    }
    /**
     * Opens the web view with the URL in the UNIQUE_URL extra and writes nothing to storage;
     * onCreate uses it when a URL is already saved.
     */
    public void fnRedirect(String vUNIQUE_URL) {
        try {
            Intent intent = new Intent(WRR_01_CIDRegistration.this, WRR_02_RunWebView.class);
            intent.putExtra("UNIQUE_URL", vUNIQUE_URL);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e("onCreate-EXCP=", ex.getMessage());
        }
    }

    //--------- Store the registration and redirect to the web view screen -----------//
    public void StoreAndRedirect(Context context, String vUNIQUE_URL) {
        // Writes four keys and then starts the web view. Because the writes come first, the next
        // onCreate finds UNIQUE_URL and skips this screen even if the start fails. The Intent is
        // built with the context passed in, but startActivity is called on this activity.
        try {

            //----------- Store the registration info and the app version -------------//
            Lib_Yukti_Common_Util vObjCommonUtil = new Lib_Yukti_Common_Util();
            String vAppVersion = vObjCommonUtil.fn_Get_AppVersion(context);
            // Constructed before the static setStr calls, following the same order as the reads in
            // onCreate and onResume.
            new WRR_DataProccessor(context);

            // CID comes from vCodeTXT and LANGUAGE from vLANGUAGE, so when the receiver calls this
            // method it saves whatever the last click captured, which may be empty.
            WRR_DataProccessor.setStr("CID", vCodeTXT);

            // Any URL passed in is stored as given, including the empty string the receiver can
            // pass on.
            WRR_DataProccessor.setStr("UNIQUE_URL", vUNIQUE_URL);


            WRR_DataProccessor.setStr("LANGUAGE", vLANGUAGE);

            // Saving the installed version next to the registration gives onResume a stored
            // version to read alongside the current one.
            WRR_DataProccessor.setStr("STORED_APPVERSION", vAppVersion);




            try {
                Intent intent = new Intent(context, WRR_02_RunWebView.class);
                Bundle vData = new Bundle();
                // The URL goes into a Bundle under the same UNIQUE_URL key that fnRedirect uses
                // with putExtra, so the web view reads one key on either path.
                vData.putString("UNIQUE_URL", vUNIQUE_URL);


                intent.putExtras(vData);

                // Failures to start the activity are caught by the inner block and shown as a
                // toast; storage failures are caught separately by the outer block and only
                // logged.
                startActivity(intent);
            } catch (Exception jsex) {
                Log.e("fn_Broadcast_Receiver Excp_Response01=", jsex.getMessage());
                Toast.makeText(context, " INTENT Catch " + jsex.getMessage(), Toast.LENGTH_SHORT).show();

            }

        } catch (Exception ex) {

            Log.e("StoreAndRedirect-EXCP=", ex.getMessage());
        }
    }
    //-------------     Broadcast receiver for the code validation API response        -----------//
    public void fn_Broadcast_Receiver() {
        // Creates the receiver but does not register it; nothing is delivered until onStart
        // registers it with the matching filter.
        try {
            // One broadcast receiver handles the validation response and runs its statements in "onReceive"
            All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    Bundle intentdata;
                    NS_Object_Response_WRRValidateCode vObj_WRRValidateCode;
                    try {
                        Log.i("fn_Broadcast_Receiver BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED", "2");

                        // This toast and the logs around it fire for every broadcast delivered to
                        // the receiver, before the action is checked.
                        Toast.makeText(context, " T5-1 " ,Toast.LENGTH_SHORT).show();
                        Log.i("fn_Broadcast_Receiver BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED", "3");
                        // Acts only on the validation-response action named by this string
                        // resource, the same action onStart adds to the filter.
                        if (context.getString(R.string.BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED).equals(intent.getAction())) {
                            Log.i("fn_Broadcast_Receiver ","1");

                            // Each of the four status extras is read with getSerializable and then
                            // toString. If any one is absent the call throws, the outer catch logs
                            // it, and no alert or redirect follows.
                            intentdata = intent.getExtras();
                            String vRegister_WS_Response = intentdata.getSerializable("Register_WS_Response").toString();
                            String vDM_AUTH_LIC_LAYER_MSG = intentdata.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
                            String vLAYER_RESP_SUCCESS_FAILURE = intentdata.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
                            String vAPI_SUCCESS_FAILURE_MSG = intentdata.getSerializable("API_SUCCESS_FAILURE_MSG").toString();



                            // Starts empty, so a missing or malformed result object still leaves a
                            // defined value for the success branch.
                            String vUNIQUE_URL="";
                            try {
                                // Any null link in this getter chain throws; the inner catch stops
                                // that from aborting the handler, and the success branch then
                                // continues with an empty URL.
                                vObj_WRRValidateCode = (NS_Object_Response_WRRValidateCode) intentdata.getSerializable("WRRValidateCode_WS_Return_Param_Object");
                                vUNIQUE_URL = vObj_WRRValidateCode.getLayer_Response_Return_Params().getUNIQUEURL().toString();
                            } catch (Exception ex) {
                                   Log.e("fn_Broadcast_Receiver Excp==", ex.getMessage());
                            }


                            Log.i("fn_Broadcast_Receiver ","2");

                            // Only SUCCESS and FAILED are handled; a response with any other
                            // status produces no message and no redirect.
                            if (vRegister_WS_Response.equals("SUCCESS")) {
                                StoreAndRedirect(context,vUNIQUE_URL);
                            } else if (vRegister_WS_Response.equals("FAILED")) {


                                // Any message containing "Invalid CID" is replaced outright by
                                // "Invalid CODE", matching this screen's wording; for example,
                                // "Error: Invalid CID 42" becomes "Invalid CODE".
                                int vInvalidCIDIndex = vDM_AUTH_LIC_LAYER_MSG.indexOf("Invalid CID");
                                if (vInvalidCIDIndex>=0){
                                    vDM_AUTH_LIC_LAYER_MSG = "Invalid CODE";
                                }

                                String vAlertMSG = vDM_AUTH_LIC_LAYER_MSG;
                                // An empty layer message falls back to the API-level message, so
                                // the alert has text when either of the two is set.
                                if (vDM_AUTH_LIC_LAYER_MSG.equals("")) {
                                    vAlertMSG = vAPI_SUCCESS_FAILURE_MSG;
                                }

                                // The alert is built with the receiver's context, which is the one
                                // supplied to onReceive.
                                Lib_YuktiAlert vLib_YuktiAlert = new Lib_YuktiAlert(context);
                                vLib_YuktiAlert.Build_Show_OK_Alert(context, "Alert ", vAlertMSG, "OK");


                            }
                        }
                    } catch (Exception ex) {
                        Log.e("fn_Broadcast_Receiver Excp_Response01=", ex.getMessage());
                    }
                }};
        } catch (Exception ex) {
            Log.e("fn_Broadcast_Receiver Excp_Response02=", ex.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
        try {
            // The filter holds the single validation-response action, so the receiver gets only
            // that broadcast.
            IntentFilter mIntentFilterBroadcast = new IntentFilter();
            mIntentFilterBroadcast.addAction(getString(R.string.BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED));
            // From TIRAMISU onward, runtime receivers take an export flag; RECEIVER_NOT_EXPORTED
            // limits delivery to broadcasts sent within this app. Older versions accept only the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(All_Possible_Broadcast_Receiver, mIntentFilterBroadcast, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(All_Possible_Broadcast_Receiver, mIntentFilterBroadcast);
            }
        } catch (Exception ex) {
            // If registration fails it is only logged, and the screen gets no validation responses
            // until a later onStart succeeds.
            Log.e("SWIPE_ACTIVITY_LC", ex.getMessage());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");
        try {
            // Unregistering here pairs with registering in onStart, so responses are handled only
            // while the activity is visible; a broadcast sent while it is stopped does not reach
            // it.
            if (All_Possible_Broadcast_Receiver != null) {
                unregisterReceiver(All_Possible_Broadcast_Receiver);
            }

        } catch (Exception ex) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged here instead of crashing the activity.
            Log.e("SWIPE_ACTIVITY_LC", "On Pause ....." + ex.getMessage());
        }
    }

    /**
     * The remaining lifecycle callbacks only call through to the superclass and log the
     * transition.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");
    }
}
