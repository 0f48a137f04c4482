/*
 * Handles a passenger's session on the device: it sends login, logout and preference requests to
 * the server and stores or clears what comes back in the local registration table. Requests are
 * built as "KEY:value#KEY:value" strings and handed to JarTask4All_PreProcessing with this object
 * as the callback, or, for the Web API variant, serialised with Gson. Replies reach
 * ProcessServerJsonResponse, which picks a branch by the service name in Layer_Name. A successful
 * login stores four identity values and then requests preferences, a preference reply stores each
 * name/value pair, and a successful logout deletes the stored keys. Each read and write creates
 * its own DatabaseHandler on ctxt.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends JarTask4CallBack so that this object can be passed to JarTask4All_PreProcessing and
 * overrides the two Process methods that handle replies.
 */
public class Manager_Passenger extends JarTask4CallBack {

	/**
	 * Context for every DatabaseHandler, Toast and request task created here; both constructors
	 * set it.
	 */
	public Context ctxt;
	/**
	 * Message for the alert PassengerLogin shows when any of its three fields is empty.
	 */
	String vBlankString = "Please fill required information";
	/**
	 * Set only by the two-argument constructor; RegisterPassenger uses it as the context of the
	 * manager that fetches preferences.
	 */
	public B01_PassengerLogin myCaller;

	public Manager_Passenger(Context cnt) {
		Log.i("Manager_Registration with context", " 1 ");
		this.ctxt=cnt;
	}
	public Manager_Passenger(B01_PassengerLogin vMycaller,Context cnt) {
		Log.i("Manager_Registration", " 1 ");
		this.ctxt=cnt;
		this.myCaller = vMycaller;
	}
	
	
	/**
	 * Each getter creates its own DatabaseHandler and reads one key from the registration table;
	 * these keys match those RegisterPassenger writes and UnRegisterPassengerFromAndroidDevice
	 * deletes.
	 */
	public String getPASSENGER_FIRSTNAME() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME");
	}

	public String getPASSENGER_LASTNAME() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME");
	}
	
	public String getPASSENGER_MOBILE() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("P_MOBILENO");
	}
	
	public String getPASSENGER_CLIENTID() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID");
	}
	
	/**
	 * SHAH_DEV_PK is read here but is neither written nor deleted by this class.
	 */
	public String getPASSENGER_SHAH_DEV_PK() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("SHAH_DEV_PK");
	}
	
	/**
	 * Reads both names and title-cases each, e.g. stored "ALPHA" and "beta" give "Alpha Beta". If
	 * the handler returns null for a name, toCamelCase passes the null through and concatenation
	 * turns it into the text "null".
	 */
	public String getPASSENGER_FULLNAME() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return toCamelCase(db.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME"))
								+" "+
								toCamelCase(db.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME"));
	}
	
	/**
	 * Parses the reply text as a JSON array of objects, each holding Pref_Name and Pref_Value, and
	 * stores each pair under its array index. vcnt is not used; the handler is built on ctxt.
	 */
	public void Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues (Context vcnt, String vServerReturnJsonArryObjectValue) {
		
		try {
			
			DatabaseHandler db = new DatabaseHandler(ctxt);
			
					   	Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
					   	// Text that is not a JSON array throws here, and nothing is stored.
					   	JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue );	   	
					   	Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
					   	
					   	for (int i = 0; i < vJsoArrObj.length(); i++) {   
					  	 
		      		 JSONObject c = vJsoArrObj.getJSONObject(i); 
		     		   
		            //Storing each json item in variable
		     		
		            Log.i("json-item-seq",String.valueOf(i));
		            // getString throws if an item lacks either key; the catch then ends the loop,
		            // so items before it stay stored and later ones are skipped.
		            Log.i("jsonjsonjsonjson-name", c.getString("Pref_Name"));
		            Log.i("jsonjsonjsonjson-value", c.getString("Pref_Value"));
		            String vPref_Name = c.getString("Pref_Name");
		            String vPref_Value = c.getString("Pref_Value");
 		 	          		            
		            // The array position is passed as a string in the first argument, e.g. the
		            // third item goes in with "2".
		            db.InsertSinglePrefInRegTable(String.valueOf(i),vPref_Name,vPref_Value);
						}	
					   	
		        } catch (Exception ex) {
		    		Log.e("Catch-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues ", " 1"+ex.getMessage());
		    	} finally {
		    		Log.i("Finally-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues ", " 1");
		    	}	
		
	}
	
	/**
	 * Upper-cases the first letter of each space-separated word and lower-cases the rest, keeping
	 * the spaces. Returns null for null and "" for "".
	 */
	public static String toCamelCase(String init) {
		if (init == null)
			return null;

		final StringBuilder ret = new StringBuilder(init.length());

		// split drops trailing empty strings but keeps inner ones, so a run of spaces yields empty
		// words that are skipped yet still add their space.
		for (final String word : init.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			// A space is added after each word until the builder reaches the input's length, so
			// the last word gets none: "aLPHA bETA" (10) gives "Alpha" (5), a space (6), then
			// "Beta" (10), where the lengths match.
			if (!(ret.length() == init.length()))
				ret.append(" ");
		}

		return ret.toString();
	}

	/**
	 * Plain string replies are ignored; only JSON replies are acted on.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt,
			String vServerReturnValue) {
	}
	
	/**
	 * Routes by the second '-'-separated part of Layer_Name, so a name without '-' throws and the
	 * catch alert shows the message. Layer_Response is split on runs of '+', so "a++b" gives two
	 * parts, and "SUCCESS+x+FN#Alpha+LN#Beta+MB#55+ID#9" gives six with vData[0] "SUCCESS".
	 */
	@Override
	public void ProcessServerJsonResponse(Context vcnt,
			JSONObject vServerReturnJSonObject) {
		try {
			Log.i("Alex-ProcessServerResponse-response",vServerReturnJSonObject.toString());		
			String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-");
			String[] vData = vServerReturnJSonObject.getString("Layer_Response").split("\\++");
			
			if(vResp_Title[1].equalsIgnoreCase("wsPassengerLogin")) { // For Passenger Login
				
				if (vData[0].equalsIgnoreCase("SUCCESS")) { 
					// Parts 2 to 5 are "key#value" pairs. A successful reply needs six parts and a
					// '#' in each, or the catch alert is shown instead.
					String[] vFN = vData[2].split("#");
					String[] vLN = vData[3].split("#");							
					String[] vMobile = vData[4].split("#");
					String[] vClientID = vData[5].split("#");
					RegisterPassenger(											
									vFN[1],
									vLN[1],
									vMobile[1],
									vClientID[1]
											);
				}
				else if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("FAILED")) { 
					// Reached only when the first part is not SUCCESS and Layer_SuccessFailure is
					// FAILED; any other outcome shows nothing. vData[1] must exist, or the catch
					// alert appears instead.
					Log.i("ProcessServerResponse", " 7 ");
					new Lib_YuktiAlert(
						vcnt).Build_Show_OK_Alert(vcnt,
						"FAILED @ ProcessServerResponse ",
						"details are " + vData[1], "OK");
				}
			}
			else if(vResp_Title[1].equalsIgnoreCase("wsGetRequestedLMBPrefValues")) {
				// The whole Layer_Response, not vData, is parsed as a JSON array; this is the
				// reply to the request fnPassengerPreferenceValues sends.
				Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues(vcnt, vServerReturnJSonObject.getString("Layer_Response"));
			}
			else if(vResp_Title[1].equalsIgnoreCase("wsPassengerLogout")
					&& vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {
				// Stored data is cleared only on a successful logout reply; a failed one leaves
				// the stored identity in place.
				UnRegisterPassengerFromAndroidDevice();
			}
			
		} catch (Exception ex) {
			// Mostly missing JSON keys and short split arrays end here, because the store and
			// delete methods called above catch their own exceptions.
			new Lib_YuktiAlert(
					vcnt).Build_Show_OK_Alert(vcnt,
					"Catch Exception @ ProcessServerResponse ",
					"details are : " + ex.getMessage(), "OK");
		}
		
	}

	/**
	 * Deletes the four identity keys and each stored setting and preference key, one call per key,
	 * then shows a toast. An exception stops the remaining deletes and the toast and is only
	 * logged.
	 */
	public void UnRegisterPassengerFromAndroidDevice() {
		try {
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
		
			
			Toast.makeText(ctxt, " You are successfully Logged out. ",
					Toast.LENGTH_SHORT).show();


		} catch (Exception e) {
			Log.e(" Catch - UnRegisterDriverFromAndroidDevice =", e.getMessage());
		} finally {
			Log.i(" finally - UnRegisterDriverFromAndroidDevice =", "01");
		}
	}
	
	/**
	 * Asks wsGetRequestedLMBPrefValues for nine named preferences of the stored client, sending
	 * the names single-quoted and comma-separated. This object goes in as the callback, and its
	 * wsGetRequestedLMBPrefValues branch stores the reply.
	 */
	public void fnPassengerPreferenceValues() {
		try {
			String vPostedData = "PASSENGER_ID:"+getPASSENGER_CLIENTID()+
					"#PREFNAME_STRING:"+
					"'FEATURE_1_ANY_TRIP','FEATURE_2_FARE_BALANCE','FEATURE_3_WHERE_IS_MY_BUS','FEATURE_4_DUPLICATE_TRIP','FEATURE_5_CANCEL_TRIP','FEATURE_6_ADVERTISEMENT','FEATURE_7_DATAMANAGEMENT_MENU',"+
					"'PREF_ADV_URL','PREF_ADV_DURATION_SECONDS'";
					
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Fetching : \n User preferences....", vPostedData,"wsGetRequestedLMBPrefValues");
			vObj.processRequest();
		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}
	
	// Retrieves preferences from the WEB API webservice.
		public void fnPassengerPreferenceValues_WebAPI() {
				// Same kind of request as fnPassengerPreferenceValues but sent as JSON to the Web
				// API, with eleven unquoted names that add FEATURE_8_RECHARGE_URL and
				// PREF_RECHARGE_PG_URL.
				try {
					Gson gson = new Gson();
					
					try {
							
								NS_JSON_Request_PrefValues vJSON_PrefValue_obj = new NS_JSON_Request_PrefValues();
								vJSON_PrefValue_obj.setPASSENGER_ID( getPASSENGER_CLIENTID());
								vJSON_PrefValue_obj.setPREFNAME_STRING ("FEATURE_1_ANY_TRIP,FEATURE_2_FARE_BALANCE,FEATURE_3_WHERE_IS_MY_BUS,FEATURE_4_DUPLICATE_TRIP,FEATURE_5_CANCEL_TRIP,FEATURE_6_ADVERTISEMENT,FEATURE_7_DATAMANAGEMENT_MENU,PREF_ADV_URL,PREF_ADV_DURATION_SECONDS,FEATURE_8_RECHARGE_URL,PREF_RECHARGE_PG_URL");
									
								NS_JSON_Get_21_Param_Obj vObj = new NS_JSON_Get_21_Param_Obj(ctxt);
								// The request object is wrapped, together with the service name,
								// in the common 21-parameter envelope before serialisation.
								NS_JSON_Common_Input_21_Param vObj_21_Param = vObj.fn_Get_21_Param_Obj("wsGetRequestedLMBPrefValues",vJSON_PrefValue_obj);
								
								
								String vJsonString = gson.toJson(vObj_21_Param);
								
								Log.i("vJsonString", vJsonString);
								Log.i("vJSON_PrefValue_obj.setPREFNAME_STRING",vJSON_PrefValue_obj.getPREFNAME_STRING());
								
								String vWEB_API_URL = ctxt.getString(R.string.app_LMB_WS_Server_HTTP_Protocol)+"://"+ctxt.getString(R.string.app_LMB_WS_Server_Web_API_URL)+"/";
								NS_Manager_Call_WEB_API_WithDialogue vPref_WS_Obj = new NS_Manager_Call_WEB_API_WithDialogue(ctxt);
								vPref_WS_Obj.vInput_JSON = vJsonString;
								vPref_WS_Obj.vInput_WEBAPI_URL = vWEB_API_URL;
								vPref_WS_Obj.vInput_WEBAPI_Name = "wsGetRequestedLMBPrefValues";
								// The JSON, URL and service name fields are set before execute so
								// the task starts with all its inputs.
								vPref_WS_Obj.execute();
								
					} catch (Exception ex) {
								Log.i("REF_LOG","msg"+ex.getMessage());

								Log.i(" vJsonString  REF_LOG","msg"+ex.getMessage());
								
					}
				} catch (Exception ex) {

					Log.i("REF_LOG","msg"+ex.getMessage());
			
				}
		}

		/**
		 * Sends the three field values to wsPassengerLogin without checking them, so empty fields
		 * are posted as empty values; the SUCCESS branch of ProcessServerJsonResponse then stores
		 * the identity.
		 */
		public void fnPassengerLogin(EditText vPsg_FN, EditText vPsg_LN, EditText vPsg_Mob) {
			try {
				String vPostedData = "PASSENGER_FIRST_NAME:" + 
									vPsg_FN.getText().toString() +
									"#PASSENGER_LAST_NAME:"+
									vPsg_LN.getText().toString() +
									"#PASSENGER_MOBILENO:"+
										vPsg_Mob.getText().toString();
					
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, "Authentication : \n Client Verification....", vPostedData,"wsPassengerLogin");
				vObj.processRequest();
			} catch (Exception ex) {
				Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"
						+ ex.getMessage());
			} finally {
				Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
			}
		}
		
		/**
		 * Identical to fnPassengerLogin: same posted text, service name and dialogue message.
		 */
		public void fnPassengerLoginWithJson(EditText vPsg_FN, EditText vPsg_LN, EditText vPsg_Mob) {
			try {
				String vPostedData = "PASSENGER_FIRST_NAME:" + 
									vPsg_FN.getText().toString() +
									"#PASSENGER_LAST_NAME:"+
									vPsg_LN.getText().toString() +
									"#PASSENGER_MOBILENO:"+
										vPsg_Mob.getText().toString();
					
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, "Authentication : \n Client Verification....", vPostedData,"wsPassengerLogin");
				vObj.processRequest();
			} catch (Exception ex) {
				Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"
						+ ex.getMessage());
			} finally {
				Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
			}
		}
		
		
	/**
	 * Posts the stored identity to wsPassengerLogout; nothing local is deleted here, only by the
	 * logout branch of ProcessServerJsonResponse on SUCCESS.
	 */
	public void fnPassengerLogout() {
		try {
			Log.i("fnPassengerLogout ", " 1");

				Log.i("fnPassengerLogout ", " bef scan empty");

				Log.i("fnPassengerLogout ", " aft scan empty");

				String vPostedData = "PASSENGER_ID:" +getPASSENGER_CLIENTID()+
											"#PASSENGER_FIRST_NAME:" 
											+getPASSENGER_FIRSTNAME()
											+"#PASSENGER_LAST_NAME:"
											+getPASSENGER_LASTNAME()
											+"#PASSENGER_MOBILENO:"+getPASSENGER_MOBILE();
					

				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, "Logout ....", vPostedData,"wsPassengerLogout");
				vObj.processRequest();
				
		
				Log.i("fnPassengerLogout ", " passenger louout");

			Log.i("fnPassengerLogout ", " 2");

		} catch (Exception ex) {
			Log.e("Catch-fnPassengerLogout ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-DriverLogout ", " 1");
		}
	}
	
	

	/**
	 * Stores the four identity values, logs them read back from the table, then requests
	 * preferences through a new manager.
	 */
	public void RegisterPassenger(String vFIRSTNAME,String vLASTNAME,String vMOBILENO,String vCLIENTID) {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("RegisterPassenger", "01");	
			db.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME",vFIRSTNAME);
			db.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME",vLASTNAME);
			db.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO",vMOBILENO);
			db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID",vCLIENTID);
			
			
			Log.i("RegisterPassenger-FName",getPASSENGER_FIRSTNAME());
			Log.i("RegisterPassenger-LName",getPASSENGER_LASTNAME());
			Log.i("RegisterPassenger-Mobile",getPASSENGER_MOBILE());
			Log.i("RegisterPassenger-CLIENTID",getPASSENGER_CLIENTID());

			Toast.makeText(ctxt, " Valid client & now redirecting to LMB home page. ",
					Toast.LENGTH_SHORT).show();
			
			
			// The one-argument constructor makes myCaller that manager's context, so this step
			// relies on myCaller having been set by the two-argument constructor; the new manager
			// itself has no myCaller.
			Manager_Passenger vPsgrObj = new Manager_Passenger(myCaller);
			vPsgrObj.fnPassengerPreferenceValues();

		} catch (Exception e) {
			Log.e(" Catch - RegisterMe =", e.getMessage());
		} finally {
			Log.i(" finally - RegisterMe =", "01");
		}
	}
	
	/**
	 * Unlike fnPassengerLogin, checks that all three fields are non-empty and otherwise shows the
	 * vBlankString alert; it posts them under DRIVERUN, DRIVERPSW and VEHICLENO keys to the same
	 * wsPassengerLogin service.
	 */
	public void PassengerLogin(EditText vUserName, EditText vPassword,
			EditText vVehicleNum) {
		try {
			Log.i("PassengerLogin ", " 1");
			if (vUserName.getText().length() > 0
					&& vPassword.getText().length() > 0
					&& vVehicleNum.getText().length() > 0) {
				String vPostedData = "DRIVERUN:"
						+ vUserName.getText().toString() + "#DRIVERPSW:"
						+ vPassword.getText().toString() + "#VEHICLENO:"
						+ vVehicleNum.getText().toString();
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, "Login :  User ....", vPostedData,"wsPassengerLogin");

				vObj.processRequest();
				Log.i("PassengerLogin ", " 2");

			} else {
				Log.i("PassengerLogin", " 2 ");
				new Lib_YuktiAlert(ctxt).Build_Show_OK_Alert(
						ctxt, "Information",
						vBlankString, "OK");
			}

		} catch (Exception ex) {
			Log.e("Catch-PassengerLogin ", " 1"
					+ ex.getMessage());
		} finally {
			Log.i("Finally-PassengerLogin ", " 1");
		}

	}

	/**
	 * Returns true only when the handler returns "1" for all four identity keys, e.g.
	 * "1","1","1","0" gives false at the client check. Any exception is logged and falls through
	 * to the final false.
	 */
	public boolean isPassengerLogin() {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			String vGetPASSENGER_FIRSTNAME = db.DoesNameExistIntbl_AndroidRegistration("P_FIRSTNAME");
			String vGetPASSENGER_LASTNAME = db.DoesNameExistIntbl_AndroidRegistration("P_LASTNAME");
			String vGetPASSENGER_MOBILE = db.DoesNameExistIntbl_AndroidRegistration("P_MOBILENO");
			String vGetPASSENGER_CLIENT = db.DoesNameExistIntbl_AndroidRegistration("P_CLIENTID");
			
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_FIRSTNAME", vGetPASSENGER_FIRSTNAME);		
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_LASTNAME", vGetPASSENGER_LASTNAME);
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_MOBILE", vGetPASSENGER_MOBILE);
			Log.e("A01A01A01A01A01A01A01 vGetPASSENGER_CLIENT", vGetPASSENGER_CLIENT);
			if (vGetPASSENGER_FIRSTNAME.equals("1")) {
				if (vGetPASSENGER_LASTNAME.equals("1")) {
					if (!vGetPASSENGER_MOBILE.equals("1")) {
						return false;
					} else if(!vGetPASSENGER_CLIENT.equals("1")) {
						return false;
					}else {
						return true;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			Log.e(" Catch - isPassengerLogin =", e.getMessage());
		} finally {
			Log.i(" finally - RegisterMe =", "01");
		}
		return false;
	}

}
