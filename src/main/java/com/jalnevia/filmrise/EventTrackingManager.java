/*
 * Sends user-action events to two places: a Firebase tracker and an HTTP logging endpoint. A
 * single shared instance, obtained through getEventTrackingManager, holds the Context, a
 * FirebaseEventTracker and an APIRequests client that reports back to this object through the
 * NetworkCallBackInterface methods. Each trackClickedItem call first forwards the action to
 * Firebase. It then builds a query-string URL from GlobalObject settings, device details and the
 * action fields, and passes it to callServer with request code LOG_USER_ACTION. Server responses
 * and errors reach the empty callbacks and are dropped, so sending is fire-and-forget.
 */
package com.jalnevia.filmrise;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.utility.Utilities;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkCallBackInterface;

public class EventTrackingManager implements NetworkCallBackInterface {
    Context context;
    /**
     * Created on the first getEventTrackingManager call and reused after that.
     */
    private static EventTrackingManager mEventTrackingManager;
    APIRequests apiRequests;
    private String EVENT_TAG="EventLogUrl";
    public static final String PHONE = "android-phone-";
    /**
     * Request code attached to every log request passed to callServer.
     */
    public static final int LOG_USER_ACTION = 1568;
    private FirebaseEventTracker firebaseEventTracker;


    private EventTrackingManager(Context context) {
        firebaseEventTracker = FirebaseEventTracker.getFirebaseEventTracker(context);
        apiRequests = new APIRequests(context, this, "");
        this.context = context;
    }


    /**
     * Only the Context from the first call is kept; later calls return the existing instance
     * whatever Context they pass.
     */
    public static EventTrackingManager getEventTrackingManager(Context context) {
        return mEventTrackingManager == null ? (mEventTrackingManager = new EventTrackingManager(context)) : mEventTrackingManager;
    }



    /**
     * Overload that reports the caller's X and Y index values. The Firebase call comes before the
     * try, so its exceptions propagate. Any exception while building or sending the URL is
     * recorded to Crashlytics instead of being thrown.
     */
    public  void trackClickedItem(String actionType, Bundle bundle, boolean isFirebase,String actionKey,String Xactionindex,String Yactionindex) {
        Uri.Builder builder = null;
        firebaseEventTracker.trackClickedItem(actionType, bundle);
        try {
            builder = Uri.parse(GlobalObject.LOG_URL).buildUpon();
            builder.appendQueryParameter("auth-token", GlobalObject.auth_token);
            builder.appendQueryParameter("apptype", PHONE + "KidCity".toLowerCase());
            builder.appendQueryParameter("type", "newlog");
            builder.appendQueryParameter("appId", GlobalObject.APP_ID);
            builder.appendQueryParameter("appid", Utilities.getDeviceId(context));
            builder.appendQueryParameter("build", String.valueOf(30));
            builder.appendQueryParameter("deviceModel", Utilities.getDeviceModel());
            builder.appendQueryParameter("firmware", String.valueOf(Build.VERSION.SDK_INT));
            builder.appendQueryParameter("actiontype", actionType);
            // When actionKey is null the actionkey parameter is left out entirely rather than sent
            // empty.
            if (actionKey != null) {
                builder.appendQueryParameter("actionkey", actionKey);
            }
            builder.appendQueryParameter("siteId", GlobalObject.siteId);
            builder.appendQueryParameter(" Xactionindex", Xactionindex);
            builder.appendQueryParameter("Yactionindex", Yactionindex);
            apiRequests.callServer(builder.build().toString(), LOG_USER_ACTION);
            // The URL carries the auth token, so only the action type is logged
            Log.d(EVENT_TAG,actionType+": event sent");

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Builds the same URL as the other overload, but with both index parameters fixed at "0". Only
     * the server call is inside the try, so exceptions from building the URL reach the caller.
     */
    public  void trackClickedItem(String actionType, Bundle bundle, boolean isFirebase,String actionKey) {
        Uri.Builder builder = null;

        // Shorts are tracked as video events with their own log type
        String type = "newlog";
        // For example, "ShortsVideo" in any letter case is sent with type=shorts and
        // actiontype=video, and Firebase also receives "video".
        if (actionType.equalsIgnoreCase("Shortsvideo")) {
            type = "shorts";
            actionType = "video";
        }

        firebaseEventTracker.trackClickedItem(actionType, bundle);
        builder = Uri.parse(GlobalObject.LOG_URL).buildUpon();
        builder.appendQueryParameter("auth-token", GlobalObject.auth_token);
        builder.appendQueryParameter("apptype", PHONE + "KidCity".toLowerCase());
        builder.appendQueryParameter("type", type);
        builder.appendQueryParameter("appId", GlobalObject.APP_ID);
        builder.appendQueryParameter("appid", Utilities.getDeviceId(context));
        builder.appendQueryParameter("build", String.valueOf(30));
        builder.appendQueryParameter("deviceModel", Utilities.getDeviceModel());
        builder.appendQueryParameter("firmware", String.valueOf(Build.VERSION.SDK_INT));
        builder.appendQueryParameter("actiontype", actionType);
        if (actionKey != null) {
            builder.appendQueryParameter("actionkey", actionKey);
        }
        builder.appendQueryParameter("siteId", GlobalObject.siteId);
        builder.appendQueryParameter(" Xactionindex", "0");
        builder.appendQueryParameter("Yactionindex", "0");
        String url= builder.build().toString();
        try {
            apiRequests.callServer(url, LOG_USER_ACTION);
            // The URL carries the auth token, so only the action type is logged
            Log.d(EVENT_TAG,actionType+": event sent");

        }catch (Exception e){

        }


    }

    /**
     * Responses and errors for the log requests arrive in these four callbacks and are discarded.
     */
    @Override
    public void getNetworkResponse(String response, int requestCode) {

    }

    @Override
    public void getNetworkResponse(String response, int requestCode, int index) {

    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode) {

    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode, int index) {

    }


   /**
    * Reports to Firebase only, with actionKey as the action type; no server request is made.
    */
   public void trackFirebaseClickEvent(String actionKey,Bundle bundle){
        firebaseEventTracker.trackClickedItem(actionKey, bundle);

    }
}
