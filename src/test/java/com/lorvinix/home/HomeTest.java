/*
 * Tests the dashboard's home screen against the backend's catalogue: the carousel and its dot
 * indicator, the first rows and the paging of further items and rows by drags, the watchlist
 * buttons on cards and carousel pages, taps that navigate, blocked items, and the bottom tabs. The
 * helpers find a row by its visible title, read texts, drag with synthetic touch events, and step
 * the main looper so that the carousel's timed auto-slide brings a page round. State is checked
 * both on screen and through plain GET requests to GlobalObject's URLs, whose replies show what
 * the backend holds.
 */
package com.lorvinix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.WebviewActivity;
import com.lorvinix.selectscreen.SelectCategoryActivity;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J3 and J4 on the home screen of DashboardActivity, against the stub backend's catalogue. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class HomeTest {
    /**
     * The nine titled rows expected on first load, in order; the carousel's row is the tenth
     * loaded but has no visible title, so rowTitles leaves it out.
     */
    private static final List<String> FIRST_PAGE = Arrays.asList("Recently Watched", "Top 10 This Week", "New Adventures",
            "Shows and Playlists", "Animal Friends", "Music and Songs", "Mystery Corner", "From the Studio", "Science Lab");

    @Test
    public void homeShowsTheCataloguesCarouselAndItsFirstTenRows() {
        Activity home = Host.launch().current();
        ViewPager2 carousel = home.findViewById(R.id.carousel_viewpager);
        assertEquals(3, carousel.getAdapter().getItemCount()); // the "Featured" carousel row
        // The dot indicator has one tab for each carousel page.
        assertEquals(3, ((TabLayout) home.findViewById(R.id.dot_indicator)).getTabCount());
        assertEquals(FIRST_PAGE, rowTitles(home)); // rows 0-9, row 0 being the carousel's
        View first = row(home, "Top 10 This Week").getChildAt(0);
        // Cards in the Top 10 row carry a visible number, starting at 1.
        assertEquals("1", text(first, R.id.numbering_txt));
        assertEquals(View.VISIBLE, first.findViewById(R.id.numbering_txt).getVisibility());
        RecyclerView mixed = row(home, "Shows and Playlists");
        assertEquals(View.VISIBLE, mixed.getChildAt(0).findViewById(R.id.img_newseason).getVisibility()); // a new show
        assertEquals(View.GONE, mixed.getChildAt(1).findViewById(R.id.img_newseason).getVisibility());
        // the carousel moves on by itself every 3 s, from the last page back to the first; the
        // launch may have ended in the middle of a slide, so that one ends first
        for (int ms = 0; ms < 3000 && carousel.getScrollState() != ViewPager2.SCROLL_STATE_IDLE; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // page is the current item once the slide is idle; the loop then steps 100 ms at a time
        // for up to 3 s until it changes, and the next page wraps round, e.g. page 2 goes to (2 +
        // 1) % 3 = 0.
        int page = carousel.getCurrentItem();
        for (int ms = 0; ms < 3000 && carousel.getCurrentItem() == page; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals((page + 1) % 3, carousel.getCurrentItem());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextItemsOfARowAndTheNextRows() {
        Host host = Host.launch();
        Activity home = host.current();
        RecyclerView adventures = row(home, "New Adventures");
        assertEquals(20, adventures.getAdapter().getItemCount()); // one page of the row's 24
        // Each drag moves 800 px to the left; up to 10 drags are allowed for the other 4 items to
        // be fetched.
        for (int i = 0; i < 10 && adventures.getAdapter().getItemCount() < 24; i++) {
            drag(host, adventures, -800, 0);
        }
        assertEquals(24, adventures.getAdapter().getItemCount());
        drag(host, adventures, -800, 0); // and on to them
        View last = adventures.getChildAt(adventures.getChildCount() - 1);
        // After that drag the last laid-out child is the row's last item.
        assertEquals("The Treehouse Orchestra", text(last, R.id.vodTitle));

        NestedScrollView page = home.findViewById(R.id.nested_scrollview);
        // Drags 3000 px up until the count of visible row titles moves off the first nine, at most
        // 10 times.
        for (int i = 0; i < 10 && rowTitles(home).size() == FIRST_PAGE.size(); i++) {
            drag(host, page, 0, -3000);
        }
        List<String> all = new ArrayList<>(FIRST_PAGE);
        all.addAll(Arrays.asList("Funny Bones", "Fantasy Land", "Adventure Club"));
        assertEquals(all, rowTitles(home));
        assertEquals("Tumble the Tiny Tugboat", text(row(home, "Adventure Club").getChildAt(2), R.id.vodTitle));
        for (String title : all) { // a row bound again pages itself only, with one scroll listener
            // mScrollListeners is RecyclerView's private listener list; a size of 1 shows that
            // binding a row again added no second listener.
            assertEquals(title, 1, ((List<?>) ReflectionHelpers.getField(row(home, title), "mScrollListeners")).size());
        }
        // further down, past 4000 px, the back-to-top button shows and takes the page back up
        drag(host, page, 0, -3000);
        View toTop = home.findViewById(R.id.fab_top);
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        host.settle();
        // The button takes the page to scrollY 0 and then hides itself.
        assertEquals(0, page.getScrollY());
        assertEquals(View.GONE, toTop.getVisibility());
    }

    @Test
    public void aCardsWatchlistButtonAddsAndRemovesTheItemInTheBackendListForThisDevice() throws Exception {
        Host host = Host.launch();
        Activity home = host.current();
        // Icons are compared as resource ids: drawable resolves a name to its id, and icon reads
        // the id Robolectric recorded when the drawable was made.
        int add = drawable(home, "ic_add_to_watch_kindle"), remove = drawable(home, "remove_watchlist");
        View button = watchButton(home, "Top 10 This Week", 0); // "The Paper Boat Race", 1001
        assertEquals(add, icon(button));

        button.performClick();
        // The change of icon is awaited through host.until, whose boolean result must be true.
        assertTrue(host.until(() -> icon(button) == remove));
        assertEquals("Added to Watchlist", snackbar(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the snackbar goes
        host.settle();
        // The backend's list for this device now holds video_id 1001, and GlobalObject.queueList
        // has it first.
        assertTrue(backendWatchlist().contains("\"video_id\":\"1001\""));
        assertEquals("1001", GlobalObject.queueList.get(0).getId());
        assertEquals(remove, icon(watchButton(home, "New Adventures", 0))); // the same item, told by "statusChange"

        View again = watchButton(home, "Top 10 This Week", 0);
        again.performClick();
        assertTrue(host.until(() -> icon(again) == add));
        assertEquals("Removed From Watchlist", snackbar(home));
        host.settle();
        // After removal neither the backend's list nor queueList holds 1001, and the New
        // Adventures card for the same item shows the add icon again.
        assertFalse(backendWatchlist().contains("\"video_id\":\"1001\""));
        assertTrue(GlobalObject.queueList.isEmpty());
        assertEquals(add, icon(watchButton(home, "New Adventures", 0)));
    }

    @Test
    public void theCarouselsWatchlistButtonChangesTheBackendListAndTheRowsShowingTheItem() throws Exception {
        Host host = Host.launch();
        Activity home = host.current();
        ViewPager2 carousel = home.findViewById(R.id.carousel_viewpager);
        shownPage(carousel, 0).findViewById(R.id.favx).performClick(); // the show "Maple Street Friends", 2001
        host.settle();
        assertTrue(backendWatchlist().contains("\"video_id\":\"2001\""));
        // and the row that shows it too
        assertEquals(drawable(home, "remove_watchlist"), icon(watchButton(home, "Shows and Playlists", 0)));
    }

    @Test
    public void cardAndCarouselTapsOpenTheMoviePageTheShowPageTheWebPageOrThePlayer() {
        Host host = Host.launch();
        Activity home = host.current();
        // A card's image opens the movie page inside the dashboard, where arrow_img shows; tapping
        // it returns to homeFragment and hides it again.
        row(home, "Top 10 This Week").getChildAt(0).findViewById(R.id.videoImg).performClick();
        host.settle();
        assertEquals(R.id.movieInfoFragment, destination(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.arrow_img).getVisibility());
        home.findViewById(R.id.arrow_img).performClick();
        host.settle();
        assertEquals(R.id.homeFragment, destination(home));
        assertEquals(View.GONE, home.findViewById(R.id.arrow_img).getVisibility());

        row(home, "Shows and Playlists").getChildAt(0).findViewById(R.id.videoImg).performClick();
        host.settle();
        assertEquals(R.id.showInfoFragment, destination(home));
        home.onBackPressed();
        host.settle();

        row(home, "From the Studio").getChildAt(0).findViewById(R.id.videoImg).performClick(); // "About Us", general
        host.settle();
        assertTrue(host.current() instanceof WebviewActivity);
        // The About Us card starts WebviewActivity with ABOUT_US_URL in the "url" extra; finishing
        // it returns to the dashboard for the carousel taps.
        assertEquals(GlobalObject.ABOUT_US_URL, host.current().getIntent().getStringExtra("url"));
        host.current().finish();
        host.settle();

        ViewPager2 carousel = home.findViewById(R.id.carousel_viewpager);
        shownPage(carousel, 0).performClick(); // the show
        host.settle();
        assertEquals(R.id.showInfoFragment, destination(home));
        home.onBackPressed();
        host.settle();
        carousel = home.findViewById(R.id.carousel_viewpager);
        shownPage(carousel, 1).performClick(); // a playlist
        host.settle();
        // A playlist page starts the player instead of moving within the dashboard.
        assertTrue(host.current() instanceof VideoPlayerActivity);
    }

    @Test
    public void blockedItemsAreLeftOutOfTheCarouselAndTheirCardsOnlyTellThatTheyAreBlocked() throws Exception {
        get(GlobalObject.ADD_TO_BLOCK + "&videoId=3001");
        get(GlobalObject.ADD_TO_BLOCK + "&videoId=1001");
        // The two block requests above run before launch, so the first load already has them: the
        // carousel drops from 3 pages to 2 and the 1001 card shows placimg.
        Host host = Host.launch();
        Activity home = host.current();
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.carousel_viewpager)).getAdapter().getItemCount());
        View card = row(home, "Top 10 This Week").getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.placimg).getVisibility());
        card.findViewById(R.id.videoImg).performClick();
        host.settle();
        assertEquals("This content is blocked", ShadowToast.getTextOfLatestToast());
        // The tap gives only a toast; the destination stays homeFragment.
        assertEquals(R.id.homeFragment, destination(home));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabsOpenTheirScreensWithTheConfigsIconsAndBackOnHomeLeaves() {
        Host host = Host.launch();
        Activity home = host.current();
        Menu tabs = ((BottomNavigationView) home.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Only visible menu items are collected, so tabs hidden by the config are not in the
            // list.
            if (tabs.getItem(i).isVisible()) {
                titles.add(tabs.getItem(i).getTitle().toString());
            }
        }
        assertEquals(Arrays.asList("Home", "Discover", "Shorts", "Watchlist", "More"), titles); // the catalogue has shorts
        int selected = Color.rgb(255, 204, 0), other = Color.rgb(140, 140, 140); // media/tab_on.png, tab_off.png
        // pixel samples point (24, 24) of each tab's icon bitmap, so selected and unselected icons
        // are told apart by colour, which needs the NATIVE graphics mode above.
        assertEquals(selected, pixel(tabs, R.id.homeFragment));
        assertEquals(other, pixel(tabs, R.id.BrowseFragment));

        home.findViewById(R.id.BrowseFragment).performClick();
        host.settle();
        assertEquals(R.id.BrowseFragment, destination(home));
        // On Browse the dashboard's toolbar is gone; back on Home it and the logo show again.
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_dash).getVisibility());
        assertEquals(other, pixel(tabs, R.id.homeFragment));
        assertEquals(selected, pixel(tabs, R.id.BrowseFragment));

        home.findViewById(R.id.homeFragment).performClick();
        host.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_dash).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.filmrise_logo).getVisibility());
        home.onBackPressed(); // no select screen in this config: back on home just leaves
        host.settle();
        assertTrue(home.isFinishing());
        assertFalse(host.current() instanceof SelectCategoryActivity);
    }

    // ---------------------------------------------------------------- helpers

    /** The horizontal list of the row shown under this title on the home screen. */
    public static RecyclerView row(Activity home, String title) {
        // Only laid-out children of vertical_rv are searched, so a row scrolled out of view is
        // reported as missing by the AssertionError.
        RecyclerView rows = home.findViewById(R.id.vertical_rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.subCatTitle).equals(title)) {
                return rows.getChildAt(i).findViewById(R.id.subCatRecView);
            }
        }
        throw new AssertionError("no row " + title);
    }

    public static List<String> rowTitles(Activity home) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = home.findViewById(R.id.vertical_rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View title = rows.getChildAt(i).findViewById(R.id.subCatTitle);
            // Rows whose title view is not VISIBLE are skipped, such as the carousel's row.
            if (title.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drag across the middle of the view, then the app runs until it settles. */
    public static void drag(Host host, View view, float dx, float dy) {
        // All events share the down time t; ten moves 16 ms apart reach the full offset in equal
        // steps, e.g. dx -800 moves x by -80 a step, and the UP at t + 200 lands on the end point.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        host.settle();
    }

    private static View watchButton(Activity home, String row, int position) {
        return row(home, row).getChildAt(position).findViewById(R.id.floating_add_to_watchlist_btn);
    }

    private static String snackbar(Activity activity) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** The carousel's page at this position, once the auto-slide has brought it round. */
    private static View shownPage(ViewPager2 carousel, int position) {
        // Each 3 s idle lets the auto-slide move one page, so three tries cover a full round of
        // the three pages; the assert fails if the page never comes.
        for (int i = 0; i < 3 && carousel.getCurrentItem() != position; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(position, carousel.getCurrentItem());
        // ViewPager2 holds its pages in an inner RecyclerView as child 0; findViewByPosition gives
        // null when that page is not laid out.
        RecyclerView pages = (RecyclerView) carousel.getChildAt(0);
        return ((LinearLayoutManager) pages.getLayoutManager()).findViewByPosition(carousel.getCurrentItem());
    }

    private static int destination(Activity dashboard) {
        return Navigation.findNavController(dashboard, R.id.nav_container).getCurrentDestination().getId();
    }

    private static int icon(View imageView) {
        // getCreatedFromResId is the resource id Robolectric recorded for the drawable when it was
        // created.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    private static int drawable(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, which matches no recorded icon.
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    private static int pixel(Menu tabs, int id) {
        // The icon is cast to BitmapDrawable, so an icon of any other drawable type throws
        // ClassCastException here.
        return ((BitmapDrawable) tabs.findItem(id).getIcon()).getBitmap().getPixel(24, 24);
    }

    /** The backend's watchlist for this device, as the app's own list request gets it. */
    private static String backendWatchlist() throws Exception {
        // GET_QUEUE_LIST is fetched by a plain URL request from the test, outside the app's own
        // networking.
        return get(GlobalObject.GET_QUEUE_LIST);
    }

    private static String get(String url) throws Exception {
        // try-with-resources closes the stream; the whole reply body is read and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
