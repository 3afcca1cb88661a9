/*
 * Wraps MainRepository for the watchlist screen: the saved queue and the repository's added and
 * removed flags.
 */
package com.lorvinix.more;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;

import java.util.ArrayList;

public class WatchListViewModel extends AndroidViewModel {

    private MainRepository mainRepository;

    public WatchListViewModel(@NonNull Application application) {
        super(application);
        mainRepository = MainRepository.getInstance(application);
    }

    public LiveData<Boolean> IsQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }

    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }

    /**
     * The repository publishes GlobalObject.queueList, an ArrayList, so the watchlist screen can
     * observe it as one.
     */
    @SuppressWarnings("unchecked")
    public LiveData<ArrayList<ObjectVideo>> getQueueListLiveDataObj() {
        return (LiveData<ArrayList<ObjectVideo>>) (LiveData<?>) mainRepository.getQueueData();
    }
}
