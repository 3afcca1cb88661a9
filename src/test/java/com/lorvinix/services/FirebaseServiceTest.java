/*
 * Feeds built RemoteMessage objects straight into the app's FirebaseService, inspects the
 * notification it posts, then launches the app with the intent a tap would fire. message() turns a
 * flat map from the stub backend into a message with a notification part and data, receive()
 * delivers it and reads notification id 1, and tap() recovers the intent saved in the
 * notification's PendingIntent. Whether the linked video played is judged from the stub backend's
 * request log through viewLogged(). Tests edit the push map between deliveries to vary the video
 * id and the link.
 */
package com.lorvinix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.splash.SplashActivity;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J16: a push message's notification, and its tap playing the linked video. */
@RunWith(AppTestRunner.class)
public class FirebaseServiceTest {

    /** The message as FCM hands it over: the notification part (title, body) and the data (the rest). */
    private static RemoteMessage message(Map<String, String> push) {
        // The three gcm.n keys give the message a notification part carrying the map's title and
        // body.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", push.get("title")).addData("gcm.n.body", push.get("body"));
        // Every other entry, such as url and video_id, goes in as data; title and body are skipped
        // so they are not sent twice.
        push.forEach((key, value) -> {
            if (!key.equals("title") && !key.equals("body")) builder.addData(key, value);
        });
        return builder.build();
    }

    /** Delivers the message to the app's messaging service; the notification on screen after it. */
    private static Notification receive(RemoteMessage message) {
        // A fresh service is built for each message and only onMessageReceived is called on it.
        Robolectric.buildService(FirebaseService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under id 1, which the data-only test relies on; a
        // later push under the same id replaces the earlier notification.
        return shadowOf(manager).getNotification(1);
    }

    private static Intent tap(Notification notification) {
        // The saved intent is what the PendingIntent would start, so launching it with Host
        // reproduces a user's tap.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Matches a logger request whose query starts with auth-token and contains "&id=<video>&"; the
     * closing & keeps, for example, id 220 from matching a query for 2203.
     */
    private static boolean viewLogged(String videoId) throws Exception {
        return StubBackend.shared().received.stream().anyMatch(r -> r.path().equals("/applogger.php")
                && r.query().startsWith("auth-token") && r.query().contains("&id=" + videoId + "&"));
    }

    @Test
    public void pushShowsItsNotificationWhoseTapPlaysTheLinkedVideo() throws Exception {
        Map<String, String> push = StubBackend.shared().pushData();
        Notification shown = receive(message(push));
        // Channel id and small icon are checked against fixed values, while title and text must
        // equal the push's own.
        assertEquals("my_channel_01", shown.getChannelId());
        assertEquals(R.drawable.logo, shown.getSmallIcon().getResId());
        assertEquals(push.get("title"), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(push.get("body"), shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tap(shown);
        // The tap opens the splash activity with the push's url as an extra; launching it must
        // still end in the player.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(push.get("url"), tap.getStringExtra("url"));

        Host host = Host.launch(tap);
        assertTrue(host.current() instanceof VideoPlayerActivity);
        assertTrue(viewLogged(push.get("video_id")));
    }

    @Test
    public void aLaterPushReplacesTheNotificationAndItsLinkedVideo() throws Exception {
        Map<String, String> push = StubBackend.shared().pushData();
        receive(message(push));
        // Only video_id changes, so the second notification's tap must carry the new id.
        push.put("video_id", "2203");
        Intent tap = tap(receive(message(push)));
        assertEquals("2203", tap.getStringExtra("video_id"));

        Host host = Host.launch(tap);
        assertTrue(host.current() instanceof VideoPlayerActivity);
        assertTrue(viewLogged("2203"));
    }

    @Test
    public void aSecondPushInTheSameProcessPlaysItsOwnLink() throws Exception {
        Map<String, String> push = StubBackend.shared().pushData();
        // The first push is launched fully before the second arrives; the second must play its own
        // link in the same process rather than the first one's.
        Host.launch(tap(receive(message(push))));
        push.put("url", push.get("url").replace("keys=212", "keys=409"));
        push.put("video_id", "1022");
        Host host = Host.launch(tap(receive(message(push))));
        assertTrue(host.current() instanceof VideoPlayerActivity);
        assertTrue(viewLogged("1022"));
    }

    @Test
    public void aPushNamingNoVideoPlaysItsLinkedListFromTheFirst() throws Exception {
        Map<String, String> push = StubBackend.shared().pushData();
        // With no video id, the player starts from the first item of the linked list, 2201.
        push.remove("video_id");
        Host host = Host.launch(tap(receive(message(push))));
        assertTrue(host.current() instanceof VideoPlayerActivity);
        assertTrue(viewLogged("2201")); // the first episode of the linked season
    }

    @Test
    public void aPushWhoseLinkFindsNothingOpensTheDashboard() throws Exception {
        Map<String, String> push = StubBackend.shared().pushData();
        // List key 999 gives a link that finds nothing, and the app falls back to the dashboard
        // instead of the player.
        push.put("url", push.get("url").replace("keys=212", "keys=999"));
        Host host = Host.launch(tap(receive(message(push))));
        assertTrue(host.current() instanceof DashboardActivity);
    }

    @Test
    public void aPushWhoseLinkTheServerRefusesOpensTheDashboard() throws Exception {
        Map<String, String> push = StubBackend.shared().pushData();
        push.put("url", push.get("url").replace("recipes.php", "missing.php")); // answered 404
        Host host = Host.launch(tap(receive(message(push))));
        assertTrue(host.current() instanceof DashboardActivity);
    }

    @Test
    public void dataOnlyAndUninstallTrackingMessagesShowNothing() throws Exception {
        Map<String, String> push = StubBackend.shared().pushData();
        // Built with setData only, the message has no notification part, so nothing is posted and
        // id 1 reads null.
        assertNull(receive(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(push).build()));
        // Adding af-uninstall-tracking suppresses the notification even for a message that has a
        // notification part.
        push.put("af-uninstall-tracking", "true");
        assertNull(receive(message(push)));
    }
}
