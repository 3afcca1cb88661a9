/*
 * Exercises the Browse tab's category tiles and the category page each tile opens. openBrowse
 * launches the app and taps the bottom-navigation item; openTile clicks a tile and checks that
 * exactly HOME and STORIES are offered; destination reads the nav controller's current screen.
 * requested searches what StubBackend.shared() recorded for a path whose query holds this device's
 * id and a given part. Some tests reach into MainRepository's LiveData or the carousel adapter
 * through ReflectionHelpers, to go offline mid-load or read the carousel's items. SearchTest
 * reuses openBrowse, destination and requested.
 */
package com.lorvinix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.jalnevia.filmrise.GlobalObject;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The Browse tab's category tiles and the category page a tile opens (J5). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class BrowseTest {

    /** Launches the app and opens the Browse tab from the bottom navigation. */
    static Host openBrowse() {
        Host host = Host.launch();
        host.current().findViewById(R.id.nav_view).findViewById(R.id.BrowseFragment).performClick();
        host.settle();
        return host;
    }

    /**
     * Reads the destination id from the NavController of nav_container, so tests compare it
     * against navigation graph ids such as R.id.browseDetails.
     */
    static int destination(Host host) {
        return Navigation.findNavController(host.current(), R.id.nav_container).getCurrentDestination().getId();
    }

    /** Whether this device (by its id in the query) asked the backend for the path with the query part. */
    static boolean requested(String path, String queryPart) throws IOException {
        // The "=" before the device id requires the id to stand as some parameter's value;
        // queryPart is matched as a plain substring anywhere in the query.
        return StubBackend.shared().received.stream().anyMatch(r -> r.path().equals(path)
                && r.query().contains("=" + GlobalObject.deviceId) && r.query().contains(queryPart));
    }

    private static void openTile(Host host, String title) {
        RecyclerView tiles = host.current().findViewById(R.id.browse_recyclerview);
        // Every child's title is collected, including tiles after the clicked one, so the check
        // below sees the full list; settle runs only after that check.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            titles.add(((TextView) tile.findViewById(R.id.catTitle)).getText().toString());
            if (titles.get(i).equals(title)) {
                tile.findViewById(R.id.circular_view).performClick();
            }
        }
        assertEquals("tiles", List.of("HOME", "STORIES"), titles); // the Shorts category is left out
        host.settle();
    }

    @Test
    public void aTileOpensItsCategoryPageWithCarouselAndRows() throws IOException {
        Host host = openBrowse();
        openTile(host, "STORIES");

        assertEquals(R.id.browseDetails, destination(host));
        assertEquals("Stories", ((TextView) host.current().findViewById(R.id.category_tv)).getText().toString());
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Bedtime Tales", "6", "Bedtime: The Sleepy Owl")));
        ViewPager2 carousel = host.current().findViewById(R.id.carousel_viewpager);
        assertEquals(View.VISIBLE, carousel.getVisibility());
        assertEquals(3, carousel.getAdapter().getItemCount());
        assertTrue(requested("/recipes.php", "keys=23690")); // the Stories carousel row's feed
    }

    @Test
    public void aCategoryOpenedAgainComesFromWhatWasLoaded() throws IOException {
        Host host = openBrowse();
        openTile(host, "STORIES");
        host.current().findViewById(R.id.arrow_img).performClick();
        host.settle();
        assertEquals(R.id.BrowseFragment, destination(host));
        openTile(host, "STORIES");

        assertTrue(host.visibleTexts().containsAll(List.of("Bedtime Tales", "Bedtime: The Sleepy Owl")));
        assertEquals(3, ((ViewPager2) host.current().findViewById(R.id.carousel_viewpager)).getAdapter().getItemCount());
        assertEquals(1, StubBackend.shared().received.stream().filter(r -> r.path().equals("/shows.php")
                && r.query().contains("keys=2&deviceId=" + GlobalObject.deviceId)).count());
    }

    /** Rows that did not come (the network dropped just after the row list) are asked for on the next visit. */
    @Test
    public void rowsMissedOnTheFirstVisitAreFetchedOnTheNext() throws IOException {
        Host host = openBrowse();
        StubBackend backend = StubBackend.shared();
        // subCatlistMLDBrowse is read by reflection so the test can watch the repository's
        // row-list LiveData directly.
        MutableLiveData<List<?>> rowLists = ReflectionHelpers.getField(MainRepository.getInstance(host.current()), "subCatlistMLDBrowse");
        rowLists.observeForever(new Observer<List<?>>() {
            boolean asked; // the page clears the list when it asks for its rows

            @Override
            public void onChanged(List<?> rows) {
                // asked latches on the first null, which the comment above ties to the page asking
                // for its rows; the first non-null list after that is the row list, and at that
                // moment the backend goes offline and this observer removes itself.
                asked |= rows == null;
                if (rows != null && asked) {
                    backend.setOffline(true);
                    rowLists.removeObserver(this);
                }
            }
        });
        try {
            openTile(host, "STORIES");
        } finally {
            backend.setOffline(false);
        }
        host.current().findViewById(R.id.arrow_img).performClick();
        host.settle();
        openTile(host, "STORIES");

        // The loading layout is gone and the rows' texts show, so the second visit fetched what
        // the first one missed.
        assertEquals(View.GONE, host.current().findViewById(R.id.loading_layout).getVisibility());
        assertTrue(host.visibleTexts().containsAll(List.of("Bedtime Tales", "Bedtime: The Sleepy Owl")));
    }

    /** Home's rows (and carousel) come from the home screen's load, Stories' from its own. */
    @Test
    public void eachCategoryPageShowsItsOwnCarousel() {
        Host host = openBrowse();
        List<String> home = List.of("Maple Street Friends", "Sing-Along Songs", "Bedtime Story Marathon");
        // Both lists hold the same three titles in different orders, so only the order tells the
        // two carousels apart; the visits go HOME, STORIES, HOME to check that HOME does not keep
        // the Stories order.
        List<String> stories = List.of("Bedtime Story Marathon", "Maple Street Friends", "Sing-Along Songs");
        for (List<String> carousel : List.of(home, stories, home)) {
            openTile(host, carousel == home ? "HOME" : "STORIES");
            // carouselList is read from the adapter by reflection because the pager lays out only
            // the pages near the current one.
            List<ObjectVideo> shown = ReflectionHelpers.getField(
                    ((ViewPager2) host.current().findViewById(R.id.carousel_viewpager)).getAdapter(), "carouselList");
            assertEquals(host.visibleTexts().toString(), carousel, shown.stream().map(ObjectVideo::getTitle).collect(Collectors.toList()));
            host.current().findViewById(R.id.arrow_img).performClick();
            host.settle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTileIsDrawnInItsCategorysColour() {
        RecyclerView tiles = openBrowse().current().findViewById(R.id.browse_recyclerview);
        assertEquals(0xFFF44336, centre(tiles.getChildAt(0).findViewById(R.id.circular_view))); // Home
        assertEquals(0xFF2196F3, centre(tiles.getChildAt(1).findViewById(R.id.circular_view))); // Stories
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its own size and returns the middle pixel as a
     * packed ARGB int, e.g. (50, 50) for a 100 by 100 tile; a view not yet laid out has width 0,
     * and createBitmap throws for that.
     */
    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void theCategoryPageLoadsTheNextRowsAtTheEnd() {
        Host host = openBrowse();
        openTile(host, "HOME");
        RecyclerView rows = host.current().findViewById(R.id.vertical_rv);
        // The HOME page starts with 10 rows; Adventure Club is not yet among them.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(!host.visibleTexts().contains("Adventure Club"));

        NestedScrollView page = host.current().findViewById(R.id.nested_scrollview);
        // Scrolls so that the content's bottom meets the viewport's bottom, e.g. a child bottom of
        // 4000 and a height of 1800 give scrollY 2200.
        page.scrollTo(0, page.getChildAt(0).getBottom() - page.getHeight());
        // The next frame tells the tree's scroll listeners; Robolectric draws no frames, so the
        // host does that part of the frame here.
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        host.settle();

        // Three more rows came, taking the count from 10 to 13, and Adventure Club is one of them.
        assertEquals(13, rows.getAdapter().getItemCount());
        assertTrue(host.visibleTexts().contains("Adventure Club"));
    }

    /** Replies to a category's rows request (code 2) for Stories: no rows, then a row with no row type. */
    @Test
    public void aCategoryReplyWithNoRowsOrAnUntypedRowIsTaken() throws IOException {
        Host host = openBrowse();
        MainRepository repository = MainRepository.getInstance(host.current());
        // getNetworkResponse is called directly with code 2 and a last argument of 1, as if the
        // network had replied; a reply with an empty subcategories list must be taken without
        // failing.
        repository.getNetworkResponse("{\"subcategories\":[]}", 2, 1);
        String feed = StubBackend.shared().baseUrl() + "recipes.php?searchType=listoflist&keys=405";
        // This reply's only row has a title and a feed but no row type, and its feed points at
        // StubBackend's base URL, so the row's follow-up request is recorded and can be checked
        // below.
        repository.getNetworkResponse("{\"subcategories\":[{\"title\":\"More Tales\",\"feed\":\"" + feed + "\"}]}", 2, 1);
        host.settle();
        assertTrue(requested("/recipes.php", "keys=405")); // the untyped row's videos
    }
}
