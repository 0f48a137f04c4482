package com.jalvivan.myridego;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a "KEY:value#KEY:value" request to the named web API service off the UI thread, showing
 * the caller's message meanwhile, and hands the reply text to the caller's
 * JsonCallBack_AsyncTask4All on the UI thread. The device's SHAH_DEV_PK goes first, as vDeviceUID
 * does in the JSON envelope, so that the server knows which device asks.
 */
public class JarTask4All_PreProcessing extends AsyncTask<Void, Void, String> {

    public Context ctxt;
    JarTask4CallBack vCaller;
    String vDialogMessage = "";
    String vPostedData = "";
    String vURL_API_Name = "";
    private ProgressDialog Dialog;

    public JarTask4All_PreProcessing(Context cnt) {
        ctxt = cnt;
    }

    public void PreProcessing(JarTask4CallBack vMycaller, String vMessage, String vData, String vServiceName) {
        vCaller = vMycaller;
        vDialogMessage = vMessage;
        vPostedData = "SHAH_DEV_PK:" + new Manager_Passenger(ctxt).getPASSENGER_SHAH_DEV_PK() + "#" + vData;
        vURL_API_Name = ctxt.getString(R.string.app_LMB_WS_Server_HTTP_Protocol) + "://"
                + ctxt.getString(R.string.app_LMB_WS_Server_Web_API_URL) + "/" + vServiceName;
    }

    public void processRequest() {
        execute();
    }

    protected void onPreExecute() {
        try {
            Dialog = new ProgressDialog(ctxt);
            Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog.setMessage(vDialogMessage);
            Dialog.setCancelable(false);
            Dialog.show();
        } catch (Exception Exc) {
            Log.i("onPreExecute-Exc-Msg", "JarTask4All -  " + Exc.toString());
        }
    }

    /**
     * A failed connection returns what was read so far, often "", which the callback reports as a
     * failed operation.
     */
    protected String doInBackground(Void... vNone) {
        String vResponse = "";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(vURL_API_Name).openConnection();
            connection.setReadTimeout(25000);
            connection.setConnectTimeout(25000);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            os.write(vPostedData.getBytes("UTF-8"));
            os.close();
            vResponse = NS_Manager_Call_WEB_API_WithDialogue.convertInputStreamToString(connection.getInputStream());
        } catch (Exception ex) {
            Log.e("JarTask4All_PreProcessing", "" + ex.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return vResponse;
    }

    protected void onPostExecute(String vServerReturnValue) {
        try {
            Dialog.dismiss();
            Dialog = null;
        } catch (Exception Exc) {
            Log.i("onPostExecute-Exc-Msg", "JarTask4All -  " + Exc.toString());
        }
        vCaller.JsonCallBack_AsyncTask4All(vCaller, ctxt, vServerReturnValue);
    }
}
