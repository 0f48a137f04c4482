/*
 * Checks a code and language typed by the user, wraps them in a request object and sends it as
 * JSON through a web API caller. The request is first passed to NS_JSON_Get_21_Param_Obj, which
 * puts it inside the common 21-parameter envelope; Gson then turns that envelope into a string.
 * Server replies come back through the two overridden callbacks, one for a JSONObject and one for
 * a raw string. Both split the reply on runs of '+' and then on '#', and show an alert when the
 * status is not SUCCESS or when parsing throws. The other methods read named settings from the
 * local registration table and turn them into day counts or integer intervals.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

public class Manager_WRR_ValidateCode extends JarTask4CallBack
{

    /**
     * Used for toasts, alerts, resource strings and database access by ValidateCode and the table
     * lookups; both constructors set it, while the callbacks use the context they are given.
     */
    public Context ctxt;

    /**
     * Set only by the two-argument constructor; it stays null when the context-only constructor is
     * used.
     */
    public WRR_01_CIDRegistration myCaller;

    /**
     * Body of the alert shown when either the code or the language is empty.
     */
    String vBlankString = "Please fill required information";

    public Manager_WRR_ValidateCode(Context cnt)
    {
        Log.i("Manager_Registration with context" , " 1 ");
        ctxt = cnt;
    }
    public Manager_WRR_ValidateCode(WRR_01_CIDRegistration vMycaller,Context cnt)
    {
        Log.i("Manager_Registration" , " 1 ");
        ctxt = cnt;
        myCaller = vMycaller;
    }

    public void fnGetAndCreateREGDataSturcture()
    {
        Log.i("Finally-fnGetAndCreateREGDataSturcture " , " 1");
    }

    /**
     * Reads Layer_Response and Layer_SuccessFailure from the reply, so a reply missing either key
     * throws JSONException and ends in the catch alert instead of being parsed.
     */
    @Override
    public void ProcessServerJsonResponse(Context vcnt,JSONObject vServerReturnJSonObject)
    {
        try
        {
            Log.i("Alex-ProcessServerResponse-response" , vServerReturnJSonObject.toString());

            Log.i("ProcessServerResponse" , " 3 ");
            String vReturnJsonResponse = vServerReturnJSonObject.getString("Layer_Response");
            // The regex "\\++" matches one or more '+' characters, so "A+B++C" gives ["A","B","C"]
            // and doubled separators make no empty parts.
            String[] vData = vReturnJsonResponse.split("\\++");

            // The six parts are split only on SUCCESS, so a short Layer_Response ends in the
            // catch alert then, and a failed reply still reaches its own alert.
            if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
            {
                Log.i("ProcessServerResponse-vDblHash" , vData[2]);
                Log.i("ProcessServerResponse-vDblHash" , vData[3]);

                // Fails when the response has fewer than six parts
                String[] vUserDetails = vData[2].split("#");
                String[] vPreferences = vData[3].split("#");
                String[] vLocationPreferences = vData[4].split("#");
                String[] vCompany = vData[5].split("#");
                Log.i("ProcessServerResponse" , " 3 ");
            }
            else
            {
                Log.i("ProcessServerResponse" , " 4 ");
                // The failure alert shows the second '+' part; a reply with only one part throws
                // here and ends in the catch alert.
                new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "details are : " + vData[1], "OK");
            }
        }
        catch(Exception ex)
        {
            new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ", "details are : " + ex.getMessage(), "OK");
        }
    }

    /**
     * Handles a reply shaped like "[STATUS##x##payload]": brackets are removed, the text is split
     * on "##", and the third piece is split on '+' runs. For example "[SUCCESS##x##a+b+c+d+e+f]"
     * gives status SUCCESS and six payload parts.
     */
    @Override
    public void ProcessServerResponse(Context vcnt,String vServerReturnValue)
    {
        try
        {
            Log.i("ProcessServerResponse-response" , vServerReturnValue);
            // Every '[' and ']' is removed, including any inside the payload, not only the outer
            // pair.
            String vReturnValue = vServerReturnValue.replace("[","");
            vReturnValue = vReturnValue.replace("]","");
            Log.i("ProcessServerResponse" , " 1 ");
            Log.i("ProcessServerResponse" , " 2 ");
            String[] vDblHash = vReturnValue.split("##");

            Log.i("ProcessServerResponse-vDblHash" , vDblHash[0]);
            Log.i("ProcessServerResponse-vDblHash" , vDblHash[1]);
            Log.i("ProcessServerResponse-vDblHash" , vDblHash[2]);

            Log.i("ProcessServerResponse" , " 3 ");
            // The payload is split before the status is checked, so a FAILED reply also needs at
            // least three "##" pieces or it ends in the catch alert.
            String[] vData = vDblHash[2].split("\\++");

            if(vDblHash[0].equalsIgnoreCase("SUCCESS"))
            {
                Log.i("ProcessServerResponse-vDblHash" , vData[2]);
                Log.i("ProcessServerResponse-vDblHash" , vData[3]);

                // Fails when the response has fewer than six parts
                String[] vUserDetails = vData[2].split("#");
                String[] vPreferences = vData[3].split("#");
                String[] vLocationPreferences = vData[4].split("#");
                String[] vCompany = vData[5].split("#");
                Log.i("ProcessServerResponse" , " 3 ");
            }
            else
            {
                Log.i("ProcessServerResponse" , " 4 ");
                new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "details are : " + vData[1], "OK");
            }
        }
        catch(Exception ex)
        {
            new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ", "details are : " + ex.getMessage(), "OK");
        }
    }

    /**
     * Returns "FALSE|CODE cannot be blank" after an alert when either argument is empty, and
     * otherwise returns null once the request has been started. The server's answer never comes
     * back through this return value. Both arguments must be non-null, because length() is called
     * on them first.
     */
    public String ValidateCode(String vCode,String vLanguage)
    {
        Toast.makeText(ctxt, " T1-1 ", Toast.LENGTH_SHORT).show();

        Gson gson = new Gson();
        Log.i("ValidateRegistrationInput" , " 1 ");

        if (vCode.length() <= 0 ||  vLanguage.length() <= 0)
        {
            Log.i("ValidateRegistrationInput" , " 2 ");

            new Lib_YuktiAlert(ctxt).Build_Show_OK_Alert(ctxt, "Alert" , vBlankString , "OK");

            return "FALSE|CODE cannot be blank";
        }
        else
        {
            // Input fields are not blank

            if (vCode.length() > 0 &&  vLanguage.length() > 0)
            {
                Log.i("ValidateRegistrationInput" , " 3 ");
                NS_JSON_Request_WRR_Validate_Code vObj_PostedData = new NS_JSON_Request_WRR_Validate_Code();
                vObj_PostedData.setvCode(vCode);
                vObj_PostedData.setvLANGUAGE(vLanguage);

                // Create JSON String
                NS_JSON_Get_21_Param_Obj vObjReg = new NS_JSON_Get_21_Param_Obj(ctxt);
                Log.i("Reg vJsonString" , " 1 ");
                NS_JSON_Common_Input_21_Param vObj_21_Param = vObjReg.fn_Get_21_Param_Obj("WRR_Validate_Code_AndReturn_URL",  vObj_PostedData);
                Log.i("Reg vJsonString" , " 2 ");
                //Convert java object to JSON format, and returned as JSON formatted string
                String vJsonString = gson.toJson(vObj_21_Param);
                Log.i("Reg vJsonString" , " 3 ");
                Log.i("Reg vJsonString" , vJsonString);

                String vWEB_API_URL = ctxt.getString(R.string.app_LMB_WS_Server_HTTP_Protocol) + "://" + ctxt.getString(R.string.app_LMB_WS_Server_Web_API_URL) +"/" ;

                Log.i("Reg vJsonString" + " URL " ,vWEB_API_URL);

                NS_Manager_Call_WEB_API_WithDialogue vValidateCode_WS_Obj = new NS_Manager_Call_WEB_API_WithDialogue(ctxt);
                vValidateCode_WS_Obj.vInput_JSON = vJsonString;
                vValidateCode_WS_Obj.vInput_WEBAPI_URL = vWEB_API_URL;
                vValidateCode_WS_Obj.vInput_WEBAPI_Name = "WRR_Validate_Code_AndReturn_URL";

                Toast.makeText(ctxt, " T1-53  vInput_WEBAPI_Name " + vValidateCode_WS_Obj.vInput_WEBAPI_Name , Toast.LENGTH_SHORT).show();
                Toast.makeText(ctxt, " T1-51  vInput_JSON " + vValidateCode_WS_Obj.vInput_JSON , Toast.LENGTH_SHORT).show();
                Toast.makeText(ctxt, " T1-52  vInput_WEBAPI_URL " + vValidateCode_WS_Obj.vInput_WEBAPI_URL , Toast.LENGTH_SHORT).show();

                // The JSON, URL and API name fields are all set before execute, so the caller has
                // all three when it runs.
                vValidateCode_WS_Obj.execute();
                Log.i("ValidateRegistrationInput" , " 4 ");
            }

            Toast.makeText(ctxt, " T1-100 ", Toast.LENGTH_SHORT).show();
            return null;
        }


    }

    /**
     * DatabaseHandler returns "-1" when a name is absent; that value is mapped to "", so callers
     * get either a stored value or an empty string.
     */
    public  String GetValueOfNameFromtbl_AndroidRegistration(String vName)
    {
        DatabaseHandler db = new DatabaseHandler(ctxt);
        String vReturnValue="";
        vReturnValue = db.GetValueOfNameFromtbl_AndroidRegistration(vName);
        if(vReturnValue.equalsIgnoreCase("-1"))
        {
            vReturnValue = "";
        }
        return vReturnValue;
    }

    /**
     * Uses SQLite julianday() with no argument, which means now, to measure whole days to or from
     * the stored renewal date. abs() makes a date ten days past count the same as one ten days
     * ahead. The day count is returned when it is at most the notify-days setting, and "-1"
     * otherwise; for example a 10-day gap with a setting of 15 returns the count, while a 20-day
     * gap returns "-1".
     */
    public String CheckWhetherToShowRenewalNotification()
    {
        //  From Table  tbl_AndroidRegistration
        String vRenewal_Date =  GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
        String vRenewal_NotifyDays  = GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");

        // Quotes in the stored date are doubled so it stays a single SQL literal
        String vRenewal_Query = "SELECT abs(round(julianday() - julianday('" + vRenewal_Date.replace("'", "''") + "'),0)) as daydiff " ;

        Lib_Yukti_Common_Util vLib_Yukti_Obj = new Lib_Yukti_Common_Util();

        String vDayDiff = vLib_Yukti_Obj.GetValueOfSingleColumnFromQuery(ctxt, vRenewal_Query);

        String vreturnvalue = "-1";

        if(vDayDiff == "-1")
        {
            Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification", "No output from query");
        }
        else
        {
            // Both values must parse as numbers; an empty setting throws NumberFormatException to
            // the caller, because this method has no catch.
            if(Double.parseDouble(vDayDiff) <= Double.parseDouble(vRenewal_NotifyDays))
            {
                vreturnvalue = vDayDiff;
            }
            Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification", "Day Diff " + vDayDiff);
        }
        return vreturnvalue;
    }


    /**
     * Integer.valueOf throws NumberFormatException to the caller when the setting is absent, since
     * the lookup then returns "". The same holds for the two interval methods below.
     */
    public int GetValueBackgroundServiceTimeInterval()
    {
        //  From Table tbl_AndroidRegistration

        int vReturnValue = Integer.valueOf(GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS"));

        Log.i("GetValueBackgroundServiceTimeInterval ",String.valueOf(vReturnValue));
        return vReturnValue;
    }

    /**
     * Same parse rule as above, applied to the receive interval setting.
     */
    public int GetValueReceiving_ServiceTimeInterval()
    {
        //  From Table tbl_AndroidRegistration

        int vReturnValue = Integer.valueOf(GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS"));

        Log.i("GetValueReceiving_ServiceTimeInterval ",String.valueOf(vReturnValue));
        return vReturnValue;
    }

    /**
     * Same parse rule as above, applied to the force-unlock interval setting.
     */
    public int GetValueForceUnlock_ServiceTimeInterval()
    {
        //  From Table tbl_AndroidRegistration

        int vReturnValue = Integer.valueOf(GetValueOfNameFromtbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS"));

        Log.i("GetValueForceUnlock_ServiceTimeInterval ",String.valueOf(vReturnValue));
        return vReturnValue;
    }

}
