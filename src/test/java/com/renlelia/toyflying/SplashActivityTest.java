/*
 * Drives SplashActivity under Robolectric against the vivo splash stub, choosing the ad's answer
 * for each start through system properties and a rival price written into the activity. Results
 * are read back from three places: the views and window flags, the logged lines, and the intent
 * the activity starts next. Main-looper time moves only when a test idles, so ad answers, the
 * time-over and the no-ad wait happen only then.
 */
package com.renlelia.toyflying;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.*;
import android.widget.EditText;

import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs after every test so that a price set by one test cannot make the stub serve an ad in
     * the next one, where an unset price is how the load is made to fail.
     */
    @After
    public void clearAdAnswer() {
        System.clearProperty("vivo.splash.price");
        System.clearProperty("vivo.splash.priceLevel");
    }

    /** Starts the splash with the ad server answering price and level (null: unset) against a rival's price. */
    private static ActivityController<SplashActivity> start(String price, String level, int otherAdPrice) {
        // A null argument leaves the property unset; with no price the stub's queued answer is
        // onAdFailed instead of onAdReady.
        if (price != null) System.setProperty("vivo.splash.price", price);
        if (level != null) System.setProperty("vivo.splash.priceLevel", level);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // Written after create() returns and before the later lifecycle steps and idling, so it is
        // in place by the time the bid checks expect the ad's answer to be handled.
        controller.get().otherAdPrice = otherAdPrice;
        // visible() attaches the window, so an ad view already in the container gets the stub's
        // onAdShow and its 5000 ms time-over queued.
        controller.start().resume().visible();
        // A zero idle runs only tasks already due, such as the answer the stub posted in loadAd,
        // without moving the clock.
        idle(0);
        return controller;
    }

    private static void idle(long millis) {
        // Moves Robolectric's main-looper clock forward by millis and runs every task that falls
        // due, so delays such as the stub's 5000 ms show time pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> log(String tag) {
        // ShadowLog keeps lines for the whole test, so a test that starts several activities sees
        // all their lines in order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> bids() {
        // Drops the stub's "loadAd splash" line, leaving one win or loss line per settled bid.
        return log("VivoAd").stream().filter(msg -> !msg.startsWith("loadAd")).collect(Collectors.toList());
    }

    private static void assertGameOpened(SplashActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a later call gives null unless
        // something else was started; the skip test relies on this.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startIsFullScreenPortraitInitsTheSdkAndRequestsTheSplash() {
        SplashActivity activity = start(null, null, 0).get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.container_splash_ad_view).getVisibility());
        assertTrue(activity.findViewById(R.id.et_floor_price) instanceof EditText);
        // The SDK stub calls success before init returns, so the init line is already logged once
        // start has idled.
        assertTrue(log("zzz").contains("VIVO 广告 SDK 初始化成功"));
        assertTrue(log("VivoAd").contains("loadAd splash"));
    }

    @Test
    public void readyAdShowsInTheContainerOnce() {
        SplashActivity activity = start("100", null, 0).get();
        ViewGroup container = activity.findViewById(R.id.container_splash_ad_view);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertSame(activity.SplashAdView, container.getChildAt(0));
    }

    @Test
    public void bidWinsAtRivalPlusOneCappedAtOwnPriceElseLosesAtRivalPrice() {
        start("100", null, 80);
        start("100", null, 100);
        start("50", null, 80);
        // Rival 80 against own 100 wins at 81; rival 100 against own 100 would be 101 but is
        // capped at 100; own 50 under rival 80 loses with reason 1 at 80. ShadowLog keeps all
        // three lines.
        assertEquals(asList("win 81", "win 100", "loss 1 80"), bids());
    }

    @Test
    public void bidIsSettledOnlyWithAPriceOrAPriceLevel() {
        // Price 0 with no level gives no line at all, while the same 0 with level A wins at 0:
        // rival 0 plus one is 1, capped at own 0.
        start("0", null, 0);
        assertEquals(asList(), bids());
        start("0", "A", 0);
        assertEquals(asList("win 0"), bids());
    }

    @Test
    public void timeOverOpensTheGame() {
        SplashActivity activity = start("100", null, 0).get();
        // 5000 ms equals the stub's SHOW_TIME, queued when the ad view was attached during
        // visible().
        idle(5000);
        assertGameOpened(activity);
    }

    @Test
    public void noAdOpensTheGameAfter3000Ms() {
        // Not made visible: drawing the window would move the clock on past the failure.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // The stub's failure answer runs in this idle; 2999 ms is one short of the 3000 ms wait,
        // and peek leaves the intent queue untouched.
        idle(2999);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle(1);
        assertGameOpened(activity);
    }

    @Test
    public void backFromAPauseOpensTheGameAtOnce() {
        ActivityController<SplashActivity> controller = start("100", null, 0);
        // A pause then resume while the ad shows must start the game with no idling at all.
        controller.pause().resume();
        assertGameOpened(controller.get());
    }

    @Test
    public void skipOpensTheGameOnceWhicheverWaysOutFollow() {
        ActivityController<SplashActivity> controller = start("100", null, 0);
        ArrayList<View> skip = new ArrayList<>();
        // The stub gives its skip view no id, so it is found by its text.
        controller.get().SplashAdView.findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
        // The stub's skip click removes its time-over callback before calling onAdSkip.
        skip.get(0).performClick();
        assertGameOpened(controller.get());
        // Passing 5000 ms and pausing then resuming try the time-over and the return routes; the
        // first intent was already taken, so null proves neither opened the game again.
        idle(5000);
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
