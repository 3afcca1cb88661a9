/*
 * Covers searching from the Browse tab's SearchView. type sets the box's text once per keystroke
 * string, runs time past the typing pause, and then awaitAnswer settles until loading_anim hides.
 * searches pulls the keys of every searchType=search request from this device out of StubBackend's
 * record, and titles reads the vodTitle of each child of a visible results list. Tests compare
 * those keys, the shows and videos lists, their labels, and what taps on results start.
 */
package com.lorvinix.browse;

import static com.lorvinix.browse.BrowseTest.destination;
import static com.lorvinix.browse.BrowseTest.openBrowse;
import static com.lorvinix.browse.BrowseTest.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** Search from the Browse tab: typed, submitted, voice, closed; results and their taps (J6). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SearchTest {

    /** Types into the search box as a user does, then waits past the search's pause. */
    private static void type(Host host, String... keystrokes) {
        // Each setText replaces the whole text, so "a", "adv", "adventure" imitate keystrokes that
        // come with no pause between them.
        EditText box = host.current().findViewById(androidx.appcompat.R.id.search_src_text);
        for (String text : keystrokes) {
            box.setText(text);
        }
        host.run(Duration.ofSeconds(3), Duration.ofSeconds(3)); // past the search's 2 s pause
        awaitAnswer(host);
    }

    /** Runs while the search's loading animation shows, that is until the backend's answer is in. */
    private static void awaitAnswer(Host host) {
        // At most 10 settles are made, so a spinner that never hides ends the wait instead of
        // hanging the test.
        for (int i = 0; i < 10 && shown(host, R.id.loading_anim); i++) {
            host.settle();
        }
    }

    private static List<String> titles(Host host, int list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rv = host.current().findViewById(list);
        // A hidden list counts as empty, so results left behind in an invisible RecyclerView are
        // not reported.
        if (rv.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.vodTitle)).getText().toString());
            }
        }
        return titles;
    }

    private static List<String> searches() throws IOException {
        List<String> keys = new ArrayList<>();
        for (StubBackend.Received r : StubBackend.shared().received) {
            if (r.query().startsWith("searchType=search") && r.query().contains("deviceId=" + GlobalObject.deviceId)) {
                // Everything after "&keys=" is taken as the key, still URL-encoded, so "pancake &
                // syrup" comes back as pancake%20%26%20syrup.
                keys.add(r.query().substring(r.query().indexOf("&keys=") + 6));
            }
        }
        return keys;
    }

    private static boolean shown(Host host, int id) {
        return host.current().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aTypedQuerySearchesAfterThePauseAndSplitsShowsFromVideos() throws IOException {
        Host host = openBrowse();
        type(host, "a", "adv", "adventure");

        assertEquals(List.of("adventure"), searches()); // only the text the typing paused on
        assertTrue(requested("/applogger.php", "actiontype=searchedVideo&actionkey=adventure"));
        // Shows and videos are split: Maple Street Friends appears only among shows, and each
        // label carries its own list's count.
        assertEquals(List.of("Maple Street Friends"), titles(host, R.id.search_shows_watchlist_rv));
        assertEquals("Show (1)", ((TextView) host.current().findViewById(R.id.shows_label)).getText().toString());
        List<String> videos = titles(host, R.id.watchlist_rv);
        assertTrue(videos.toString(), videos.containsAll(List.of("The Paper Boat Race", "Captain Crumb's Island")));
        assertFalse(videos.contains("Maple Street Friends"));
        assertEquals("Videos (" + videos.size() + ")", ((TextView) host.current().findViewById(R.id.videos_label)).getText().toString());
        assertFalse(shown(host, R.id.browse_recyclerview)); // the category tiles give way to the results

        // A change of window size the dashboard takes without being recreated keeps the grid's spacing.
        host.current().onConfigurationChanged(host.current().getResources().getConfiguration());
        assertEquals(1, ((RecyclerView) host.current().findViewById(R.id.watchlist_rv)).getItemDecorationCount());
    }

    @Test
    public void aQueryWithAnAmpersandIsSearchedWhole() throws IOException {
        Host host = openBrowse();
        type(host, "pancake & syrup");

        // The query is sent whole, with its spaces and ampersand percent-encoded, rather than cut
        // at the "&".
        assertEquals(List.of("pancake%20%26%20syrup"), searches());
        assertTrue(requested("/applogger.php", "actionkey=pancake%20%26%20syrup"));
        assertTrue(host.visibleTexts().contains("No results found")); // "pancake " alone finds one
    }

    @Test
    public void aSearchThatFailsEndsTheWaitWithNoResults() throws IOException {
        Host host = openBrowse();
        StubBackend.shared().setOffline(true);
        try {
            type(host, "pancake");
        } finally {
            StubBackend.shared().setOffline(false);
        }

        assertTrue(host.visibleTexts().contains("No results found"));
        assertFalse(shown(host, R.id.loading_anim));
    }

    @Test
    public void aQueryMatchingNothingShowsNoResults() {
        Host host = openBrowse();
        type(host, "zzzz");

        assertTrue(host.visibleTexts().contains("No results found"));
        assertFalse(shown(host, R.id.watchlist_rv) || shown(host, R.id.search_shows_watchlist_rv) || shown(host, R.id.loading_anim));
    }

    @Test
    public void closingBringsTheTilesBackAndTheSameQuerySearchesAgain() throws IOException {
        Host host = openBrowse();
        type(host, "pancake");
        // The SearchView's close button must clear the query, bring back the tiles and empty the
        // video results.
        host.current().findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        host.settle();

        assertEquals("", ((SearchView) host.current().findViewById(R.id.search_view_browse)).getQuery().toString());
        assertTrue(shown(host, R.id.browse_recyclerview));
        assertTrue(titles(host, R.id.watchlist_rv).isEmpty());

        type(host, "pancake");
        // The same query typed again is sent again, so two keys are recorded.
        assertEquals(List.of("pancake", "pancake"), searches());
        assertEquals(List.of("The Great Pancake Pile-Up"), titles(host, R.id.watchlist_rv));
    }

    @Test
    public void aVoiceQueryHandedToTheDashboardIsSearchedAtOnce() {
        Host host = openBrowse();
        Intent voice = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Pancake");
        // callActivityOnNewIntent hands the ACTION_SEARCH intent with its QUERY extra to the
        // running dashboard, as the system does with a voice result.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(host.current(), voice);
        host.settle(); // shorter than the typing pause: the query is submitted
        awaitAnswer(host);

        assertEquals("Pancake", ((SearchView) host.current().findViewById(R.id.search_view_browse)).getQuery().toString());
        assertEquals(List.of("The Great Pancake Pile-Up"), titles(host, R.id.watchlist_rv));
        // With one result the label is singular: Video (1).
        assertEquals("Video (1)", ((TextView) host.current().findViewById(R.id.videos_label)).getText().toString());
    }

    @Test
    public void aVideoResultPlaysAndAShowResultOpensTheShowPage() {
        Host host = openBrowse();
        type(host, "adventure");
        RecyclerView videos = host.current().findViewById(R.id.watchlist_rv);
        videos.getChildAt(0).performClick();
        // getNextStartedActivity reads the intent the video tap started; the dashboard is still
        // current for the show tap that follows.
        Intent started = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());

        RecyclerView shows = host.current().findViewById(R.id.search_shows_watchlist_rv);
        shows.getChildAt(0).performClick();
        host.settle();
        assertEquals(R.id.showInfoFragment, destination(host));
    }

    @Test
    public void theWatchlistButtonOnAResultAddsAndRemovesIt() throws IOException {
        Host host = openBrowse();
        type(host, "pancake");
        View button = ((RecyclerView) host.current().findViewById(R.id.watchlist_rv)).getChildAt(0)
                .findViewById(R.id.floating_add_to_watchlist_btn);

        button.performClick();
        host.settle();
        // Both the add and the remove go to the backend with video id 1003, the pancake result.
        assertTrue(requested("/addQueue.php", "videoId=1003"));
        assertTrue(host.visibleTexts().contains("Added to Watchlist"));

        button.performClick();
        host.settle();
        assertTrue(requested("/removeQueue.php", "videoId=1003"));
        assertTrue(host.visibleTexts().contains("Removed From Watchlist"));
        assertFalse(new SharedPrefMemory(host.current()).getQueueList().stream().anyMatch(v -> v.getId().equals("1003"))); // nor kept locally
    }

    /** Further result pages are merged through a set of the items; an id that is no int goes in too. */
    @Test
    public void aResultWhoseIdIsNoIntGoesIntoTheSet() {
        ObjectVideo video = new ObjectVideo();
        // 4294967296 is 2^32, one past the int range, so Integer.parseInt would throw on it; the
        // set's contains, which relies on hashCode and equals, must still find the item.
        video.setId("4294967296"); // too large for an int
        assertTrue(new LinkedHashSet<>(List.of(video)).contains(video));
    }
}
