package com.jalnevia.filmrise;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.backend.StubBackend;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J17: a deep link the app is opened with. */
@RunWith(AppTestRunner.class)
public class RouterTest {

    private static Host open(String query) {
        return Host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming-publisher.example/watch?" + query)))
                .run(Duration.ofSeconds(20), Duration.ofSeconds(3)); // a failed link reopens the app after 2 s
    }

    private static boolean asked(String path, String query) throws Exception {
        return StubBackend.shared().received.stream().anyMatch(r -> r.path().equals(path) && r.query().contains(query));
    }

    @Test
    public void movieLinkFetchesTheMovieAndPlaysIt() throws Exception {
        Host host = open("type=movie&id=1003");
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
        assertTrue(open("type=movie&id=9999").current() instanceof DashboardActivity);
    }

    @Test
    public void aLaterLaunchFromTheLauncherOpensTheDashboard() {
        open("type=movie&id=1003");
        assertTrue(Host.launch().current() instanceof DashboardActivity);
    }
}
