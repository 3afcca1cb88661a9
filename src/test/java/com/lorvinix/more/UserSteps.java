package com.lorvinix.more;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.jalnevia.filmrise.GlobalObject;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the tests of the More area do as a user, and how they ask the stub backend for its state. */
public final class UserSteps {
    private UserSteps() {
    }

    /** A bottom-navigation tab (watchListFragment, moreFragment, homeFragment) tapped and settled. */
    public static void tab(Host host, int id) {
        host.current().findViewById(id).performClick();
        host.settle();
    }

    /** The card with this title in the list view, as the user sees it. */
    public static View card(Host host, int list, String title) {
        RecyclerView rv = host.current().findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            for (int textId : new int[]{R.id.vodTitle, R.id.watchlist_item_title}) {
                TextView text = item.findViewById(textId);
                if (text != null && text.getText().toString().equals(title)) {
                    return item;
                }
            }
        }
        throw new AssertionError("No card " + title + " in the list");
    }

    /** Taps the card that shows the title (its image where that takes taps, else the card). */
    public static void tap(Host host, String title) {
        View card = Host.find(host.current().getWindow().getDecorView(), title);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        View image = card.findViewById(R.id.videoImg);
        (image.isClickable() ? image : card).performClick();
        host.settle();
    }

    /** Taps the home carousel's page at this position (page 1 is a playlist, which starts the player). */
    public static void tapCarousel(Host host, int position) {
        ViewPager2 carousel = host.current().findViewById(R.id.carousel_viewpager);
        RecyclerView.LayoutManager pages = ((RecyclerView) carousel.getChildAt(0)).getLayoutManager();
        carousel.setCurrentItem(position, false);
        assertTrue(host.until(() -> pages.findViewByPosition(position) != null));
        pages.findViewByPosition(position).performClick();
    }

    /** The text of the view with this id on the current screen. */
    public static String text(Host host, int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /**
     * Taps a view that starts the player and returns the movie it plays, stepping only briefly so
     * the 3 s clip (and the player at the end of its list) is not over yet.
     */
    public static String play(Host host, View view) {
        view.performClick();
        host.run(Duration.ofMillis(200), Duration.ofMillis(200));
        return ((TextView) host.current().findViewById(R.id.movie_title)).getText().toString();
    }

    /** Leaves the player with its back button, unless it has closed itself at the end of its list. */
    public static void leavePlayer(Host host) {
        if (host.current() instanceof VideoPlayerActivity) {
            host.current().findViewById(R.id.back_btn).performClick();
            host.settle();
        }
    }

    /**
     * The player's first video since the backend's request number {@code from}, as its view log
     * tells (the clip is 3 s and the list moves on after it, so the title on screen may be the next).
     */
    public static String playerVideo(Host host, int from) {
        assertTrue(host.until(() -> host.current() instanceof VideoPlayerActivity && viewLogged(from) != null));
        return viewLogged(from);
    }

    /** The id of the first video view logged to the backend since its request number {@code from}. */
    public static String viewLogged(int from) {
        List<StubBackend.Received> received = backendServer().received;
        for (StubBackend.Received r : received.subList(from, received.size())) {
            Matcher id = Pattern.compile("&id=(\\w+)&").matcher(r.query());
            if (r.path().equals("/applogger.php") && id.find()) {
                return id.group(1);
            }
        }
        return null;
    }

    private static StubBackend backendServer() {
        try {
            return StubBackend.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The backend's answer to an endpoint for this device (path plus query, without deviceId). */
    public static String backend(String pathAndQuery) throws IOException {
        String url = StubBackend.shared().baseUrl() + pathAndQuery + "&deviceId=" + GlobalObject.deviceId;
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
