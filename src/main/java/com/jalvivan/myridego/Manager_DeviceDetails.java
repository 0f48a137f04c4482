/*
 * Collects a fixed set of device properties and formats them as strings of "TAG:value" entries
 * joined by a separator. The constructor stores the context and calls SetProperties, which fills
 * the NR and RP fields from private getters. getDevice_NR_Paramters and getDevice_RP_Paramters
 * read those cached fields, while makeConcateString calls the getters afresh. With the getters as
 * shown, every value is empty except charging state, which is "charging".
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class Manager_DeviceDetails {

    /**
     * Joins entries in all three output strings; it is public and mutable, so changing it alters
     * every later call of the formatters.
     */
    public String vSeperator = "~";
	public Context ctxt;
	
	/**
	 * Cached by SetProperties and emitted in this order by getDevice_NR_Paramters.
	 */
	private String v_NR_Prop_AndroidID;
	private String v_NR_Prop_Device_UniqueID;
	private String v_NR_Prop_Model;
	private String v_NR_Prop_Mfg;
	private String v_NR_Prop_Serial;
	private String v_NR_Prop_Brand;
	private String v_NR_Prop_IMEI;
	private String v_NR_Prop_PhoneType;
	
    /**
     * Cached by SetProperties and emitted in this order by getDevice_RP_Paramters.
     */
    private String v_RP_Prop_BuildNo;
    private String v_RP_Prop_AndOS;
    private String v_RP_Prop_ChargingState;
    private String v_RP_Prop_BatteryLevel;
    private String v_RP_Prop_TimeZone;
    private String v_RP_Prop_CurrentTime;
    private String v_RP_Prop_PrimaryEmail;
	
	public Manager_DeviceDetails(Context cnt) {
        Log.i("Manager_DeviceDetails with context"," 1 ");
	   // The context must be stored before SetProperties runs; fields stay null until then, and a
	   // null field would print as "null".
	   ctxt = cnt;
	   SetProperties();
	}

	/**
	 * Every tag is written even when its value is empty, for example
	 * "AID:~UID:~MOD:~MFG:~SRN:~BRA:~IME:~SIM:" with the current getters.
	 */
	public String getDevice_NR_Paramters(){
	   String vreturn_NR_String = "AID:" + this.v_NR_Prop_AndroidID;
	   vreturn_NR_String = vreturn_NR_String +  vSeperator + "UID:" + this.v_NR_Prop_Device_UniqueID;
	   vreturn_NR_String = vreturn_NR_String +  vSeperator + "MOD:" + this.v_NR_Prop_Model;
	   vreturn_NR_String = vreturn_NR_String +  vSeperator + "MFG:" + this.v_NR_Prop_Mfg;
	   vreturn_NR_String = vreturn_NR_String +  vSeperator + "SRN:" + this.v_NR_Prop_Serial;
	   vreturn_NR_String = vreturn_NR_String +  vSeperator + "BRA:" + this.v_NR_Prop_Brand;
	   vreturn_NR_String = vreturn_NR_String +  vSeperator + "IME:" + this.v_NR_Prop_IMEI;
	   vreturn_NR_String = vreturn_NR_String +  vSeperator + "SIM:" + this.v_NR_Prop_PhoneType;
	   return vreturn_NR_String;
	}
	/**
	 * Same scheme with seven tags; with the current getters it yields
	 * "BLD:~AOS:~CHG:charging~BAT:~TMZ:~TIM:~EML:".
	 */
	public String getDevice_RP_Paramters(){
       String vreturn_RP_String = "BLD:" + this.v_RP_Prop_BuildNo;
       vreturn_RP_String = vreturn_RP_String +  vSeperator + "AOS:" + this.v_RP_Prop_AndOS;
       vreturn_RP_String = vreturn_RP_String +  vSeperator + "CHG:" + this.v_RP_Prop_ChargingState;
       vreturn_RP_String = vreturn_RP_String +  vSeperator + "BAT:" + this.v_RP_Prop_BatteryLevel;
       vreturn_RP_String = vreturn_RP_String +  vSeperator + "TMZ:" + this.v_RP_Prop_TimeZone;
       vreturn_RP_String = vreturn_RP_String +  vSeperator + "TIM:" + this.v_RP_Prop_CurrentTime;
       vreturn_RP_String = vreturn_RP_String +  vSeperator + "EML:" + this.v_RP_Prop_PrimaryEmail;
       return vreturn_RP_String;
    }
	/**
	 * Public, so calling it again refreshes the cached values; each getter stands alone, so
	 * assignment order does not matter.
	 */
	public void SetProperties(){
	   this.v_NR_Prop_AndroidID = getShah_AndroidID();
	   this.v_NR_Prop_Device_UniqueID = getShah_Device_UniqueID();
	   this.v_NR_Prop_Model = getShah_Model();
	   this.v_NR_Prop_Mfg = getShah_Mfg();
	   this.v_NR_Prop_Serial = getShah_Serial();
	   this.v_NR_Prop_Brand = getShah_Brand();
	   this.v_NR_Prop_IMEI = getShah_IMEI();
	   this.v_NR_Prop_PhoneType = getShah_PhoneType();
	   
	   this.v_RP_Prop_BuildNo = getShah_BuildNo();
	   this.v_RP_Prop_AndOS = getShah_AndOS();
	   this.v_RP_Prop_ChargingState = getShah_ChargingState();
	   this.v_RP_Prop_BatteryLevel = getShah_BatteryLevel();
	   this.v_RP_Prop_TimeZone = getShah_TimeZone();
	   this.v_RP_Prop_CurrentTime = getShah_CurrentTime();
	   this.v_RP_Prop_PrimaryEmail = getShah_PrimaryEmail();
	}

	/**
	 * Tags entries by array index (P0 to P14) instead of named tags, and its order differs from
	 * the NR/RP grouping, for example BuildNo is P3 and AndOS is P6.
	 */
	public String makeConcateString() {
	      // Only 15 of the 20 slots are filled; slots 15 to 19 stay null.
	      String[] myStringArray = new String[20];
		  int i = 0;
		  myStringArray[i++] = getShah_AndroidID();
		  myStringArray[i++] = getShah_Device_UniqueID();
		  myStringArray[i++] = getShah_Model();
		  myStringArray[i++] = getShah_BuildNo();
		  myStringArray[i++] = getShah_Mfg();
		  myStringArray[i++] = getShah_Serial();
		  myStringArray[i++] = getShah_AndOS();
		  myStringArray[i++] = getShah_Brand();
		  myStringArray[i++] = getShah_IMEI();
		  myStringArray[i++] = getShah_PhoneType();
		  myStringArray[i++] = getShah_ChargingState();
		  myStringArray[i++] = getShah_BatteryLevel();
		  myStringArray[i++] = getShah_TimeZone();
		  myStringArray[i++] = getShah_CurrentTime();
		  myStringArray[i++] = getShah_PrimaryEmail();
		  
		  String vretStr = "";

		  // Unset slots are null; their exception is swallowed and they are skipped
		  for (int r = 0; r < (myStringArray.length); r++) {
			  try {
				  // Empty values are skipped, so their index never appears; with only index 10
				  // non-empty the result is "P10:charging".
				  if (myStringArray[r].length() > 0) {
					  // The separator goes only between entries, never before the first.
					  if (vretStr.length() > 0) {
						  vretStr = vretStr + vSeperator;
					  }
					  vretStr = vretStr + "P" + String.valueOf(r) + ":" + myStringArray[r];
				  }
			  } catch (Exception ex) {}
		  }
		  return vretStr;
	  }

	private String getShah_PrimaryEmail() {
       String return_PrimaryEmail = "";

	   return return_PrimaryEmail;
	}

	/**
	 * Writes fixed marker messages and the default locale's language code to the log and returns
	 * nothing.
	 */
	private void RandD_Function_DeviceDetails(){
	   try {
   	      Log.e(" getLine1Number", "01");
   	      String vStr = "";
   	      Log.e(" getLine1Number", "02");
   	      Log.e(" getLine1Number", vStr);
   	      Log.e(" getLine1Number", "03");
   	   }
   	   catch (Exception e) {
   	      Log.i("Catch getLine1Number", "01-" + e.getMessage());
   	   }
   	   finally {
   	      Log.i("Finally getLine1Number", "01");
   	   }

		Locale vlocale = Locale.getDefault();
		String vlocale_language = vlocale.getLanguage();
		Log.i("Language : " , vlocale_language);

	}

	/**
	 * Returns the literal "charging", the only non-empty getter result, so it is the only value
	 * makeConcateString emits.
	 */
	private String getShah_ChargingState() {
      String      return_ChargingState = "";
 	  return_ChargingState = "charging";
 	     Log.i("Finally return_ChargingState", "01");
 		  return return_ChargingState;
	}

	/**
	 * Logs a marker and returns an empty string, leaving the BAT tag and slot P11 without a value.
	 */
	private String getShah_BatteryLevel() {
      String return_BatteryLevel = "";
 
 	   Log.i("Finally getShah_BatteryLevel", "01"); 
 	  return return_BatteryLevel;
	}

	/**
	 * Empty result means the TMZ tag carries no value and makeConcateString skips P12.
	 */
	private String getShah_TimeZone() {
		String return_TimeZone = "";

		return return_TimeZone;
	}

	private String getShah_CurrentTime() {
		String return_CurrentTime = "";

		return return_CurrentTime;
	}

	private String getShah_BuildNo() {
		String return_Shah_BuildNo = "";

		return return_Shah_BuildNo;
	}

	private String getShah_AndOS() {
		String return_Shah_AndOS = "";

		return return_Shah_AndOS;
	}

	private String getShah_PhoneType() {
		String return_Shah_PhoneType = "";

		return return_Shah_PhoneType;
	}
	
	/**
	 * Empty result leaves the IME tag blank and makes makeConcateString skip P8.
	 */
	private String getShah_IMEI() {
		String  return_Shah_IMEI = "";
		return return_Shah_IMEI;
	}

	private String getShah_Brand() {
		String return_Shah_Brand = "";

		return return_Shah_Brand;
	}

	private String getShah_Serial() {
		String return_Shah_Serial = "";

		return return_Shah_Serial;
	}

	private String getShah_Mfg() {
		String return_Shah_Mfg = "";

		return return_Shah_Mfg;
	}

	private String getShah_AndroidID() {
      String return_Shah_AndroidID = "";
 	  
 	  return return_Shah_AndroidID;
	}

	private String getShah_Model() {
		String return_Shah_Model = "";

		return return_Shah_Model;
	}

	/**
	 * Empty result leaves the UID tag blank and makes makeConcateString skip P1.
	 */
	private String getShah_Device_UniqueID() {
		String return_Shah_Device_UniqueID = "";

		return return_Shah_Device_UniqueID;
	}
  
}
