/*
 * Static helpers used across the app for colours and selectors built from the shared
 * GlobalObject.layout, duration and date text, Cast queue actions, web-page navigation and
 * analytics event names. No instance state is kept; the shared state read is static GlobalObject
 * fields such as layout, the Play Services flag, page URLs and FORMAT. For casting, buildMediaInfo
 * turns a playlist entry into a MediaInfo, and showQueuePopup offers that media through a popup
 * menu. Its click handler either queues it on the RemoteMediaClient directly or rebuilds the whole
 * queue through rebuildQueueAndAppend and rebuildQueueItem. The watchlist and block helpers only
 * map their string arguments to event names and pass them to EventTrackingManager.
 */
package com.lorvinix.utility;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.ExpandedControlsActivity;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.QueueDataProvider;
import com.jalnevia.filmrise.WebviewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MainUtils {

    /**
     * Log tag for the warnings showQueuePopup writes when it gives up before showing a menu.
     */
    private static final String TAG = "Utils";
    /**
     * A compile-time true constant, so logDebug writes every message it is given.
     */
    private static final boolean DEBUG_FLAG = true;
    /**
     * Preload time in seconds given to each queue item built in the showQueuePopup click handler.
     */
    private static final int PRELOAD_TIME_S = 20;

    public static void logDebug(String tag, String msg) {
        if (DEBUG_FLAG) {
            Log.d(tag, msg);
        }
    }

    /**
     * True only when the action key is non-empty and contains "general" exactly, case-sensitive:
     * "general_list" gives true, "General" gives false; a null objectVideo throws.
     */
    public static boolean isGeneralCategory(ObjectVideo objectVideo) {
        if (TextUtils.isEmpty(objectVideo.getActionKey()))
            return false;
        else if (objectVideo.getActionKey().contains("general"))
            return true;

        return false;
    }

    /**
     * Expects hex digits without the leading '#', which is added here; "FF0000" gives red, while
     * bad input, including null (parsed as "#null"), falls back to white.
     */
    public static int getParseColor(String hex_color) {
        int color;
        try {
            color = Color.parseColor("#" + hex_color);
        } catch (Exception e) {
            color = Color.parseColor("#FFFFFF");
        }
        return color;
    }

    /**
     * Scales only red, green and blue and keeps alpha; a factor below 1 darkens and above 1
     * lightens, capped at 255, so 200 times 0.8 gives 160 and 200 times 1.5 gives 255.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    /**
     * Top-to-bottom gradient from the given colour to a white with low alpha, so the bottom edge
     * mostly shows what lies beneath.
     */
    public static GradientDrawable createGradientColor(int color) {
        int[] colors = {color, Color.parseColor("#1AFFFFFF")};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setAlpha(255);
        return gd;
    }

    /**
     * ColorStateList returns the colour of the first matching spec, so the checked spec must come
     * before the negated, unchecked one.
     */
    public static ColorStateList getSelector(int activeColor, int inactiveColor ) {

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
        };

        if(GlobalObject.layout == null){
            GlobalObject.layout = new Layout();
        }

        // Entries line up with states by index: activeColor for checked, inactiveColor for
        // unchecked.
        int[] colors = new int[]{
                activeColor,
                inactiveColor,
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Bottom navigation selector from the layout: the text focus colour when checked, the
     * unchecked icon colour otherwise.
     */
    public static ColorStateList getSelector() {
        // A default Layout is created when none is set so the getters below do not hit null; their
        // raw strings go through getParseColor, which turns unusable values into white.
        if (GlobalObject.layout == null) {
            GlobalObject.layout = new Layout();
        }
        return getSelector(getParseColor(GlobalObject.layout.getTextfocuscolor()),
                getParseColor(GlobalObject.layout.uncheckedIconColor()));
    }

    /**
     * Looks a drawable up by its resource name, for example "default_img". The result is handed
     * to Glide.
     */
    public static Drawable getDrawable(Context context, String name) {
        return Utilities.getImageFromDrawable(context, name);
    }

    /**
     * Whole seconds as "mm:ss", or "h:mm:ss" from one hour up; for example 125 gives "02:05" and
     * 3725 gives "1:02:05".
     */
    public static String formatSeconds(int seconds) {
        // The minutes-and-seconds part depends on GlobalObject.FORMAT taking two int arguments;
        // the hours prefix is never zero-padded, so 36000 gives a "10:" prefix.
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return hours + ":" + String.format(GlobalObject.FORMAT, minutes, secs);
        }
        return String.format(GlobalObject.FORMAT, minutes, secs);
    }

    /**
     * Unlike getParseColor, this requires the leading '#', followed by 3, 4, 6 or 8 hex digits:
     * "#FFF" and "#80FFFFFF" pass, while "FFFFFF" fails.
     */
    public static boolean isColorValid(String color) {
        return color != null && !color.isEmpty() && color.matches("^#(?:[0-9a-fA-F]{3}){1,2}$|^#(?:[0-9a-fA-F]{4}){1,2}$");
    }

    /**
     * Takes whole seconds as text and splits them into hours, minutes and seconds: "45" gives
     * "45s", "125" gives "02m" with the seconds dropped, "3725" gives "1h 02m", and "0" gives
     * "00m". Null or empty input gives "", and non-numeric text throws NumberFormatException.
     */
    public static String getTimeInterval(String durationInSeconds) {
        if (durationInSeconds == null || durationInSeconds.isEmpty()) {
            return "";
        }
        long duration = Long.parseLong(durationInSeconds);
        duration = duration * 1000;
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;

        long elapsedHours = duration / hoursInMilli;
        duration = duration % hoursInMilli;

        long elapsedMinutes = duration / minutesInMilli;
        duration = duration % minutesInMilli;

        long elapsedSeconds = duration / secondsInMilli;

        // Seconds are shown only when the duration is under one minute and not zero.
        if (elapsedHours == 0 && elapsedMinutes == 0 && elapsedSeconds != 0) { //to display less than minutes
            return String.format("%ds", elapsedSeconds);
        } else if (elapsedHours == 0  ) { //to display minutes only
            // String.format ignores arguments beyond its specifiers, so elapsedSeconds never
            // appears in this result or the next one.
            return String.format("%02dm", elapsedMinutes, elapsedSeconds);
        } else {
            return String.format("%dh %02dm", elapsedHours, elapsedMinutes, elapsedSeconds);
        }

    }

    public static Typeface getFontStyle(Context context) {
        return  ResourcesCompat.getFont(context, R.font.museosansrounded900);
    }

    public static Typeface getSmallFontStyle(Context context) {
        return  ResourcesCompat.getFont(context, R.font.museosansrounded500);
    }

    /**
     * Parses dates such as "05 Mar 2021" into "2021", or "(2021)" with parentheses; month names
     * are read in the device's default locale, and null, empty or unparseable input gives "".
     */
    public static String getYear(String videoAddDate, boolean isWithParentheses) {

        if (videoAddDate != null && !videoAddDate.isEmpty()) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy");
            Calendar calNow = Calendar.getInstance();
            try {
                calNow.setTime(simpleDate.parse(videoAddDate));
            } catch (ParseException ex) {
                return "";
            }
            if (isWithParentheses) {
                return "(" + String.valueOf(calNow.get(Calendar.YEAR)) + ")";
            } else {
                return String.valueOf(calNow.get(Calendar.YEAR));
            }
        }
        return "";
    }

    /**
     * Shows an add-to-queue menu for media on the connected Cast device and does nothing when
     * there is no connected session or no remote client. The click handler chooses among loading a
     * new queue, inserting into the live one or appending, based on the queue state at click time.
     */
    public static void showQueuePopup(final Context context, View v, final MediaInfo media) {

        CastSession castSession = null;
        boolean isConnectedToCastDevice = false;

        // CastContext.getSharedInstance fails without Play Services; any exception here is
        // reported to Crashlytics and treated the same as having no connection.
        if (GlobalObject.isGooglePlayServiceInstalled) {
            try {
                castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                isConnectedToCastDevice = (castSession != null) && castSession.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        if (castSession == null || !isConnectedToCastDevice) {
            Log.w(TAG, "showQueuePopup(): not connected to a cast device");
            return;
        }

        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            Log.w(TAG, "showQueuePopup(): null RemoteMediaClient");
            return;
        }

        // Subtitles get black text on white as soon as the menu opens, even if no item is then
        // chosen.
        TextTrackStyle textTrackStyle = new TextTrackStyle();
        textTrackStyle.setBackgroundColor(Color.WHITE);
        textTrackStyle.setForegroundColor(Color.BLACK);
        remoteMediaClient.setTextTrackStyle(textTrackStyle);
        QueueDataProvider mDataProvider = QueueDataProvider.getInstance(context);
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        // A detached or empty queue gets the reduced menu; the live queue gets the full set of
        // play-now, play-next and add actions.
        if (mDataProvider.isQueueDetached() || mDataProvider.getCount() == 0) {
            inflater.inflate(R.menu.detached_popup_add_to_queue, popup.getMenu());
        } else {
            inflater.inflate(R.menu.popup_add_to_queue, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Queue state is read again when an item is clicked, not taken from when the menu
                // was shown.
                QueueDataProvider dataProvider
                        = QueueDataProvider.getInstance(context);
                String msg = null;
                MediaQueueItem mediaQueueItem = new MediaQueueItem.Builder(media)
                        .setAutoplay(true).setPreloadTime(PRELOAD_TIME_S).build();
                MediaQueueItem[] mediaQueueItems = new MediaQueueItem[]{mediaQueueItem};
                // With a detached queue that still holds items, the whole local queue is sent
                // again with the new item last, and playback starts at index getCount(), which is
                // the new item: 3 items become 4 and play starts at index 3.
                if (dataProvider.isQueueDetached() && dataProvider.getCount() > 0) {
                    if (item.getItemId() == R.id.action_play_now
                            || item.getItemId() == R.id.action_add_to_queue) {
                        MediaQueueItem[] newMediaQueueItemArray
                                = rebuildQueueAndAppend(dataProvider.getItems(), mediaQueueItem);
                        remoteMediaClient.queueLoad(newMediaQueueItemArray, dataProvider.getCount(), MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
                    } else {
                        return false;
                    }
                } else if (dataProvider.getCount() == 0) {
                    remoteMediaClient.queueLoad(mediaQueueItems, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
                } else {
                    int currentId = dataProvider.getCurrentItemId();
                    if (item.getItemId() == R.id.action_play_now) {
                        // Inserts the new item before the current one and starts playing it.
                        remoteMediaClient.queueInsertAndPlayItem(mediaQueueItem, currentId, null);
                    } else if (item.getItemId() == R.id.action_play_next) {
                        int currentIndex = dataProvider.getPositionByItemId(currentId);
                        int nextId;
                        // If the current item is last it is appended; otherwise it is inserted
                        // before the following item, so with the current item at index 2 of 5 it
                        // goes ahead of the item at index 3 and plays next.
                        if (currentIndex == dataProvider.getCount() - 1) {
                            remoteMediaClient.queueAppendItem(mediaQueueItem, null);
                        } else {
                            nextId = dataProvider.getItem(currentIndex + 1).getItemId();
                            remoteMediaClient.queueInsertItems(mediaQueueItems, nextId, null);
                        }
                        msg = context.getString(R.string.queue_item_added_to_play_next);
                    } else if (item.getItemId() == R.id.action_add_to_queue) {
                        remoteMediaClient.queueAppendItem(mediaQueueItem, null);
                        msg = context.getString(R.string.queue_item_added_to_queue);
                    } else {
                        return false;
                    }
                }
                // The expanded controls open for play-now in every branch, right after the queue
                // request is sent and without waiting for its result.
                if (item.getItemId() == R.id.action_play_now) {
                    Intent intent = new Intent(context, ExpandedControlsActivity.class);
                    context.startActivity(intent);
                }
                // Only the play-next and add-to-queue branches of the live queue set a message, so
                // other paths show no toast.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * One dp equals one pixel at 160 dpi, so 16 dp at 480 dpi gives 48 pixels.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Copies the item with its item id cleared, so it can be sent again in a new queueLoad and
     * receive a fresh id from the receiver.
     */
    public static MediaQueueItem rebuildQueueItem(MediaQueueItem mediaQueueItem) {
        return new MediaQueueItem.Builder(mediaQueueItem).clearItemId().build();
    }

    /**
     * Returns null when thumbPosition is outside the list; otherwise it builds buffered media
     * whose subtitle is the entry title and whose duration is the runtime string in seconds times
     * 1000. The stream format and caption path must not be null, and the runtime must be an
     * integer string.
     */
    public static MediaInfo buildMediaInfo(final ArrayList<ObjectVideo> playlist, int thumbPosition) {

        if (thumbPosition >= playlist.size() || thumbPosition < 0)
            return null;

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, playlist.get(thumbPosition).getTitle());

        try {
            // A missing or bad image URL is reported and the media is built without artwork
            // instead of failing.
            movieMetadata.addImage(new WebImage(Uri.parse(playlist.get(thumbPosition).getHdImageUrl())));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        String mediaType;

        // Only the exact, case-sensitive value "mp4" maps to MP4; any other format, such as "MP4"
        // or "m3u8", is sent as an HLS playlist.
        switch (playlist.get(thumbPosition).getStreamFormat()) {
            case "mp4":
                mediaType = "video/mp4";
                break;
            default:
                mediaType = "application/x-mpegurl";

        }

        // An empty caption path adds no tracks; a blank but non-empty path takes the second
        // branch, where getMediaTrack returns null.
        if (playlist.get(thumbPosition).getCcPath().equalsIgnoreCase("")) {

            // The runtime is multiplied as an int, so "5400" becomes 5,400,000 ms.
            return new MediaInfo.Builder(playlist.get(thumbPosition).getVideoUrl())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(mediaType)
                    .setMetadata(movieMetadata)
                    .setStreamDuration(Integer.valueOf(playlist.get(thumbPosition).getRuntime()) * 1000)
                    .build();
        } else {
            return new MediaInfo.Builder(playlist.get(thumbPosition).getVideoUrl())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(mediaType)
                    .setMetadata(movieMetadata)
                    .setMediaTracks(getMediaTrack(playlist.get(thumbPosition).getCcPath()))
                    .setStreamDuration(Integer.valueOf(playlist.get(thumbPosition).getRuntime()) * 1000)
                    .build();
        }


    }

    /**
     * Builds a one-element list holding an English caption text track with id 1, pointing at the
     * path with ".srt" replaced by ".vtt", so "a/b.srt" becomes "a/b.vtt"; blank input returns
     * null instead of a list.
     */
    private static List getMediaTrack(String subTitle) {
        List tracks = null;

        if (StringUtils.isNotBlank(subTitle)) {
            try {
                subTitle = subTitle.replace(".srt", ".vtt");

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();

            }
            MediaTrack englishSubtitle = new MediaTrack.Builder(1, MediaTrack.TYPE_TEXT).setName("English Subtitle").setSubtype(MediaTrack.SUBTYPE_CAPTIONS).setContentId(subTitle).setLanguage("en-US").build();
            tracks = new ArrayList<>();
            tracks.add(englishSubtitle);
        }
        return tracks;
    }

    /**
     * Treats the large and xlarge screen size buckets as tablets; normal and small screens give
     * false.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * The page URL comes from getUrl on the video title; a title it does not know puts a null
     * "url" extra into the intent.
     */
    public static void navigateWebView(ObjectVideo objectVideo, Context context) {
        Intent intent = new Intent();
        intent.putExtra("url", getUrl(objectVideo.getTitle()));
        intent.putExtra("title", objectVideo.getTitle());
        intent.setClass(context, WebviewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Matches the four page titles ignoring case, but otherwise exactly, so surrounding spaces
     * give null; a null title throws.
     */
    public static String getUrl(String title) {
        String url = null;
        if (title.equalsIgnoreCase("About Us")) {
            url = GlobalObject.ABOUT_US_URL;
        } else if (title.equalsIgnoreCase("Privacy Policy")) {
            url = GlobalObject.POLICY_URL;
        } else if (title.equalsIgnoreCase("Terms of Use")) {
            url = GlobalObject.TERMS_URL;
        } else if (title.equalsIgnoreCase("Do not sell personal info")) {
            url = GlobalObject.DO_NOT_SELL;
        }
        return url;
    }

    /**
     * Same as navigateWebView, but takes the title string directly instead of reading it from an
     * ObjectVideo.
     */
    public static void navigateToTheWebView(Context context,String title) {
        Intent intent = new Intent();
        intent.putExtra("url", getUrl(title));
        intent.putExtra("title", title);
        intent.setClass(context, WebviewActivity.class);
        context.startActivity(intent);
    }


    /**
     * Maps "video", "category" and "playlist" to their watchlist event names and passes id as the
     * last argument; any other value sends nothing, and a null value throws in the switch.
     */
    public static void addtoWatchList(Context context, String addTo, String id) {

        switch (addTo) {
            case "video":
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("VideoAddedToWatchlist", null, false, id);
                break;

            case "category":
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ShowAddedToWatchlist", null, false, id);
                break;
            case "playlist":
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("PlayListAddedToWatchlist", null, false, id);
                break;
            default:
                break;
        }

    }

    /**
     * The counterpart of addtoWatchList for removals; unknown values send nothing.
     */
    public static void removeFromWatchList(Context context, String removedFrom, String id) {

        switch (removedFrom) {
            case "video":
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("VideoRemovedFromWatchlist", null, false, id);
                break;

            case "category":
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ShowRemovedFromWatchlist", null, false, id);
                break;
            case "playlist":
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("PlaylistRemovedFromWatchlist", null, false, id);
                break;
            default:
                break;
        }

    }

    /**
     * Returns "+", "-" or "*", each with one-in-three odds.
     */
    public static String getRandomOperator() {

        String[] listOfChars = {"+", "-", "*"};
        int index = new Random().nextInt(listOfChars.length);

        return listOfChars[index];
    }

    /**
     * Draws 0 to 9 and turns 0 into 1, so results run from 1 to 9 and 1 comes up in two of ten
     * draws.
     */
    public static int getNumber() {
        Random random = new Random();
        int number = random.nextInt(10);
        if (number <= 0) {
            number = number + 1;
        }
        return number;
    }

    /**
     * Works on "dd-MM-yyyy HH:mm" text and adds waitTime minutes, letting Calendar carry into
     * hours and days, so adding "15" to 23:50 gives 00:05 on the next day. A bad date gives "",
     * while a non-numeric waitTime throws NumberFormatException.
     */
    public static String addminutes(String date, String waitTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try {
            Date d = sdf.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.MINUTE, Integer.parseInt(waitTime));
            return sdf.format(cal.getTime());

        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Returns toDate minus fromDate in milliseconds, negative when toDate is earlier and always a
     * multiple of 60000 because both values have minute precision, so 10:00 to 10:05 gives 300000.
     * A parse failure is rethrown unchecked, and the int cast holds the value only while the gap
     * stays under about 24.8 days.
     */
    public static int getTimeDifference(String fromDate, String toDate) {
        int diffSeconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(fromDate);
            d2 = sdf.parse(toDate);

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        long diffInMillis = 0;

        if (d1 != null && d2 != null) {
            // in milliseconds
            diffInMillis = d2.getTime() - d1.getTime();

            diffSeconds = (int) (diffInMillis / 1000) % 60;

            long diffMinutes = TimeUnit.MILLISECONDS.toSeconds(diffInMillis);

        }

        return (int) diffInMillis;

    }

    /**
     * Uses the default time zone and includes seconds; DateFormat.parse(String) ignores trailing
     * text, so addminutes and getTimeDifference can still read this value, with the seconds
     * dropped.
     */
    public static String getCurrentTime() {

        SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        return date.format(Calendar.getInstance().getTime());
    }

    /**
     * Screen and action are matched ignoring case, and each matching pair sends its own event name
     * with dialogTriggerAction as the last argument. Unmatched pairs send nothing, and a null
     * sourceScreen throws.
     */
    public static void blockUnBlockEvents(Context context, String type, String sourceScreen, String dialogTriggerAction) {
        if (sourceScreen.equalsIgnoreCase("Home") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentBlockedFromHome", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Home") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentUnblockedFromHome", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Show") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentBlockedFromSubCategory", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Show") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentUnblockedFromSubCategory", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Movie") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentBlockedFromMovieDetail", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Movie") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentUnblockedFromMovieDetail", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Trending") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentBlockedFromTrendingScreen", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Trending") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentUnblockedFromTrendingScreen", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Watchlist") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentBlockedFromWatchlistScreen", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Watchlist") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentUnblockedFromWatchlistScreen", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Browse") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentBlockedFromSearch", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Browse") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentUnblockedFromSearch", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Categories") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentBlockedFromCategoriesScreen", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("Categories") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ContentUnblockedFromCategoriesScreen", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("L1") && type.equalsIgnoreCase("Block")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("NewL1Blocked", null, false, dialogTriggerAction);
        } else if (sourceScreen.equalsIgnoreCase("L1") && type.equalsIgnoreCase("UnBlock")) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("NewL1UnBlocked", null, false, dialogTriggerAction);
        }
    }

    /**
     * SRC_ATOP tints only the opaque pixels of each drawable, so the background keeps its shape
     * and the icon keeps its outline in the new colour.
     */
    public static Drawable createVoiceIconWithBackground(Context context, int color, int iconColor) {

        Drawable background = ContextCompat.getDrawable(context, R.drawable.ico_voice_bg);
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ico_voice);
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

        // Layer order sets drawing order, so the background at index 0 is drawn under the icon.
        Drawable[] drawables = {background,icon};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        // setLayerGravity exists only from API 23; on older devices both layers fill the whole
        // bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          layerDrawable.setLayerGravity(0, Gravity.CENTER);
          layerDrawable.setLayerGravity(1, Gravity.CENTER);
         }
        return layerDrawable;
    }

    /**
     * Null or empty input gives just the new item. Otherwise every existing item is copied with
     * its id cleared and the new item goes last, so 3 items give an array of 4 with the new one at
     * index 3. The new item itself is added as it is, not copied.
     */
    public static MediaQueueItem[] rebuildQueueAndAppend(List<MediaQueueItem> items, MediaQueueItem itemToInsert) {
        if (items == null || items.isEmpty()) {
            return new MediaQueueItem[]{itemToInsert};
        }
        MediaQueueItem[] mediaQueueItems = new MediaQueueItem[items.size() + 1];
        for (int i = 0; i < items.size(); i++) {
            mediaQueueItems[i] = rebuildQueueItem(items.get(i));
        }
        mediaQueueItems[items.size()] = itemToInsert;
        return mediaQueueItems;
    }

}
