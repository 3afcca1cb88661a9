/*
 * Runs the bottom-navigation watchlist, More, recently watched and playlist screens end to end
 * under Robolectric. Each test launches the app through Host, seeds or reads the stub backend with
 * UserSteps.backend, switches tabs with UserSteps.tab and finds list items by title with
 * UserSteps.card. Before an action that plays, the backend's request count is taken, so viewLogged
 * only looks at the log entries that action caused. Some tests read LiveData observer maps and
 * RecyclerView decorations through reflection. They check that returning to a screen or a
 * configuration change registers no observer or spacing twice.
 */
package com.lorvinix.more;

import static com.lorvinix.more.UserSteps.backend;
import static com.lorvinix.more.UserSteps.card;
import static com.lorvinix.more.UserSteps.leavePlayer;
import static com.lorvinix.more.UserSteps.play;
import static com.lorvinix.more.UserSteps.tab;
import static com.lorvinix.more.UserSteps.viewLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.jalnevia.filmrise.GlobalObject;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.search.TrendingViewModel;
import com.lorvinix.volley.Network.CallRequestQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The watchlist, More, recently watched and playlist screens (J11-J13) as a user reaches them from
 * the bottom navigation, against the stub backend's state for this device.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MoreTest {

    /**
     * Empties ExoPlayer's static cache of decoder info after each test, so no test starts with
     * decoders looked up under an earlier one.
     */
    @After
    public void clearDecoders() {
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void watchlistListsThisDevicesSavedShowsAndVideosWithCountsAndTrending() throws IOException {
        // Two videos and one show are saved for this device before launch, which gives the "1 Show
        // / 2 Videos" header and the section counts asserted below.
        backend("addQueue.php?videoId=1001");
        backend("addQueue.php?videoId=1002");
        backend("addQueue.php?showId=2001");
        Host host = Host.launch();
        tab(host, R.id.watchListFragment);
        assertTrue(host.visibleTexts().containsAll(List.of("1 Show / 2 Videos", "Show (1)", "Maple Street Friends",
                "Videos (2)", "The Paper Boat Race", "Pip and the Moon Lantern")));
        // card throws AssertionError when no item shows the title, so this call by itself asserts
        // that the trending row lists the playlist.
        card(host, R.id.rv_trending, "Sing-Along Songs");
    }

    /** The empty state, and + and - on the screen's own cards changing the backend's watchlist. */
    @Test
    public void anEmptyWatchlistFillsFromTrendingAndEmptiesAgain() throws IOException {
        Host host = Host.launch();
        tab(host, R.id.watchListFragment);
        assertTrue(host.visibleTexts().contains("Your Watchlist is empty"));

        // The same button adds from a trending card and, further down, removes from a watchlist
        // card; each change is checked against the backend's getQueuelist answer as well as on
        // screen.
        card(host, R.id.rv_trending, "Otto the Orange Otter").findViewById(R.id.floating_add_to_watchlist_btn).performClick();
        host.settle();
        assertTrue(backend("getQueuelist.php?").contains("Otto the Orange Otter"));
        assertTrue(host.visibleTexts().containsAll(List.of("1 Video", "Video (1)")));
        assertFalse(host.visibleTexts().contains("Your Watchlist is empty"));

        card(host, R.id.watchlist_rv, "Otto the Orange Otter").findViewById(R.id.floating_add_to_watchlist_btn).performClick();
        host.settle();
        assertFalse(backend("getQueuelist.php?").contains("Otto the Orange Otter"));
        assertTrue(host.visibleTexts().contains("Your Watchlist is empty"));
    }

    /** The banner plays the video last watched (not the first of the list) and can take it off the watchlist. */
    @Test
    public void theBannerPlaysTheLastWatchedVideoAndTakesItOffTheWatchlist() throws IOException {
        backend("addQueue.php?videoId=1001");
        // 1001 is saved here and 1002 inside watchlistAfterPlaying, and only 1002 is played, so a
        // banner title of 1002's shows the banner follows the last watched video.
        Host host = watchlistAfterPlaying("1002", "Pip and the Moon Lantern");
        assertEquals("Pip and the Moon Lantern", ((TextView) host.current().findViewById(R.id.movie_title_banner)).getText().toString());
        MainRepository repository = MainRepository.getInstance(host.current());
        // The watchlist screen is the nav host's primary navigation fragment; its private
        // trendingViewModel field is read by reflection to reach the trending LiveData.
        Fragment screen = ((NavHostFragment) ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentById(R.id.nav_container)).getChildFragmentManager().getPrimaryNavigationFragment();
        List<LiveData<?>> watched = List.of(repository.getIsQueueItemAdded(), repository.getIsQueueItemRemoved(),
                repository.getQueueListMutableData(), ((TrendingViewModel) ReflectionHelpers.getField(screen, "trendingViewModel")).getLiveObjecttrending());
        // Snapshot of each LiveData's observer count, taken before playing, opening a page and
        // coming back, to compare at the end.
        List<Integer> observersBefore = watched.stream().map(MoreTest::observers).collect(Collectors.toList());

        // Requests received so far, so viewLogged skips everything before the banner's play tap.
        int before = StubBackend.shared().received.size();
        host.current().findViewById(R.id.big_play_icon).performClick();
        host.settle();
        assertEquals("1002", viewLogged(before));
        leavePlayer(host);
        // Coming back from this page runs the screen's setup again, which is what the observer and
        // decoration counts at the end guard.
        card(host, R.id.rv_trending, "Sing-Along Songs").performClick(); // a page over the screen, and back
        host.settle();
        host.current().onBackPressed();
        host.settle();

        // Taking 1002 off leaves only 1001, hence the "1 Video" header.
        host.current().findViewById(R.id.add_to_fav_banner_item).performClick();
        host.settle();
        assertFalse(backend("getQueuelist.php?").contains("Pip and the Moon Lantern"));
        assertTrue(host.visibleTexts().contains("1 Video"));

        // Through the return, the change and a change of window size (the dashboard is not
        // recreated for it), each list is observed once and keeps one spacing.
        configurationChanged(host);
        // Equal lists mean no LiveData gained an observer; one more registration per setup or
        // configuration change would raise a count by one.
        assertEquals(observersBefore, watched.stream().map(MoreTest::observers).collect(Collectors.toList()));
        // Exactly one item decoration per list; adding spacing again on each setup would make it 2
        // or more.
        assertEquals(1, ((RecyclerView) host.current().findViewById(R.id.watchlist_rv)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) host.current().findViewById(R.id.rv_trending)).getItemDecorationCount());
    }

    /** The banner's answer coming after the screen was left still takes the video off, and the app goes on. */
    @Test
    public void aBannerAnswerComingAfterTheScreenIsLeftStillTakesTheVideoOff() throws IOException {
        Host host = watchlistAfterPlaying("1001", "The Paper Boat Race");

        RequestQueue requests = CallRequestQueue.getInstance(host.current()).getRequestQueue();
        // Stopping Volley's queue holds the remove request until after the tab switch, so its
        // response is delivered once the watchlist screen has been left.
        requests.stop(); // a slow network: the answer comes once the screen is left
        host.current().findViewById(R.id.add_to_fav_banner_item).performClick();
        tab(host, R.id.homeFragment);
        requests.start();
        host.settle();
        // The removal reached the backend although its answer came to a screen no longer shown;
        // getting this far also means the late delivery did not crash the app.
        assertFalse(backend("getQueuelist.php?").contains("The Paper Boat Race"));
        tab(host, R.id.watchListFragment);
        assertTrue(host.visibleTexts().contains("Your Watchlist is empty"));
    }

    /** The video saved to the watchlist, played from it and left, and the watchlist shown again. */
    private static Host watchlistAfterPlaying(String id, String title) throws IOException {
        backend("addQueue.php?videoId=" + id);
        Host host = Host.launch();
        tab(host, R.id.watchListFragment);
        // The title play returns is ignored; only the play from the watchlist card matters here.
        play(host, card(host, R.id.watchlist_rv, title));
        leavePlayer(host);
        // Going to Home and back shows the watchlist screen anew after playback, which the banner
        // tests start from.
        tab(host, R.id.homeFragment);
        tab(host, R.id.watchListFragment);
        return host;
    }

    private static int observers(LiveData<?> data) {
        // Reads LiveData's private mObservers map by reflection; its size counts every registered
        // observer, active or not.
        return ((SafeIterableMap<?, ?>) ReflectionHelpers.getField(data, "mObservers")).size();
    }

    /** What Android does for a configuration change the dashboard does not restart for. */
    private static void configurationChanged(Host host) {
        // Passing the unchanged current configuration is enough to run the activity's handler, and
        // through it the fragments', once more.
        host.current().onConfigurationChanged(host.current().getResources().getConfiguration());
        host.settle();
    }

    /** Without login only the link cards show; the policy card opens its page, the playlist card recently watched. */
    @Test
    public void moreOpensThePolicyPageAndRecentlyWatchedWhoseCardsPlay() {
        Host host = Host.launch();
        tab(host, R.id.moreFragment);
        assertEquals(View.GONE, host.current().findViewById(R.id.card_user).getVisibility());
        assertTrue(host.visibleTexts().containsAll(List.of("Privacy Policy", "Terms and Conditions", "Playlist")));

        host.current().findViewById(R.id.card_policy).performClick();
        host.settle();
        WebView page = host.current().findViewById(R.id.webview);
        // The web page's shadow records the last URL given to loadUrl, so the policy address is
        // checked without any network load.
        assertEquals(GlobalObject.POLICY_URL, shadowOf(page).getLastLoadedUrl());
        host.current().onBackPressed();
        host.settle();

        host.current().findViewById(R.id.card_playlist).performClick();
        host.settle();
        // These three titles are the stub backend's recently watched list for this device.
        assertTrue(host.visibleTexts().containsAll(List.of("Total Videos (3)", "The Great Pancake Pile-Up",
                "Dino Days at Fern Hollow", "The Puddle Jumpers")));
        configurationChanged(host);
        // One decoration after the configuration change, as on the watchlist screen.
        assertEquals(1, ((RecyclerView) host.current().findViewById(R.id.recentlist_rv)).getItemDecorationCount());
        // play returns the player's title, so this shows the tapped card is the one that starts.
        assertEquals("Dino Days at Fern Hollow", play(host, card(host, R.id.recentlist_rv, "Dino Days at Fern Hollow")));
    }

    /** Cancel keeps the list; "remove all" clears it on the backend, then More no longer offers it, nor Home its row. */
    @Test
    public void removeAllClearsRecentlyWatchedInTheBackendAndOnScreen() throws IOException {
        Host host = Host.launch();
        tab(host, R.id.moreFragment);
        host.current().findViewById(R.id.card_playlist).performClick();
        host.settle();
        host.current().findViewById(R.id.removeall_txt).performClick();
        // The same Dialog reference is reused for the second tap, so that tap must show this
        // dialog again for the remove click to act.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.txt_cancel).performClick();
        host.settle();
        // recipes.php with searchType=userid and keys=401 is the backend's recently watched list;
        // Cancel must leave it unchanged.
        assertTrue(backend("recipes.php?searchType=userid&keys=401").contains("The Puddle Jumpers"));

        host.current().findViewById(R.id.removeall_txt).performClick();
        sheet.findViewById(R.id.removeall).performClick();
        host.settle();
        assertFalse(backend("recipes.php?searchType=userid&keys=401").contains("The Puddle Jumpers"));
        // After removal More still shows the policy card but hides the playlist card.
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.card_policy).getVisibility());
        assertEquals(View.GONE, host.current().findViewById(R.id.card_playlist).getVisibility());
        tab(host, R.id.homeFragment);
        // Home drops its recently watched row heading as well.
        assertFalse(host.visibleTexts().contains("Recently Watched"));
    }

    @Test
    public void aPlaylistCardListsItsVideosAndPlaysFromTheTappedOne() {
        Host host = Host.launch();
        tab(host, R.id.watchListFragment);
        // Tapping the playlist's trending card opens its page, which lists the four videos below.
        card(host, R.id.rv_trending, "Sing-Along Songs").performClick();
        host.settle();
        assertTrue(host.visibleTexts().containsAll(List.of("Sing-Along: Rainy Day Songs", "Sing-Along: Counting Stars",
                "Sing-Along: Animal Parade", "Sing-Along: Wake Up Song")));
        assertEquals("Sing-Along: Animal Parade", play(host, card(host, R.id.playlist_rv, "Sing-Along: Animal Parade")));
        // With the player still open, the playlist's first title is shown too, so the player's
        // list is not cut to start at the tapped video.
        assertTrue(host.visibleTexts().contains("Sing-Along: Rainy Day Songs"));
    }
}
