/*
 * Wraps MainRepository for the playlist screen. It keeps the feed URL set by addFeedUrl and passes
 * it on when playlist videos are requested, and it exposes the repository's queue data together
 * with its added and removed flags.
 */
package com.lorvinix.more;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

public class PlayListViewModel extends AndroidViewModel {

    private String feedUrl;
    private MainRepository mainRepository;
    private List<ObjectVideo> playList = GlobalObject.queueList;
    public PlayListViewModel(@NonNull Application application) {
        super(application);
        mainRepository = MainRepository.getInstance(application);
    }

    public LiveData<ArrayList<ObjectVideo>> getPlayListVideos(){
        // feedUrl is null until addFeedUrl runs, so that call has to come first.
        return mainRepository.getPlayListVideos(feedUrl);
    }

    private LiveData<List<ObjectVideo>> playListFavVideos;

    /**
     * Returns its argument unchanged after storing it.
     */
    public String addFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
        return feedUrl;
    }

    public LiveData<Boolean> IsQueueItemRemoved(){
        return mainRepository.getIsQueueItemRemoved();
    }

    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }

    public MutableLiveData<List<ObjectVideo>> getQueueListLiveDataObj(){
        return mainRepository.getQueueData();
    }
}
