package com.lorvinix.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device, layout and preference helpers. Everything is static except checkDeviceType, which
 * GlobalObject.init calls on its own instance.
 */
public class Utilities {

    private static final String TAG = "Utilities";
    /**
     * Error code posted by MainRepository when the root (category) call fails.
     */
    private static final int ROOT_LOAD_FAILED = 3;
    private static final String LANDSCAPE_GRID_STYLE = "two-row-flat-landscape-custom";

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    /*Device and platform*/

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Sent to the backend as the "platform" parameter.
     */
    public static String getMaufacturerString(Context context) {
        return Build.MANUFACTURER;
    }

    /**
     * The Configuration screen-size class: 1 small, 2 normal, 3 large, 4 xlarge.
     */
    public static int getScreenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * The UI mode type (Configuration.UI_MODE_TYPE_NORMAL, _TELEVISION, _CAR ...).
     */
    public int checkDeviceType(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType();
    }

    public static boolean isTV(Context context) {
        return new Utilities().checkDeviceType(context) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isCar(Context context) {
        return new Utilities().checkDeviceType(context) == Configuration.UI_MODE_TYPE_CAR;
    }

    public static String getDateInUTC() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * The first IPv4 address of the device that is not a loopback address, or "" when there is
     * none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /*Layout and drawables*/

    /**
     * Sets GlobalObject.screenMargin, the spacing in dp added to a grid cell's width, from the
     * screen-size class. GlobalObject.screenSize must be set first (GlobalObject.init).
     */
    public static void setMarginBasedOnSize() {
        switch (GlobalObject.screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                GlobalObject.screenMargin = 6;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                GlobalObject.screenMargin = 16;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                GlobalObject.screenMargin = 20;
                break;
            default:
                GlobalObject.screenMargin = 10;
                break;
        }
    }

    /**
     * Fills the grid cell sizes (GlobalObject.ROW*POTRAIT / ROW*LANDSCAPE, in dp) that no row has
     * set yet. The layout's row_item_width/height apply to its own grid style; the rest come from
     * the device row size worked out by GlobalObject.getDisplaySize (portrait is deviceRowWidth by
     * deviceRowHeight, landscape the same turned on its side).
     */
    public static void getGridStyle() {
        Layout layout = GlobalObject.layout;
        boolean hasLayoutSize = layout != null && layout.getRowItemWidth() != null && layout.getRowItemHeight() != null;
        boolean isLandscapeStyle = layout != null && LANDSCAPE_GRID_STYLE.equalsIgnoreCase(layout.getGridstyle());

        if (GlobalObject.ROWWIDTHPOTRAIT <= 0 || GlobalObject.ROWHEIGHTPOTRAIT <= 0) {
            if (hasLayoutSize && !isLandscapeStyle) {
                GlobalObject.ROWWIDTHPOTRAIT = layout.getRowItemWidth();
                GlobalObject.ROWHEIGHTPOTRAIT = layout.getRowItemHeight();
            } else {
                GlobalObject.ROWWIDTHPOTRAIT = GlobalObject.deviceRowWidth;
                GlobalObject.ROWHEIGHTPOTRAIT = GlobalObject.deviceRowHeight;
            }
        }
        if (GlobalObject.ROWWIDTHLANDSCAPE <= 0 || GlobalObject.ROWHEIGHTLANDSCAPE <= 0) {
            if (hasLayoutSize && isLandscapeStyle) {
                GlobalObject.ROWWIDTHLANDSCAPE = layout.getRowItemWidth();
                GlobalObject.ROWHEIGHTLANDSCAPE = layout.getRowItemHeight();
            } else {
                GlobalObject.ROWWIDTHLANDSCAPE = GlobalObject.deviceRowHeight;
                GlobalObject.ROWHEIGHTLANDSCAPE = GlobalObject.deviceRowWidth;
            }
        }
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Like dpToPx, with the system display metrics.
     */
    public static int dpToPixel(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * How many columns of columnWidthPx fit across the screen, at least one.
     */
    public static int calculateSpanCount(int columnWidthPx, Context context) {
        int screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, screenWidthPx / columnWidthPx);
    }

    /**
     * Carousel dot: a dot in focusColor when its tab is selected, in textColor otherwise.
     */
    public static Drawable createSelector(Context context, int focusColor, int textColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, createDot(context, focusColor));
        stateListDrawable.addState(new int[]{}, createDot(context, textColor));
        return stateListDrawable;
    }

    private static Drawable createDot(Context context, int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        int size = dpToPx(8, context);
        dot.setSize(size, size);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{dot});
        // Without layer gravity (before API 23) the dot fills the tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layerDrawable.setLayerGravity(0, Gravity.CENTER);
        }
        return layerDrawable;
    }

    /**
     * A drawable resource looked up by name, for example "add_to_watchlist".
     */
    public static Drawable getImageFromDrawable(Context context, String drawableName) {
        return ContextCompat.getDrawable(context, getDrawableId(context, drawableName));
    }

    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /*URLs and ads*/

    /**
     * Replaces each macro key found in the url, for example "[FT_US_PRIVACY]", with its value,
     * URL-encoded.
     */
    public static String getUpdatedUrl(String url, Map<String, String> macros) {
        for (Map.Entry<String, String> macro : macros.entrySet()) {
            url = url.replace(macro.getKey(), Uri.encode(macro.getValue()));
        }
        return url;
    }

    public static String queryParamFromUrl(String url, String key) {
        return Uri.parse(url).getQueryParameter(key);
    }

    public static String getUniqueTransactionId() {
        return UUID.randomUUID().toString();
    }

    /*Dialogs*/

    /**
     * Tells the user a load failed and retries the failed call on "Retry". Code 3: the root
     * (category) call failed, so it is sent again.
     */
    public static void showErrorDialogwithRetry(Integer code, Activity activity) {
        String message = isNetworkConnected(activity) ? "Something went wrong while loading. Please try again."
                : GlobalObject.NO_INTERNET_MSG;
        new AlertDialog.Builder(activity)
                .setTitle("Error")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (code == ROOT_LOAD_FAILED) {
                            MainRepository.getInstance(activity).getCategoryData();
                        }
                    }
                })
                .show();
    }

    /**
     * A message with an OK button; with finishActivity set, OK also closes the activity.
     */
    public static void showMsg(String title, String msg, Context context, Activity activity, boolean finishActivity) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /*Last watched and watchlist*/

    /**
     * The video the player saved last, or null when nothing has been played.
     */
    public static ObjectVideo getLastObjectVideo(Context context) {
        return new SharedPrefMemory(context).getLastWatchedVideo();
    }

    public static String getLastPlayingVideoTitle(Context context) {
        return new SharedPrefMemory(context).getLastWatchedVideoRowTitle();
    }

    public static void saveLastPlayingVideoTitle(String title, Context context) {
        new SharedPrefMemory(context).saveLastVideoRowTitle(title);
    }

    /**
     * Progress (0-100) saved for the last watched video, keyed by its id in the progress map; 0
     * when none is saved.
     */
    public static int getLastWatchedVideoProgress(Context context) {
        SharedPrefMemory sharedPrefMemory = new SharedPrefMemory(context);
        ObjectVideo lastVideo = sharedPrefMemory.getLastWatchedVideo();
        HashMap<String, Integer> progressMap = sharedPrefMemory.getVideoProgressHashMap();
        if (lastVideo == null || progressMap == null || !progressMap.containsKey(lastVideo.getId())) {
            return 0;
        }
        return progressMap.get(lastVideo.getId());
    }

    /**
     * Saves GlobalObject.queueList (the local watchlist mirror) to preferences.
     */
    public static void addQueueList(Context context) {
        new SharedPrefMemory(context).saveWatchList(GlobalObject.queueList);
    }
}
