/*
 * Exercises the shorts tab end to end on a fixed-size screen: a vertical ViewPager2 whose pages
 * each hold their own ExoPlayer view, fed from the stub backend. openShorts() must run first in
 * every test, because it sets the host and pager fields that the helpers read; page() and player()
 * then look up an attached page by adapter position. Playback runs on the player's threads in real
 * time, so the tests advance the app with play() and poll with host.until() rather than settle.
 * swipeUp() sends a synthetic drag and waits until the new current page is playing.
 */
package com.lorvinix.shorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.lorvinix.more.UserSteps;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The shorts tab (J10): the catalogue's clips in a vertical pager, one player a page. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ShortsTest {
    private Host host;
    /**
     * Reassigned when the tab's view is rebuilt, as after coming back from the detail page; a
     * stale pager would report pages that are gone.
     */
    private ViewPager2 pager;

    /** Launches the app and taps the bottom navigation's shorts item. */
    private void openShorts() {
        host = Host.launch();
        host.current().findViewById(R.id.shortsFragment).performClick();
        // Lets the fragment inflate before the pager is looked up.
        play(2000);
        pager = host.current().findViewById(R.id.viewPager2);
        // The clip loads from the backend on the player's own threads, in real time.
        assertTrue(host.until(() -> page(0) != null && player(0).isPlaying()));
    }

    /** Runs the app for about this many milliseconds of its time. */
    private void play(long ms) {
        // Repeats 200 ms host steps until the app's uptime clock reaches the end; with ms at zero
        // or below the loop body never runs.
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            host.run(Duration.ofMillis(200), Duration.ofMillis(200));
        }
    }

    private View page(int position) {
        // ViewPager2's first child is its internal RecyclerView; a page that is not attached gives
        // null rather than throwing.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private Player player(int position) {
        // Assumes the page is attached; a null from page() throws here, so callers check page()
        // before it.
        return ((StyledPlayerView) page(position).findViewById(R.id.playerView)).getPlayer();
    }

    /** A finger drag from low on the pager to high on it, as a user swipes to the next clip. */
    private void swipeUp() {
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        // The drag starts at the horizontal middle, 80% of the way down.
        float y = pager.getHeight() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 6% each raise the finger by 60% of the height over 100 ms before the lift
        // at 110 ms; on an 800 px pager, y goes from 640 to 160.
        for (int i = 1; i <= 10; i++) {
            y -= pager.getHeight() * 0.06f;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y, 0));
        // The snap animation finishes during play before the current item is read.
        play(1000);
        assertTrue(host.until(() -> page(pager.getCurrentItem()) != null && player(pager.getCurrentItem()).isPlaying()));
    }

    @Test
    public void theTabListsTheCatalogueShortsAndPlaysTheFirst() {
        openShorts();
        // The first page of the catalogue's 25 clips (20 a page).
        assertEquals(20, pager.getAdapter().getItemCount());
        assertTrue(host.visibleTexts().contains("Bubble Trouble"));

        // The controls: the seek bar follows the clip, the button pauses and plays again.
        SeekBar progress = page(0).findViewById(R.id.progressBar);
        assertEquals(3000, progress.getMax());
        assertTrue(host.until(() -> progress.getProgress() > 0));
        // The first click pauses and the second resumes, each checked at once without waiting.
        page(0).findViewById(R.id.play_pause_button).performClick();
        assertFalse(player(0).isPlaying());
        page(0).findViewById(R.id.play_pause_button).performClick();
        assertTrue(player(0).isPlaying());
    }

    @Test
    public void theEndOfAClipCountsDownToTheNext() {
        openShorts();
        View timer = page(0).findViewById(R.id.timerlayout);
        assertTrue(host.until(() -> timer.getVisibility() == View.VISIBLE));
        // The countdown shows a single digit from 1 to 5.
        assertTrue(((TextView) page(0).findViewById(R.id.countdown_button)).getText().toString().matches("[1-5]"));
        // With no swipe, the pager moves itself to page 1 and starts its player, after which the
        // timer layout is hidden.
        assertTrue(host.until(() -> pager.getCurrentItem() == 1 && page(1) != null && player(1).isPlaying()));
        assertEquals(View.GONE, timer.getVisibility());
    }

    @Test
    public void thePlusAddsTheClipToTheWatchlistAndASecondTapTakesItOut() throws Exception {
        openShorts();
        ImageView plus = page(0).findViewById(R.id.floating_add_to_watchlist_btn);
        plus.performClick();
        // Polled, because the watchlist request finishes asynchronously; the drawable's source
        // resource tells the add icon from the remove icon.
        assertTrue(host.until(() -> shadowOf(plus.getDrawable()).getCreatedFromResId() == R.drawable.remove_watchlist));
        assertTrue(UserSteps.backend("getQueuelist.php?").contains("\"5001\"")); // Bubble Trouble
        plus.performClick();
        assertTrue(host.until(() -> shadowOf(plus.getDrawable()).getCreatedFromResId() == R.drawable.ic_add_to_watch_kindle));
        assertFalse(UserSteps.backend("getQueuelist.php?").contains("\"5001\""));
    }

    @Test
    public void swipingPlaysTheNextAndReleasesTheLast() {
        openShorts();
        Player first = player(0);
        swipeUp();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(host.visibleTexts().contains("Hop, Skip, Jump"));
        assertTrue(player(1).isPlaying());
        // The first player, kept by reference, stops once its page is no longer current.
        assertFalse(first.isPlaying());
        // Its clip runs from shorts_st 1 s to shorts_et 3 s.
        assertEquals(2000, player(1).getDuration());
        // Three more swipes reach page 4, far enough for page 0 to leave the pager's cache.
        swipeUp();
        swipeUp();
        swipeUp();
        assertTrue(player(4).isPlaying());
        // The first page has left the pager's cache: its player is released.
        assertEquals(0, first.getMediaItemCount());
    }

    @Test
    public void theEndOfTheListLoadsMore() throws Exception {
        openShorts();
        List<StubBackend.Received> received = StubBackend.shared().received;
        int before = received.size();
        List<List<Integer>> inserted = new ArrayList<>();
        // Records each insertion range; the expected list is exactly one insert of 5 at position
        // 20, so a second insert or none fails.
        pager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(List.of(positionStart, itemCount));
            }
        });
        // Fifteen swipes bring the pager to page 15 of the first 20, which leads the tab to
        // request the next page of clips.
        for (int i = 0; i < 15; i++) {
            swipeUp();
        }
        assertTrue(host.until(() -> pager.getAdapter().getItemCount() == 25));
        assertEquals(List.of(List.of(20, 5)), inserted); // the pager is told of the 5 clips added after the 20
        // Only requests made after the tab opened are searched, for list 408 with start-index=1.
        assertTrue(received.subList(before, received.size()).stream()
                .anyMatch(r -> r.query().contains("keys=408") && r.query().contains("start-index=1")));
        // Nine more swipes reach position 24, the last of the 25 clips.
        for (int i = 15; i < 24; i++) {
            swipeUp();
        }
        assertEquals(24, pager.getCurrentItem());
        assertTrue(host.visibleTexts().contains("Banana Phone"));
        assertTrue(player(24).isPlaying());
    }

    @Test
    public void theIconsLeadToTheFullVideo() {
        openShorts();
        // The detail icon navigates inside the same activity to the movie info destination.
        page(0).findViewById(R.id.imgmoviedetail).performClick();
        play(1000);
        NavHostFragment nav = (NavHostFragment) ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentById(R.id.nav_container);
        assertEquals(R.id.movieInfoFragment, nav.getNavController().getCurrentDestination().getId());
        assertTrue(host.visibleTexts().contains("Bubble Trouble"));

        host.current().onBackPressed();
        play(2000);
        // Back rebuilds the shorts view, so the pager is looked up again before page() is used.
        pager = host.current().findViewById(R.id.viewPager2);
        assertTrue(host.until(() -> page(0) != null && player(0).isPlaying()));
        // The play-direct icon leaves this activity for the video player.
        page(0).findViewById(R.id.img_playdirectcontent).performClick();
        play(1000);
        assertTrue(host.current() instanceof VideoPlayerActivity);
    }
}
