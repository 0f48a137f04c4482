/*
 * Checks a server reply layer by layer and either hands the service payload to a subclass handler
 * or reports the first failing layer through Lib_YuktiAlert. Two entry points cover two reply
 * formats: CallBack_AsyncTask4All splits a pipe-delimited string into DM, AUTH, LIC and service
 * parts, and JsonCallBack_AsyncTask4All reads the same four layers from JSON keys. Both test DM,
 * then AUTH, then LIC in that order, so only the earliest failure is reported. The payload reaches
 * ProcessServerResponse or ProcessServerJsonResponse only when all three layers pass. Any
 * exception during parsing or dispatch is caught and turned into one generic alert.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Subclasses implement the two handlers. The callback methods dispatch to the object passed as
 * vob, not to this, so vob must be a JarTask4CallBack subclass; otherwise the cast throws and the
 * generic exception alert is shown instead.
 */
public abstract class JarTask4CallBack 
{
	/**
	 * Receives only the fourth pipe-separated part of the reply. It is called only after the DM,
	 * AUTH and LIC parts all contain SUCCESS.
	 */
	public abstract void ProcessServerResponse(Context vCnt, String vParam);
	/**
	 * Receives the parsed LAYER_RESP object, only when all three Layer_SuccessFailure values equal
	 * SUCCESS ignoring case.
	 */
	public abstract void ProcessServerJsonResponse(Context vCnt, JSONObject vParamJObj);
	public void CallBack_AsyncTask4All(Object vob,Context vcnt, String vServerReturnValue)
	{
			try
			{
					Log.i("CallBack_AsyncTask4All" , vServerReturnValue);
					// The separator is the regex \\|, so a reply A|B|C|D yields four parts. split
					// drops trailing empty strings, so a reply whose service part is empty has no
					// vStrAry[3]. That reply, or one with fewer than four layers, throws in the
					// logging below into the catch before any layer is checked.
					String[] vStrAry = vServerReturnValue.split(Lib_Util_Common.vSEPARATOR_FOR_LAYER_SEPARATION);  // 0=DM | 1=AUTH | 2=LIC | 3=SER
					Log.i("CallBack_AsyncTask4All-Layer-DM" , vStrAry[0]);
					Log.i("CallBack_AsyncTask4All-Layer-Auth" , vStrAry[1]);
					Log.i("CallBack_AsyncTask4All-Layer-License" , vStrAry[2]);
					Log.i("CallBack_AsyncTask4All-Layer-Service" , vStrAry[3]);
					
					// contains is a case-sensitive substring test: a layer such as [SUCCESS##...]
					// passes, while lower-case success fails. The JSON path compares the whole
					// flag ignoring case instead.
					if(vStrAry[0].contains("SUCCESS") == true)
					{
						if(vStrAry[1].contains("SUCCESS") == true)
						{
							if(vStrAry[2].contains("SUCCESS") == true)
							{
								//Now Call particular service Handler Method. 
								((JarTask4CallBack) vob).ProcessServerResponse(vcnt, vStrAry[3]);
							}
							else
							{
								// Brackets are stripped, then the text is split on a hyphen and
								// index 1 is taken as the message. So [X-Sticker not registered]
								// becomes {X, Sticker not registered}. A message with its own
								// hyphen is cut there, and text with no hyphen has no index 1,
								// which throws into the catch.
								vStrAry[2] = vStrAry[2].replace("[", ""); vStrAry[2] = vStrAry[2].replace("]", "");
								String[] vLicData = vStrAry[2].split(Lib_Util_Common.vSEPARATOR_Temp_Layer);
								Log.i("CallBack_AsyncTask4All-Layer-Service vLicData" , vLicData[1]);
								// Known license messages get the title Failed @ License level. Any
								// other text falls to the last branch, under a different title,
								// with the raw text appended.
								if(vLicData[1].equalsIgnoreCase("Sticker not registered"))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "Sticker not registered.","OK");
								}
								else if(vLicData[1].equalsIgnoreCase("License capacity exceeded. Unable to Register."))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "License capacity exceeded. Unable to Register.","OK");
								}
								else if(vLicData[1].equalsIgnoreCase("Authorization failed. License renewal pending."))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "Authorization failed. License renewal pending.","OK");
								}
								else if(vLicData[1].equalsIgnoreCase("Account is marked as inactive."))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "Account is marked as inactive.","OK");
								}
								else
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ Response handler", "details are : "+ vLicData[1],"OK");
								}
							}
						}
						else
						{
							// The AUTH layer gets the same bracket stripping and hyphen split as
							// the license layer. The codes IsExpired, NotActive and Invalid CID
							// are mapped to readable text, and anything else is shown raw.
							vStrAry[1] = vStrAry[1].replace("[", "");	vStrAry[1] = vStrAry[1].replace("]", "");
							String[] vAuthLevData = vStrAry[1].split(Lib_Util_Common.vSEPARATOR_Temp_Layer);
							if(vAuthLevData[1].equalsIgnoreCase("IsExpired"))
							{
								new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level"," Authorization failed. License renewal pending.","OK");
							}
							else if(vAuthLevData[1].equalsIgnoreCase("NotActive"))
							{
								new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level", " Account is marked as inactive.","OK");
							}
							else if(vAuthLevData[1].equalsIgnoreCase("Invalid CID"))
							{
								new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level", " Invalid Code.","OK");
							}
							else
							{
								new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level", "details are : "+ vAuthLevData[1],"OK");
							}
						}
					}
					else
					{
						// DM failures split on ## instead and show the third field, so [A##B##C]
						// displays C. Fewer than three fields throws into the catch.
						vStrAry[0] = vStrAry[0].replace("[", ""); vStrAry[0] = vStrAry[0].replace("]", ""); 
						String[] vDMLevData = vStrAry[0].split(Lib_Util_Common.vSEPARATOR_FOR_FIELDS_FOR_PARTICULAR_LAYER);
						new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ DM level", " "+ vDMLevData[2],"OK");
					}
					
			}
			catch(Exception ex)
			{
				// Reached for a null reply, too few parts or fields, or a vob of the wrong type.
				// The exception message is appended to a fixed explanation.
				Log.i("CallBack_AsyncTask4All" , " 8 ");
			    //Server Failure 
				new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Exception", "Operation Failed : Reason may be " +
														  "\n  1. Either you have not provided Correct Information."+
														  "\n   OR  " +
														  "\n  2. Server had sent some unexpected result. " +
														  "\n   OR " +
														  "\n  3. Internet got disconnected during process. " +
														  "\n Technical Exception \n"+ ex.getMessage(),"OK");
		   }
			
			
	}
	
	/**
	 * Follows the same layer order as CallBack_AsyncTask4All, but the reply is a JSON object with
	 * keys LAYER_DM, LAYER_AUTH, LAYER_LIC and LAYER_RESP. A missing key or unparsable text throws
	 * JSONException into the catch.
	 */
	public void JsonCallBack_AsyncTask4All(Object vob,Context vcnt, String vServerReturnValue)
	{
		    try
		    {
		        JSONObject jsonObj = new JSONObject(vServerReturnValue);
		       
		        Log.e("SERVER RESPONSE", vServerReturnValue);
		       
		        // Each layer is fetched as text and parsed again into its own object. Each layer
		        // must carry Layer_SuccessFailure and Layer_Response fields.
		        JSONObject vObj_LAYER_DM = new JSONObject(jsonObj.getString("LAYER_DM"));
		        JSONObject vObj_LAYER_AUTH = new JSONObject(jsonObj.getString("LAYER_AUTH"));
		        JSONObject vObj_LAYER_LIC = new JSONObject(jsonObj.getString("LAYER_LIC"));
		        JSONObject vObj_LAYER_RESP = new JSONObject(jsonObj.getString("LAYER_RESP"));
		        
		        Log.i("Json CallBack_AsyncTask4All-Layer-DM" , vObj_LAYER_DM.toString());
		        Log.i("Json CallBack_AsyncTask4All-Layer-Auth" , vObj_LAYER_AUTH.toString());
		        Log.i("Json CallBack_AsyncTask4All-Layer-License" , vObj_LAYER_LIC.toString());
		        Log.i("Json CallBack_AsyncTask4All-Layer-Service" , vObj_LAYER_RESP.toString());
		        
		        if(vObj_LAYER_DM.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS") == true)
		        {
		        	if(vObj_LAYER_AUTH.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS") == true)
		        	{
		        		if(vObj_LAYER_LIC.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS") == true)
		        		{
		        			//Now Call particular service Handler Method. 
		        			((JarTask4CallBack) vob).ProcessServerJsonResponse(vcnt, vObj_LAYER_RESP);
		        		}
		        		else
		        		{
								// Layer_Response is split on a hyphen without stripping brackets,
								// and index 1 is the message. For Sticker not registered, the
								// alert text gets a details are : prefix that the string path
								// omits.
								String[] vLicData = vObj_LAYER_LIC.getString("Layer_Response").split(Lib_Util_Common.vSEPARATOR_Temp_Layer);
								Log.i("CallBack_AsyncTask4All-Layer-Service vLicData" , vLicData[1]);
								if(vLicData[1].equalsIgnoreCase("Sticker not registered"))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "details are : Sticker not registered.","OK");
								}
								else if(vLicData[1].equalsIgnoreCase("License capacity exceeded. Unable to Register."))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "License capacity exceeded. Unable to Register.","OK");
								}
								else if(vLicData[1].equalsIgnoreCase("Authorization failed. License renewal pending."))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "Authorization failed. License renewal pending.","OK");
								}
								else if(vLicData[1].equalsIgnoreCase("Account is marked as inactive."))
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ License level", "Account is marked as inactive.","OK");
								}
								else
								{
									new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ Response handler", "details are : "+ vLicData[1],"OK");
								}
		        			
		        		}
		        	}
		        	else
		        	{
						String[] vAuthLevData = vObj_LAYER_AUTH.getString("Layer_Response").split(Lib_Util_Common.vSEPARATOR_Temp_Layer);
						if(vAuthLevData[1].equalsIgnoreCase("IsExpired"))
						{
							new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level"," Authorization failed. License renewal pending.","OK");
						}
						else if(vAuthLevData[1].equalsIgnoreCase("NotActive"))
						{
							new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level", " Account is marked as inactive.","OK");
						}
						else if(vAuthLevData[1].equalsIgnoreCase("Invalid CID"))
						{
							new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level", " Invalid Code.","OK");
						}
						else
						{
							new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ AUTH level", "details are---- : "+ vAuthLevData[1],"OK");
						}
		        	}
		        }
		        else
		        {
					// Layer_Response is split on ## and its third field is shown, as in the string
					// path, but without removing brackets.
					String[] vDMLevData = vObj_LAYER_DM.getString("Layer_Response").split(Lib_Util_Common.vSEPARATOR_FOR_FIELDS_FOR_PARTICULAR_LAYER);
					new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Failed @ DM level", "details are : "+ vDMLevData[2],"OK");
		        }
		   
		    }
		    catch(Exception ex)
			{
				Log.i("CallBack_AsyncTask4All" , " 8 ");
			    //Server Failure 
				new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt,"Exception", "Operation Failed : Reason may be " +
														  "\n  1. Either you have not provided Correct Information."+
														  "\n   OR  " +
														  "\n  2. Server had sent some unexpected result. " +
														  "\n   OR " +
														  "\n  3. Internet got disconnected during process. " +
														  "\n Technical Exception \n"+ ex.getMessage(),"OK");
		    }
			
			
	}
		
		
}
