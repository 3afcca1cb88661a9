/*
 * Sends analytics events to Mixpanel. Each public method first calls init, which sets up the
 * shared MixpanelAPI client, and then builds a JSONObject of properties that always includes the
 * app name from resources. init runs its body only while the client is null: it gets the instance
 * for MIXPANEL_TOKEN, identifies both the event profile and the people profile by the device id,
 * and stores that id as the "Device Id" people property. The timer variants either start
 * Mixpanel's timer for an event or send that event.
 */
package com.jalnevia.filmrise;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.lorvinix.utility.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelHelper {
    private MixpanelAPI mixpanelAPI;
    Context context;
    private final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private final String HAPPYKIDS_TOKEN = "YOUR_HAPPYKIDS_TOKEN";
    private final String DEV_TOKEN = "YOUR_DEV_TOKEN";

    public MixpanelHelper(Context context) {
        this.context = context;
    }

    /**
     * The body runs only while mixpanelAPI is null, so identification happens once per helper and
     * every later event reuses the same client.
     */
    private void init() {
        if (mixpanelAPI == null) {
            mixpanelAPI = MixpanelAPI.getInstance(context, MIXPANEL_TOKEN);
            mixpanelAPI.identify(Utilities.getDeviceId(context));
            mixpanelAPI.getPeople().identify(Utilities.getDeviceId(context));
            mixpanelAPI.getPeople().set("Device Id", Utilities.getDeviceId(context));
        }
    }

    public void trackEvent(String event) {
        init();
        JSONObject props = new JSONObject();
        try {
            props.put("App Name", context.getResources().getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException from put is only printed, so the event is still sent with the properties
        // added before the failure.
        mixpanelAPI.track(event, props);
    }

    public void trackEvent(String event, String error_message) {
        init();
        JSONObject props = new JSONObject();
        try {
            props.put("App Name", context.getResources().getString(R.string.app_name));
            props.put("error", error_message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanelAPI.track(event, props);
    }

    public void trackVastTagEvent(String event, String vastTag) {
        init();
        JSONObject props = new JSONObject();
        try {
            props.put("App Name", context.getResources().getString(R.string.app_name));
            // The VAST tag is stored under a key equal to the event name, so event "adError" sends
            // {"adError": tag} next to the app name.
            props.put(event, vastTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanelAPI.track(event, props);
    }

    /**
     * With isTrackTimer true, only timeEvent runs and the props built below are unused; a later
     * call with false sends the event. These timer methods use the key "App name" with a
     * lower-case n, unlike the "App Name" key in the other methods.
     */
    public void trackTimerEvent(String event, boolean isTrackTimer) {
        init();
        JSONObject props = new JSONObject();
        try {
            props.put("App name", context.getResources().getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isTrackTimer) {
            mixpanelAPI.timeEvent(event);
        } else {
            mixpanelAPI.track(event, props);
        }
    }

    public void trackTimerEventVideo(String event, String videoName, boolean isTrackTimer) {
        init();
        JSONObject props = new JSONObject();
        try {
            props.put("App name", context.getResources().getString(R.string.app_name));
            props.put("Node ID", videoName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isTrackTimer) {
            mixpanelAPI.timeEvent(event);
        } else {
            mixpanelAPI.track(event, props);
        }
    }

    /**
     * The event name is fixed as "videoPlayerIconClick"; the clicked icon and the video are told
     * apart only by the properties.
     */
    public void trackPlayerEvent(String iconName, String videoName) {
        init();
        String message = "videoPlayerIconClick";
        JSONObject props = new JSONObject();
        try {
            props.put("App Name", context.getResources().getString(R.string.app_name));
            props.put("iconName", iconName);
            props.put("videoName", videoName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanelAPI.track(message, props);
    }

    public void trackVideoEvent(String eventName, String videoName) {
        init();
        JSONObject props = new JSONObject();
        try {
            props.put("App Name", context.getResources().getString(R.string.app_name));
            props.put("videoName", videoName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanelAPI.track(eventName, props);
    }

}
