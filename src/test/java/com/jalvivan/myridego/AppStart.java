/*
 * Smoke-runs the app under Robolectric. It asks the package manager which activities answer the
 * launcher intent, starts each one through its full create-start-resume setup, and dumps its view
 * tree to standard output. show() prints the heading for one screen, and print() walks the tree
 * depth first from the content frame.
 */
package com.jalvivan.myridego;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the host: opens each screen that the manifest gives the launcher
 * (the code screen and the passenger screen) and prints the views each shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // The resolved entry carries only the class name, so reflection turns it into the
            // class that Robolectric needs.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(entry.activityInfo.name);
            show(Robolectric.buildActivity(screen, launcher).setup().get());
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Only views with a positive id get a line, because getResourceEntryName needs a real
        // resource id. The content frame itself and hidden views are skipped, but the children of
        // a hidden view are still visited.
        if (view.getId() > 0 && view.getId() != android.R.id.content && view.getVisibility() == View.VISIBLE) {
            String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
