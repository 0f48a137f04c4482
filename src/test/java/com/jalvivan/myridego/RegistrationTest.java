/*
 * Checks device registration from input to stored rows. Manager_Passenger_Registration validates
 * the input. JarTask4All_PreProcessing posts the code and sticker text to the web API that
 * TestSupport starts, and the reply comes back to the same manager. On success the manager writes
 * tbl_AndroidRegistration rows and opens the passenger login. Replies are handled on later looper
 * turns, so the tests that post a request wait with TestSupport.waitFor instead of asserting at
 * once. Other tests call the reply handler directly with text replies, set the step flags through
 * their tables, and read renewal and interval values through both this manager and
 * Manager_WRR_ValidateCode.
 */
package com.jalvivan.myridego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device registration with the web API, and what the registration rows give. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Rebuilt in setUp for each test. screen is the activity that dialogs and started screens
     * attach to; registration is the manager under test.
     */
    private Application app;
    private DatabaseHandler db;
    private WRR_01_CIDRegistration screen;
    private Manager_Passenger_Registration registration;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity and manager are built, so any request a test makes finds the
        // server listening; later calls in the same run reuse it.
        TestSupport.startWebApi();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHandler(app);
        // setup() takes the activity through create, start and resume, so it can show alerts and
        // start the login screen.
        screen = Robolectric.buildActivity(WRR_01_CIDRegistration.class).setup().get();
        registration = new Manager_Passenger_Registration(screen, screen);
        // Runs in every test before any read or write of the registration rows that isRegistered,
        // unRegisterMe and the renewal checks use.
        registration.fnGetAndCreateREGDataSturcture();
    }

    /**
     * ValidateRegistrationInput takes views rather than strings, so each value is wrapped in an
     * EditText owned by the screen.
     */
    private EditText field(String text) {
        EditText field = new EditText(screen);
        field.setText(text);
        return field;
    }

    /** Posts the registration text through the app's own request task, with this manager answering. */
    private void register(String code, String sticker) throws Exception {
        JarTask4All_PreProcessing request = new JarTask4All_PreProcessing(screen);
        // The body is KEY:value pairs joined by '#'; for code DEMO and sticker S1001 it is
        // vCode:DEMO#vSTICKER:S1001. The reply goes to registration, the first argument.
        request.PreProcessing(registration, "Registration", "vCode:" + code + "#vSTICKER:" + sticker, "wsAndroidLMBRegister");
        // Returns before the reply is handled, so callers must wait for its effects.
        request.processRequest();
    }

    @Test
    public void validateRegistrationInputRefusesBlankElsePosts() throws Exception {
        // A blank second field, the CID, is refused at once: the return value carries FALSE and
        // the reason, and an alert asks for the required information.
        assertEquals("FALSE|CID cannot be blank", registration.ValidateRegistrationInput(field("DEMO"), field("")));
        assertEquals("Please fill required information", TestSupport.alertMessage());

        // With both fields filled the method returns null and sends the request; the outcome
        // arrives later as a broadcast carrying Register_WS_Response.
        assertNull(registration.ValidateRegistrationInput(field("DEMO"), field("S1002")));
        String action = app.getString(R.string.BROADCAST_04_REGISTER_API_RESPONSE_RECEIVED);
        // Matches on the action, so broadcasts of other kinds sent earlier in the test are
        // skipped.
        TestSupport.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction())));
        Intent reply = shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).findFirst().get();
        assertEquals("SUCCESS", reply.getStringExtra("Register_WS_Response"));
    }

    @Test
    public void registrationReplyStoresTheDeviceAndOpensThePassengerScreen() throws Exception {
        // Starts unregistered; the flag turns true only after the reply has been stored.
        assertFalse(registration.isRegistered());
        register("DEMO", "S1001");
        TestSupport.waitFor(() -> registration.isRegistered());

        // CODE and STICKER echo the request, while COMPANY comes from the server's record for the
        // code.
        assertEquals("DEMO", db.GetValueOfNameFromtbl_AndroidRegistration("CODE"));
        assertEquals("S1001", db.GetValueOfNameFromtbl_AndroidRegistration("STICKER"));
        assertEquals("Demo Transit", db.GetValueOfNameFromtbl_AndroidRegistration("COMPANY"));
        // Success opens the passenger login and finishes the registration screen.
        assertNotNull(TestSupport.started(screen, B01_PassengerLogin.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registrationAlertsForUnknownCodeAndSticker() throws Exception {
        // An unknown code fails the AUTH layer. A known code with an unlisted sticker fails the
        // LIC layer. Each shows its own alert text, and neither registers the device.
        register("NOSUCH", "S1001");
        TestSupport.waitFor(() -> " Invalid Code.".equals(TestSupport.alertMessage()));

        // alertMessage reads only the latest dialog, so this wait passes only once the second
        // reply has raised its own alert.
        register("DEMO", "S9999");
        TestSupport.waitFor(() -> "details are : Sticker not registered.".equals(TestSupport.alertMessage()));
        assertFalse(registration.isRegistered());
    }

    @Test
    public void textReplyRegistersOrAlerts() {
        // Text replies have the form [FLAG##m##FLAG+message+KEY#value...]. A FAILED one shows its
        // message after 'details are : ' and leaves the device unregistered.
        registration.ProcessServerResponse(screen, "[FAILED##m##FAILED+Sticker in use+CODE#DEMO+STICKER#S1+COMPANY#D+SHAH_DEV_PK#0]");
        assertEquals("details are : Sticker in use", TestSupport.alertMessage());
        assertFalse(registration.isRegistered());

        // A SUCCESS one registers the device and keeps SHAH_DEV_PK (7 here) where
        // Manager_Passenger reads it. It also opens the login screen, with no network call
        // involved.
        registration.ProcessServerResponse(screen, "[SUCCESS##m##SUCCESS+ok+CODE#CCPT+STICKER#C2001+COMPANY#County+SHAH_DEV_PK#7]");
        assertTrue(registration.isRegistered());
        assertEquals("7", new Manager_Passenger(app).getPASSENGER_SHAH_DEV_PK());
        assertNotNull(TestSupport.started(screen, B01_PassengerLogin.class));
    }

    @Test
    public void unRegisterMePostsAndDropsTheTable() throws Exception {
        register("DEMO", "S1001");
        TestSupport.waitFor(() -> registration.isRegistered());

        // The first call succeeds and drops tbl_AndroidRegistration; a second call, on the dropped
        // table, returns false.
        assertTrue(registration.unRegisterMe());
        assertFalse(db.isTableExists("tbl_AndroidRegistration"));
        assertFalse(registration.unRegisterMe());
    }

    @Test
    public void stepFlagsFollowTheirRows() {
        // Both flags are false until the matching Mark call on
        // NS_Manager_Call_WEB_API_WithDialogue writes its row.
        assertFalse(registration.isOTPCreated());
        assertFalse(registration.isOTPValidated());
        NS_Manager_Call_WEB_API_WithDialogue marks = new NS_Manager_Call_WEB_API_WithDialogue(app);
        marks.MarkOTPCreated_On_Android();
        marks.MarkOTP_Validated_On_Android();
        assertTrue(registration.isOTPCreated());
        assertTrue(registration.isOTPValidated());

        // isInitialized needs a FareClientData row. It is false with no table, still false with
        // the empty table, and true after one insert.
        assertFalse(registration.isInitialized());
        db.Create_Specified_Struct(app, new Lib_Yukti_Common_Util().getCreateQueryFromArry("FareClientData", Lib_Util_Database.vFC_Columns_Ary_Name));
        assertFalse(registration.isInitialized());
        // The insert goes through the single-value query helper, which is enough to add the row.
        db.GetValueOfSingleColumnFromQuery("insert into FareClientData (FC_FareCardUniqueID) values ('FC1')");
        assertTrue(registration.isInitialized());
    }

    @Test
    public void renewalNoticeAndIntervalsComeFromTheRows() {
        Manager_WRR_ValidateCode code = new Manager_WRR_ValidateCode(app);
        // The renewal date comes from SQLite's own clock, so the three-day gap holds on whatever
        // day the test runs.
        String inThreeDays = db.GetValueOfSingleColumnFromQuery("select datetime('now', '+3 days')");
        db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_DATE", inThreeDays);
        db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS", "5");
        // Three days left inside a five-day notice window gives "3". Once the window shrinks to
        // two days the same date gives "-1". Both managers read the same rows and agree.
        assertEquals("3", registration.CheckWhetherToShowRenewalNotification());
        assertEquals("3", code.CheckWhetherToShowRenewalNotification());
        // The five-day row is deleted first, so only the two-day row remains under that name.
        db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS");
        db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_RENEWAL_NOTIFY_DAYS", "2");
        assertEquals("-1", registration.CheckWhetherToShowRenewalNotification());
        assertEquals("-1", code.CheckWhetherToShowRenewalNotification());

        db.InsertSingleRecord_tbl_AndroidRegistration("ANDROIDBACKGROUNDPROCESSREPEATFREQINSECONDS", "60");
        db.InsertSingleRecord_tbl_AndroidRegistration("ANDROIDBGRECEIVETIMEFREQINSECONDS", "30");
        db.InsertSingleRecord_tbl_AndroidRegistration("ANDROIDFORCEUNLOCKTIMEFREQINSECONDS", "15");
        // Each interval is its row's text value read back as an int: "60" gives 60.
        assertEquals(60, registration.GetValueBackgroundServiceTimeInterval());
        assertEquals(30, registration.GetValueReceiving_ServiceTimeInterval());
        assertEquals(15, registration.GetValueForceUnlock_ServiceTimeInterval());
        assertEquals(60, code.GetValueBackgroundServiceTimeInterval());
        assertEquals(30, code.GetValueReceiving_ServiceTimeInterval());
        assertEquals(15, code.GetValueForceUnlock_ServiceTimeInterval());
        // A name with no row gives an empty string from either manager; COMPANY is never written
        // in this test.
        assertEquals("", code.GetValueOfNameFromtbl_AndroidRegistration("COMPANY"));
        assertEquals("", registration.GetValueOfNameFromtbl_AndroidRegistration("COMPANY"));
    }
}
