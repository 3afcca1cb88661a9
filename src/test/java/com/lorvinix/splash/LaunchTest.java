package com.lorvinix.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.backend.StubBackend;
import com.jalnevia.filmrise.GlobalObject;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.selectscreen.SelectCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J1: the launch from SplashActivity against the stub backend. */
@RunWith(AppTestRunner.class)
public class LaunchTest {
    /** After a retry tap: the root reply, the shorts rows and the dashboard's start, on a busy machine. */
    private static final Duration RETRY = Duration.ofSeconds(30), QUIET = Duration.ofSeconds(3);

    @Test
    public void launchOpensOneDashboardShowingTheCatalogueHome() throws Exception {
        List<String> created = createdActivities();
        Host host = Host.launch();
        assertTrue(host.current() instanceof DashboardActivity);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("Recently Watched", "New Adventures", "Shows and Playlists")));
        // Offline the remote config fetch fails (both its listeners fire); the splash still moves on once.
        assertEquals(1, created.stream().filter(DashboardActivity.class.getName()::equals).count());
        assertEquals(1, queries("/index.php").size());
    }

    @Test
    public void aRowThatComesBackEmptyShowsNoVideos() throws Exception {
        try (InputStream in = new URL(GlobalObject.REMOVE_RECENTLY_WATCHED + GlobalObject.deviceId).openStream()) {
            in.readAllBytes(); // the recently watched list's remove-all
        }
        Host host = Host.launch();
        assertTrue(host.current() instanceof DashboardActivity);
        // The row keeps its title, with no videos: the next row follows.
        assertEquals(Arrays.asList("Recently Watched", "0", "Top 10 This Week"), host.visibleTexts().subList(0, 3));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi") // a phone tall enough to show all three options
    public void selectScreenFromTheConfigShowsItsOptions() throws Exception {
        StubBackend.shared().setDisplaySelectScreen(true);
        try {
            Host host = Host.launch();
            assertTrue(host.current() instanceof SelectCategoryActivity);
            assertTrue(host.visibleTexts().containsAll(Arrays.asList("Home", "Stories", "Shorts")));
        } finally {
            StubBackend.shared().setDisplaySelectScreen(false);
        }
    }

    @Test
    public void failedRootCallShowsOneRetryDialogWhoseRetryReachesTheDashboard() throws Exception {
        StubBackend.shared().failRoot(true);
        Host host;
        try {
            host = Host.launch();
        } finally {
            StubBackend.shared().failRoot(false);
        }
        assertTrue(host.current() instanceof SplashActivity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(RETRY, QUIET);
        assertTrue(host.current() instanceof DashboardActivity);
    }

    @Test
    public void launchStartedOfflineGetsThroughOnRetryOnceTheNetworkIsBack() throws Exception {
        StubBackend.shared().setOffline(true); // the watchlist call fails as well as the root call
        Host host;
        try {
            host = Host.launch();
        } finally {
            StubBackend.shared().setOffline(false);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(RETRY, QUIET);
        assertTrue(host.current() instanceof DashboardActivity);
    }

    @Test
    public void watchlistIsFetchedPageByPageToTheEndOfTheList() throws Exception {
        List<String> saved = saveToWatchlist();
        Host host = Host.launch();
        assertTrue(host.current() instanceof DashboardActivity);
        List<String> ids = new ArrayList<>();
        for (ObjectVideo video : GlobalObject.queueList) {
            ids.add(video.getId());
        }
        assertEquals(saved, ids);
        // the first page has no start-index; page 2 is past the end, and no page follows it
        assertEquals(Arrays.asList("", "&start-index=1", "&start-index=2"), queries("/getQueuelist.php"));
    }

    @Test
    public void watchlistAskedForAgainWhileItPagesGetsEachPageOnce() throws Exception {
        saveToWatchlist();
        Host host = Host.launch();
        GlobalObject.queueList.clear(); // to be fetched again
        MainRepository repository = MainRepository.getInstance(host.current());
        repository.getQueueData();
        assertTrue(host.until(() -> GlobalObject.queueList.size() == 20)); // page 1 in, page 2 asked for
        repository.getQueueData(); // as a screen opened now asks
        host.settle();
        assertEquals(25, GlobalObject.queueList.size());
    }

    /** Videos 1001 to 1025 (more than one page of 20) saved to this device's watchlist on the backend. */
    private static List<String> saveToWatchlist() throws Exception {
        List<String> saved = new ArrayList<>();
        for (int id = 1001; id <= 1025; id++) {
            try (InputStream in = new URL(GlobalObject.ADD_TO_QUEUE + "&videoId=" + id).openStream()) {
                in.readAllBytes();
            }
            saved.add(String.valueOf(id));
        }
        return saved;
    }

    /** The query tails (after this device's id) of the requests this device sent to path. */
    private static List<String> queries(String path) throws Exception {
        List<String> out = new ArrayList<>();
        String device = "deviceId=" + GlobalObject.deviceId;
        for (StubBackend.Received r : StubBackend.shared().received) {
            if (r.path().equals(path) && r.query().contains(device)) {
                String tail = r.query().substring(r.query().indexOf(device) + device.length());
                out.add(tail.replaceAll("&platform=[^&]*&country=$", ""));
            }
        }
        return out;
    }

    private static List<String> createdActivities() {
        List<String> created = new ArrayList<>();
        ((Application) RuntimeEnvironment.getApplication()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a.getClass().getName()); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        return created;
    }
}
