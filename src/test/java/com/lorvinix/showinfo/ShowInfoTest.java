/*
 * Tests the show detail page by launching the app, tapping a show's card, and checking what the
 * page renders, what it plays and what it sends to the stub backend. Most tests reach the page
 * through openShowPage(); one navigates directly with hand-built arguments and fills
 * MainRepository's live data itself to control when each season arrives. Playback is judged by
 * playerVideo(), which reads the backend's request log from a recorded index, and watchlist state
 * by fetching the backend's queue list. The decoder cache is cleared after each test.
 */
package com.lorvinix.showinfo;

import static com.lorvinix.more.UserSteps.backend;
import static com.lorvinix.more.UserSteps.playerVideo;
import static com.lorvinix.more.UserSteps.tap;
import static com.lorvinix.more.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.jalnevia.filmrise.GlobalObject;
import com.lorvinix.AppJsonParser;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The show page (J8, and J4 on it) as a user reaches it: the home card of "Maple Street Friends"
 * (Season 1: 22 episodes, served 20 a page; Season 2: 6 episodes).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ShowInfoTest {

    @After
    public void clearDecoders() {
        // MediaCodecUtil caches decoder lookups in static state; clearing it keeps one test's
        // decoder setup from carrying into the next.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void showsBothSeasonsWithTotalsAndPagesEpisodesAsYouScroll() {
        Host host = openShowPage();
        // The 28 videos are Season 1's 22 episodes plus Season 2's 6.
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("Season 1", "Season 2", "28 videos / 4h 40m")));
        RecyclerView seasons = host.current().findViewById(R.id.season_rv_vertical);
        assertEquals(2, seasons.getAdapter().getItemCount());
        // Season 1's inner row starts with its first page, 20 of 22 episodes.
        RecyclerView first = seasons.getChildAt(0).findViewById(R.id.subCatRecView);
        assertEquals(20, first.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) seasons.getChildAt(1).findViewById(R.id.subCatRecView)).getAdapter().getItemCount());

        // A long left swipe scrolls the row toward its end, which makes the page fetch the
        // remaining 2 episodes.
        swipeLeft(first, host);
        assertTrue(host.until(() -> first.getAdapter().getItemCount() == 22));
    }

    @Test
    public void playPlaysTheFirstSeasonAndAnEpisodeTapPlaysThatEpisode() throws IOException {
        Host host = openShowPage();
        // Records the request count so playerVideo only looks at requests made after the tap.
        int from = StubBackend.shared().received.size();
        host.current().findViewById(R.id.movie_play_button).performClick();
        assertEquals("2101", playerVideo(host, from)); // The New Neighbour
        // Back returns from the player to the show page before the episode tap.
        host.current().onBackPressed();
        host.settle();

        from = StubBackend.shared().received.size();
        tap(host, "Rainy Day Fort");
        assertEquals("2103", playerVideo(host, from));
    }

    @Test
    public void aWatchedEpisodeResumesWhenTheShowOpensAndBackLeavesThePages() throws IOException {
        // The device id the app sends, so the view logged below is filed under this device.
        String device = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        get(StubBackend.shared().baseUrl() + "applogger.php?appid=" + device + "&id=2203");
        Host host = Host.launch();
        int from = StubBackend.shared().received.size();
        // The show card plays the resumed episode straight away instead of showing the page.
        tap(host, "Maple Street Friends");
        assertEquals("2203", playerVideo(host, from)); // Pumpkin Patch
        // The player's playlist is Season 2's six episodes, the season that holds 2203.
        assertEquals(6, ((RecyclerView) host.current().findViewById(R.id.playlist_rv)).getAdapter().getItemCount());

        // The first back lands on the show page; its own back button then returns to home.
        host.current().onBackPressed();
        host.settle();
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("Maple Street Friends", "Season 1", "Season 2")));
        host.current().findViewById(R.id.back_btn_info).performClick();
        host.settle();
        assertTrue(host.visibleTexts().contains("Top 10 This Week"));
    }

    @Test
    public void theWatchlistToggleAddsAndRemovesTheShowOnTheBackend() throws IOException {
        Host host = openShowPage();
        View favx = host.current().findViewById(R.id.favx);
        favx.performClick();
        // Each toggle is settled before the check so the backend's reply has arrived.
        host.settle();
        assertTrue(backend("getQueuelist.php?").contains("\"2001\""));
        assertEquals("Remove from Watchlist", text(host, R.id.fav_text));

        favx.performClick();
        host.settle();
        assertFalse(backend("getQueuelist.php?").contains("\"2001\""));
        assertEquals("Add to Watchlist", text(host, R.id.fav_text));
    }

    @Test
    public void leavingBeforeTheWatchlistReplyKeepsTheShowOnTheWatchlist() throws IOException {
        Host host = openShowPage();
        host.current().findViewById(R.id.favx).performClick();
        // Back is clicked without settling, so the page is gone before the watchlist reply; the
        // add must still reach both the backend and the app's static queue list.
        host.current().findViewById(R.id.back_btn_info).performClick();
        host.settle();
        assertTrue(host.visibleTexts().contains("Top 10 This Week"));
        assertTrue(backend("getQueuelist.php?").contains("\"2001\""));
        assertEquals("2001", GlobalObject.queueList.get(0).getId());
    }

    @Test
    public void aLongShowListsEachSeasonOnceWhenItsListComesTwiceAndAfterPlay() throws IOException {
        Host host = Host.launch();
        // The first item of list 404 is the show; with its feed URL cleared, the page gets its
        // seasons only from the live data set below.
        ObjectVideo show = new AppJsonParser().parseVods(backend("recipes.php?searchType=listoflist&keys=404")).get(0);
        show.setFeedUrl(null); // Maple Street Friends, whose 25 seasons the repository's list hands in below
        Bundle args = new Bundle();
        args.putSerializable("selectedShow", new DTM(0, 0, 0, 0, 0, ""));
        args.putSerializable("selectedMovie", show);
        Navigation.findNavController(host.current(), R.id.nav_container).navigate(R.id.showInfoFragment, args);
        host.settle();

        List<ObjectVideo> episodes = new AppJsonParser().parseVods(backend("recipes.php?searchType=listoflist&keys=402"));
        List<MutableLiveData<objectSubCategories>> seasons = new ArrayList<>();
        // Twenty-five seasons: the first ten start with a null episode list and the rest get list
        // 402's episodes at once.
        for (int i = 0; i < 25; i++) {
            seasons.add(new MutableLiveData<>(season(i, i < 10 ? null : episodes)));
        }
        // The repository's live list for position 0, taken without a URL so the test can publish
        // the seasons into it directly.
        MutableLiveData<List<MutableLiveData<objectSubCategories>>> list = MainRepository.getInstance(host.current()).getShowsData(null, 0);
        list.setValue(seasons);
        list.setValue(seasons); // again, before the first ten seasons' episodes arrive
        // Only now do the first ten seasons receive their episodes.
        for (int i = 0; i < 10; i++) {
            seasons.get(i).setValue(season(i, episodes));
        }
        host.settle();
        RecyclerView rows = host.current().findViewById(R.id.season_rv_vertical);
        // Ten rows, not twenty: the second delivery of the list must not add the same seasons
        // again.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Season 1", ((TextView) rows.getChildAt(0).findViewById(R.id.subCatTitle)).getText().toString());

        int from = StubBackend.shared().received.size();
        host.current().findViewById(R.id.movie_play_button).performClick();
        // Play starts the first episode of Season 1, here 1001 from list 402.
        assertEquals("1001", playerVideo(host, from));
        host.current().onBackPressed();
        host.settle();
        NestedScrollView page = host.current().findViewById(R.id.nested_parent_view);
        for (int i = 0; i < 3; i++) { // each scroll to the end brings the next ten seasons
            // Scrolls so the content's bottom meets the viewport's bottom; content 3000 px tall in
            // a 900 px view scrolls to 2100.
            page.scrollTo(0, page.getChildAt(0).getBottom() - page.getHeight());
            host.settle();
        }
        // After the scrolls every one of the 25 seasons is listed, each once.
        assertEquals(25, rows.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ helpers

    private static objectSubCategories season(int index, List<ObjectVideo> episodes) {
        // Titles the season by its 1-based number, so index 0 gives "Season 1"; a null list gives
        // a season whose episodes have not arrived.
        objectSubCategories season = new objectSubCategories();
        season.title = "Season " + (index + 1);
        season.setObjectVideoList(episodes);
        return season;
    }

    private static Host openShowPage() {
        Host host = Host.launch();
        tap(host, "Maple Street Friends");
        // Waits on the show's description text to know the page has opened and loaded.
        assertTrue(host.visibleTexts().contains("Five neighbours, one street, a new adventure every day."));
        return host;
    }

    /** A finger's swipe from right to left across the row. */
    private static void swipeLeft(RecyclerView row, Host host) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // Starts at x 700 and moves 100 px every 10 ms for 40 moves to x −3300, lifting there at
        // 500 ms; the large offsets carry the row toward its end.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 700, y, 0));
        for (int i = 1; i <= 40; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 700 - i * 100, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 700 - 4000, y, 0));
    }

    private static String get(String url) throws IOException {
        // Reads the whole response as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The repository keeps a show under the position it is asked for with, 0 as well. */
    @Test
    public void aShowAskedForAtPositionZeroGetsItsEpisodes() throws IOException {
        Host host = Host.launch();
        MainRepository repository = MainRepository.getInstance(host.current());
        // Asks the repository directly for show 2001's seasons at position 0.
        repository.getShowsData(StubBackend.shared().baseUrl() + "shows.php?searchType=listoflist&keys=2001", 0);
        host.settle();
        // savedShowData is looked up by position, then season index; index 1 is Season 2 with six
        // episodes, so position 0 must be kept like any other.
        assertEquals(6, repository.savedShowData.get(0).get(1).getObjectVideoList().size()); // Season 2
    }
}
