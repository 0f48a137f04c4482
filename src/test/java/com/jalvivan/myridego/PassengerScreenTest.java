/*
 * Drives the passenger screen through Robolectric against the local web API that setUp starts. It
 * checks the logged-out form, the read-only view of a stored passenger, the header taps, login,
 * logout, and the broadcast that follows a login reply. State is read back through
 * DatabaseHandler's registration table, which holds the passenger's fields, client id and fetched
 * preferences. Web calls complete asynchronously, so tests poll with TestSupport.waitFor until the
 * expected row, alert or broadcast appears.
 */
package com.jalvivan.myridego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The passenger screen: its two states, its header, and login and logout through the web API. */
@RunWith(RobolectricTestRunner.class)
public class PassengerScreenTest {

    private Application app;
    private DatabaseHandler db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
        // Started before each test, because login, logout and the direct calls below all post to
        // it.
        TestSupport.startWebApi();
    }

    /**
     * A new screen each time, so it reads the registration table as it stands at that moment.
     */
    private B01_PassengerLogin open() {
        return Robolectric.buildActivity(B01_PassengerLogin.class).setup().get();
    }

    private void type(B01_PassengerLogin screen, String first, String last, String mobile) {
        ((EditText) screen.findViewById(R.id.txtPassengerFirstName)).setText(first);
        ((EditText) screen.findViewById(R.id.txtPassengerLastName)).setText(last);
        ((EditText) screen.findViewById(R.id.txtMobileNum)).setText(mobile);
    }

    private void logIn() throws Exception {
        B01_PassengerLogin screen = open();
        type(screen, "john", "SMITH", "5551234567");
        screen.findViewById(R.id.btnLogin).performClick();
        // Returns only once PREF_ADV_DURATION_SECONDS is stored, taken as the sign that the login
        // reply and its preference fetch have been handled.
        TestSupport.waitFor(() -> "1".equals(db.DoesNameExistIntbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS")));
    }

    @Test
    public void loggedOutShowsTheFormAndTheHeader() {
        B01_PassengerLogin screen = open();
        // The logged-out state shows Login and hides Logout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnLogout).getVisibility());
        assertEquals("MyRideGo-28", ((TextView) screen.findViewById(R.id.CompanyName)).getText().toString());
    }

    @Test
    public void loggedInShowsTheStoredPassengerReadOnly() {
        new Manager_Passenger_Registration(app).fnGetAndCreateREGDataSturcture();
        // Names stored in mixed case are expected as "John Smith" in one field: each name with its
        // first letter upper case and the rest lower case.
        db.InsertSingleRecord_tbl_AndroidRegistration("P_FIRSTNAME", "jOHN");
        db.InsertSingleRecord_tbl_AndroidRegistration("P_LASTNAME", "smith");
        db.InsertSingleRecord_tbl_AndroidRegistration("P_MOBILENO", "5551234567");
        db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", "101");

        B01_PassengerLogin screen = open();
        TextView name = screen.findViewById(R.id.txtPassengerFirstName);
        TextView mobile = screen.findViewById(R.id.txtMobileNum);
        assertEquals("John Smith", name.getText().toString());
        // Both shown fields are disabled, and the last-name field and the Login button are hidden.
        assertFalse(name.isEnabled());
        assertEquals("5551234567", mobile.getText().toString());
        assertFalse(mobile.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.txtPassengerLastName).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void headerTapsAnimateAndBeep() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each player reports a 100 ms duration and no preparation delay, so a beep can start. The
        // create listener collects the shadow of every player made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        B01_PassengerLogin screen = open();

        for (int id : new int[]{R.id.btnDriverIcon, R.id.txtLoginLogoutDetails}) {
            View header = screen.findViewById(id);
            header.performClick();
            assertNotNull(header.getAnimation());
        }
        // One tap on each of the two header views gives two players, both left in the started
        // state.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
    }

    @Test
    public void loginStoresThePassengerAndTheirPreferences() throws Exception {
        logIn();

        // Login stores the client id and the preferences the server returns, and a newly opened
        // screen shows the stored name.
        assertTrue(ShadowToast.showedToast(" Valid client & now redirecting to LMB home page. "));
        assertEquals("101", db.GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID"));
        assertEquals("ENABLE", db.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_1_ANY_TRIP"));
        assertEquals("DISABLE", db.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_2_FARE_BALANCE"));
        assertEquals("30", db.GetValueOfNameFromtbl_AndroidRegistration("PREF_ADV_DURATION_SECONDS"));
        assertEquals("John Smith", ((TextView) open().findViewById(R.id.txtPassengerFirstName)).getText().toString());
    }

    @Test
    public void loginReportsUnknownPassengerAndBlankField() throws Exception {
        B01_PassengerLogin screen = open();
        type(screen, "john", "SMITH", "0000000000");
        screen.findViewById(R.id.btnLogin).performClick();
        // An unknown mobile number gets a server-side alert, and a blank first name is turned down
        // at the DM level. Neither case stores a client id.
        TestSupport.waitFor(() -> "FAILED @ ProcessServerResponse ".equals(TestSupport.alertTitle()));
        assertEquals("details are Passenger is not registered", TestSupport.alertMessage());

        type(screen, "", "SMITH", "5551234567");
        screen.findViewById(R.id.btnLogin).performClick();
        TestSupport.waitFor(() -> "Failed @ DM level".equals(TestSupport.alertTitle()));
        assertEquals("details are : PASSENGER_FIRST_NAME is required", TestSupport.alertMessage());
        assertEquals("0", db.DoesNameExistIntbl_AndroidRegistration("P_CLIENTID"));
    }

    @Test
    public void logoutClearsThePassenger() throws Exception {
        logIn();

        // Logout, from a screen opened after login, deletes the passenger rows and the
        // preferences, and the login form comes back.
        open().findViewById(R.id.btnLogout).performClick();
        TestSupport.waitFor(() -> "0".equals(db.DoesNameExistIntbl_AndroidRegistration("P_FIRSTNAME")));
        assertEquals(" You are successfully Logged out. ", ShadowToast.getTextOfLatestToast());
        assertEquals("0", db.DoesNameExistIntbl_AndroidRegistration("P_CLIENTID"));
        assertEquals("0", db.DoesNameExistIntbl_AndroidRegistration("FEATURE_1_ANY_TRIP"));
        assertEquals(View.VISIBLE, open().findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void driverStyleLoginRefusesBlankElsePosts() throws Exception {
        B01_PassengerLogin screen = open();
        Manager_Passenger passenger = new Manager_Passenger(screen);
        EditText user = new EditText(screen), password = new EditText(screen), vehicle = new EditText(screen);
        user.setText("driver");
        password.setText("secret");
        // With the vehicle field blank, the call is refused at once with no wait. Once the vehicle
        // is filled in, the call is posted and the reply is the same first-name error.
        passenger.PassengerLogin(user, password, vehicle);
        assertEquals("Please fill required information", TestSupport.alertMessage());

        vehicle.setText("BUS-7");
        passenger.PassengerLogin(user, password, vehicle);
        TestSupport.waitFor(() -> "Failed @ DM level".equals(TestSupport.alertTitle()));
        assertEquals("details are : PASSENGER_FIRST_NAME is required", TestSupport.alertMessage());
    }

    @Test
    public void eachScreenReleasesItsOwnReceiver() {
        ActivityController<B01_PassengerLogin> first = Robolectric.buildActivity(B01_PassengerLogin.class).setup();
        ActivityController<B01_PassengerLogin> second = Robolectric.buildActivity(B01_PassengerLogin.class).setup();
        // Stopping both screens must drop both receivers, leaving none for the login reply action.
        first.pause().stop();
        second.pause().stop();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(app.getString(R.string.BROADCAST_01_LOGIN_API_RESPONSE_RECEIVED))));
    }

    /**
     * Builds the call to wsPassengerLogin on the local server directly, bypassing the screen's
     * button, with only the first name varying, and runs it.
     */
    private void broadcastLogin(B01_PassengerLogin screen, String first) {
        NS_Manager_Call_WEB_API_WithDialogue call = new NS_Manager_Call_WEB_API_WithDialogue(screen);
        call.vInput_WEBAPI_URL = "http://127.0.0.1:8086/";
        call.vInput_WEBAPI_Name = "wsPassengerLogin";
        call.vInput_JSON = "{\"vPostedData\":{\"PASSENGER_FIRST_NAME\":\"" + first
                + "\",\"PASSENGER_LAST_NAME\":\"smith\",\"PASSENGER_MOBILENO\":\"5551234567\"}}";
        call.execute();
    }

    @Test
    public void loginBroadcastFetchesPreferencesOrAlerts() throws Exception {
        new Manager_Passenger_Registration(app).fnGetAndCreateREGDataSturcture();
        // Sets up the registration table and a stored client id before the screen opens.
        db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", "101");
        B01_PassengerLogin screen = open();

        broadcastLogin(screen, "john");
        String prefAction = app.getString(R.string.BROADCAST_02_PREF_API_RESPONSE_RECEIVED);
        // Success shows up as a later broadcast on the preference action whose
        // Preference_WS_Response extra is SUCCESS. The test polls the recorded broadcasts for it.
        TestSupport.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> prefAction.equals(i.getAction())));
        Intent prefs = shadowOf(app).getBroadcastIntents().stream().filter(i -> prefAction.equals(i.getAction())).findFirst().get();
        assertEquals("SUCCESS", prefs.getStringExtra("Preference_WS_Response"));

        // An unknown name brings an Invalid Input alert, and a blank one brings the DM-level
        // message naming the service and the field.
        broadcastLogin(screen, "nobody");
        TestSupport.waitFor(() -> "Invalid Input".equals(TestSupport.alertMessage()));

        broadcastLogin(screen, "");
        TestSupport.waitFor(() -> "DM##wsPassengerLogin##PASSENGER_FIRST_NAME is required".equals(TestSupport.alertMessage()));
    }
}
