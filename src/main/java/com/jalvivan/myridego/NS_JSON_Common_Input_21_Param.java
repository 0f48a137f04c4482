/*
 * Holds the common fields that travel with every web API request: device and app identity, the
 * code and sticker, passenger IDs, a GPS reading, and a request-specific payload in vPostedData.
 * Set_ALL_Common_21_Param fills it in a fixed order. It first calls setLocationParams to copy a
 * GPSTracker reading into working fields, then copies those working fields and the other arguments
 * into the request fields. Gson writes every non-transient, non-static field. The working GPS
 * fields and counters are therefore written into the JSON along with the request fields.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;

public class NS_JSON_Common_Input_21_Param implements Serializable 
{

    /**
     * Each request field is a String and stays null until a setter or Set_ALL_Common_21_Param
     * assigns it.
     */
    String  vDeviceRepetativeValue;
    String vAppVersion;
    String vAppSubVersion;
    String vCode;
    String vSTICKER ;
    String vDeviceDetails;
    String vDeviceUID;
    String vLatitude;
    String vLogitude;
    String vRequestedService;
    String vExtraParam1;
    String vExtraParam2;
    String vProvider;
    String vAccuracy;
    String vSpeed;
    String vDirection;
    String vAltitude;
    String vLocationAge;
    String vGPSTimeStamp;
    String vPassengerID;
    /**
     * Carries the request-specific payload, a subclass such as NS_JSON_Request_WRR_Validate_Code
     * or NS_JSON_Request_PrefValues, attached by fn_Get_21_Param_Obj.
     */
    NS_JSON_PostedData vPostedData;

    public String getvPassengerID() {
        return vPassengerID;
    }
    public void setvPassengerID(String vPassengerID) {
        this.vPassengerID = vPassengerID;
    }

    public String getvDeviceRepetativeValue() {
        return vDeviceRepetativeValue;
    }
    public void setvDeviceRepetativeValue(String vDeviceRepetativeValue) {
        this.vDeviceRepetativeValue = vDeviceRepetativeValue;
    }

    public String getvAppVersion() {
        return vAppVersion;
    }
    public void setvAppVersion(String vAppVersion) {
        this.vAppVersion = vAppVersion;
    }

    public String getvAppSubVersion() {
        return vAppSubVersion;
    }
    public void setvAppSubVersion(String vAppSubVersion) {
        this.vAppSubVersion = vAppSubVersion;
    }

    public String getvCode()
    {
        return vCode;
    }
    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String  getvSTICKER()
    {
        return vSTICKER;
    }
    public void setvSTICKER (String  vSTICKER ) {
        this.vSTICKER  = vSTICKER ;
    }

    public String getvDeviceDetails() {
        return vDeviceDetails;
    }
    public void setvDeviceDetails(String vDeviceDetails) {
        this.vDeviceDetails = vDeviceDetails;
    }

    public String getvDeviceUID() {
        return vDeviceUID;
    }
    public void setvDeviceUID(String vDeviceUID) {
        this.vDeviceUID = vDeviceUID;
    }

    public String getvLatitude() {
        return vLatitude;
    }
    public void setvLatitude(String vLatitude) {
        this.vLatitude = vLatitude;
    }

    public String getvLogitude() {
        return vLogitude;
    }
    public void setvLogitude(String vLogitude) {
        this.vLogitude = vLogitude;
    }

    public String getvRequestedService() {
        return vRequestedService;
    }
    public void setvRequestedService(String vRequestedService) {
        this.vRequestedService = vRequestedService;
    }

    public String getvExtraParam1() {
        return vExtraParam1;
    }
    public void setvExtraParam1(String vExtraParam1) {
        this.vExtraParam1 = vExtraParam1;
    }

    public String getvExtraParam2() {
        return vExtraParam2;
    }
    public void setvExtraParam2(String vExtraParam2) {
        this.vExtraParam2 = vExtraParam2;
    }

    public String getvProvider() {
        return vProvider;
    }
    public void setvProvider(String vProvider) {
        this.vProvider = vProvider;
    }


    public String getvAccuracy() {
        return vAccuracy;
    }
    public void setvAccuracy(String vAccuracy) {
        this.vAccuracy = vAccuracy;
    }

    public String getvSpeed() {
        return vSpeed;
    }
    public void setvSpeed(String vSpeed) {
        this.vSpeed = vSpeed;
    }

    public String getvDirection() {
        return vDirection;
    }
    public void setvDirection(String vDirection) {
        this.vDirection = vDirection;
    }


    public String getvAltitude() {
        return vAltitude;
    }
    public void setvAltitude(String vAltitude) {
        this.vAltitude = vAltitude;
    }

    public String getvLocationAge() {
        return vLocationAge;
    }
    public void setvLocationAge(String vLocationAge) {
        this.vLocationAge = vLocationAge;
    }

    public String getvGPSTimeStamp() {
        return vGPSTimeStamp;
    }
    public void setvGPSTimeStamp(String vGPSTimeStamp) {
        this.vGPSTimeStamp = vGPSTimeStamp;
    }



    public NS_JSON_PostedData getvPostedData() {
        return vPostedData;
    }
    public void setvPostedData(NS_JSON_PostedData vPostedData) {
        this.vPostedData = vPostedData;
    }



    /**
     * Working values filled by setLocationParams; while no location is available they keep these
     * defaults of zero and empty strings.
     */
    double latitude=0 ;                // latitude
    double longitude = 0;              // longitude
    String v_GPS_Provider = "";
    String v_GPS_Accuracy = "";
    String v_GPS_Speed = "";
    String v_GPS_Direction = "";
    String v_GPS_Altitude = "";

    long locationAge = 0;
    long time = 0;
    long currentTime = 0;
    String v_GPS_LocationAge = "";
    String v_GPS_GPSTimeStamp = "";
    String v_GPS_Latitude = "" ;
    String v_GPS_Logitude = "" ;
    String vPassengerMobileNo;

    public String getvPassengerMobileNo() {
        return vPassengerMobileNo;
    }
    public void setvPassengerMobileNo(String vPassengerMobileNo) {
        this.vPassengerMobileNo = vPassengerMobileNo;
    }



    public NS_JSON_Common_Input_21_Param() {
        Log.i("Manager_VehicleData with context" , " 1 ");
    }

    /**
     * The caller supplies code, sticker, device UID, user ID and device details; app version,
     * location fields and fixed placeholders are filled in here.
     */
    public void Set_ALL_Common_21_Param( Context vCTXT,String vCID ,String vSticker,
                                         GPSTracker gps, String vDeviceUID ,String vUserID ,String vDeviceDetails) {

        // Must run before the location setters below, because they copy the working fields this
        // call fills.
        setLocationParams(gps);


        String AppVersion ;
        String AppSubVersion ;
        try
        {
            // Version code and version name come from the PackageManager entry for this package;
            // any failure replaces both with fixed marker strings.
            AppVersion = String.valueOf(vCTXT.getPackageManager().getPackageInfo(vCTXT.getPackageName(), 0).versionCode);
            AppSubVersion = String.valueOf(vCTXT.getPackageManager().getPackageInfo(vCTXT.getPackageName(), 0).versionName);
        }
        catch(Exception ex)
        {
            AppVersion = "Excp10";
            AppSubVersion = "Excp11";
        }

        setvAppVersion(AppVersion);
        setvAppSubVersion(AppSubVersion);
        setvCode(vCID);
        setvSTICKER (vSticker);
        setvDeviceDetails(vDeviceDetails);
        setvDeviceUID(vDeviceUID);
        // Location
        setvLatitude(v_GPS_Latitude);
        setvLogitude(v_GPS_Logitude);
        // Both extra parameters are fixed placeholder strings in every request built here.
        setvExtraParam1("nvExtraParam1");
        setvExtraParam2("nvExtraParam2");
        setvProvider(v_GPS_Provider);
        setvAccuracy(v_GPS_Accuracy);
        setvSpeed(v_GPS_Speed);
        setvDirection(v_GPS_Direction);
        setvAltitude(v_GPS_Altitude);
        setvLocationAge(v_GPS_LocationAge);
        setvGPSTimeStamp(v_GPS_GPSTimeStamp);

        setvPassengerID(vUserID);
        setvDeviceRepetativeValue("");
        // The mobile number starts as the fixed "123"; fn_Get_21_Param_Obj replaces it with the
        // stored passenger number afterwards.
        setvPassengerMobileNo("123");
    }

    /**
     * Does nothing when canGetLocation() is false, leaving the defaults in place. Each reading has
     * its own try, so a getter that throws leaves only its own field unchanged and the others
     * still filled.
     */
    public void  setLocationParams(GPSTracker gps)
    {

        // check if GPS enabled
        if(gps.canGetLocation())
        {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

            try {
                v_GPS_Provider = gps.getProvider();
                Log.i("v_GPS_Provider-value-1", v_GPS_Provider);
            }
            catch (Exception ex)
            {
                Log.i("v_GPS_Provider-exc-1", ex.getMessage());
            }

            try {
                v_GPS_Accuracy = Float.toString(gps.getAccuracy());
                Log.i("v_GPS_Accuracy-value-1", v_GPS_Accuracy);
            }
            catch (Exception ex)
            {
                Log.i("v_GPS_Accuracy-exc-1", ex.getMessage());
            }

            try {
                v_GPS_Speed = Float.toString(gps.getSpeed());
                Log.i("v_GPS_Speed-value-1", v_GPS_Speed);
            }
            catch (Exception ex)
            {
                Log.i("v_GPS_Speed-exc-1", ex.getMessage());
            }

            try {
                v_GPS_Direction = Float.toString(gps.getBearing());
                Log.i("v_GPS_Direction-value-1", v_GPS_Direction);
            }
            catch (Exception ex)
            {
                Log.i("v_GPS_Direction-exc-1", ex.getMessage());
            }

            try {
                v_GPS_Altitude = Double.toString(gps.getAltitude());
                Log.i("v_GPS_Altitude-value-1", v_GPS_Altitude);
            }
            catch (Exception ex)
            {
                Log.i("v_GPS_Altitude-exc-1", ex.getMessage());
            }

            try {
                currentTime = System.currentTimeMillis();
                time = gps.getTime();
                // Age in milliseconds between now and the fix time; for example now 1,000,000 and
                // fix 880,000 give 120,000, exactly the limit tested below.
                locationAge =(currentTime - time);
                v_GPS_LocationAge = Long.toString(locationAge);
                Log.i("v_GPS_LocationAge-value-1", v_GPS_LocationAge);
            }
            catch (Exception ex)
            {
                Log.i("v_GPS_LocationAge-exc-1", ex.getMessage());
            }

            try {
                v_GPS_GPSTimeStamp = Long.toString(gps.getTime());
                Log.i("v_GPS_GPSTimeStamp-value-1", v_GPS_GPSTimeStamp);
            }
            catch (Exception ex)
            {
                Log.i("v_GPS_GPSTimeStamp-exc-1", ex.getMessage());
            }

            // Check whether we really got a location fix
            if ((latitude != 0) &&  (locationAge <= 120000L )) {
                // Reached for a non-zero latitude with a fix at most 120000 ms old, so an age of
                // 120000 qualifies and 120001 does not.
                v_GPS_Latitude = Double.toString(latitude);
                v_GPS_Logitude = Double.toString(longitude);
            }
            else {
                // Reached for a zero latitude or an older fix; the same conversion runs here, so
                // the strings hold the reading in both cases.
                v_GPS_Latitude = Double.toString(latitude);
                v_GPS_Logitude = Double.toString(longitude);
            }

        }
    }
}
