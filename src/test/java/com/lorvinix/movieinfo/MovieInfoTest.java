/*
 * Tests the movie detail page by reaching it as a user does, tapping a home card by title through
 * UserSteps.tap. It then checks the details, the related row, the watchlist toggle, sharing and
 * playback. Playback is judged by the stub backend's view log, not by the title on screen. The
 * request count is taken before the play tap, and playerVideo waits for the first id logged after
 * it. Two tests skip the home card: one navigates with a bundle and one drives RelatedVideoAdapter
 * directly, to reach states a tap does not.
 */
package com.lorvinix.movieinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorvinix.more.UserSteps.backend;
import static com.lorvinix.more.UserSteps.playerVideo;
import static com.lorvinix.more.UserSteps.tap;
import static com.lorvinix.more.UserSteps.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.RouterTest;
import com.jalnevia.filmrise.databinding.FragmentMovieInfoBindingLargeImpl;
import com.lorvinix.AppJsonParser;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.utility.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The movie page (J7, and J4 on it) as a user reaches it: a home card of the "Top 10 This Week" row
 * (The Paper Boat Race, Pip and the Moon Lantern, The Great Pancake Pile-Up, ...), then its actions.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MovieInfoTest {

    /**
     * Empties ExoPlayer's static decoder info cache after each test.
     */
    @After
    public void clearDecoders() {
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void showsTheDetailsAndRelatedRowAndPlaysThatListFromThatVideo() throws IOException {
        Host host = openMoviePage("Pip and the Moon Lantern");
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("Pip and the Moon Lantern", "TV-Y", "21m", "(2021)",
                "Pip lights a lantern to guide the moon home.", "Jo Penn", "Mia Holt,Sam Rivers", "Related Videos")));
        // The row's other nine videos, without the page's own.
        List<String> related = titles(host.current().findViewById(R.id.relatedVideosRv));
        // The row has ten videos and the page's own is dropped, leaving nine that keep the row's
        // order, so the two that flank it come first.
        assertEquals(9, related.size());
        assertEquals("The Paper Boat Race", related.get(0));
        assertEquals("The Great Pancake Pile-Up", related.get(1));
        assertFalse(related.contains("Pip and the Moon Lantern"));

        // The player's list has ten items, so playing from the page hands over the whole row, the
        // page's own video included.
        play(host, "1002"); // Pip and the Moon Lantern
        assertEquals(10, ((RecyclerView) host.current().findViewById(R.id.playlist_rv)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-large-xhdpi")
    public void aLargeScreenShowsTheDetailsThroughItsOwnLayout() {
        Host host = openMoviePage("Pip and the Moon Lantern");
        // The large qualifier selects the large layout, so the binding found on its root is the
        // generated large implementation.
        assertTrue(DataBindingUtil.findBinding(host.current().findViewById(R.id.root_coordinate))
                instanceof FragmentMovieInfoBindingLargeImpl);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("TV-Y", "Pip lights a lantern to guide the moon home.", "Related Videos")));
    }

    @Test
    public void aRelatedVideoOpensItsOwnPageWithoutTheRowAndPlaysFromItsPlaceInTheList() throws IOException {
        Host host = openMoviePage("Pip and the Moon Lantern");
        tap(host, "Otto the Orange Otter");
        assertEquals("Otto the Orange Otter", text(host, R.id.movie_info_title));
        // A page opened from the related row hides that row instead of showing a further one.
        assertEquals(View.GONE, host.current().findViewById(R.id.relatedVideosRv).getVisibility());
        // 1004 being logged first shows the player starts at that video's place in the list, not
        // at the list's start.
        play(host, "1004"); // Otto the Orange Otter
    }

    @Test
    public void theWatchlistToggleAddsAndRemovesTheVideoOnTheBackend() throws IOException {
        Host host = openMoviePage("Pip and the Moon Lantern");
        ImageView favx = host.current().findViewById(R.id.favx);
        // shows compares bitmaps, because the drawable set on the button can't be matched to a
        // resource by identity.
        assertTrue(shows(favx, "ic_add_to_watch_kindle"));

        favx.performClick();
        host.settle();
        // The id is searched with its quotes, so an id such as "10020" would not match.
        assertTrue(backend("getQueuelist.php?").contains("\"1002\""));
        assertTrue(shows(favx, "remove_watchlist"));
        assertEquals("Remove from Watchlist", text(host, R.id.fav_text));

        favx.performClick();
        host.settle();
        assertFalse(backend("getQueuelist.php?").contains("\"1002\""));
        assertTrue(shows(favx, "ic_add_to_watch_kindle"));
        assertEquals("Add to Watchlist", text(host, R.id.fav_text));
    }

    @Test
    public void shareHandsTheVideosLinkToTheChooserAndTheLinkPlaysIt() throws IOException {
        Host host = openMoviePage("Pip and the Moon Lantern");
        host.current().findViewById(R.id.sharex).performClick();
        // getNextStartedActivity returns the oldest recorded start, here the chooser that wraps
        // the SEND intent.
        Intent chooser = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = "https://www.streaming-publisher.example/?type=movie&id=1002";
        assertEquals("Pip and the Moon Lantern\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));

        int before = StubBackend.shared().received.size();
        // The link is opened in the app through RouterTest.openLink, and the first video logged
        // after it must be 1002, the id in the link's query.
        assertEquals("1002", playerVideo(RouterTest.openLink(link), before));
    }

    @Test
    public void leavingBeforeTheWatchlistReplyKeepsTheVideoOnTheWatchlist() throws IOException {
        Host host = openMoviePage("Pip and the Moon Lantern");
        // No settle between the tap and back, so the watchlist reply arrives after the page has
        // been left.
        host.current().findViewById(R.id.favx).performClick();
        host.current().findViewById(R.id.back_btn_info).performClick();
        host.settle();
        assertTrue(host.visibleTexts().contains("Top 10 This Week"));
        assertTrue(backend("getQueuelist.php?").contains("\"1002\""));
        // The first entry of the app's in-memory queueList being 1002 shows the late reply still
        // updated it.
        assertEquals("1002", GlobalObject.queueList.get(0).getId());
    }

    @Test
    public void aMovieHandedInWithoutAListPositionShowsThatMovie() throws IOException {
        Host host = Host.launch();
        // Clearing the static list leaves the bundle's movieObject as the page's only source.
        MovieInfo.selectedMovieList = null; // no detail page yet in this process
        Bundle args = new Bundle();
        // Index 1 of feed 402's parsed videos is the one the page must show.
        args.putSerializable("movieObject", videos("402").get(1)); // Pip and the Moon Lantern
        Navigation.findNavController(host.current(), R.id.nav_container).navigate(R.id.movieInfoFragment, args);
        host.settle();
        assertEquals("Pip and the Moon Lantern", text(host, R.id.movie_info_title));
    }

    @Test
    public void aRelatedCardThatHeldAGeneralItemShowsTheWatchlistButtonForTheNextVideo() throws IOException {
        Host host = Host.launch();
        // Index 0 is a general item, which hides the watchlist button; indexes 1 and 2 are videos.
        List<ObjectVideo> studio = videos("412"); // About Us (general), Benny Builds a Bridge, Clockwork Kite
        RelatedVideoAdapter adapter = new RelatedVideoAdapter(studio, host.current(), false, 0, studio, 0, 0);
        RecyclerView row = new RecyclerView(host.current());
        row.setLayoutManager(new LinearLayoutManager(host.current(), LinearLayoutManager.HORIZONTAL, false));
        // One view holder bound twice stands in for recycling: the general item hides the button,
        // and the next bind must show it again.
        RelatedVideoAdapter.RelatedVideoViewHolder card = adapter.createViewHolder(row, 0);
        adapter.bindViewHolder(card, 0);
        assertEquals(View.GONE, card.addToWatchListBtn.getVisibility());
        adapter.bindViewHolder(card, 1); // the same card, recycled for Benny Builds a Bridge
        assertEquals(View.VISIBLE, card.addToWatchListBtn.getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** The videos of the list with this feed key, as the app reads the backend's reply. */
    private static List<ObjectVideo> videos(String key) throws IOException {
        // Parsing with the app's own parser yields the same objects the app builds from this
        // reply.
        return new AppJsonParser().parseVods(backend("recipes.php?searchType=listoflist&keys=" + key));
    }

    /** Home → the video's card → its movie page. */
    private static Host openMoviePage(String title) {
        Host host = Host.launch();
        // tap climbs from the title's view to the list item, so the title must be on screen at
        // launch.
        tap(host, title);
        assertEquals(title, text(host, R.id.movie_info_title));
        return host;
    }

    /**
     * Play, then the player's first video, as its view log tells (the clip is 3 s and the list moves
     * on after it, so the title on screen may already be the next one's).
     */
    private static void play(Host host, String videoId) throws IOException {
        int before = StubBackend.shared().received.size();
        host.current().findViewById(R.id.movie_play_button).performClick();
        assertEquals(videoId, playerVideo(host, before));
    }

    /** The titles the adapter of the row holds, in order. */
    private static List<String> titles(RecyclerView row) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            // Only laid-out positions have view holders, so each position is scrolled to and the
            // row measured and laid out before its title is read; otherwise
            // findViewHolderForAdapterPosition could return null.
            row.scrollToPosition(i);
            row.measure(row.getWidth(), row.getHeight());
            row.layout(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
            titles.add(((TextView) row.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.vodTitle)).getText().toString());
        }
        return titles;
    }

    /** Whether the button shows the app's drawable of that name (the backend sends no icon URLs). */
    private static boolean shows(ImageView view, String name) {
        // sameAs compares dimensions, pixel format and every pixel, so two separately decoded
        // copies of one drawable match.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) Utilities.getImageFromDrawable(view.getContext(), name)).getBitmap());
    }
}
