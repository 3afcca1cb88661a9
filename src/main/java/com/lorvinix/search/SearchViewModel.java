/*
 * Runs search requests and exposes the parsed results, or an error message, as LiveData for the
 * search screen. searchVideo and logSearchKeys both send URLs through one lazily created
 * APIRequests, which calls back into getNetworkResponse with the request code. Only responses
 * tagged SEARCH_RESULTS are parsed; the logging call's response is ignored. Watchlist add and
 * remove state is passed through from MainRepository.
 */
package com.lorvinix.search;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.AppJsonParser;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchViewModel extends AndroidViewModel implements NetworkInterface {
    /**
     * Gets a non-empty parsed list after each successful search.
     */
    private MutableLiveData<List<ObjectVideo>> liveObjectVideos;
    /**
     * Gets a fixed message when a search parses to null or an empty list, or fails.
     */
    private MutableLiveData<String> liveDataError;
    /**
     * Kept distinct from SEARCH_RESULTS, so the logging response never reaches the parser.
     */
    private static final int LOG_SEARCH_REQUEST_CODE = 97;
    /**
     * Built on first use with whichever Context arrives first. Later calls reuse it, so that first
     * context is kept for the ViewModel's lifetime.
     */
    private APIRequests apiRequests;
    private MainRepository mainRepository;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        liveObjectVideos = new MutableLiveData<>();
        liveDataError = new MutableLiveData<>();
        mainRepository = MainRepository.getInstance(application);
    }

    private final int SEARCH_RESULTS = 1;

    public void searchVideo(String search, Context mContext, String id) {
        if (apiRequests == null) {
            apiRequests = new APIRequests(mContext, this);
        }
        String searchUrl;
        // A non-empty id selects the trending endpoint, with the term appended as keys; otherwise
        // the term follows the plain search URL. The term is encoded: "red apple" becomes
        // red%20apple, and & or # become %26 and %23 instead of ending the parameter.
        if (StringUtils.isNotEmpty(id)) {
            searchUrl = GlobalObject.TRENDING_SEARCH_URL + id + "&keys=" + Uri.encode(search);
        } else {
            searchUrl = GlobalObject.SEARCH_URL + Uri.encode(search);
        }
        searchUrl = searchUrl.replace(" ", "%20");
        Log.d("searchUrlinSearch", searchUrl);
        apiRequests.callServer(searchUrl, SEARCH_RESULTS);

    }

    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }

    public LiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }


    public MutableLiveData<List<ObjectVideo>> getLiveObjectVideos() {
        return liveObjectVideos;
    }

    public MutableLiveData<String> getLiveDataError() {
        return liveDataError;
    }

    @Override
    public void getNetworkResponse(String response, int requestType, int what, String url) {
        // Responses for any other code, such as LOG_SEARCH_REQUEST_CODE, fall through without
        // effect.
        if (requestType == SEARCH_RESULTS) {
            handleSearchResponse(response);
        }
    }

    private void handleSearchResponse(String response) {
        AppJsonParser parser = new AppJsonParser();
        // setValue must run on the main thread, so this path relies on the network callback
        // arriving there.
        ArrayList<ObjectVideo> searchList = parser.parseVods(response);
        if (searchList != null && !searchList.isEmpty()) {
            liveObjectVideos.setValue(searchList);
        } else {
            liveDataError.setValue("No results found...");
        }

    }

    public void cancelPrevCalls(Context context) {
        if (apiRequests == null) {
            apiRequests = new APIRequests(context, this);
        }
        // Creates the instance if it is missing, so cancelling before any search never meets null.
        apiRequests.cancelCall();
    }

    // API CALL FOR LOGGING SEARCH VIDEO SOURCE
    public void logSearchKeys(String searchKey, Context context) {
        if (apiRequests == null) {
            apiRequests = new APIRequests(context, this);
        }
        // The key is encoded as in searchVideo.
        String searchSourceUrl = GlobalObject.SOURCE_LOG_URL + "&actiontype=searchedVideo&actionkey=" + Uri.encode(searchKey);
        searchSourceUrl = searchSourceUrl.replace(" ", "%20");
        apiRequests.callServer(searchSourceUrl, LOG_SEARCH_REQUEST_CODE);
        Log.d("searchUrlinSearchlog", searchSourceUrl + "");

    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode, int what, String url) {
        // A failed search ends the wait as an empty one does.
        if (requestCode == SEARCH_RESULTS) {
            liveDataError.setValue("No results found...");
        }
    }
}
