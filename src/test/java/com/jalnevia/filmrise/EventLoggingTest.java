/*
 * Checks that screen events reach the stub backend's /applogger.php endpoint: each test launches
 * the app through Host, taps a bottom tab or a button, lets the main looper settle so the request
 * goes out, then looks through the requests the shared stub backend has recorded. The logged
 * helper is the only check, matching the path, this device's appid and every given query fragment.
 */
package com.jalnevia.filmrise;

import static org.junit.Assert.assertTrue;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.stream.Stream;

/** J20: the events the screens raise go to the app's log (applogger); the same calls hand them to Firebase Analytics. */
@RunWith(AppTestRunner.class)
public class EventLoggingTest {

    /** One applogger request of this device holds all the parts. */
    private static boolean logged(String... parts) throws Exception {
        // All parts must occur in the query of one and the same recorded request; fragments split
        // over two requests do not count.
        return StubBackend.shared().received.stream().anyMatch(r -> r.path().equals("/applogger.php")
                && r.query().contains("appid=" + GlobalObject.deviceId) && Stream.of(parts).allMatch(r.query()::contains));
    }

    @Test
    public void screensSendTheirEventsToTheLog() throws Exception {
        Host host = Host.launch();
        host.current().findViewById(R.id.BrowseFragment).performClick();
        host.settle();
        for (String event : new String[]{"HomeScreenLoaded", "DiscoverScreenLoaded"}) {
            // The leading & and the matching actionkey tie the name to whole parameters, so a
            // longer name containing it would not match.
            assertTrue(event, logged("&actiontype=" + event + "&actionkey=" + event));
        }
    }

    @Test
    public void shortsAreLoggedAsVideosOfTheirOwnTypeAndTheirButtonsByName() throws Exception {
        Host host = Host.launch();
        host.current().findViewById(R.id.shortsFragment).performClick();
        host.settle();
        // The trailing & in "&type=shorts&" stops a longer type value from matching.
        assertTrue(logged("&type=shorts&", "&actiontype=video&actionkey="));
        host.current().findViewById(R.id.img_playdirectcontent).performClick();
        host.settle();
        assertTrue(logged("&actiontype=PlayClickedOnShortsFullContent&"));
    }
}
