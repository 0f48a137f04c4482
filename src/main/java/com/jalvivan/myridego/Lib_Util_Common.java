/*
 * Holds the app's shared string constants as public static final fields, so other classes refer to
 * the text by name. They fall into groups: delimiters for splitting server replies, of which
 * JarTask4CallBack uses the pipe, ## and hyphen separators; keys and their allowed values for NFC
 * modes, features, preferences, registration and stored settings; web service names; message types
 * and keys; and labels for service replies and parameter objects. Because these are compile-time
 * constants, javac copies their values into the classes that use them, so a changed value takes
 * effect only after those classes are rebuilt.
 */
package com.jalvivan.myridego;

public final class  Lib_Util_Common
{
		public static final String vTAG_STAMP_CODE_FOR_DRIVER = "D";
		public static final String vTAG_STAMP_CODE_FOR_PASSENGER = "P";

		/**
		 * The pattern uses the usual Java date-pattern letters: MM is month and mm minute, HH the
		 * hour from 0 to 23. Swapping case changes which field is read or written.
		 */
		public static final String vDate_Format_String = "yyyy-MM-dd HH:mm:ss";
	
		/**
		 * These are values for the key vNFCScanMODE further down. A stored mode matches only if it
		 * is one of these exact strings.
		 */
		public static final String vNFCScanMODE_Value_4_MODE_AUTO = "AUTO";
		public static final String vNFCScanMODE_Value_4_MODE_MANUAL = "MANUAL";

		/**
		 * Values for vNFCListeningMODE. The two passenger values differ only in their last word,
		 * SCANNING against RELOADING.
		 */
		public static final String vNFCListeningMODE_Value_4_LISTEN_TO_DRIVER_CARD = "LISTEN_TO_DRIVER_CARD";
		public static final String vNFCListeningMODE_Value_4_LISTEN_TO_PASSENGER_CARD_FOR_SCANNING = "LISTEN_TO_PASSENGER_CARD_FOR_SCANNING";
		public static final String vNFCListeningMODE_Value_4_LISTEN_TO_PASSENGER_CARD_FOR_RELOADING = "LISTEN_TO_PASSENGER_CARD_FOR_RELOADING";

		public static final String vPipelineMODE_Value_4_DROP_OFF = "DROP_OFF_PIPELINE";
		public static final String vPipelineMODE_Value_4_PICKUP = "PICKUP_PIPELINE";
	
	
		/////////////////////////////////////////////////////////
		/// COMMON FIELDS
		/////////////////////////////////////////////////////////
		public static final String vSEPARATOR_FOR_FIELDS_FOR_PARTICULAR_LAYER = "##";
		/**
		 * This is a regex for String.split, and the backslash makes the pipe literal. A bare |
		 * means an alternation of two empty patterns and would split between every character.
		 */
		public static final String vSEPARATOR_FOR_LAYER_SEPARATION = "\\|";   // 0=DM | 1=AUTH | 2=LIC | 3=SER
		/**
		 * A plain hyphen, also used as a split regex. JarTask4CallBack reads only the text between
		 * the first and second hyphen, so X-Not-Active yields Not.
		 */
		public static final String vSEPARATOR_Temp_Layer= "-";

		/**
		 * A single #, so splitting a ##-separated string on it leaves empty fields: a##b gives a,
		 * empty, b. The two separators are not interchangeable.
		 */
		public static final String vSEPARATOR_NAME_VALUE_PAIR = "#";
		/**
		 * Two unescaped pipes, so unlike vSEPARATOR_FOR_LAYER_SEPARATION this works only as
		 * literal text, as with contains or indexOf. As a split regex it matches the empty string.
		 */
		public static final String vSEPARATOR_Temp_Layer000000 = "||";
	
		public static final String vLAYER_RESP_SUCCESS_FAILURE = "LAYER_RESP_SUCCESS_FAILURE";
		/**
		 * A regex for one or more literal plus signs: a+b and a+++b both split into a and b.
		 */
		public static final String vSEPARATOR_INSIDE_SERVICE_RESPONSE = "\\++";
		public static final String vDM_AUTH_LIC_LAYER_MSG = "DM_AUTH_LIC_LAYER_MSG";
		public static final String vAPI_SUCCESS_FAILURE_MSG = "API_SUCCESS_FAILURE_MSG";
		/**
		 * As a regex, $ is the end-of-input anchor, so this separator only works as literal text.
		 * a$b split on it stays whole.
		 */
		public static final String vSEPARATOR_DATABASE_COLUMNS = "$";
		
		
		public static final String vSEPARATOR_Fifth_Layer = "@@";

		// Constant Values for Menu. its Special Password to open the menu.
		public static final String vConstant_Password_toOpen_DataManagementMenu = "DM";
		public static final String vConstant_Password_toOpen_UnRegisterMenu = "ERASEREG";
	
		/**
		 * Each OTP stage has a key and the value stored under it: SHAH_OTP_CREATED pairs with
		 * OTP_CREATED, and SHAH_OTP_VALIDATED with OTP_VALIDATED.
		 */
		public static final String vRegistration_Key_SHAH_OTP_CREATED = "SHAH_OTP_CREATED";
		public static final String vRegistration_Value_SHAH_OTP_CREATED = "OTP_CREATED";
		public static final String vRegistration_Key_SHAH_OTP_VALIDATED = "SHAH_OTP_VALIDATED";
		public static final String vRegistration_Value_SHAH_OTP_VALIDATED = "OTP_VALIDATED";
		/**
		 * Holds the same text as vPASSENGER_SHAH_DEV_PK, so the two names are interchangeable
		 * wherever the string is compared or used as a key.
		 */
		public static final String vRegistration_Key_ShahDevPK = "SHAH_DEV_PK";
		public static final String vRegistration_Key_Company = "COMPANY";
		public static final String vRegistration_Key_Sticker = "STICKER";
		public static final String vRegistration_Key_COde = "CODE";

		public static final String vFEATURE_VALUE_1_ENABLE = "ENABLE";  //Usage of Features.
		public static final String vFEATURE_VALUE_2_DISABLE = "DISABLE";


		public static final String vFEATURE_1_ANY_TRIP = "FEATURE_1_ANY_TRIP";
		public static final String vFEATURE_2_FARE_BALANCE =  "FEATURE_2_FARE_BALANCE";
		public static final String vFEATURE_3_WHERE_IS_MY_BUS = "FEATURE_3_WHERE_IS_MY_BUS";
		public static final String vFEATURE_4_DUPLICATE_TRIP = "FEATURE_4_DUPLICATE_TRIP";
		public static final String vFEATURE_5_CANCEL_TRIP = "FEATURE_5_CANCEL_TRIP";
		public static final String vFEATURE_6_ADVERTISEMENT = "FEATURE_6_ADVERTISEMENT";
		public static final String vFEATURE_7_DATAMANAGEMENT_MENU = "FEATURE_7_DATAMANAGEMENT_MENU";
		public static final String vFEATURE_8_RECHARGE_URL= "FEATURE_8_RECHARGE_URL";  // url point to recharging site.
	
		/**
		 * The digit in each constant name is not part of its text: vPREF_1_ADV_URL holds
		 * PREF_ADV_URL.
		 */
		public static final String vPREF_1_ADV_URL = "PREF_ADV_URL";
		public static final String vPREF_2_ADV_DURATION_SECONDS = "PREF_ADV_DURATION_SECONDS";
		public static final String vPREF_3_RECHARGE_PG_URL = "PREF_RECHARGE_PG_URL";
	
	
		public static final String vDB_LAST_EXE_SERVICE_WAS = "LAST_EXE_SERVICE_WAS";
		public static final String vDB_LAST_EXE_SERVICE_VALUE_SEND_ANDROID_TO_SERVER = "LAST_EXE_SERVICE_SEND_ANDROID_TO_SERVER";
		public static final String vDB_LAST_EXE_SERVICE_VALUE_RECEIVE_SERVER_TO_ANDROID = "LAST_EXE_SERVICE_RECEIVE_SERVER_TO_ANDROID";
	
	
		public static final String vDB_DRIVER_RENEWAL_DATE = "DRIVER_RENEWAL_DATE";
		public static final String vDB_DRIVER_RENEWAL_NOTIFY_DAYS = "DRIVER_RENEWAL_NOTIFY_DAYS";


		/**
		 * Each value is the constant name minus its vSERVICE_n_ or vService_n_ prefix, so the
		 * numbers exist only in the names. Number 18 is declared before 13 to 17, and its value
		 * uses underscores rather than the ws form.
		 */
		public static final String vSERVICE_1_wsAndroidLMBRegister = "wsAndroidLMBRegister";
		public static final String vSERVICE_2_wsAndroidLMBUnRegister = "wsAndroidLMBUnRegister";
		public static final String vSERVICE_3_wsPassengerLogin = "wsPassengerLogin";
		public static final String vSERVICE_4_wsAnyTripForToday = "wsAnyTripForToday";
		public static final String vSERVICE_5_wsWhereIsMyBus = "wsWhereIsMyBus";
		public static final String vSERVICE_6_wsFareCardBalance = "wsFareCardBalance";
		public static final String vSERVICE_7_wsLocateMyBus = "wsLocateMyBus";
		public static final String vSERVICE_8_wsSendSMS ="wsSendSMS";
		public static final String vSERVICE_9_wsDuplicateTrip = "wsDuplicateTrip";
		public static final String vService_10_wsCanWeCancelGivenTrip = "wsCanWeCancelGivenTrip";
		public static final String vSERVICE_11_wsCancelTrip = "wsCancelTrip";
		public static final String vSERVICE_12_wsPassengerLogout = "wsPassengerLogout";
	
		public static final String vSERVICE_18_WRRValidateCodeAndReturnURL = "WRR_Validate_Code_AndReturn_URL";

		public static final String vService_13_wsCreateOTP = "wsCreateOTP";
		public static final String vService_14_wsValidateOTP = "wsValidateOTP";
		public static final String vService_15_wsResendOTP = "wsResendOTP";
		public static final String vService_16_wsGetPrefValue = "wsGetPrefValue";
		public static final String vService_17_wsGetRequestedLMBPrefValues = "wsGetRequestedLMBPrefValues";

		
		/**
		 * Timing setting keys. The unit, seconds, appears only inside the key text.
		 */
		public static final String vDB_ANDROIDBGRECEIVETIMEFREQINSECONDS = "ANDROIDBGRECEIVETIMEFREQINSECONDS";

		public static final String vDB_DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS = "DUPLICATE_NFC_SCAN_TIMEGAPINSECONDS";
		public static final String vDB_ANDROIDFORCEUNLOCKTIMEFREQINSECONDS = "ANDROIDFORCEUNLOCKTIMEFREQINSECONDS";
		public static final String vDB_ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS  = "ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS";
	
	
		/**
		 * These keys take the mode constants at the top: SCAN_NFC_MODE takes AUTO or MANUAL,
		 * NFC_LISTENING_MODE one of the three LISTEN_TO values, and PIPELINE_MODE a pipeline
		 * value. NFC_WRITING_TAG_TYPE takes a tag-type value from the end of the class.
		 */
		public static final String vNFCScanMODE = "SCAN_NFC_MODE";
		public static final String vNFCListeningMODE = "NFC_LISTENING_MODE";
		public static final String vNFC_WRITING_TAG_TYPE = "NFC_WRITING_TAG_TYPE";
		public static final String vPipelineMODE = "PIPELINE_MODE";
	
		public static final String vMSG_TYPE = "MSG_TYPE"; // ERROR, EXCEPTION, GENERAL INFORMATION
		public static final String vMSG_TYPE_VALUE_ERROR = "ERROR"; // ERROR
		public static final String vMSG_TYPE_VALUE_EXCEPTION = "EXCEPTION"; // TECHNICAL EXCEPTION
		/**
		 * The GENERAL and INVALID_OPERATION values contain spaces, so they must be matched with
		 * the space, not an underscore.
		 */
		public static final String vMSG_TYPE_VALUE_GENERAL = "GENERAL INFORMATION"; // general information
		public static final String vMSG_TYPE_VALUE_INVALID_OPERATION  = "INVALID OPERATION"; // invalid operation
	
		public static final String vMSG_KEY = "MSG_KEY";
		public static final String vMSG_KEY_NO_USER_IS_LOGGED_IN = "NO_USER_IS_LOGGED_IN";
		public static final String vMSG_KEY_DUPLICATE_NFC_SCAN = "DUPLICATE_NFC_SCAN";
		/**
		 * The constant names and their text differ: the ..._CARD_INSTEAD_OF_... names hold
		 * DRIVER_NFC_INSTEAD_OF_PASSENGER and PASSENGER_NFC_INSTEAD_OF_DRIVER.
		 */
		public static final String vMSG_KEY_DRIVER_CARD_INSTEAD_OF_PASSENGER = "DRIVER_NFC_INSTEAD_OF_PASSENGER";
		public static final String vMSG_KEY_PASSENGER_CARD_INSTEAD_OF_DRIVER = "PASSENGER_NFC_INSTEAD_OF_DRIVER";
	
		public static final String vMSG_KEY_VALUE = "MSG_KEY_VALUE";
		public static final String vMSG_KEY_VALUE_DUPLICATE_NFC_SCAN = "DUPLICATE NFC SCAN";
		public static final String vMSG_KEY_VALUE_CANNOT_ABLE_READ_DRIVER_CARD = "Mismatch Setting, At present system is not set to read data from Driver Card";
		public static final String vMSG_KEY_VALUE_CANNOT_ABLE_READ_PASSENGER_CARD = "Mismatch Setting, At present system is not set to read data from Passenger Card";
		public static final String vMSG_KEY_VALUE_USER_HAS_LOGIN_FIRST_TO_THIS_FEATURE = "User need to login first to use this feature";
	
		/**
		 * Labels for service replies. vWSDuplicateServiceResponse breaks the _WS_Response pattern
		 * and is a different string from vDuplicateTrip_WS_Response.
		 */
		public static final String vUnRegister_WS_Response = "UnRegister_WS_Response";
		public static final String vLogin_WS_Response = "Login_WS_Response";
		public static final String vLogout_WS_Response = "Logout_WS_Response";
		public static final String vAnyTripForToday_WS_Response = "AnyTripForToday_WS_Response";
		public static final String vFareCardBalance_WS_Response = "FareCardBalance_WS_Response";
		public static final String vPreference_WS_Response = "Preference_WS_Response";
		public static final String vWhereIsMyBus_WS_Response = "WhereIsMyBus_WS_Response";
		public static final String vOTP_WS_Response = "OTP_WS_Response";
		public static final String vRegister_WS_Response = "Register_WS_Response";
		public static final String vVALIDATE_OTP_WS_Response = "VALIDATE_OTP_WS_Response";
		public static final String vWSDuplicateServiceResponse = "WSDuplicateServiceResponse";
		public static final String vCanWeCancel_WS_Response = "CanWeCancel_WS_Response";

		public static final String vDuplicateTrip_WS_Response = "DuplicateTrip_WS_Response";
		public static final String vCancel_WS_Response = "Cancel_WS_Response";

		public static final String vCancel_WS_Message = "Cancel_WS_Message";

	
		public static final String vDRIVER_NFC_USER_PSW = "DRIVER_NFC_USER_PSW";
		public static final String vDRIVER_NFC_USER_NAME = "DRIVER_NFC_USER_NAME";
	
		/**
		 * Passenger field texts carry a P_ prefix, except vPASSENGER_SHAH_DEV_PK, which equals
		 * vRegistration_Key_ShahDevPK.
		 */
		public static final String vPASSENGER_FIRSTNAME = "P_FIRSTNAME";
		public static final String vPASSENGER_LASTNAME = "P_LASTNAME";
		public static final String vPASSENGER_CLIENTID = "P_CLIENTID";
		public static final String vPASSENGER_SHAH_DEV_PK = "SHAH_DEV_PK";
		public static final String vPASSENGER_MOBILENO = "P_MOBILENO";
	
		/**
		 * The two CANCELLATION_NOT_ALLOWED names hold the same text, as do the two
		 * CANCELLATION_ALLOWED names, so either name of a pair compares equal. Change each pair
		 * together.
		 */
		public static  final String vTRIP_CANCEL_KEY = "IS_CANCELLATION_ALLOWED";
		public static  final String vTRIP_CANCEL_VALUE_CANCELLATION_NOT_ALLOWED = "CANCELLATION_NOT_ALLOWED";
		public static  final String vTRIP_CANCEL_VALUE_CANCELLATION_ALLOWED = "CANCELLATION_ALLOWED";
		public static  final String vCANCELLATION_NOT_ALLOWED = "CANCELLATION_NOT_ALLOWED";
		public static  final String vCANCELLATION_ALLOWED = "CANCELLATION_ALLOWED";


		public static final String vSelected_Trip_ID = "Selected_Trip_ID";

		public static final String vWhereIsMyBus_WS_Return_Param_Object = "WhereIsMyBus_WS_Return_Param_Object";
		public static final String vDuplicateTrip_WS_Return_Param_Object = "DuplicateTrip_WS_Return_Param_Object";
	
		public static final String vFareCardBalance_WS_Return_Param_Object = "FareCardBalance_WS_Return_Param_Object";
		public static final String vWRRValidateCode_WS_Return_Param_Object = "WRRValidateCode_WS_Return_Param_Object";
		public static final String vCanWeCancel_WS_Return_Param_Object = "CanWeCancel_WS_Return_Param_Object";
		public static final String vCancel_WS_Return_Param_Object = "Cancel_WS_Return_Param_Object";

		/**
		 * Values for vNFC_WRITING_TAG_TYPE. The DRIVER and PASSENGER values end in _NFC, while
		 * CLIENT_NAME does not.
		 */
		public static final String vNFC_WRITING_TAG_TYPE_VALUE_CLIENT_NAME = "CLIENT_NAME";
		public static final String vNFC_WRITING_TAG_TYPE_VALUE_DRIVER =  "DRIVER_NFC";
		public static final String vNFC_WRITING_TAG_TYPE_VALUE_PASSENGER = "PASSENGER_NFC";
		public static final String vNFC_WRITING_TAG_TYPE_STAMPING_VALUE = "";

	}
