/*
 * Fetches the trending video list once per process and exposes it, its error messages and the
 * repository's watchlist state as LiveData. trendingVideo either replays the static cache or asks
 * APIRequests to load GlobalObject.TRENDING_URL. The reply comes back through the NetworkInterface
 * callbacks, where it is parsed, cached and posted. Callers observe getLiveObjecttrending and
 * getLiveDataError to receive the results.
 */
package com.lorvinix.search;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.AppJsonParser;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

public class TrendingViewModel extends AndroidViewModel implements NetworkInterface {

    private APIRequests apiRequests;
    private MutableLiveData<ArrayList<ObjectVideo>> trendingliveDataobject;
    private MutableLiveData<String> liveDataError;
    /**
     * Static, so the parsed list survives ViewModel recreation and is shared by every instance;
     * nothing here clears it once set.
     */
    private static ArrayList<ObjectVideo> savedTrendingData;
    private MainRepository mainRepository;
    /**
     * Request tag passed to callServer and checked in getNetworkResponse to route the reply.
     */
    private final int TRENDING_RESULTS = 2;

    public TrendingViewModel(Application application) {
        super(application);
        liveDataError = new MutableLiveData<>();
        mainRepository = MainRepository.getInstance(application);
        if (apiRequests == null) {
            trendingliveDataobject = new MutableLiveData<>();
            apiRequests = new APIRequests(application, this);
        }
    }

    /**
     * Delegates to the repository and returns the same LiveData as IsQueueItemRemoved.
     */
    public MutableLiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }



    public MutableLiveData<List<ObjectVideo>> getQueueListLiveDataObj() {
        return mainRepository.getQueueData();
    }

    //For Trending
    public void trendingVideo() {

        // Only the first call hits the network; later calls, even from a new ViewModel, push the
        // cached list with setValue, which LiveData requires on the main thread.
        if (savedTrendingData == null) {
            Log.d("trenurl", "trendingVideo: " + GlobalObject.TRENDING_URL);
            apiRequests.callServer(GlobalObject.TRENDING_URL, TRENDING_RESULTS);
        } else {
            trendingliveDataobject.setValue(savedTrendingData);
        }

    }

    public MutableLiveData<ArrayList<ObjectVideo>> getLiveObjecttrending() {
        return trendingliveDataobject;
    }

    public MutableLiveData<String> getLiveDataError() {
        return liveDataError;
    }



    @Override
    public void getNetworkResponse(String response, int requestType) {

        // Replies with any other request type are ignored.
        if (requestType == TRENDING_RESULTS)
            handleTrendingResponse(response);
    }


    private void handleTrendingResponse(String response) {
        ArrayList<ObjectVideo> videos = new AppJsonParser().parseTrendingList(response);
        // A null or empty parse result counts as an error and is not cached, so the next
        // trendingVideo call sends the request again.
        if (videos != null && !videos.isEmpty()) {
            savedTrendingData = videos;
            trendingliveDataobject.setValue(videos);
        } else
            liveDataError.setValue("No trending videos");
    }



    @Override
    public void getNetworkError(VolleyError error, int requestType) {
        // Every network error maps to one fixed message; the error details and request type are
        // discarded.
        liveDataError.setValue("SOmething went wrong");
    }

    public MutableLiveData<Boolean> IsQueueItemRemoved(){
       return mainRepository.getIsQueueItemRemoved();
    }


}
