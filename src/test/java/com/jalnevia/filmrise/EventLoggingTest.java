package com.jalnevia.filmrise;

import static org.junit.Assert.assertTrue;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** J20: the events the screens raise go to the app's log (applogger) and to Firebase analytics. */
@RunWith(AppTestRunner.class)
public class EventLoggingTest {

    /** One applogger request of this device holds all the parts. */
    private static boolean logged(String... parts) throws Exception {
        return StubBackend.shared().received.stream().anyMatch(r -> r.path().equals("/applogger.php")
                && r.query().contains("appid=" + GlobalObject.deviceId) && Stream.of(parts).allMatch(r.query()::contains));
    }

    private static List<String> analytics() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().stream()
                .map(e -> e.first).collect(Collectors.toList());
    }

    @Test
    public void screensSendTheirEventsToTheLogAndToAnalytics() throws Exception {
        Host host = Host.launch();
        host.current().findViewById(R.id.BrowseFragment).performClick();
        host.settle();
        for (String event : new String[]{"HomeScreenLoaded", "DiscoverScreenLoaded"}) {
            assertTrue(event, logged("&actiontype=" + event + "&actionkey=" + event));
            assertTrue(event, analytics().contains(event));
        }
    }

    @Test
    public void shortsAreLoggedAsVideosOfTheirOwnTypeAndTheirButtonsByName() throws Exception {
        Host host = Host.launch();
        host.current().findViewById(R.id.shortsFragment).performClick();
        host.settle();
        assertTrue(logged("&type=shorts&", "&actiontype=video&actionkey="));
        host.current().findViewById(R.id.img_playdirectcontent).performClick();
        host.settle();
        assertTrue(logged("&actiontype=PlayClickedOnShortsFullContent&"));
    }
}
