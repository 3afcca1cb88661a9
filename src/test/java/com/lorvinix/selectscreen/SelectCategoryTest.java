/*
 * Drives the app with Robolectric and the shared stub backend, from the category chooser into the
 * dashboard and back. Each test turns the backend's select-screen flag on before it runs and off
 * after it, so other test classes launch without the chooser. Tests launch a Host, click an option
 * found by its visible title through option(), and settle the host before reading the current
 * activity, its rows and the selection stored in GlobalParams.
 */
package com.lorvinix.selectscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.jalnevia.filmrise.GlobalParams;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.home.HomeTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** J2: the select screen the config asks for, and the dashboard it opens. */
@RunWith(AppTestRunner.class)
public class SelectCategoryTest {

    /**
     * Runs before each test so Host.launch() starts on the chooser; the flag sits on one shared
     * backend instance, so selectScreenOff must undo it.
     */
    @Before
    public void selectScreenOn() throws Exception {
        StubBackend.shared().setDisplaySelectScreen(true);
    }

    /**
     * Runs even when a test fails, so a failed test cannot leave the chooser switched on for later
     * classes.
     */
    @After
    public void selectScreenOff() throws Exception {
        StubBackend.shared().setDisplaySelectScreen(false);
    }

    @Test
    public void choosingACategoryOpensTheDashboardOnIt() {
        Host host = Host.launch();
        option(host.current(), "Stories").performClick();
        // Without settling, current() would still return the chooser rather than the dashboard it
        // starts.
        host.settle();
        Activity dashboard = host.current();
        assertTrue(dashboard instanceof DashboardActivity);
        assertEquals("Stories", GlobalParams.getInstance().getSelectCategoryTitle());
        // Stories is the second option, after "Home", which skip opens as the first choice, so its
        // position is 1.
        assertEquals(1, GlobalParams.getInstance().getSelectCategoryPosition());
        // its rows; "Learn and Play" (row type general) is not among them
        assertEquals(Arrays.asList("Bedtime Tales", "Coming Soon"), HomeTest.rowTitles(dashboard));
        // The carousel pager of this category holds three pages.
        assertEquals(3, ((ViewPager2) dashboard.findViewById(R.id.carousel_viewpager)).getAdapter().getItemCount());
        // a non_click row's cards open nothing
        HomeTest.row(dashboard, "Coming Soon").getChildAt(0).findViewById(R.id.videoImg).performClick();
        host.settle();
        // The toast is the only effect: the current activity must still be the same dashboard
        // instance, compared by identity.
        assertEquals("Non Clickable", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() == dashboard);
    }

    @Test
    public void skipOpensTheFirstChoiceAndBackOnHomeComesBackToTheChoices() {
        Host host = Host.launch();
        host.current().findViewById(R.id.fab_skip).performClick();
        host.settle();
        Activity dashboard = host.current();
        assertTrue(dashboard instanceof DashboardActivity);
        assertEquals("Home", GlobalParams.getInstance().getSelectCategoryTitle());
        assertTrue(HomeTest.rowTitles(dashboard).contains("New Adventures"));
        // Back on a dashboard opened from the chooser finishes it and returns to the chooser
        // instead of leaving the app.
        dashboard.onBackPressed();
        host.settle();
        assertTrue(dashboard.isFinishing());
        assertTrue(host.current() instanceof SelectCategoryActivity);
        assertTrue(option(host.current(), "Stories").isShown());
        // the dashboard, gone, no longer takes the app's "statusChange" broadcasts
        Map<?, ?> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(dashboard), "mReceivers");
        assertFalse(receivers.containsKey(ReflectionHelpers.getField(dashboard, "mMessageReceiver")));
    }

    @Test
    public void aCategoryWhoseLastRowComesBackEmptyStillShowsItsRows() throws Exception {
        // The stub's private map from list id to item ids, edited in place so one list can be
        // swapped for a single test.
        Map<String, List<String>> lists = ReflectionHelpers.getField(StubBackend.shared(), "lists");
        // put returns the previous list, which the finally block restores so later tests see the
        // backend unchanged.
        List<String> comingSoon = lists.put("407", List.of()); // Stories' last row, "Coming Soon"
        try {
            Host host = Host.launch();
            option(host.current(), "Stories").performClick();
            host.settle();
            // The content layout is visible and the loading layout gone, so an empty reply for the
            // last row does not leave the screen on loading.
            assertEquals(View.VISIBLE, host.current().findViewById(R.id.view_layout).getVisibility());
            assertEquals(View.GONE, host.current().findViewById(R.id.loading_view_layout).getVisibility());
            assertEquals(Arrays.asList("Bedtime Tales", "Coming Soon"), HomeTest.rowTitles(host.current()));
        } finally {
            lists.put("407", comingSoon);
        }
    }

    /**
     * Scans only the RecyclerView's attached children and matches catTitle exactly and
     * case-sensitively, so an option scrolled out of view fails the same way as a missing one.
     */
    private static View option(Activity select, String title) {
        RecyclerView options = select.findViewById(R.id.category_rv);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i).findViewById(R.id.catTitle)).getText().toString().equals(title)) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + title);
    }
}
