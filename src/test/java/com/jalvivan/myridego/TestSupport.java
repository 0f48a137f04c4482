package com.jalvivan.myridego;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import webapi.WebApiStub;

/** Helpers shared by the tests: the web API stand-in, waiting for replies, the latest alert. */
final class TestSupport {

    private static WebApiStub webApi;

    /** Starts the stand-in once, on the port the app's setting names. */
    static synchronized void startWebApi() throws IOException {
        if (webApi == null) {
            try {
                webApi = new WebApiStub(8086);
            } catch (BindException alreadyStartedByAnotherTestClassLoader) {
                webApi = null;
            }
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", false);
    }

    /** The first intent the screen started for the given screen class, or null. */
    static Intent started(Activity screen, Class<?> target) {
        for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                return i;
            }
        }
        return null;
    }

    static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    static String alertTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }
}
