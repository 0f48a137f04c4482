/*
 * Sends one JSON POST to a web API on a background thread while a non-cancelable progress dialog
 * covers the screen, then reports the outcome to the app as a broadcast limited to its own
 * package. A caller sets the input fields and then starts the task. onPreExecute shows the dialog.
 * doInBackground sends vInput_JSON, checks the four layer statuses in the reply (LAYER_DM,
 * LAYER_AUTH, LAYER_LIC, LAYER_RESP) and calls Call_Broadcast_Function. onPostExecute dismisses
 * the dialog. The task returns no useful result, so outcomes travel only through broadcast extras,
 * whose action is picked by the web API name, while the other public methods write or delete local
 * registration rows and drop or create two tables through DatabaseHandler.
 */
package com.jalvivan.myridego;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * An AsyncTask whose String result is always null. The Dialog field is created in onPreExecute and
 * cleared in onPostExecute, and an AsyncTask can be executed only once, so each call needs a new
 * instance.
 */
public class NS_Manager_Call_WEB_API_WithDialogue extends AsyncTask<URL, Void, String> {

    // Input Param, AND no need to intialize them. Provide when you call
    String vInput_JSON = "";
    /**
     * The base address. doInBackground appends vInput_WEBAPI_Name with no separator, so any slash
     * between them must already end this value. These fields are read on the worker thread, so set
     * them before execute().
     */
    String vInput_WEBAPI_URL = "";
    /**
     * Must equal one of the names tested in Call_Broadcast_Function exactly, case included, or no
     * broadcast is sent for the call.
     */
    String vInput_WEBAPI_Name =  ""; // Web Service Name like wsValidateOTP
    String vInput_CompanyID ="";
    String vInput_CompanyName="";
    String vInput_CompanyIconName="";
    /**
     * Used for the dialog, broadcasts, string resources and database helpers. ProgressDialog needs
     * a context that can host a window, such as an Activity.
     */
    public Context ctxt;
    /**
     * Null before onPreExecute and again after onPostExecute.
     */
    private ProgressDialog Dialog;

    public NS_Manager_Call_WEB_API_WithDialogue(Context cnt)
    {
         ctxt = cnt;
    }

    /**
     * Runs on the main thread before doInBackground. setCancelable(false) stops the back key from
     * closing the dialog, so it stays until onPostExecute. If show() throws, for example with a
     * context that cannot host a window, the error is only logged and the request still runs.
     */
    protected void onPreExecute() {

        try {
            Dialog = new ProgressDialog(ctxt);
            // Must come before show(), because window features cannot be requested once the
            // dialog's content is set.
            Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog.setMessage("Processing");
            Dialog.setCancelable(false);
            Dialog.show();

            Log.i("onPreExecute", " 2");


       }
        catch (Exception Exc)
        {
            Log.i("onPreExecute-Exc-Msg", "JarTask4All -  " + Exc.toString());
        }
    }

    /**
     * Runs on the main thread after doInBackground; result is always null because callers learn
     * the outcome from broadcasts. If the dialog was never created, dismiss throws and the catch
     * only logs it.
     */
    protected void onPostExecute(String result) {


        try {
            Dialog.dismiss();
            Dialog = null;
          }
        catch (Exception Exc)
          {
            Log.i("onPostExecute-Exc-Msg", "JarTask4All -  " + Exc.toString());
          }
    }

    /**
     * Runs on the worker thread. The caller learns the outcome from the broadcast sent through
     * Call_Broadcast_Function: on a 200 reply with every layer SUCCESS, on a layer or parse
     * failure, on a non-200 status, and on ProtocolException or IOException. Other runtime
     * exceptions are not caught in this method.
     */
    protected String doInBackground(final URL... urls) {

        // Milliseconds: up to 25 s to connect, and up to 25 s for each blocking read while the
        // reply arrives.
        int vREADTIMEOUT_VALUE = 25000;
        int vCONNECTTIMEOUT_VALUE = 25000;
        // Calling web API using HttpURLConnection
        HttpURLConnection connection = null;
        try {

           Log.i("NS_Manager_Call_WEB_API_WithDialogue vREADTIMEOUT_VALUE=After=", String.valueOf(vREADTIMEOUT_VALUE));
            Log.i("NS_Manager_Call_WEB_API_WithDialogue vCONNECTTIMEOUT_VALUE=After=", String.valueOf(vCONNECTTIMEOUT_VALUE));

            // Plain concatenation: a base ending in a slash plus wsValidateOTP gives
            // base/wsValidateOTP.
            String vURL_API_Name = vInput_WEBAPI_URL + vInput_WEBAPI_Name;
            String vLayer_Response_RESP = "";
            String vReturnParam_RESP = "";
            String  vLAYER_RESP_SuccessFailure = "";
            String  vDM_AUTH_LIC_LAYER_SuccessFailure_MSG = "";
            // The overall status. It starts as FAILED, so the non-200 branch reports failure
            // without further checks.
            String vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed = "FAILED";
            Log.i("WEB_API_URL", vURL_API_Name);
            URL url = new URL(vURL_API_Name);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(vREADTIMEOUT_VALUE);
            connection.setConnectTimeout(vCONNECTTIMEOUT_VALUE);
            // Declares a UTF-8 JSON body, matching the bytes written below.
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            // setRequestMethod can throw ProtocolException, which the first outer catch handles.
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            // setDoOutput(true) is what allows getOutputStream below; without it that call fails.
            connection.setDoOutput(true);

            String body = vInput_JSON;
            Log.i("NS_Manager_Call_WEB_API_WithDialogue vURL_API_Name=", vURL_API_Name);
            Log.i("NS_Manager_Call_WEB_API_WithDialogue body=", body);
            Log.i("NS_Manager_Call_WEB_API_WithDialogue WEBAPI_Name=", vInput_WEBAPI_Name);
            Log.i("NS_Manager_Call_WEB_API_WithDialogue Input_JSON=", vInput_JSON);

            // Opening the output stream starts the connection, so connect timeouts and network
            // errors surface here as IOException.
            OutputStream os = new BufferedOutputStream(connection.getOutputStream());
            os.write(body.getBytes("UTF-8"));
            os.flush(); // FINALY CALLING WEB api.

            // getResponseCode completes the request and blocks for the status line. Only exactly
            // 200 is read further, so a 201 or 204 takes the failure branch.
            int statusCode = connection.getResponseCode();
            Log.i("NS_Manager_Call_WEB_API_WithDialogue statusCode=", String.valueOf(statusCode));

            if (statusCode == 200) // Start reading Response
            {
                // The whole body is read into one string before any parsing.
                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                String response = convertInputStreamToString(inputStream);
                Log.i("NS_Manager_Call_WEB_API_WithDialogue response=", response);

                // JSON START //
                try
                {
                    Log.i("NS_Manager_Call_WEB_API RESP_READ ", "1");
                    // Throws on a body that is not a JSON object, and the outer catch then
                    // broadcasts FAILED with empty fields.
                    JSONObject jsonObj = new JSONObject(response);
                    // Reset so that only a full pass of the checks below can turn the status into
                    // SUCCESS.
                    vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed = "FAILED";

                   try
                   {
                       Log.i("NS_Manager_Call_WEB_API RESP_READ ", "21");
                       // Each layer's text is parsed again as an object, so the server may send a
                       // layer either as a nested object or as a JSON string. If any of the four
                       // layers or its Layer_SuccessFailure key is missing, this throws, and the
                       // inner catch logs it and sends the failure broadcast.
                       JSONObject vObj_LAYER_DM = new JSONObject(jsonObj.getString("LAYER_DM"));
                       String vLAYER_DM_SuccessFailure = vObj_LAYER_DM.getString("Layer_SuccessFailure");
                       Log.i("NS_Manager_Call_WEB_API RESP_READ ", "3");
                       JSONObject vObj_LAYER_AUTH = new JSONObject(jsonObj.getString("LAYER_AUTH"));
                       String vLAYER_AUTH_SuccessFailure = vObj_LAYER_AUTH.getString("Layer_SuccessFailure");
                       Log.i("NS_Manager_Call_WEB_API RESP_READ ", "4");
                       JSONObject vObj_LAYER_LIC = new JSONObject(jsonObj.getString("LAYER_LIC"));
                       String vLAYER_LIC_SuccessFailure = vObj_LAYER_LIC.getString("Layer_SuccessFailure");
                       Log.i("NS_Manager_Call_WEB_API RESP_READ ", "5");
                       JSONObject vObj_LAYER_RESP = new JSONObject(jsonObj.getString("LAYER_RESP"));
                        vLAYER_RESP_SuccessFailure = vObj_LAYER_RESP.getString("Layer_SuccessFailure");
                       Log.i("NS_Manager_Call_WEB_API RESP_READ ", "6");

                       // SUCCESS needs all four layers to say exactly SUCCESS. Any other text,
                       // lower case included, leaves the status FAILED.
                       if (vLAYER_DM_SuccessFailure.equals("SUCCESS"))
                       {
                           // Check all sub layers
                           if (vLAYER_AUTH_SuccessFailure.equals("SUCCESS") && vLAYER_LIC_SuccessFailure.equals("SUCCESS")  &&  vLAYER_RESP_SuccessFailure.equals("SUCCESS"))
                           {
                               vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed = "SUCCESS";
                           }

                       }

                       // Builds the failure message from the failing layers in the fixed order DM,
                       // AUTH, LIC, joined by newlines. Example: DM FAILED with Layer_Response A
                       // and AUTH FAILED with B gives A and B on two lines. A layer whose status
                       // is any text other than FAILED adds nothing, and LAYER_RESP never adds to
                       // this message.
                       if ( vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed.equals("FAILED"))
                       {
                            if(vLAYER_DM_SuccessFailure.equals("FAILED") )
                             {vDM_AUTH_LIC_LAYER_SuccessFailure_MSG = vObj_LAYER_DM.getString("Layer_Response");}

                           if(vLAYER_AUTH_SuccessFailure.equals("FAILED") )
                           {
                               if(vDM_AUTH_LIC_LAYER_SuccessFailure_MSG.equals("") )
                               { vDM_AUTH_LIC_LAYER_SuccessFailure_MSG = vObj_LAYER_AUTH.getString("Layer_Response");}
                               else
                               { vDM_AUTH_LIC_LAYER_SuccessFailure_MSG = vDM_AUTH_LIC_LAYER_SuccessFailure_MSG +"\n" + vObj_LAYER_AUTH.getString("Layer_Response"); }
                           }


                           if(vLAYER_LIC_SuccessFailure.equals("FAILED") )
                           {
                               if(vDM_AUTH_LIC_LAYER_SuccessFailure_MSG.equals("") )
                               { vDM_AUTH_LIC_LAYER_SuccessFailure_MSG = vObj_LAYER_LIC.getString("Layer_Response");}
                               else
                               { vDM_AUTH_LIC_LAYER_SuccessFailure_MSG = vDM_AUTH_LIC_LAYER_SuccessFailure_MSG +"\n" + vObj_LAYER_LIC.getString("Layer_Response"); }
                           }

                       }
                       Log.i("NS_Manager_Call_WEB_API vDM_AUTH_LIC_LAYER_SuccessFailure_MSG ", vDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
                       // LAYER_RESP's Layer_Response is taken whenever DM, AUTH and LIC all
                       // succeed, even when LAYER_RESP itself failed. Example: DM, AUTH and LIC
                       // SUCCESS with RESP FAILED gives overall FAILED, an empty layer message and
                       // the RESP text as the response, so receivers read
                       // LAYER_RESP_SUCCESS_FAILURE to tell these cases apart.
                       if (vLAYER_DM_SuccessFailure.equals("SUCCESS") )
                       {
                           if(vLAYER_AUTH_SuccessFailure.equals("SUCCESS")  && vLAYER_LIC_SuccessFailure.equals("SUCCESS")    ) {  vLayer_Response_RESP = vObj_LAYER_RESP.getString("Layer_Response"); }

                       }
                       Log.i("NS_Manager_Call_WEB_API vReturnParam_RESP=== ", vReturnParam_RESP);

                       // The two branches pass the same broadcast arguments; only the SUCCESS
                       // branch calls ProcessServerResponse first.
                       if (vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed.equals("SUCCESS"))
                       {   Log.i("NS_Manager_Call_WEB_API LAYER_SUCC ", "SUCCESS");
                           ProcessServerResponse(vLayer_Response_RESP);
                           Call_Broadcast_Function(vLayer_Response_RESP,vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed,vInput_WEBAPI_Name,vReturnParam_RESP,vLAYER_RESP_SuccessFailure,vDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
                         }
                        else if (vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed.equals("FAILED"))
                        {
                            Log.i("NS_Manager_Call_WEB_API LAYER_SUCC ", "FAILED");
                            // Send Broadcast IF FAILED, dont process server response
                            Call_Broadcast_Function(vLayer_Response_RESP, vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed, vInput_WEBAPI_Name, vReturnParam_RESP, vLAYER_RESP_SuccessFailure, vDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
                        }

                    }
                    catch (Exception Excp)
                    {Log.e("NS_Manager_Call_WEB_API Excp=",Excp.getMessage());
                     // A missing layer or key, or an exception thrown while building the
                     // broadcast, lands here, so the caller still receives FAILED with an empty
                     // response and empty messages.
                     Call_Broadcast_Function("", "FAILED", vInput_WEBAPI_Name, "", "", "");}

                }
                catch (Exception Exc)
                {
                    // Reached when the body is not a JSON object; it reports FAILED the same way
                    // as the inner catch.
                    Log.e("NS_Manager_Call_WEB_API Excp=",Exc.getMessage());
                    Call_Broadcast_Function("", "FAILED", vInput_WEBAPI_Name, "", "", "");
                }

                Log.i("NS_Manager_Call_WEB_API", os.toString());
                // The 200 path ends here, and the broadcast has already carried the outcome.
                return null;
            }// statusCode == 200 - Start reading Response

            else {

                // Non-200 status: report the call as failed
                Call_Broadcast_Function(vLayer_Response_RESP, vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed, vInput_WEBAPI_Name, vReturnParam_RESP, vLAYER_RESP_SuccessFailure, vDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
                Log.i("NS_Manager_Call_WEB_API", os.toString());
            }

        }
        catch(ProtocolException exception)
        {
            // ProtocolException is a subclass of IOException, so it must be caught first. Both
            // catches report FAILED with empty fields.
            exception.printStackTrace();
            Call_Broadcast_Function("", "FAILED", vInput_WEBAPI_Name, "", "", "");
        }
        catch (IOException exception)
        {
            exception.printStackTrace();
            Call_Broadcast_Function("", "FAILED", vInput_WEBAPI_Name, "", "", "");
        }
        finally
        {
            if (connection != null)
            {
                // Runs on every path, including after an exception, so the connection is always
                // released.
                connection.disconnect();
            }
        }

        return null;
    }

    /**
     * Builds one intent and, when vWeb_API_Name matches one of the listed names exactly, sends it
     * with that API's action. Each branch stores the overall status under its own key and adds the
     * same three common extras. A name that matches none sends nothing, so a receiver must read
     * the key that belongs to the action it registered for.
     */
    public void Call_Broadcast_Function(String vLayer_WS_Response,String vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed , String vWeb_API_Name,String vExtraValues, String wLAYER_RESP_SuccessFailure,String wDM_AUTH_LIC_LAYER_SuccessFailure_MSG )
    {

        Intent vBroadcast_Intent = new Intent();
        // setPackage keeps delivery inside this app's package.
        vBroadcast_Intent.setPackage(ctxt.getPackageName());
        // Computed once before the branches, so the value is the same for every API.
        String vAPI_SuccessFailure_MSG = Get_API_SuccessFailure_MSG(vLayer_WS_Response,vWeb_API_Name);
        Log.i("vLayer_WS_Response BROADCAST_101 *** ", vLayer_WS_Response);
        Log.i("vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed BROADCAST_101 *** ", vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
        Log.i("vLAYER_RESP_SuccessFailure BROADCAST_101 *** ", wLAYER_RESP_SuccessFailure);
        Log.i("vDM_AUTH_LIC_LAYER_SuccessFailure_MSG BROADCAST_101 *** ", wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);

        if ( vWeb_API_Name.equals("wsPassengerLogin"))
        {
            vBroadcast_Intent.putExtra("Login_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            // The action string comes from a resource, so receivers must register with the same
            // resource value.
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }

        else if ( vWeb_API_Name.equals("wsGetRequestedLMBPrefValues"))
        {
            vBroadcast_Intent.putExtra("Preference_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_02_PREF_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }


        else if  ( vWeb_API_Name.equals("wsAndroidLMBUnRegister"))
        {
            vBroadcast_Intent.putExtra("UnRegister_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_03_UNREGISTER_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }

        else if  ( vWeb_API_Name.equals("wsAndroidLMBRegister"))
        {
            vBroadcast_Intent.putExtra("Register_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }
        else if  ( vWeb_API_Name.equals("wsCreateOTP"))
        {
            vBroadcast_Intent.putExtra("OTP_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_05_OTP_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }

        else if ( vWeb_API_Name.equals("wsValidateOTP"))
        {
            vBroadcast_Intent.putExtra("VALIDATE_OTP_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_06_VALIDATE_OTP_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }
        else if ( vWeb_API_Name.equals("wsAnyTripForToday"))
        {
            vBroadcast_Intent.putExtra("AnyTripForToday_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_07_ANYTRIP_FOR_TODAY_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }

        else if  ( vWeb_API_Name.equals("wsPassengerLogout"))
        {
            vBroadcast_Intent.putExtra("Logout_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_12_Logout_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }

        else if  ( vWeb_API_Name.equals("WRR_Validate_Code_AndReturn_URL"))
        {
            Log.i("BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED vLAYER_RESP_SuccessFailure", wLAYER_RESP_SuccessFailure);
            Log.i("BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED vLayer_WS_Response", vLayer_WS_Response);
            Gson gson = new Gson();
            // Gson returns null for an empty string, so on the non-200 path the object extra is
            // null. Malformed JSON throws out of this method. On the 200 path that exception is
            // caught in doInBackground, which sends the failure broadcast instead.
            NS_Object_Response_WRRValidateCode vObj_RESP = gson.fromJson(vLayer_WS_Response, NS_Object_Response_WRRValidateCode.class);
            // Reuses the Register_WS_Response key of the wsAndroidLMBRegister branch; only the
            // distinct action tells the two apart.
            vBroadcast_Intent.putExtra("Register_WS_Response",vIS_DM_AUTH_LIC_RESP_LAYER_SuccessFailed);
            vBroadcast_Intent.putExtra("DM_AUTH_LIC_LAYER_MSG",wDM_AUTH_LIC_LAYER_SuccessFailure_MSG);
            vBroadcast_Intent.putExtra("LAYER_RESP_SUCCESS_FAILURE",wLAYER_RESP_SuccessFailure);
            vBroadcast_Intent.putExtra("API_SUCCESS_FAILURE_MSG", vAPI_SuccessFailure_MSG);
            // putExtra with an object compiles only when that type is Serializable or Parcelable.
            // Receivers get the object back under this key, and it can be null.
            vBroadcast_Intent.putExtra("WRRValidateCode_WS_Return_Param_Object", vObj_RESP);
            vBroadcast_Intent.setAction(ctxt.getString(R.string.BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED));
            ctxt.sendBroadcast(vBroadcast_Intent);
        }

    }


    /**
     * Logs a start marker and returns the fixed text Invalid Input whatever the arguments, so
     * every broadcast carries that text in API_SUCCESS_FAILURE_MSG.
     */
    public String Get_API_SuccessFailure_MSG(String vLayer_WS_Response,String vWEB_API_NAME)
    {
        String vAPI_SuccessFailure_MSG = "Invalid Input";

        Log.i("NS_Manager_Call_WEB_API Get_API_SuccessFailure_MSG ", "START");

        return vAPI_SuccessFailure_MSG;
    }

    /**
     * The \\A pattern matches only at the start of the input, so the single token next() returns
     * is the whole stream; an empty stream has no token and gives an empty string. Bytes are
     * decoded with the platform default charset, which on Android is UTF-8.
     */
    static  String convertInputStreamToString(InputStream is) {

        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }


        /**
         * Called only on the overall SUCCESS path, before the broadcast. It writes the response
         * text and the API name to the log.
         */
        public void ProcessServerResponse(String response)
    {
            Log.i("JSONresponse","0");
            Log.i("response response response", response);
            Log.i("JSONresponse", "1");
            Log.i("JSONresponse vInput_WEBAPI_Name", vInput_WEBAPI_Name );
            Log.i("NS_Manager_Call_WEB_API BIS_GetTraID_Doc_PDFURL_WEBAPI_Name=", "2");

    }


    /**
     * Stores the four arguments as key-value rows in the registration table, with one insert per
     * key in the order shown. An exception after the first insert leaves the earlier rows written;
     * the error is logged and shown in an OK alert built on ctxt.
     */
    public void RegisterMe(String vCID,String vSticker,String vCompany,String vShahDevPK)
    {
        try  {
            DatabaseHandler db = new DatabaseHandler(ctxt);
                Log.i("RegisterMe", "01");
                db.InsertSingleRecord_tbl_AndroidRegistration("CODE", vCID);
                db.InsertSingleRecord_tbl_AndroidRegistration("STICKER", vSticker);
                db.InsertSingleRecord_tbl_AndroidRegistration("COMPANY", vCompany);
                db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_DEV_PK", vShahDevPK);

        }
        catch (Exception ex)
        {
            Log.e(" Catch - RegisterMe =", ex.getMessage());
            Lib_YuktiAlert VO_Alert = new Lib_YuktiAlert(ctxt);
            VO_Alert.Build_Show_OK_Alert(ctxt,"Exception",ex.getMessage(),"Try again");
        }
        finally
        {
            Log.i(" finally - RegisterMe =", "01");
        }
    }

    /**
     * Drops tbl_FarecardBalance, the same table name CreateDBStructure_4_FarecardBalance builds.
     * Errors are only logged, so the caller gets no signal of failure.
     */
    public void DropDBStructure_4_FarecardBalance()
    {
        try
        {
            Log.i("DropDBStructure_4_FarecardBalance", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            db.DropSpecifiedTable("tbl_FarecardBalance");

        }
        catch (Exception ex)
        {
            Log.e("Catch-DropDBStructure_4_AnyTrip " , " 1" +ex.getMessage());
        }
        finally
        {
            Log.i("Finally-DropDBStructure_4_AnyTrip "," 1" );
        }
    }
    /**
     * Builds a statement from the table name and the column-name array in Lib_Util_Database
     * through getCreateQueryFromArry, logs it, then runs it with Create_Specified_Struct. Errors
     * are only logged.
     */
    public void CreateDBStructure_4_FarecardBalance()
    {
        try
        {
            Lib_Yukti_Common_Util vo = new Lib_Yukti_Common_Util();

            String vqry = vo.getCreateQueryFromArry("tbl_FarecardBalance", Lib_Util_Database.vFB_Columns_Ary_Name);
            Log.i("CreateDBStructure_4_FarecardBalance", vqry);
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("CreateDBStructure_4_FarecardBalance", "2");
            db.Create_Specified_Struct(ctxt,vqry);

        }
        catch (Exception ex)
        {
            Log.e("Catch-CreateDBStructure_4_AnyTrip " , " 1" +ex.getMessage());
        }
        finally
        {
            Log.i("Finally-CreateDBStructure_4_AnyTrip "," 1" );
        }
    }
    /**
     * Works the same way as the fare card drop, for tbl_AnyTrip.
     */
    public void DropDBStructure_4_AnyTrip()
    {
        try
        {
            Log.i("DropDBStructure_4_AnyTrip", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            db.DropSpecifiedTable("tbl_AnyTrip");

        }
        catch (Exception ex)
        {
            Log.e("Catch-DropDBStructure_4_AnyTrip " , " 1" +ex.getMessage());
        }
        finally
        {
            Log.i("Finally-DropDBStructure_4_AnyTrip "," 1" );
        }
    }
    /**
     * Works the same way as the fare card create, using the AnyTrip column array.
     */
    public void CreateDBStructure_4_AnyTrip()
    {
        try
        {
            Lib_Yukti_Common_Util vo = new Lib_Yukti_Common_Util();

            String vqry = vo.getCreateQueryFromArry("tbl_AnyTrip", Lib_Util_Database.vAT_Columns_Ary_Name);
            Log.i("CallBack_General", vqry);
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("CallBack_General", "2");
            db.Create_Specified_Struct(ctxt,vqry);

        }
        catch (Exception ex)
        {
            Log.e("Catch-CreateDBStructure_4_AnyTrip " , " 1" +ex.getMessage());
        }
        finally
        {
            Log.i("Finally-CreateDBStructure_4_AnyTrip "," 1" );
        }
    }


    /**
     * Deletes each listed key from the registration table one at a time, then shows a logout
     * toast. The keys cover the passenger details written by RegisterPassenger, the OTP markers
     * set by the two Mark methods, and the feature and preference keys. The four keys written by
     * RegisterMe are not in this list. If a delete throws, later keys stay, the toast is skipped
     * and the error is only logged.
     */
    public void UnRegisterPassengerFromAndroidDevice()
    {
        try
        {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("UnRegisterDriverFromAndroidDevice", "01");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_LASTNAME");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_MOBILENO");
            db.DeleteSingleRecord_tbl_AndroidRegistration("P_CLIENTID");
            db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("SCAN_NFC_MODE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("NFC_LISTENING_MODE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("PIPELINE_MODE");

            db.DeleteSingleRecord_tbl_AndroidRegistration("SHAH_OTP_CREATED");
            db.DeleteSingleRecord_tbl_AndroidRegistration("SHAH_OTP_VALIDATED");

            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_1_ANY_TRIP");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_2_FARE_BALANCE");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_3_WHERE_IS_MY_BUS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_4_DUPLICATE_TRIP");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_5_CANCEL_TRIP");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_6_ADVERTISEMENT");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_7_DATAMANAGEMENT_MENU");
            db.DeleteSingleRecord_tbl_AndroidRegistration("FEATURE_8_RECHARGE_URL");

            db.DeleteSingleRecord_tbl_AndroidRegistration("PREF_ADV_URL");
            db.DeleteSingleRecord_tbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS");
            db.DeleteSingleRecord_tbl_AndroidRegistration("PREF_RECHARGE_PG_URL");

            // Toast needs a thread with a Looper, so this method belongs on the main thread.
            // Elsewhere the exception is caught and logged after all the deletes have run.
            Toast.makeText(ctxt," You are successfully Logged out. ", Toast.LENGTH_SHORT).show();



        }
        catch (Exception e)
        {
            Log.e(" Catch - UnRegisterDriverFromAndroidDevice =", e.getMessage());
        }
        finally
        {

             Log.i(" finally - UnRegisterDriverFromAndroidDevice =", "01");
        }
    }


    /**
     * Writes the OTP-created marker under the key that UnRegisterPassengerFromAndroidDevice
     * deletes, so a logout clears it.
     */
    public void MarkOTPCreated_On_Android()
    {
        try  {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("MarkOTPCreated_On_Android", "01");
            db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_CREATED", "OTP_CREATED");
        }
        catch (Exception ex)
        {
            Log.e(" Catch - MarkOTPCreated_On_Android =", ex.getMessage());
            Lib_YuktiAlert VO_Alert = new Lib_YuktiAlert(ctxt);
            VO_Alert.Build_Show_OK_Alert(ctxt,"Exception",ex.getMessage(),"Try again");
        }
        finally
        {
            Log.i(" finally - MarkOTPCreated_On_Android =", "01");
        }
    }

    /**
     * Writes the OTP-validated marker under a key that UnRegisterPassengerFromAndroidDevice also
     * deletes. Failures are logged and shown in an OK alert.
     */
    public void MarkOTP_Validated_On_Android()
    {
        try  {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("MarkOTP_Validated_On_Android", "01");
            db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_OTP_VALIDATED", "OTP_VALIDATED");
        }
        catch (Exception ex)
        {
            Log.e(" Catch - RegisterMe =", ex.getMessage());
            Lib_YuktiAlert VO_Alert = new Lib_YuktiAlert(ctxt);
            VO_Alert.Build_Show_OK_Alert(ctxt,"Exception",ex.getMessage(),"Try again");
        }
        finally
        {
            Log.i(" finally - RegisterMe =", "01");
        }
    }

    /**
     * Writes the four passenger values, then reads them back through Manager_Passenger and logs
     * them, so the log shows what the stored rows return. Any exception, from a write or from the
     * read-back, is only logged.
     */
    public void RegisterPassenger(String vFIRSTNAME,String vLASTNAME,String vMOBILENO,String vCLIENTID)
    {
        try
        {
            DatabaseHandler db = new DatabaseHandler(ctxt);
            Log.i("RegisterPassenger", "01");
            db.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME", vFIRSTNAME);
            db.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME", vLASTNAME);
            db.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", vMOBILENO);
            db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", vCLIENTID);

            Manager_Passenger vMgPsg = new Manager_Passenger(ctxt);
            Log.i("RegisterPassenger-FName",vMgPsg.getPASSENGER_FIRSTNAME());
            Log.i("RegisterPassenger-LName",vMgPsg.getPASSENGER_LASTNAME());
            Log.i("RegisterPassenger-Mobile",vMgPsg.getPASSENGER_MOBILE());
            Log.i("RegisterPassenger-CLIENTID",vMgPsg.getPASSENGER_CLIENTID() );

        }
        catch (Exception e)
        {
            Log.e(" Catch - RegisterMe =", e.getMessage());
        }
        finally
        {
            Log.i(" finally - RegisterMe =", "01");
        }
    }

}
