/*
 * Handles a passenger device's registration: it checks two input fields, posts them to a web API,
 * reads the server reply, stores four name/value rows in the local registration table, and then
 * opens the login screen. Server replies arrive through the two overridden callbacks, which parse
 * the same '+'-separated payload in the same way. Status checks (registered, OTP created or
 * validated, initialized) and stored settings such as service intervals are read from the local
 * database. Unregistering sends a server request and drops the local table. The success path needs
 * the two-argument constructor, because it starts the next screen through myCaller.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Extends JarTask4CallBack, so server replies reach this object through ProcessServerJsonResponse
 * or ProcessServerResponse.
 */
public class Manager_Passenger_Registration extends JarTask4CallBack
{
	/**
	 * Set by both constructors; used for the database helper, alerts, the toast and resource
	 * strings.
	 */
	public Context ctxt;
	/**
	 * Activity that starts the login screen and is finished on success, and the context for
	 * RegisterMe's error alert; stays null when the one-argument constructor is used.
	 */
	public WRR_01_CIDRegistration myCaller;
	String vBlankString="Please fill required information";
	
	public Manager_Passenger_Registration(Context cnt)
	{
		Log.i("Manager_Registration with context", " 1 ");
		ctxt=cnt;
	}
	
	public  Manager_Passenger_Registration(WRR_01_CIDRegistration vMycaller, Context cnt) 
	{
		Log.i("Manager_Registration", " 1 ");
		ctxt=cnt;
		myCaller=vMycaller;
	}
	
	/**
	 * Builds a CREATE statement for tbl_AndroidRegistration from the column-name array and runs
	 * it; exceptions are only logged, so the caller gets no signal of whether the table now
	 * exists.
	 */
	public void fnGetAndCreateREGDataSturcture()
	{
		try
		{
			Lib_Yukti_Common_Util vo=new Lib_Yukti_Common_Util();
			String vqry=vo.getCreateQueryFromArry("tbl_AndroidRegistration", Lib_Util_Database.vReg_Columns_Ary_Name);
			Log.e("fnGetAndCreateREGDataSturcture",vqry );
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("fnGetAndCreateREGDataSturcture", "2");
			db.Create_Specified_Struct(ctxt, vqry);
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnGetAndCreateREGDataSturcture "," 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}
	

	/**
	 * JSON variant of the reply handler: Layer_SuccessFailure holds the status and Layer_Response
	 * the '+'-separated payload; a missing key throws JSONException and ends in the catch alert.
	 */
	@Override
	public void ProcessServerJsonResponse(Context vcnt,
			JSONObject vServerReturnJSonObject) {
		try{
			Log.i("Dev-ProcessServerResponse-response",vServerReturnJSonObject.toString());
			Log.i("ProcessServerResponse", " 3 ");
			// Splits on runs of one or more '+'. Fields 2 to 5 each have the form "NAME#value",
			// and index 1 after the '#' split is the value. They are read only on SUCCESS, where
			// fewer than six parts, or a field without a '#', ends in the catch alert.
			String[] vData = vServerReturnJSonObject.getString("Layer_Response").split("\\++");
			// RegisterMe catches its own exceptions, so the login screen is opened even when
			// storing the values fails.
			if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
			{
				Log.i("ProcessServerResponse-vDblHash", vData[2]);	
				Log.i("ProcessServerResponse-vDblHash", vData[3]);	
				String[] vRCode= vData[2].split("#");
				String[] vRSticker= vData[3].split("#");
				String[] vRCompanyName= vData[4].split("#"); 
				String[] vRShah_Device_PK= vData[5].split("#"); 
				Log.i("ProcessServerResponse", " 3 ");
				RegisterMe(vRCode[1],vRSticker[1],vRCompanyName[1],vRShah_Device_PK[1]);
				/**
				 * Lets launch the requested activity
				 */
				Intent intent=new Intent(myCaller,B01_PassengerLogin.class);       
				myCaller.startActivity(intent);
				// Finishing the caller removes the registration screen, so Back from login does
				// not return to it.
				myCaller.finish();
				}
			else{
				Log.i("ProcessServerResponse", " 4 ");
				// The failure detail is the second '+' part; a payload without any '+' makes index
				// 1 throw, and the catch alert is shown instead.
				new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "details are : " + vData[1], "OK");
				}
		}
		catch(Exception ex)
		{
			new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ", "details are : " + ex.getMessage(), "OK");
		}
		
	}

	/**
	 * String variant of the reply handler: every '[' and ']' is removed, then the text is split on
	 * "##" into status, a middle part and the payload. Example:
	 * "[SUCCESS##x##a+b+CODE#12+STICKER#S1+COMPANY#C+DEV#9]" gives vDblHash[0]="SUCCESS" and
	 * vDblHash[2]="a+b+CODE#12+...", so vData[2]="CODE#12" and the stored code is "12".
	 */
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
		try{
				Log.i("ProcessServerResponse-response",vServerReturnValue);
				String vReturnValue = vServerReturnValue.replace("[", "").replace("]", "");
				Log.i("ProcessServerResponse", " 1 ");
				Log.i("ProcessServerResponse", " 2 ");
				String[] vDblHash = vReturnValue.split("##");	
				Log.i("ProcessServerResponse-vDblHash", vDblHash[0]);	
				Log.i("ProcessServerResponse-vDblHash", vDblHash[1]);	
				// Logging vDblHash[2] already needs three "##" parts; a shorter reply throws here
				// and reaches the catch alert.
				Log.i("ProcessServerResponse-vDblHash", vDblHash[2]);	
				Log.i("ProcessServerResponse", " 3 ");
				// The payload is split before the status test, so the failure branch can also read
				// vData[1].
				String[] vData = vDblHash[2].split("\\++");
				if(vDblHash[0].equalsIgnoreCase("SUCCESS"))
				{
					Log.i("ProcessServerResponse-vDblHash", vData[2]);	
					Log.i("ProcessServerResponse-vDblHash", vData[3]);	
					String[] vRCode= vData[2].split("#");
					String[] vRSticker= vData[3].split("#");
					String[] vRCompanyName= vData[4].split("#"); 
					String[] vRShah_Device_PK= vData[5].split("#"); 
					Log.i("ProcessServerResponse", " 3 ");
					RegisterMe(vRCode[1],vRSticker[1],vRCompanyName[1],vRShah_Device_PK[1]);
					/**
					 * Lets launch the requested activity
					 */
					Intent intent=new Intent(myCaller,B01_PassengerLogin.class);       
					myCaller.startActivity(intent);
					myCaller.finish();
					}
				else{
					Log.i("ProcessServerResponse", " 4 ");
					new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "details are : " + vData[1], "OK");
					}
			}
			catch(Exception ex)
			{
				new Lib_YuktiAlert(vcnt).Build_Show_OK_Alert(vcnt, "Catch Exception @ ProcessServerResponse ", "details are : " + ex.getMessage(), "OK");
			}
		
	}

	/**
	 * If either field is empty, shows the alert and returns "FALSE|CID cannot be blank". Otherwise
	 * it starts the web call and returns null, so the outcome of the call never appears in the
	 * return value.
	 */
	public String ValidateRegistrationInput(EditText vCode,EditText vSticker)
	{
		Gson gson = new Gson();
		Log.i("ValidateRegistrationInput", " 1 ");
		if ((vCode.getText().length() <= 0 ) || (vSticker.getText().length() <= 0) )
		{
			Log.i("ValidateRegistrationInput", " 2 ");
			new Lib_YuktiAlert(ctxt).Build_Show_OK_Alert(ctxt, "Alert", vBlankString, "OK");
			return "FALSE|CID cannot be blank";
		}
		else if  ((vCode.getText().length() > 0 ) && (vSticker.getText().length() > 0) 
				)
		{
			Log.i("ValidateRegistrationInput", " 3 ");
			Log.i("ValidateRegistrationInput", " 4 ");
			Log.i("Reg vJsonString", "1");

			NS_JSON_Request_Register vObj_PostedData =	new NS_JSON_Request_Register();
			vObj_PostedData.setvCode(vCode.getText().toString());
			vObj_PostedData.setvSTICKER(vSticker.getText().toString());

			Log.i("Reg vJsonString", "Before");
			/**
			 * STARTING THE PROCESS
			 */
			// First convert the json object
			NS_JSON_Get_21_Param_Obj vObjReg = new  NS_JSON_Get_21_Param_Obj(ctxt);
			Log.i("Reg vJsonString", " 1 ");
			// Wraps the code and sticker into the 21-parameter request under the service name
			// wsAndroidLMBRegister, the same name set on the caller object below.
			NS_JSON_Common_Input_21_Param vObj_21_Param= vObjReg.fn_Get_21_Param_Obj("wsAndroidLMBRegister", vObj_PostedData);
			Log.i("Reg vJsonString", " 2 ");
			String vJsonString=gson.toJson(vObj_21_Param);
			Log.i("Reg vJsonString", " 3 ");
			Log.i("Reg vJsonString", vJsonString);
			// The URL is the protocol resource, "://", the address resource and a trailing slash.
			String vWEB_API_URL=	ctxt.getString(R.string.app_LMB_WS_Server_HTTP_Protocol) + "://" +
					ctxt.getString(R.string.app_LMB_WS_Server_Web_API_URL) + "/";
			Log.i("Reg vJsonString URL ", vWEB_API_URL);
			NS_Manager_Call_WEB_API_WithDialogue vRegister_WS_Obj=new NS_Manager_Call_WEB_API_WithDialogue(ctxt);
			vRegister_WS_Obj.vInput_JSON=vJsonString;
			vRegister_WS_Obj.vInput_WEBAPI_URL=vWEB_API_URL;
			vRegister_WS_Obj.vInput_WEBAPI_Name="wsAndroidLMBRegister";
			// The method returns null right after starting the call and does not wait for any
			// reply.
			vRegister_WS_Obj.execute();

			Log.i("ValidateRegistrationInput", " 4 ");
		}	
		return null; 
	}

	/**
	 * Writes four rows keyed CODE, STICKER, COMPANY and SHAH_DEV_PK; isRegistered later reads only
	 * CODE and STICKER. The error alert uses myCaller as its context.
	 */
	public void  RegisterMe(String vCID,String vSticker,String vCompany,String vShahDevPK)
	{
		try
		{
			DatabaseHandler db= new DatabaseHandler(ctxt);
			Log.i( "RegisterMe","01");
			
			db.InsertSingleRecord_tbl_AndroidRegistration("CODE",vCID);
			db.InsertSingleRecord_tbl_AndroidRegistration("STICKER",vSticker);
			db.InsertSingleRecord_tbl_AndroidRegistration("COMPANY",vCompany);
			db.InsertSingleRecord_tbl_AndroidRegistration("SHAH_DEV_PK",vShahDevPK);

			// The toast appears only if all four inserts returned without throwing.
			Toast.makeText(ctxt, " Application is successfully registered. ", Toast.LENGTH_SHORT).show();
		}
		catch(Exception ex)
		{
			Log.e( " Catch - RegisterMe =" , ex.getMessage());
			new Lib_YuktiAlert(myCaller).Build_Show_OK_Alert(myCaller, "Exception", ex.getMessage(), "Try again");
		}	
		finally
		{
			Log.i( " finally - RegisterMe =" , "01");
		}  
	}
	/**
	 * Sends the unregister request with empty posted data and this object as the handler, then
	 * drops the local table at once without reading any reply. Returns true only when the table
	 * existed and the drop reported "SUCCESS".
	 */
	public Boolean unRegisterMe()
	{
		
		{
			Log.i("fnGetDataFromServer ", " 3");
			String vPostedData="";
			JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this,"Unregistration :  in process....",vPostedData,
					"wsAndroidLMBUnRegister");
			vObj.processRequest();
		}
		
		Boolean vResult=false;	
		Boolean vIsTableExist=false;
		
		DatabaseHandler db= new DatabaseHandler(ctxt); 
		vIsTableExist=db.isTableExists("tbl_AndroidRegistration");
		if (vIsTableExist)
		{
			
			String vReturnValue = db.DropSpecifiedTable("tbl_AndroidRegistration");
			
			if (vReturnValue=="SUCCESS")
				vResult=true;
			
		}
		else
		{
			// A missing table leaves the result false.
			Log.i( " Registeration Table does not exist ", "");
		}
		Log.i( " UnRegister Result = ", vResult.toString());

		return vResult;
	}
	/**
	 * True only when both the CODE and the STICKER lookups return "1"; any other count, such as
	 * "0" or "2", gives false. Returns null if a lookup throws, so callers must check for null
	 * before unboxing.
	 */
	public Boolean isRegistered()    
	{
		Boolean vResult=null;	
		try
		{
			DatabaseHandler db= new DatabaseHandler(ctxt);
			Log.i( "IsRegistered","01");
			String countCid = db.DoesNameExistIntbl_AndroidRegistration("CODE");
			String countSticker = db.DoesNameExistIntbl_AndroidRegistration("STICKER");
			Log.i( " countCid =", countCid);
			Log.i( " countSticker =", countSticker);
			if(countSticker.equals("1") && countCid.equals("1"))
			{
				vResult=true;
			}
			else
			{
				vResult=false;
			}
		}
		catch(Exception e)
		{
			Log.e( " Catch - IsRegistered =" , e.getMessage());
		}	
		finally
		{
			Log.i( " finally - IsRegistered =" , "01");
			Log.i( " finally - Result =" , String.valueOf(vResult));
		}  
		return vResult;
	}
	
	/**
	 * Same pattern as isRegistered with the single OTP-validated key: "1" gives true, any other
	 * value false, and an exception gives null.
	 */
	public Boolean isOTPValidated()    
	{
		Boolean vResult=null;	
		try
		{
			DatabaseHandler db= new DatabaseHandler(ctxt);
			Log.i( "isOTPValidated","01");
			String OTPValidatedcountCid = db.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_VALIDATED");
			Log.i( " OTPValidatedcountCid =", OTPValidatedcountCid);
		
			if(OTPValidatedcountCid.equals("1"))
			{
				vResult=true;
			}
			else
			{
				vResult=false;
			}
		}
		catch(Exception e)
		{
			Log.e( " Catch - OTPValidatedcountCid =" , e.getMessage());
		}	
		finally
		{
			Log.i( " finally - OTPValidatedcountCid =" , "01");
			Log.i( " finally - Result =" , String.valueOf(vResult));
		}  
		return vResult;
	}
	
	
	/**
	 * Same pattern with the OTP-created key; null on exception.
	 */
	public Boolean isOTPCreated()    
	{
		Boolean vResult=null;	
		try
		{
			DatabaseHandler db= new DatabaseHandler(ctxt);
			Log.i( "isOTPCreated","01");

			String OTPcountCid = db.DoesNameExistIntbl_AndroidRegistration("SHAH_OTP_CREATED");
			Log.i( " OTPcountCid =", OTPcountCid);
			
			

			if(OTPcountCid.equals("1"))
			{
				vResult=true;
			}
			else
			{
				vResult=false;
			}
		}
		catch(Exception e)
		{
			Log.e( " Catch - isOTPCreated =" , e.getMessage());
		}	
		finally
		{
			Log.i( " finally - isOTPCreated =" , "01");
			Log.i( " finally - Result =" , String.valueOf(vResult));
		}  
		return vResult;
	}
	
	
	
	
	/**
	 * True only when every listed table exists and has at least one row. With the one table
	 * FareClientData, vTableCount must reach 1. A non-numeric count makes parseInt throw, and
	 * nothing here catches it.
	 */
	public Boolean isInitialized()
	{
		Boolean vResult=false;	
		Integer vCount=0;
		Boolean vIsTableExist;  
		// number of tables that exist and hold at least one record
		int vTableCount=0;

		int h=0;
		final String tables[] ={"FareClientData"};
		DatabaseHandler db= new DatabaseHandler(ctxt);
		for(h=0;h<tables.length;h++)
		{
			vIsTableExist=db.isTableExists(tables[h]);
			if (vIsTableExist)
			{
				vCount=Integer.parseInt(db.Rec_Count_From_SpecifiedTable(tables[h]));
				if ( vCount < 1)
				{
					Log.i( " No Records in ", tables[h]);
					vResult=false;
				}
				else
				{
					vTableCount++;
				}  
			}
			else 
			{
				Log.i( "Table does not exist ", tables[h]);
				vResult=false;
			}
		}
		// This comparison alone sets the result, so the false assignments inside the loop are
		// overwritten.
		if (vTableCount == tables.length)
		{
			vResult=true;
		}
		else
		{
			vResult=false;
		}
		Log.i( "Result is ", vResult.toString());
		return vResult;
	} 

	/**
	 * The database returns "-1" for a missing name, and that case is mapped to "", so callers
	 * receive an empty string.
	 */
	public String GetValueOfNameFromtbl_AndroidRegistration(String vName)
	{
		DatabaseHandler db= new DatabaseHandler(ctxt);
		String vReturnValue = db.GetValueOfNameFromtbl_AndroidRegistration(vName);
		if ( vReturnValue.equalsIgnoreCase("-1"))
		{
			vReturnValue ="";
		}
		return vReturnValue;
		
	}
	/**
	 * Uses SQLite julianday to get the absolute number of days between now and the stored renewal
	 * date, and returns it as a string when it is within the notify days, otherwise "-1". Example:
	 * 10 days with 15 notify days returns the day difference, while 20 days returns "-1". Because
	 * of abs, a date 10 days in the past also qualifies.
	 */
	public String CheckWhetherToShowRenewalNotification()
	{
		String  vRenewal_Date="";
		String  vRenewal_NotifyDays="";
		
		vRenewal_Date = GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_DATE");
		vRenewal_NotifyDays = GetValueOfNameFromtbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");
		
		String vRenewal_Query="SELECT abs(round(julianday() - julianday('" + vRenewal_Date +
							"'),0)) as daydiff ";
		Lib_Yukti_Common_Util vLib_Yukti_Obj=new Lib_Yukti_Common_Util();
		String vDayDiff=vLib_Yukti_Obj.GetValueOfSingleColumnFromQuery(ctxt, vRenewal_Query);
		String vreturnvalue="-1";
		if ( vDayDiff=="-1")
		{
			Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification" ,
					"No output from query");
		}
		else
		{
			// An empty notify-days setting makes parseDouble throw NumberFormatException, and this
			// method does not catch it.
			if ( Double.parseDouble(vDayDiff)<= Double.parseDouble(vRenewal_NotifyDays) )
				vreturnvalue=vDayDiff;
			Log.e("eeeeeeeeeeeeeee - CheckWhetherToShowRenewalNotification" ,
					"Day Diff " + vDayDiff );
		}
		return vreturnvalue;
	}
	
	/**
	 * The stored value is a count of seconds; a missing setting becomes "", and Integer.valueOf
	 * then throws NumberFormatException, which is not caught here.
	 */
	public int GetValueBackgroundServiceTimeInterval()
	{
		int vReturnValue = 0;
		
		vReturnValue = Integer.valueOf(GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS")) ;
		
		Log.i("GetValueBackgroundServiceTimeInterval ", String.valueOf(vReturnValue) );
		return vReturnValue;
		
	}
	/**
	 * Same parsing as the method above, for the receive-frequency setting; a missing or
	 * non-numeric value throws.
	 */
	public int GetValueReceiving_ServiceTimeInterval()
	{
		int vReturnValue = 0;
		
		vReturnValue = Integer.valueOf(GetValueOfNameFromtbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS")) ;
		
		Log.i("GetValueReceiving_ServiceTimeInterval ", String.valueOf(vReturnValue) );
		return vReturnValue;
		
	}
	/**
	 * Same parsing for the force-unlock frequency setting; a missing or non-numeric value throws.
	 */
	public int GetValueForceUnlock_ServiceTimeInterval()
	{
		int vReturnValue = 0;
		
		vReturnValue = Integer.valueOf(GetValueOfNameFromtbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS")) ;
		
		Log.i("GetValueForceUnlock_ServiceTimeInterval ", String.valueOf(vReturnValue) );
		return vReturnValue;
		
	}

}
