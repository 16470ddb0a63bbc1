/*
 * Launches whatever activity the manifest marks as launcher, with the same stubbed ad SDK the
 * tests use, and prints where the app goes instead of asserting anything. After setup it may tap
 * the served ad or its skip view, then lets ten seconds of looper time pass before reading the
 * next started activity.
 */
package com.renlelia.toyflying;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.*;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app with Robolectric as its host: mvn test -Dtest=StartApp. The ad stand-in's -D
 * settings reach it; -Dstart.click=skip taps 跳过 on the ad, -Dstart.click=ad taps the ad and comes
 * back to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Sends every Log line, such as the VivoAd and init lines, to standard out while it runs.
        ShadowLog.stream = System.out;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher match; an app with none would throw here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> splash = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so a served ad is already
        // attached when the container is read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(splash, main).setup();
        ViewGroup container = controller.get().findViewById(R.id.container_splash_ad_view);
        String click = System.getProperty("start.click", "");
        // An empty container means no ad was served, and then the click setting is ignored.
        if (container.getChildCount() > 0 && click.equals("skip")) {
            ArrayList<View> skip = new ArrayList<>();
            container.getChildAt(0).findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
            skip.get(0).performClick();
        } else if (container.getChildCount() > 0 && click.equals("ad")) {
            container.getChildAt(0).performClick();
            // The pause and resume stand for coming back from wherever the ad tap led.
            controller.pause().resume();
        }
        // Ten seconds covers both the stub's 5000 ms show time and the 3000 ms no-ad wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
    }
}
