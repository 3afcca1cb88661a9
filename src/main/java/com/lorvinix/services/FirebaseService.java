/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications that open
 * SplashActivity. onMessageReceived drops messages whose data holds the af-uninstall-tracking key.
 * It passes only messages with a notification block to sendNotification, which copies the data's
 * url and video_id into static GlobalObject fields and onto the launch intent, then wraps that
 * intent in a PendingIntent. It builds a text notification, uses a picture style when loadBitmap
 * can download the image, and posts it. The NetworkInterface callbacks only log, and only for
 * service code 1.
 */
package com.lorvinix.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.future.kidcity.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvinix.splash.SplashActivity;
import com.lorvinix.utility.Utilities;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.GlobalObject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FirebaseService extends FirebaseMessagingService implements NetworkInterface {
    public static final String TAG = "firebaseService";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Refreshed token: notification");
        super.onMessageReceived(remoteMessage);

        String afUninstallTrackingKey = "af-uninstall-tracking";
        // Any message with this data key ends here, before logging or notification work.
        if (remoteMessage.getData().containsKey(afUninstallTrackingKey)) return;

        // Data-only messages, with no notification block, produce no notification.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Log.d(TAG, "Remote Message Data: "+remoteMessage.getData().get("url"));
            // With no image, getImageUrl() is null and String.valueOf turns it into the text
            // "null"; that passes the blank check, loadBitmap cannot parse it as a URL and returns
            // null, and the text style is kept.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), String.valueOf(remoteMessage.getNotification().getImageUrl()), remoteMessage.getData());
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String title, String message, String image, Map<String, String> msg) {
        Bitmap bitmap = null;
        Intent intent = new Intent(this, SplashActivity.class);
        // With an empty data map the intent gets no extras or flags, and the GlobalObject fields
        // keep whatever an earlier message stored.
        if (!msg.isEmpty()) {
            try {
                GlobalObject.FIREBASEDATAURL = msg.get("url");
                // A message without video_id plays its link's list from the first video.
                GlobalObject.FIREBASEDATAVIDEOID = StringUtils.defaultString(msg.get("video_id"));
                // NEW_TASK with CLEAR_TASK makes the tap discard the app's existing task and start
                // SplashActivity as the root of a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("url", GlobalObject.FIREBASEDATAURL);
                intent.putExtra("video_id", GlobalObject.FIREBASEDATAVIDEOID);
                Log.d("APIURLS", " Firebase Url" + GlobalObject.FIREBASEDATAURL);
            } catch (Exception e) {
                // On any failure both shared fields are reset to empty strings, so no half-written
                // url and video_id pair is left behind.
                GlobalObject.FIREBASEDATAURL = "";
                GlobalObject.FIREBASEDATAVIDEOID = "";
                e.printStackTrace();
            }
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 is reused for every message, so each new notification's intent
            // replaces the one before it; FLAG_UPDATE_CURRENT puts this message's url and
            // video_id into it.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before Android S the intent is immutable, and FLAG_ONE_SHOT lets it be sent only
            // once.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = null;
        // If building throws, notificationBuilder stays null and both the picture step and the
        // post below are skipped, so nothing is shown.
        try {
            // BigTextStyle lets the expanded notification show the full message rather than one
            // truncated line.
            notificationBuilder =
                    new NotificationCompat.Builder(this, "my_channel_01")
                            .setSmallIcon(Utilities.getDrawableId(this, "logo"))
                            .setLargeIcon(
                                    BitmapFactory.decodeResource(getResources(), Utilities.getDrawableId(this, "notification_icon")))
                            .setContentTitle(title)
                            .setColor(getResources().getColor(R.color.colorPrimary))
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setChannelId("my_channel_01")
                            .setSound(defaultSoundUri)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message))
                            .setContentIntent(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A builder holds a single style, so a downloaded picture replaces the BigTextStyle; the
        // download runs on the current thread and delays the post until it ends.
        if (StringUtils.isNotBlank(image)) {
            try {
                bitmap = loadBitmap(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed or undecodable download leaves bitmap null and keeps the text style.
            if (bitmap != null && notificationBuilder != null)
                try {
                    notificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        if (notificationBuilder != null) {
            try {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                // Channels exist only from Android O; creating one whose id already exists adds no
                // second channel, so this can run for every message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("my_channel_01",
                            GlobalObject.appName,
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }

                // The fixed id 1 makes each new notification replace the one shown before it.
                notificationManager.notify(1, notificationBuilder.build());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens a connection to url, decodes the whole stream into a Bitmap and returns it, or null
     * when the URL is malformed, the connection fails or the data is not a decodable image; both
     * streams are closed in finally.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            is = conn.getInputStream();
            bis = new BufferedInputStream(is, 8192);
            bm = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }


    @Override
    public void getNetworkResponse(String result, int serviceCode) {
        // Only service code 1 is logged; any other code is ignored.
        if (serviceCode == 1) {
            Log.i(TAG, "Firebase response: " + result);
        }

    }

    @Override
    public void getNetworkError(VolleyError volleyerror, int serviceCode) {

        if (serviceCode == 1) {
            Log.i(TAG, "error");
        }
    }
}
