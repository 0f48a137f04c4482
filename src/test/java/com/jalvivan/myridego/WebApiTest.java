/*
 * Runs NS_Manager_Call_WEB_API_WithDialogue against the local web API and against small ad hoc
 * servers. It checks the broadcast that reports the outcome across the DM, AUTH, LIC and RESP
 * layers. The request is built by NS_JSON_Get_21_Param_Obj, which has its own test for how it
 * fills the envelope from registration rows, device details, versions and the last known location.
 * The remaining tests feed text and JSON replies straight into JarTask4CallBack through a subclass
 * that records what reaches its two hooks. They show that only an all-success reply gets through
 * and that a failure raises the alert of the first failing layer. The last test does the same for
 * Manager_WRR_ValidateCode.
 */
package com.jalvivan.myridego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The web API call, its request envelope and the layered reply handling. */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startWebApi();
    }

    /**
     * Posts one preference request for the given passenger id and returns the broadcast it caused.
     */
    private Intent call(String url, String passengerId) throws Exception {
        NS_JSON_Request_PrefValues prefs = new NS_JSON_Request_PrefValues();
        prefs.setPASSENGER_ID(passengerId);
        prefs.setPREFNAME_STRING("FEATURE_1_ANY_TRIP,PREF_ADV_DURATION_SECONDS");
        NS_Manager_Call_WEB_API_WithDialogue call = new NS_Manager_Call_WEB_API_WithDialogue(app);
        call.vInput_WEBAPI_URL = url;
        call.vInput_WEBAPI_Name = "wsGetRequestedLMBPrefValues";
        // The payload is wrapped in the envelope and serialised with Gson, so the preferences
        // travel under vPostedData.
        call.vInput_JSON = new com.google.gson.Gson().toJson(
                new NS_JSON_Get_21_Param_Obj(app).fn_Get_21_Param_Obj("wsGetRequestedLMBPrefValues", prefs));
        // Counting broadcasts first lets the wait and the lookup pick only this call's reply, not
        // ones left by earlier calls in the same test.
        int before = shadowOf(app).getBroadcastIntents().size();
        call.execute();
        TestSupport.waitFor(() -> shadowOf(app).getBroadcastIntents().size() > before);
        Intent reply = shadowOf(app).getBroadcastIntents().get(before);
        // Every outcome, success or failure, arrives under the same preference-reply action.
        assertEquals(app.getString(R.string.BROADCAST_02_PREF_API_RESPONSE_RECEIVED), reply.getAction());
        return reply;
    }

    @Test
    public void webApiCallBroadcastsTheOutcomeOfAllLayers() throws Exception {
        // A known passenger passes every layer, so both the overall result and the RESP flag read
        // SUCCESS.
        Intent ok = call("http://127.0.0.1:8086/", "101");
        assertEquals("SUCCESS", ok.getStringExtra("Preference_WS_Response"));
        assertEquals("SUCCESS", ok.getStringExtra("LAYER_RESP_SUCCESS_FAILURE"));

        // An unknown passenger passes DM, AUTH and LIC but fails RESP, so the
        // DM_AUTH_LIC_LAYER_MSG extra stays empty.
        Intent unknown = call("http://127.0.0.1:8086/", "999");
        assertEquals("FAILED", unknown.getStringExtra("Preference_WS_Response"));
        assertEquals("FAILED", unknown.getStringExtra("LAYER_RESP_SUCCESS_FAILURE"));
        assertEquals("", unknown.getStringExtra("DM_AUTH_LIC_LAYER_MSG"));

        // A blank passenger id fails the DM layer, and its message names the service and the
        // missing field.
        Intent blank = call("http://127.0.0.1:8086/", "");
        assertEquals("FAILED", blank.getStringExtra("Preference_WS_Response"));
        assertEquals("DM##wsGetRequestedLMBPrefValues##PASSENGER_ID is required", blank.getStringExtra("DM_AUTH_LIC_LAYER_MSG"));

        // A path the server does not serve returns no layers, so the RESP flag is empty while the
        // result is still FAILED.
        Intent missing = call("http://127.0.0.1:8086/nowhere/", "101");
        assertEquals("FAILED", missing.getStringExtra("Preference_WS_Response"));
        assertEquals("", missing.getStringExtra("LAYER_RESP_SUCCESS_FAILURE"));

        // Binding port 0 gives a free port, and closing the socket leaves nothing listening there,
        // so the call cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Intent unreachable = call("http://127.0.0.1:" + closedPort + "/", "101");
        assertEquals("FAILED", unreachable.getStringExtra("Preference_WS_Response"));

        // This server's reply has only LAYER_DM, marked SUCCESS. The call still ends as FAILED
        // when the other layers are missing.
        HttpServer lacksLayers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        lacksLayers.createContext("/", exchange -> {
            byte[] body = "{\"LAYER_DM\":{\"Layer_SuccessFailure\":\"SUCCESS\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        lacksLayers.start();
        try {
            Intent partial = call("http://127.0.0.1:" + lacksLayers.getAddress().getPort() + "/", "101");
            assertEquals("FAILED", partial.getStringExtra("Preference_WS_Response"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server bound.
            lacksLayers.stop(0);
        }
    }

    @Test
    public void envelopeCarriesRegistrationDeviceVersionsLocationAndPayload() {
        // Runs first so the CODE, STICKER and P_CLIENTID rows below can be written and then copied
        // into the envelope.
        new Manager_Passenger_Registration(app).fnGetAndCreateREGDataSturcture();
        DatabaseHandler db = new DatabaseHandler(app);
        db.InsertSingleRecord_tbl_AndroidRegistration("CODE", "DEMO");
        db.InsertSingleRecord_tbl_AndroidRegistration("STICKER", "S1001");
        db.InsertSingleRecord_tbl_AndroidRegistration("P_CLIENTID", "101");
        // With location permission granted and a network fix set as the last known location, the
        // envelope copies latitude, longitude, provider, accuracy and fix time as strings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        fix.setAccuracy(12.5f);
        // The fix is dated five seconds back, so its age is at least 5000 ms; the upper bound
        // leaves room for a slow run.
        long fixTime = System.currentTimeMillis() - 5000;
        fix.setTime(fixTime);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        NS_JSON_Request_PrefValues payload = new NS_JSON_Request_PrefValues();

        NS_JSON_Common_Input_21_Param envelope = new NS_JSON_Get_21_Param_Obj(app).fn_Get_21_Param_Obj("wsGetRequestedLMBPrefValues", payload);
        assertEquals("DEMO", envelope.getvCode());
        assertEquals("S1001", envelope.getvSTICKER());
        // The device strings match what Manager_DeviceDetails gives under Robolectric.
        assertEquals("AID:~UID:~MOD:~MFG:~SRN:~BRA:~IME:~SIM:", envelope.getvDeviceDetails());
        assertEquals("BLD:~AOS:~CHG:charging~BAT:~TMZ:~TIM:~EML:", envelope.getvDeviceRepetativeValue());
        assertEquals("0", envelope.getvDeviceUID());
        assertEquals("101", envelope.getvPassengerID());
        assertEquals("28", envelope.getvAppVersion());
        assertEquals("0028U099", envelope.getvAppSubVersion());
        assertEquals("19.43", envelope.getvLatitude());
        assertEquals("-99.13", envelope.getvLogitude());
        assertEquals("network", envelope.getvProvider());
        assertEquals("12.5", envelope.getvAccuracy());
        assertEquals(String.valueOf(fixTime), envelope.getvGPSTimeStamp());
        long age = Long.parseLong(envelope.getvLocationAge());
        assertTrue(age >= 5000 && age < 120000);
        // The payload in the envelope compares equal to the object passed in.
        assertEquals(payload, envelope.getvPostedData());

        NS_JSON_Request_WRR_Validate_Code code = new NS_JSON_Request_WRR_Validate_Code();
        code.setvCode("CCPT");
        // For the code-check service the code comes from the payload rather than the stored DEMO
        // row. The sticker is a fixed value instead of the stored S1001.
        NS_JSON_Common_Input_21_Param wrr = new NS_JSON_Get_21_Param_Obj(app).fn_Get_21_Param_Obj("WRR_Validate_Code_AndReturn_URL", code);
        assertEquals("CCPT", wrr.getvCode());
        assertEquals("WRR_TEST", wrr.getvSTICKER());
    }

    /** Records what reaches the subclass hooks. */
    static class Hooks extends JarTask4CallBack {
        /**
         * Collects, in order, what each hook receives; for a JSON reply only its Layer_Response
         * value is kept.
         */
        final List<String> reached = new ArrayList<>();

        @Override
        public void ProcessServerResponse(Context vCnt, String vParam) {
            reached.add(vParam);
        }

        @Override
        public void ProcessServerJsonResponse(Context vCnt, JSONObject vParamJObj) {
            reached.add(vParamJObj.optString("Layer_Response"));
        }
    }

    /**
     * Builds one layer object from a flag and a response text.
     */
    private static String layer(String flag, String response) {
        return "{\"Layer_SuccessFailure\":\"" + flag + "\",\"Layer_Response\":\"" + response + "\"}";
    }

    /**
     * The three given layers plus a RESP layer that always succeeds with "SER", so only the first
     * three decide the outcome.
     */
    private static String json(String dm, String auth, String lic) {
        return "{\"LAYER_DM\":" + dm + ",\"LAYER_AUTH\":" + auth + ",\"LAYER_LIC\":" + lic
                + ",\"LAYER_RESP\":" + layer("SUCCESS", "SER") + "}";
    }

    @Test
    public void textRepliesReachTheHookOrTheFirstFailingLayersAlert() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Hooks hooks = new Hooks();

        // Text replies are four parts split on '|' in DM, AUTH, LIC, RESP order. With the first
        // three SUCCESS, the RESP part goes to ProcessServerResponse.
        hooks.CallBack_AsyncTask4All(hooks, screen, "SUCCESS|SUCCESS|SUCCESS|SER");
        assertEquals("[SER]", hooks.reached.toString());

        // DM and AUTH both fail here, yet only the DM message shows, because the first failing
        // layer decides the alert.
        hooks.CallBack_AsyncTask4All(hooks, screen, "[FAILED##12##Bad data]|AUTH-Invalid CID|SUCCESS|SER");
        assertEquals(" Bad data", TestSupport.alertMessage());
        // An AUTH code is shown as its own sentence rather than as the code.
        hooks.CallBack_AsyncTask4All(hooks, screen, "SUCCESS|[AUTH-IsExpired]|SUCCESS|SER");
        assertEquals(" Authorization failed. License renewal pending.", TestSupport.alertMessage());
        hooks.CallBack_AsyncTask4All(hooks, screen, "SUCCESS|SUCCESS|[LIC-Sticker not registered]|SER");
        assertEquals("Sticker not registered.", TestSupport.alertMessage());
        // An empty RESP part after three passing layers ends in an alert titled Exception.
        hooks.CallBack_AsyncTask4All(hooks, screen, "SUCCESS|SUCCESS|SUCCESS|");
        assertEquals("Exception", TestSupport.alertTitle());
        // Still a single entry: none of the failing replies reached the hook.
        assertEquals("[SER]", hooks.reached.toString());
    }

    @Test
    public void jsonRepliesReachTheHookOrTheFirstFailingLayersAlert() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Hooks hooks = new Hooks();
        // Flags are matched ignoring case, so a lowercase success passes.
        String ok = layer("success", "x");

        hooks.JsonCallBack_AsyncTask4All(hooks, screen, json(ok, ok, ok));
        assertEquals("[SER]", hooks.reached.toString());

        // On the JSON path a DM failure reads 'details are : ' plus the text after the second
        // '##', unlike the text path's leading space.
        hooks.JsonCallBack_AsyncTask4All(hooks, screen, json(layer("FAILED", "DM##12##Bad data"), layer("FAILED", "AUTH-NotActive"), ok));
        assertEquals("details are : Bad data", TestSupport.alertMessage());
        hooks.JsonCallBack_AsyncTask4All(hooks, screen, json(ok, layer("FAILED", "AUTH-NotActive"), ok));
        assertEquals(" Account is marked as inactive.", TestSupport.alertMessage());
        // A LIC failure shows its text without the LIC- prefix.
        hooks.JsonCallBack_AsyncTask4All(hooks, screen, json(ok, ok, layer("FAILED", "LIC-Account is marked as inactive.")));
        assertEquals("Account is marked as inactive.", TestSupport.alertMessage());
        // A body that is not JSON ends in the Exception alert without reaching the hook.
        hooks.JsonCallBack_AsyncTask4All(hooks, screen, "not json");
        assertEquals("Exception", TestSupport.alertTitle());
        assertEquals("[SER]", hooks.reached.toString());
    }

    @Test
    public void codeCheckHooksAlertOnFailure() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Manager_WRR_ValidateCode check = new Manager_WRR_ValidateCode(screen);

        // A failed reply shows its second '++' part after 'details are : '.
        check.ProcessServerJsonResponse(screen, new JSONObject(
                "{\"Layer_SuccessFailure\":\"FAILED\",\"Layer_Response\":\"FAILED++Code closed++U#1++P#2++L#3++C#4\"}"));
        assertEquals("details are : Code closed", TestSupport.alertMessage());

        // The text form splits on single '+' and raises the same kind of alert.
        check.ProcessServerResponse(screen, "[FAILED##x##FAILED+Code closed again+U#1+P#2+L#3+C#4]");
        assertEquals("details are : Code closed again", TestSupport.alertMessage());

        // A SUCCESS reply without the U, P, L and C parts ends in the method's catch alert.
        check.ProcessServerResponse(screen, "[SUCCESS##x##SUCCESS+ok]");
        assertEquals("Catch Exception @ ProcessServerResponse ", TestSupport.alertTitle());
    }
}
