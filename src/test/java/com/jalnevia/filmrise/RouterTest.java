/*
 * Drives deep links along the path Android takes: openLink resolves a VIEW/BROWSABLE intent with
 * the package manager, asserts that SplashActivity receives it, launches Host with that component
 * and runs longer than settle does. The tests then check which activity ended on top and, through
 * asked, which requests the stub backend recorded.
 */
package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.backend.StubBackend;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.splash.SplashActivity;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J17: a deep link the app is opened with. */
@RunWith(AppTestRunner.class)
public class RouterTest {

    private static Host open(String query) {
        // Only the query varies; the resolve step in openLink fails if the manifest's filters do
        // not accept this host and path.
        return openLink("https://www.streaming-publisher.example/watch?" + query);
    }

    /** A link opened as Android does: the package manager finds the activity by the manifest's filters. */
    public static Host openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity gives null when no filter matches, so an unmatched link fails here with
        // a NullPointerException before the assertion.
        ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(SplashActivity.class.getName(), found.name);
        // The 3 s quiet window is longer than the 2 s reopen delay, so the run cannot stop in the
        // gap between a failed link and the app reopening.
        return Host.launch(view.setClassName(found.packageName, found.name))
                .run(Duration.ofSeconds(20), Duration.ofSeconds(3)); // a failed link reopens the app after 2 s
    }

    private static boolean asked(String path, String query) throws Exception {
        return StubBackend.shared().received.stream().anyMatch(r -> r.path().equals(path) && r.query().contains(query));
    }

    @Test
    public void movieLinkFetchesTheMovieAndPlaysIt() throws Exception {
        Host host = open("type=movie&id=1003");
        // Each fragment is looked up on its own, so the two may come from different recorded
        // requests.
        assertTrue(asked("/recipes.php", "searchType=nodeid") && asked("/recipes.php", "&nid=1003"));
        assertTrue(host.current() instanceof VideoPlayerActivity);
        assertTrue(asked("/applogger.php", "&id=1003&"));
    }

    @Test
    public void linkOfAnotherTypeOpensTheDashboard() {
        assertTrue(open("type=category&id=1003").current() instanceof DashboardActivity);
    }

    @Test
    public void movieLinkToAnUnknownVideoOpensTheDashboard() {
        // Id 9999 is one the stub has no video for, so the link fails and the app falls back to
        // the dashboard.
        assertTrue(open("type=movie&id=9999").current() instanceof DashboardActivity);
    }

    @Test
    public void aLaterLaunchFromTheLauncherOpensTheDashboard() {
        // The first Host is dropped; the second launch sends a fresh launcher intent to
        // SplashActivity, which must no longer follow the earlier link.
        open("type=movie&id=1003");
        assertTrue(Host.launch().current() instanceof DashboardActivity);
    }

    @Test
    public void navigatingWithNoLinkGivenOpensTheDashboardAfresh() {
        Host host = Host.launch();
        Activity before = host.current();
        // Called straight on the router with the application context and no link; the check that
        // current() differs from before shows a new DashboardActivity was started.
        Router.getRouterInstance().navigateControl(RuntimeEnvironment.getApplication());
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(3));
        assertTrue(host.current() instanceof DashboardActivity && host.current() != before);
    }
}
