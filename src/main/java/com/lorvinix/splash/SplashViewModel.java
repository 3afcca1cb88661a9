/*
 * Supplies SplashActivity with LiveData held by the MainRepository singleton: root-load errors,
 * root API status, the notification link's video list and the shorts list. The two root streams
 * are swapped in from the repository by fetchRootData, while the link and shorts getters pass the
 * repository objects straight through.
 */
package com.lorvinix.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;

import java.util.ArrayList;
import java.util.List;

public class SplashViewModel extends AndroidViewModel {
    private final int CAT_ROOT = 1;
    private Application mApplication;
    /**
     * Both start as the ViewModel's own instances and are replaced in fetchRootData, so observers
     * must attach after that call.
     */
    private MutableLiveData<Integer> liveSplashDataError = new MutableLiveData<>();
    private MutableLiveData<Boolean> rootAPIStatus = new MutableLiveData<>();
    MainRepository mainRepository;


    public SplashViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mainRepository = MainRepository.getInstance(mApplication);


    }


    public MutableLiveData<Integer> getLiveSplashDataError() {
        return liveSplashDataError;
    }

    public void setLiveSplashDataError(MutableLiveData<Integer> liveSplashDataError) {
        this.liveSplashDataError = liveSplashDataError;
    }

    public MutableLiveData<Boolean> getRootAPIStatus() {
        return rootAPIStatus;
    }

    public void setRootAPIStatus(MutableLiveData<Boolean> rootAPIStatus) {
        this.rootAPIStatus = rootAPIStatus;
    }

    /**
     * Calling it again reassigns the same repository LiveData.
     */
    public void fetchRootData() {
        MainRepository repository = MainRepository.getInstance(mApplication);
        setLiveSplashDataError(repository.getLiveSplashDataError());
        setRootAPIStatus(repository.getRootAPIStatus());
    }
     public MutableLiveData<List<ObjectVideo>> getFireBaseLinkData() {
        return mainRepository.getFireBaseDataLink();
    }
    public MutableLiveData<ArrayList<objectSubCategories>> getShortsData() {
        return mainRepository.getShortVideos();
    }

}
