/*
 * Runs the passenger login screen, which shows either an editable login form or the stored
 * passenger's details read-only. onCreate makes sure the registration table exists, asks
 * Manager_Passenger whether a passenger is logged in, and lays out the screen to match. The login
 * and logout buttons hand their work to Manager_Passenger. The login outcome comes back to this
 * screen as a broadcast. onCreate builds the receiver for it, which must happen before onStart
 * registers it for the login, preference and logout actions.
 */
package com.jalvivan.myridego;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class B01_PassengerLogin extends Lib_YuktiActivity {
    Button vBtnLogin,vBtnLogout;
    EditText vPsg_FN,vPsg_LN,vPsg_Mob;
    String vRefreshBtnClickStatus="";
    String vServerResponse="",vAuthentication_Result = "";
    TextView vtxtLoginLogoutdetails;
    /**
     * Each instance has its own receiver. onStart registers it and onStop unregisters it, so
     * those two calls must stay paired on the same object.
     */
    private BroadcastReceiver All_Possible_Broadcast_Receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.b01_passengerlogin);
        fnCreateMasterPage(this,findViewById(R.id.btnDriverIcon),findViewById(R.id.txtDriverName),findViewById(R.id.CompanyName));
        vtxtLoginLogoutdetails = findViewById(R.id.txtLoginLogoutDetails);
        Log.i("A01","1");
        vPsg_FN = findViewById(R.id.txtPassengerFirstName);
        vPsg_LN= findViewById(R.id.txtPassengerLastName);
        vPsg_Mob= findViewById(R.id.txtMobileNum);
        vBtnLogin = findViewById(R.id.btnLogin);
        vBtnLogout = findViewById(R.id.btnLogout);
        Log.i("A01","2");
        // The login state lives in tbl_AndroidRegistration, so the table must exist first.
        new Manager_Passenger_Registration(this).fnGetAndCreateREGDataSturcture();
        Manager_Passenger vObj_Psg = new Manager_Passenger(this);
        // The stored login state alone decides which layout is applied. Neither handler is called
        // again on this screen, so only onCreate sets this state.
        if( vObj_Psg.isPassengerLogin()){
            Log.i("A01","3");
            handleLogin_Situation();
            Log.i("A01","4");
        } else {
            Log.i("A01","5");
            handleLogout_Situation();
            Log.i("A01","6");
        }
        // Built here because onCreate always runs before onStart, so the receiver is non-null by
        // the time onStart registers it.
        fn_Broadcast_Receiver();

    }

    /**
     * Only the buttons change here; the input fields keep their inflated, editable state so the
     * passenger can type details.
     */
    public void handleLogout_Situation() {
          // Set Visibility of Buttons
        vBtnLogin.setVisibility(View.VISIBLE);
        vBtnLogout.setVisibility(View.GONE);
    }

    /**
     * Turns the form into a read-only display of the stored passenger. The full name goes into the
     * first-name field, so the last-name field is hidden. Both shown fields are disabled, which is
     * why the soft keyboard is kept hidden.
     */
    public void handleLogin_Situation() {
        // Set Values in fields
        Log.i("A01","7");
         this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Manager_Passenger vObj_Psg = new Manager_Passenger(this);
        Log.i("A01","8");
        // Set Visibility of Buttons
        vBtnLogin.setVisibility(View.GONE);
        vPsg_LN.setVisibility(View.GONE);
        vPsg_FN.setText(vObj_Psg.getPASSENGER_FULLNAME());
        vPsg_FN.setEnabled(false);
        vPsg_FN.setBackgroundColor(getResources().getColor(R.color.grey));
        vPsg_FN.setGravity(Gravity.LEFT);
        vPsg_FN.setTextColor(Color.parseColor("#2A00FF"));
        Log.i("A01","9");
        vPsg_Mob.setText(vObj_Psg.getPASSENGER_MOBILE());
        vPsg_Mob.setEnabled(false);
        vPsg_Mob.setBackgroundColor(getResources().getColor(R.color.grey));
        vPsg_Mob.setGravity(Gravity.LEFT);
        vPsg_Mob.setTextColor(Color.parseColor("#2A00FF"));
        Log.i("A01","10");

     }

    public void fnPassengerLogin(View v) {
        // The View is the clicked button; it gets a fade from full to 80% opacity as click
        // feedback.
        AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
        v.startAnimation(buttonClick);
        try {
            // The activity is passed as both arguments. Nothing is read back from this call; the
            // outcome is handled by the receiver built in fn_Broadcast_Receiver.
            Manager_Passenger vobjPsg = new Manager_Passenger(this,this);
            vobjPsg.fnPassengerLogin(vPsg_FN,vPsg_LN,vPsg_Mob);
         } catch ( Exception ex){
            Log.e("Catch ", " fnDriverLogin msg"+ex.getMessage() );
        }
        finally {
            Log.i("Finally ", " fnDriverLogin");
        }
    }
    public void fnPassengerLogout(View v) {
        AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
        v.startAnimation(buttonClick);
        try {
            Manager_Passenger vobjPsg = new Manager_Passenger(this,this);
            // As with login, errors here are caught and only logged.
            vobjPsg.fnPassengerLogout();
        } catch ( Exception ex){
            Log.e("Catch ", " fnDriverLogout msg"+ex.getMessage() );
        }
        finally {
            Log.i("Finally ", " fnDriverLogout");
        }
    }
    public void fn_Broadcast_Receiver() {
        try  {
            All_Possible_Broadcast_Receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED","2");
                    try {
                        Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED","3");
                        // Only the login action is acted on. Preference and logout broadcasts also
                        // reach this receiver through the filter in onStart, but they pass through
                        // without effect.
                        if (context.getString(R.string.BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED).equals(intent.getAction())) {
                            Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED","4");
                            Bundle extras        = intent.getExtras();
                            // A missing key makes toString throw. The catch below then logs it and
                            // the broadcast is dropped.
                            String vLogin_WS_Response = extras.getSerializable("Login_WS_Response").toString();
                            String vDM_AUTH_LIC_LAYER_MSG = extras.getSerializable("DM_AUTH_LIC_LAYER_MSG").toString();
                            // The value is discarded, but the key must still be present, or this
                            // line throws before the response is checked.
                            extras.getSerializable("LAYER_RESP_SUCCESS_FAILURE").toString();
                            String vAPI_SUCCESS_FAILURE_MSG = extras.getSerializable("API_SUCCESS_FAILURE_MSG").toString();

                            Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED vLogin_WS_Response="  , vLogin_WS_Response);

                            // Matching is exact and case-sensitive; a response other than SUCCESS
                            // or FAILED changes nothing on screen.
                            if (vLogin_WS_Response.equals("SUCCESS")) {
                                Log.i("fn_Broadcast_Receiver BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED IN- =" , "SUCCESS");
                                // Fetch passenger preferences after a successful login
                                Manager_Passenger vPsgrObj = new Manager_Passenger(context);
                                vPsgrObj.fnPassengerPreferenceValues_WebAPI();
                            } else if (vLogin_WS_Response.equals("FAILED")) {
                                String vAlertMSG;
                                // The layer message wins when present. For example, an empty layer
                                // message with an API message "Invalid mobile" shows "Invalid
                                // mobile"; any non-empty layer message is shown instead.
                                if (vDM_AUTH_LIC_LAYER_MSG.equals("")) {
                                    vAlertMSG = vAPI_SUCCESS_FAILURE_MSG;
                                } else {
                                    vAlertMSG = vDM_AUTH_LIC_LAYER_MSG;
                                }
                                Lib_YuktiAlert vObj_Alert = new Lib_YuktiAlert(context);
                                vObj_Alert.Build_Show_OK_Alert(context, "Alert ", vAlertMSG, "OK");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("fn_Broadcast_Receiver Excp_Response01=",  e.getMessage());
                    }
                }
            };
                } catch (Exception e) {
            Log.e("fn_Broadcast_Receiver Excp_Response02=",  e.getMessage());
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("SWIPE_ACTIVITY_LC", "On Start .....");
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(this.getString(R.string.BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED)); // Login API Response
            filter.addAction(this.getString(R.string.BROADCAST_02_PREF_API_RESPONSE_RECEIVED)); // Preference API Response
            filter.addAction(this.getString(R.string.BROADCAST_12_Logout_API_RESPONSE_RECEIVED));
            // From API 33 the three-argument form is used with RECEIVER_NOT_EXPORTED, so
            // broadcasts from other apps are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(All_Possible_Broadcast_Receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(All_Possible_Broadcast_Receiver, filter);
            }
        }catch (Exception ex){
            Log.e("SWIPE_ACTIVITY_LC", ex.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("SWIPE_ACTIVITY_LC", "On Stop .....");
        try {
            // Unregistering is paired with onStart's registration, so each stop undoes one start.
            if (All_Possible_Broadcast_Receiver != null) {
                unregisterReceiver(All_Possible_Broadcast_Receiver);
            }
        }catch (Exception ex){
            Log.e("SWIPE_ACTIVITY_LC", "On Pause ....."+ex.getMessage());
        }
    }
    /**
     * These remaining lifecycle overrides only log under the SWIPE_ACTIVITY_LC tag and keep no
     * state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("SWIPE_ACTIVITY_LC", "On Destroy .....");
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("SWIPE_ACTIVITY_LC", "On Restart .....");
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("SWIPE_ACTIVITY_LC", "On Pause .....");
    }
}
