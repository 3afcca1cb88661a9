/*
 * Turns a pending deep link into a screen. A caller stores the link's key-value map with
 * setEventValues and then calls navigateControl. That method picks a movie or show request by
 * "type" and sends it through APIRequests, with this object as the callback. The reply comes back
 * to getNetworkResponse or getNetworkError, tagged with the request code. A movie reply opens the
 * video player at the linked video, while errors and unusable replies restart at the splash screen
 * after a two-second delay. One shared instance keeps the map and context between request and
 * callback until setRouterNull drops it.
 */
package com.jalnevia.filmrise;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvinix.model.Category;
import com.lorvinix.AppJsonParser;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.splash.SplashActivity;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;

import java.util.ArrayList;
import java.util.Map;

public class Router implements NetworkInterface {

    private Map<String, String> eventValues;
    /**
     * Shared instance, created on first use and kept until setRouterNull clears it.
     */
    private static Router router;
    private Context mContext;

    /**
     * Request codes passed to callServer and handed back in the callbacks, so getNetworkResponse
     * can tell the replies apart.
     */
    private final int DASHBOARD = 1;
    private final int MOVIE = 2;
    private final int SHOW = 3;

    private boolean isDeeplink = false;
    private AppJsonParser parser;
    /**
     * Id of the linked movie, kept from the request so the response handler can find that video in
     * the returned list.
     */
    private String nid;
    private ArrayList<ObjectVideo> videosList;
    ArrayList<Category> categories;
    private String id;
    private Router() {
        parser = new AppJsonParser();
    }

    /**
     * Returns the same object on each call until setRouterNull, after which a fresh Router with no
     * event values is built.
     */
    public static Router getRouterInstance() {
        if (router == null) router = new Router();
        return router;
    }

    public boolean isDeeplink() {
        return isDeeplink;
    }

    public void setDeeplink(boolean deeplink) {
        isDeeplink = deeplink;
    }

    public Map<String, String> getEventValues() {
        return eventValues;
    }

    public void setEventValues(Map<String, String> eventValues) {
        this.eventValues = eventValues;
    }

    /**
     * Reads the map setEventValues stored. With a null map (no setEventValues call), a missing
     * "type" or an unknown type, the caught exception or the default case sends the user to the
     * dashboard.
     */
    public void navigateControl(Context context) {
        // Kept in a field because the network callbacks and the delayed dashboard launch run later
        // and need it.
        mContext = context;
        try {
            Log.d("router","navigateControl: "+eventValues.get("type"));
            switch (eventValues.get("type")) {
                case "movie":
                    getMovieData(mContext);
                    break;
                case "show" :
                    getShowData(mContext);
                    break;
                default:
                    loadMainDashboard();
                    break;
            }
        } catch (Exception e) {
            Log.d("router","navigateControl: "+e.getMessage());
            Log.d("router","navigateControl: "+e.getMessage());
            loadMainDashboard();
        }
    }

    private void getMovieData(Context context) {
        APIRequests apiRequests = new APIRequests(context, this);
        // Saved here because the MOVIE branch of getNetworkResponse compares it with each returned
        // video's id.
        nid = eventValues.get("id");
        // Appends the id as a query parameter, so an id of "123" adds "&nid=123" to the base URL.
        String requestURL = GlobalObject.DEEP_LINK_MOVIE_URL
                + "&nid="
                + eventValues.get("id");
        Log.d("Non-Kids", "DeepLink Video Url: " + requestURL);
        apiRequests.callServer(requestURL, MOVIE);
    }

    private void getShowData(Context context) {
        APIRequests apiRequests = new APIRequests(context, this);

        // A missing "show_searchKeys" entry is concatenated as the text "null", giving
        // "&keys=null".
        String requestURL = GlobalObject.DEEP_LINK_SHOW_URL
                + "&keys"
                + "=" + eventValues.get("show_searchKeys");
        apiRequests.callServer(requestURL, SHOW);

        Log.d("Non-Kids", "DeepLink Show Url: " + requestURL);
    }

    @Override
    public void getNetworkResponse(String response, int requestCode) {
        try {
            switch (requestCode) {
                case MOVIE:
                    videosList = parser.parseVods(response);
                    if (videosList != null) {
                        // Start at the deep-linked video, or the first one if it is not in the list
                        int index = 0;
                        for (int k = 0; k < videosList.size(); k++) {
                            if (nid.equals(videosList.get(k).getId())) {
                                index = k;
                                break;
                            }
                        }
                        // The player gets its list and start index through this object on its
                        // companion, not through intent extras.
                        DTM dtm = new DTM(index, 0, "", videosList);
                        VideoPlayerActivity.Companion.setDtm(dtm);
                        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                        GlobalObject.PIPSTATUS = false;
                        // NEW_TASK lets a non-activity context start the player, and CLEAR_TASK
                        // makes the player the only activity in the new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                        // The link is used up, so a later root load finds no pending deep link.
                        setRouterNull();
                    } else {
                        loadMainDashboard();
                    }
                    break;
                case SHOW:
                    // Only a null parse result leads to the dashboard; a non-null result ends
                    // handling here with no navigation.
                    if (parser.parseCategories(response) == null) {
                        loadMainDashboard();
                    }
                    break;
                default:
                    loadMainDashboard();
                    break;
            }
        } catch (Exception e) {
            loadMainDashboard();
        }
    }

    @Override
    public void getNetworkError(VolleyError e, int requestCode) {
        // The toast appears at once, while the dashboard launch waits two seconds.
        loadMainDashboard();
        Toast.makeText(mContext,"network error",Toast.LENGTH_SHORT).show();
    }


    /**
     * Clearing the static reference discards the stored event values, context and deep-link flag
     * for the next getRouterInstance caller.
     */
    public void setRouterNull() {
        router = null;
    }

    private void loadMainDashboard() {

        // A Handler built with no looper binds to the calling thread's looper, so this must run on
        // a thread that has one. The Runnable reads mContext from this instance, so it still works
        // after the static reference is cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(mContext,SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            }

        }, 2000);

        // Clears the shared instance right away, before the delayed splash launch runs.
        router.setRouterNull();

    }
}
