package com.lorvinix.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.backend.StubBackend;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.lorvinix.home.DashboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** J18, phone path: remote config flags this version and Play offers an immediate update. */
@RunWith(AppTestRunner.class)
@Config(shadows = ForceUpdateTest.PlayUpdates.class)
public class ForceUpdateTest {

    /** Play's part, played by the app-update package's own FakeAppUpdateManager (tests only). */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayUpdates {
        static FakeAppUpdateManager play;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return play;
        }
    }

    /**
     * The device holds a remote config fetched moments ago (within the minimum fetch interval), so
     * the launch's fetchAndActivate is served from it, as on a relaunch; the process then starts
     * afresh (config caches dropped, a new FirebaseApp) and reads it from disk. Offline there is no
     * other way to a fetched config.
     */
    @Before
    public void remoteConfigFetchedMomentsAgo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String prefix = "frc_" + FirebaseApp.getInstance().getOptions().getApplicationId() + "_firebase_";
        long now = System.currentTimeMillis();
        String forceUpdate = new JSONArray().put(new JSONObject().put("versionName", "3.9").put("versionCode", "39")
                .put("enableForceUpdate", "true")).toString();
        JSONObject fetched = new JSONObject().put("configs_key", new JSONObject().put("force_update", forceUpdate))
                .put("fetch_time_key", now).put("abt_experiments_key", new JSONArray())
                .put("personalization_metadata_key", new JSONObject()).put("template_version_number_key", 1);
        try (OutputStream out = app.openFileOutput(prefix + "fetch.json", Context.MODE_PRIVATE)) {
            out.write(fetched.toString().getBytes(StandardCharsets.UTF_8));
        }
        app.getSharedPreferences(prefix + "settings", Context.MODE_PRIVATE).edit()
                .putLong("last_fetch_time_in_millis", now).putInt("last_fetch_status", -1).commit();
        ConfigCacheClient.clearInstancesForTest();
        ConfigStorageClient.clearInstancesForTest();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        PlayUpdates.play = new FakeAppUpdateManager(app);
    }

    @Test
    public void flaggedVersionWithAnUpdateStartsPlaysImmediateUpdate() throws Exception {
        PlayUpdates.play.setUpdateAvailable(99, AppUpdateType.IMMEDIATE);
        Host host = Host.launch();
        // The config's activation tells A/B testing through Analytics, which waits for its service.
        assertTrue(host.until(() -> PlayUpdates.play.isImmediateFlowVisible()));
        assertTrue(host.current() instanceof SplashActivity);
        StubBackend backend = StubBackend.shared();
        assertTrue(host.until(() -> backend.received.stream().anyMatch(r -> r.query().contains("actiontype=ForceUpdateShown"))));
    }

    @Test
    public void flaggedVersionWithoutAnUpdateGoesOn() {
        PlayUpdates.play.setUpdateNotAvailable();
        Host host = Host.launch();
        assertTrue(host.until(() -> host.current() instanceof DashboardActivity));
        assertFalse(PlayUpdates.play.isImmediateFlowVisible());
    }
}
