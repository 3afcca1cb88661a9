package com.lorvinix.videoplayer;

import static com.lorvinix.more.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.MovieFetcher;
import com.jalnevia.filmrise.MovieFetcherInterface;
import com.lorvinix.AppJsonParser;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.more.UserSteps;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.showinfo.ShowInfoFragment;
import com.lorvinix.utility.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The player (J9) as a user reaches it: a home card, its movie page, Play; then the player's own
 * controls, with the backend's 3 s clip as every video. ExoPlayer runs on its own thread, so the
 * tests wait for what they check and read which videos played from the backend's view logs; where
 * a test needs the video to stay, it turns repeat on first.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PlayerTest {

    @After
    public void clearDecoders() {
        MediaCodecUtil.clearDecoderInfoCache();
        ShowInfoFragment.dtmObject = null;
    }

    @Test
    public void playsTheChosenVideoThenTheNextOneAndLogsThem() {
        Host host = play(null, "Pip and the Moon Lantern");
        assertTrue(host.until(() -> views().size() >= 2));
        assertEquals(List.of("1002", "1003"), views().subList(0, 2));
        assertTrue(requests("/applogger.php").contains("&previd=1002&"));
    }

    @Test
    public void aPlaylistPickPlaysThatVideo() {
        Host host = play(null, "Pip and the Moon Lantern");
        View sheet = host.current().findViewById(R.id.bottomsheet_view);
        host.current().findViewById(R.id.playlist_arrow_img).performClick();
        RecyclerView playlist = host.current().findViewById(R.id.playlist_rv);
        assertTrue(host.until(() -> BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_EXPANDED
                && playlist.findViewHolderForAdapterPosition(0) != null));
        int before = views().size();
        playlist.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.until(() -> views().size() > before
                && BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_COLLAPSED));
        assertEquals("1001", views().get(before));
    }

    @Test
    public void theOptionsSheetAddsAndRemovesTheVideoOnTheServersWatchlist() {
        Host host = play(null, "Pip and the Moon Lantern");
        host.current().findViewById(R.id.repeat_img).performClick();
        String title = title(host);
        host.current().findViewById(R.id.more_btn_img).performClick();
        View watchlist = host.current().findViewById(R.id.watchlist_frame_layout);
        watchlist.performClick();
        assertTrue(host.until(() -> text(host, R.id.watchlist_bs_tv).equals("Remove from Watchlist")
                && watchlist().contains(title)));
        watchlist.performClick();
        assertTrue(host.until(() -> text(host, R.id.watchlist_bs_tv).equals("Add to Watchlist")
                && !watchlist().contains(title)));
    }

    /**
     * A video left midway starts again at the whole second it was left at, and the watch list
     * banner's progress is kept. The seek and the pick that leaves the video run with nothing in
     * between, so the player's own thread can't move the position the app reads.
     */
    @Test
    public void aVideoLeftMidwayStartsAgainAtTheSecondItWasLeftAt() {
        Host host = play(null, "Pip and the Moon Lantern");
        host.current().findViewById(R.id.repeat_img).performClick();
        ((StyledPlayerView) host.current().findViewById(R.id.exoPlayerView)).showController();
        SeekBar seekBar = host.current().findViewById(R.id.progressBar);
        RecyclerView playlist = host.current().findViewById(R.id.playlist_rv);
        assertTrue(host.until(() -> seekBar.getWidth() > 0 && seekBar.getMax() > 0
                && playlist.findViewHolderForAdapterPosition(1) != null));
        // Repeat holds the video that plays now, which may already be one after the first.
        String left = title(host);
        int at = 0;
        while (!left.equals(item(playlist, at))) {
            at++;
        }
        View other = playlist.findViewHolderForAdapterPosition(at == 0 ? 1 : 0).itemView;

        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * 5f / 6;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f, 0));
        long seconds = position(host) / 1000;
        assertTrue(seconds >= 1);
        other.performClick();
        int back = at;
        assertTrue(host.until(() -> playlist.findViewHolderForAdapterPosition(back) != null));
        playlist.findViewHolderForAdapterPosition(back).itemView.performClick();

        assertEquals(seconds * 1000, position(host));
        assertTrue(host.until(() -> title(host).equals(left)));
        int progress = Utilities.getLastWatchedVideoProgress(host.current());
        assertTrue(progress > 50 && progress < 100);
    }

    /** A list that has more pages goes on with its next page (as search hands lists over). */
    @Test
    public void theEndOfAListPlaysItsNextPage() throws IOException {
        Host host = Host.launch();
        String feed = StubBackend.shared().baseUrl() + "recipes.php?searchType=listoflist&keys=403";
        DTM dtm = new DTM(19, 1, feed, new AppJsonParser().parseVods(get(feed)));
        VideoPlayerActivity.Companion.setDtm(dtm);
        host.current().startActivity(new Intent(host.current(), VideoPlayerActivity.class));
        assertTrue(host.until(() -> views().size() >= 2));
        // Benny, the page's last video, then the Lost Mitten, the next page's first.
        assertEquals(List.of("1020", "1021"), views().subList(0, 2));
        assertTrue(requests("/recipes.php").contains("keys=403&start-index=1&"));
    }

    /**
     * At the end of a home row, and of its pages, the next row of the category plays, also after a
     * carousel playlist (which has no next row) was played before.
     */
    @Test
    public void theEndOfARowPlaysTheNextRow() {
        Host host = Host.launch();
        UserSteps.tapCarousel(host, 1); // a playlist
        assertTrue(host.until(() -> host.current() instanceof VideoPlayerActivity));
        UserSteps.leavePlayer(host);
        int before = views().size();
        play(host, "Animal Friends", "Fern and the Picnic Fox");
        assertTrue(host.until(() -> views().subList(before, views().size()).contains("1011")));
        // The row's next page is empty, so the "Music and Songs" row follows, from its first video.
        List<String> later = views().subList(before, views().size());
        int first = later.indexOf("1022");
        assertEquals(List.of("1022", "1011"), later.subList(first, first + 2));
        assertTrue(requests("/recipes.php").contains("keys=409&start-index=1&"));
    }

    /**
     * After a show's season, what follows as a show page opened from the home row New Adventures
     * leaves it: the next show row holds Maple Street Friends, its seasons not yet loaded.
     */
    @Test
    public void afterASeasonTheNextSeasonIsFetchedAndAShowWithoutSeasonsEndsTheList() {
        Host host = Host.launch();
        ShowInfoFragment.dtmObject = new DTM(0, 3, 2001, 0, 0, "");
        GlobalObject.isShow = true;
        GlobalObject.mainSubcategory = 3;
        Next next = new Next();
        MovieFetcher.getMovieFetcher().fetchRowNext(next, 1, 0, host.current(), 1, 0, null, next, 2001, new ArrayList<>());
        assertTrue(host.until(() -> next.videos != null));
        assertEquals("2201", next.videos.get(0).getId()); // Season 2's first of 6
        assertEquals(6, next.videos.size());

        MainRepository.getInstance(host.current()).savedShowData.put(2001, new ArrayList<>()); // no seasons
        MovieFetcher.getMovieFetcher().fetchRowNext(next, 1, 0, host.current(), 1, 0, null, next, 2001, new ArrayList<>());
        assertTrue(next.closed); // no show row follows
    }

    // ------------------------------------------------------------------ helpers

    /** The player's side of MovieFetcher: what it hands over next, and whether it closes the player. */
    private static final class Next implements MovieFetcherInterface, VideoPlayerActivity.CommonActivityAction {
        List<ObjectVideo> videos;
        boolean closed;

        @Override
        public void paginationCallBack(boolean hasData, ArrayList<ObjectVideo> videos) {
        }

        @Override
        public void nextRowData(List<ObjectVideo> videos, String feedUrl, int subCatId) {
            this.videos = videos;
        }

        @Override
        public void onBackPressed() {
            closed = true;
        }
    }

    /** Home → the video's card (in the named row, else the first) → its movie page → Play. */
    private static Host play(String row, String title) {
        return play(Host.launch(), row, title);
    }

    private static Host play(Host host, String row, String title) {
        View from = host.current().getWindow().getDecorView();
        if (row != null) {
            RecyclerView rows = host.current().findViewById(R.id.vertical_rv);
            for (int i = 0; Host.find(from, row) == null && i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollToPosition(i);
                host.run(Duration.ofMillis(300), Duration.ofMillis(300));
            }
            from = Host.find(from, row);
            while (Host.find(from, title) == null) {
                from = (View) from.getParent();
            }
        }
        View card = Host.find(from, title);
        while (card.findViewById(R.id.videoImg) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.videoImg).performClick();
        host.settle();
        host.current().findViewById(R.id.movie_play_button).performClick();
        assertTrue(host.until(() -> host.current() instanceof VideoPlayerActivity));
        return host;
    }

    private static String title(Host host) {
        return text(host, R.id.movie_title);
    }

    private static String item(RecyclerView playlist, int position) {
        return ((TextView) playlist.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_btmsheet_title)).getText().toString();
    }

    private static long position(Host host) {
        return ((StyledPlayerView) host.current().findViewById(R.id.exoPlayerView)).getPlayer().getCurrentPosition();
    }

    /** This device's requests to the backend at the path, their queries one a line. */
    private static String requests(String path) {
        StringBuilder out = new StringBuilder();
        try {
            for (StubBackend.Received r : StubBackend.shared().received) {
                if (r.path().equals(path) && r.query().contains(GlobalObject.deviceId)) {
                    out.append(r.query()).append("&\n");
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /** The ids of the videos the player logged as started, in order. */
    private static List<String> views() {
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("&id=(\\d+)&").matcher(requests("/applogger.php"));
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }

    /** The backend's watch list for this device. */
    private static String watchlist() {
        try {
            return UserSteps.backend("getQueuelist.php?");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
