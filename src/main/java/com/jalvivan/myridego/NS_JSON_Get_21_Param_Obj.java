/*
 * Builds the common request envelope for a named web API. The code and sticker come from the local
 * registration table, except for WRR_Validate_Code_AndReturn_URL, where the code comes from the
 * posted validate-code request and the sticker is fixed. Device details, passenger identifiers,
 * app version and a fresh GPSTracker reading are then added, and the posted data is attached. Each
 * stage has its own catch, so a failure returns a partly filled object instead of throwing.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class NS_JSON_Get_21_Param_Obj
{


    public Context ctxt;

    /**
     * Replaced with a new GPSTracker on each fn_Get_21_Param_Obj call.
     */
    GPSTracker gps;

    public NS_JSON_Get_21_Param_Obj(Context cnt)
    {
        Log.i("NS_JSON_Get_21_Param_Obj with context" , " 1 ");
        ctxt = cnt;
    }

    public NS_JSON_Common_Input_21_Param fn_Get_21_Param_Obj(String vWEB_API_NAME ,NS_JSON_PostedData vObj_PostedData)
    {

        NS_JSON_Common_Input_21_Param vObj_21_Param = new  NS_JSON_Common_Input_21_Param();
        String vCODE="";
        String vSTICKER="";

        DatabaseHandler db = new DatabaseHandler(ctxt);
        try
        {
            Log.i("Reg vJsonString", "Inside NS_JSON_Common_Input_21_Param");

            if ( ! vWEB_API_NAME.equalsIgnoreCase("WRR_Validate_Code_AndReturn_URL")  )
            {
            // Driver CID
            vCODE = db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
                vSTICKER = db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");
            }
            else
            {
                // For this API name the posted data must be an NS_JSON_Request_WRR_Validate_Code;
                // any other type throws ClassCastException into the catch below, leaving the code
                // empty.
                vCODE = ((NS_JSON_Request_WRR_Validate_Code) vObj_PostedData).getvCode();
                Log.i("Reg vJsonString vCODE===" , vCODE);
                vSTICKER = "WRR_TEST";

            }
            Log.i("Reg vJsonString vCODE==" , vCODE);
        }
        catch(Exception ex)
        {
            Toast.makeText(ctxt, " T1 - 30 " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("Reg vJsonString Excp= " , " 1" + ex.getMessage());
        }

        try {

            Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);

            Manager_DeviceDetails vObjM = new Manager_DeviceDetails(ctxt);


            String vDeviceDetails = vObjM.getDevice_NR_Paramters();
            String v_DeviceRepetativeValue = vObjM.getDevice_RP_Paramters();
            String vDeviceUID = vObj_Psg.getPASSENGER_SHAH_DEV_PK();
            String vUserID = vObj_Psg.getPASSENGER_CLIENTID();
            String vPsgMobileNumber = vObj_Psg.getPASSENGER_MOBILE();
            // The "-1" value for an absent entry becomes "0", so the envelope sends zero rather
            // than -1 for the device UID and the user ID.
            if(vDeviceUID.equals("-1")){
                vDeviceUID ="0";
            }
            if(vUserID.equals("-1")){
                vUserID ="0";
            }
	        String vApp_Version = String.valueOf(ctxt.getPackageManager().getPackageInfo(ctxt.getPackageName(), 0).versionCode);
	        String vApp_SubVersion = String.valueOf(ctxt.getPackageManager().getPackageInfo(ctxt.getPackageName(), 0).versionName);

            gps = new GPSTracker(ctxt);

	        // Input GPS Accuracy parameters from the Operating System
            vObj_21_Param.Set_ALL_Common_21_Param(  ctxt, vCODE , vSTICKER,  gps , vDeviceUID , vUserID ,vDeviceDetails);
            vObj_21_Param.setvRequestedService(vWEB_API_NAME);
            // These setters run after Set_ALL_Common_21_Param, so their values replace the ones it
            // set, including its fixed mobile number and repetitive value.
            vObj_21_Param.setvAppVersion(vApp_Version);
	        vObj_21_Param.setvAppSubVersion(vApp_SubVersion);
            vObj_21_Param.setvPostedData(vObj_PostedData);
            vObj_21_Param.setvDeviceRepetativeValue(v_DeviceRepetativeValue);
            vObj_21_Param.setvPassengerMobileNo(vPsgMobileNumber);

        }
        catch(Exception ex)
        {
            Log.e("Catch-fn_Get_21_Param_Obj " , " 1" + ex.getMessage());
        }
        finally {
             Log.i("Finally-fn_Get_21_Param_Obj " , " 1");
        }
        // Returned whether or not either try block failed; a failure leaves the fields it had not
        // reached at their previous values.
        return vObj_21_Param;
    }


}
