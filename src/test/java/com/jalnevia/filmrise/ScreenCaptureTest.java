/*
 * Checks FLAG_SECURE on activity windows: secure reads the flag bit from the window's attributes,
 * and the tests put this device into GlobalObject.devicelist or switch on the stub backend's
 * select screen before launching, then see which screens keep or clear the flag.
 */
package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.backend.StubBackend;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.more.UserSteps;
import com.lorvinix.selectscreen.SelectCategoryActivity;
import com.lorvinix.splash.SplashActivity;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J21: screenshots and screen recording are blocked unless the remote config's list allows the device. */
@RunWith(AppTestRunner.class)
public class ScreenCaptureTest {

    private static boolean secure(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void everyScreenOpensWithCaptureBlocked() {
        List<Activity> created = new ArrayList<>();
        // Registered before the launch so that the onCreate of every activity the launch starts is
        // recorded.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        Host.launch();
        // Exactly two means splash and then dashboard, with no other activity created along the
        // way.
        assertEquals(2, created.size());
        assertTrue(created.get(0) instanceof SplashActivity && created.get(1) instanceof DashboardActivity);
        // Read after the launch has settled, so each window must still carry FLAG_SECURE at that
        // point, not only when it was created.
        assertTrue(secure(created.get(0)) && secure(created.get(1)));
    }

    @Test
    public void aDeviceTheListAllowsMayCaptureTheDashboardAndThePlayer() {
        // Set before the launch so that each screen finds the entry when it opens.
        GlobalObject.devicelist.put(GlobalObject.deviceId, true); // as the remote config's device_id_list fills it
        Host host = Host.launch();
        Activity dashboard = host.current();
        assertTrue(dashboard instanceof DashboardActivity);
        assertFalse(secure(dashboard));
        // Carousel item 1 is a playlist, whose tap leads to the player; until then waits up to 30
        // s for it to be on top.
        UserSteps.tapCarousel(host, 1); // a playlist
        assertTrue(host.until(() -> host.current() instanceof VideoPlayerActivity));
        assertFalse(secure(host.current()));
    }

    @Test
    public void aScreenThatChecksNothingItselfFollowsTheListToo() throws Exception {
        GlobalObject.devicelist.put(GlobalObject.deviceId, true);
        // Makes the app open SelectCategoryActivity, a screen that does no list check of its own.
        StubBackend.shared().setDisplaySelectScreen(true);
        try {
            Host host = Host.launch();
            assertTrue(host.current() instanceof SelectCategoryActivity);
            assertFalse(secure(host.current()));
        } finally {
            // The stub backend is one object for the JVM, so the option is reset in finally to
            // keep later tests on the dashboard even when an assertion fails.
            StubBackend.shared().setDisplaySelectScreen(false);
        }
    }
}
