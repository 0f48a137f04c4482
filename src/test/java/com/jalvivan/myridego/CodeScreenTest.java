/*
 * Drives the code-entry screen through Robolectric. It covers entering a code and language, the
 * refusals for bad input, the jump straight to the web view when a page URL is already stored, the
 * web API check, and receiver registration. Results are read from the screen's shared preferences
 * through WRR_DataProccessor. Its static getters use whichever store the last constructor set, so
 * each test builds one before reading.
 */
package com.jalvivan.myridego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The code screen, its way back in, and the web view it opens. */
@RunWith(RobolectricTestRunner.class)
public class CodeScreenTest {

    /**
     * The page expected for code DEMO with the Spanish radio chosen; it is both stored and passed
     * as the UNIQUE_URL extra.
     */
    private static final String DEMO_ES = "https://router.example/WRR_Router.aspx?Encryption_KEY=YOUR_ENCRYPTION_KEY_DEMO_ES";

    /**
     * Builds a fresh screen on each call, so earlier typing is gone. A null language leaves the
     * radio group as the layout sets it, which the test uses to reach the language check.
     */
    private WRR_01_CIDRegistration pressNext(String code, Integer language) {
        WRR_01_CIDRegistration screen = Robolectric.buildActivity(WRR_01_CIDRegistration.class).setup().get();
        ((EditText) screen.findViewById(R.id.Code)).setText(code);
        if (language != null) {
            ((RadioButton) screen.findViewById(language)).setChecked(true);
        }
        screen.findViewById(R.id.btnNext).performClick();
        return screen;
    }

    @Test
    public void knownCodeIsStoredAndOpensItsPage() {
        WRR_01_CIDRegistration screen = pressNext("DEMO", R.id.radioSpanish);

        assertEquals(DEMO_ES, TestSupport.started(screen, WRR_02_RunWebView.class).getStringExtra("UNIQUE_URL"));
        new WRR_DataProccessor(screen);
        assertEquals("DEMO", WRR_DataProccessor.getStr("CID"));
        assertEquals(DEMO_ES, WRR_DataProccessor.getStr("UNIQUE_URL"));
        assertEquals("SPANISH", WRR_DataProccessor.getStr("LANGUAGE"));
        assertEquals("28", WRR_DataProccessor.getStr("STORED_APPVERSION"));
    }

    @Test
    public void nextRefusesBlankCodeMissingLanguageAndUnknownCode() {
        // The blank-code case still picks a language, so only the code rule can fail.
        pressNext("", R.id.radioEnglish);
        assertEquals("Please enter CODE", TestSupport.alertMessage());

        pressNext("DEMO", null);
        assertEquals("Please select any one language", TestSupport.alertMessage());

        WRR_01_CIDRegistration screen = pressNext("NOSUCH", R.id.radioEnglish);
        // An unknown code gets a toast rather than an alert and starts no web view. It also leaves
        // UNIQUE_URL unset, which getStr reports as DNF.
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.started(screen, WRR_02_RunWebView.class));
        new WRR_DataProccessor(screen);
        assertEquals("DNF", WRR_DataProccessor.getStr("UNIQUE_URL"));
    }

    @Test
    public void storedPageOpensAtOnceAndLocationIsAskedForUntilGranted() {
        Application app = RuntimeEnvironment.getApplication();
        new WRR_DataProccessor(app);
        // Stored before the screen is built, so onCreate finds the URL and opens the web view
        // without Next being pressed.
        WRR_DataProccessor.setStr("UNIQUE_URL", DEMO_ES);

        WRR_01_CIDRegistration screen = Robolectric.buildActivity(WRR_01_CIDRegistration.class).setup().get();
        assertEquals(DEMO_ES, TestSupport.started(screen, WRR_02_RunWebView.class).getStringExtra("UNIQUE_URL"));
        // With no location permission granted, the screen asks for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // Coarse location alone is enough for the screen to stop asking, so the second screen
        // requests nothing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WRR_01_CIDRegistration granted = Robolectric.buildActivity(WRR_01_CIDRegistration.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void codeCheckedByTheWebApiOpensTheReturnedPageOrAlerts() throws Exception {
        TestSupport.startWebApi();
        WRR_01_CIDRegistration screen = Robolectric.buildActivity(WRR_01_CIDRegistration.class).setup().get();
        Manager_WRR_ValidateCode check = new Manager_WRR_ValidateCode(screen, screen);

        // ValidateCode returns null once the request is sent. The reply comes back asynchronously,
        // so the test polls until the stored URL changes before looking for the started web view.
        assertNull(check.ValidateCode("DEMO", "SPANISH"));
        String returned = "https://router.example/WRR_Router.aspx?CODE=DEMO&LANG=ES";
        new WRR_DataProccessor(screen);
        TestSupport.waitFor(() -> returned.equals(WRR_DataProccessor.getStr("UNIQUE_URL")));
        assertEquals(returned, TestSupport.started(screen, WRR_02_RunWebView.class).getStringExtra("UNIQUE_URL"));

        // An unknown code checked this way ends in an alert, not the toast that the Next button
        // path shows.
        check.ValidateCode("NOSUCH", "ENGLISH");
        TestSupport.waitFor(() -> "Invalid CODE".equals(TestSupport.alertMessage()));

        // A blank code is refused at once: the status text comes back and the alert is already up,
        // with no wait needed.
        assertEquals("FALSE|CODE cannot be blank", check.ValidateCode("", "ENGLISH"));
        assertEquals("Please fill required information", TestSupport.alertMessage());
    }

    @Test
    public void eachScreenKeepsItsOwnReceiverClosedToOtherApps() {
        Application app = RuntimeEnvironment.getApplication();
        Intent reply = new Intent(app.getString(R.string.BROADCAST_101_WRRValidateCode_API_RESPONSE_RECEIVED));
        ActivityController<WRR_01_CIDRegistration> first = Robolectric.buildActivity(WRR_01_CIDRegistration.class).setup();
        ActivityController<WRR_01_CIDRegistration> second = Robolectric.buildActivity(WRR_01_CIDRegistration.class).setup();
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            // Masking the flags keeps only the not-exported bit, so the check passes only if each
            // registration set it.
            assertEquals(Context.RECEIVER_NOT_EXPORTED, registered.flags & Context.RECEIVER_NOT_EXPORTED);
        }

        first.pause().stop();
        second.pause().stop();
        // Both screens must unregister on stop. If either left its receiver in place, the reply
        // broadcast would still find one.
        assertFalse(shadowOf(app).hasReceiverForIntent(reply));
    }

    @Test
    public void webViewShowsTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WRR_02_RunWebView.class)
                .putExtra("UNIQUE_URL", DEMO_ES);
        WRR_02_RunWebView screen = Robolectric.buildActivity(WRR_02_RunWebView.class, intent).setup().get();
        // setContentView(webView) makes the WebView the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(DEMO_ES, shadowOf(page).getLastLoadedUrl());
    }
}
