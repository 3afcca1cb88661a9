/*
 * Exposes the repository's carousel LiveData to the home screen. getCarouselList always returns
 * the repository's object, while homeCarouselVideoList is an empty holder of its own until
 * getCarouselDataObject points it at the repository's object.
 */
package com.lorvinix.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;

import java.util.ArrayList;

public class CarouselViewModel extends AndroidViewModel {

    private MainRepository mainRepository;

    private MutableLiveData<ArrayList<ObjectVideo>> homeCarouselVideoList = new MutableLiveData<ArrayList<ObjectVideo>>();

    public CarouselViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository == null)
            mainRepository = MainRepository.getInstance(application);
    }

    public LiveData<ArrayList<ObjectVideo>> getCarouselList() {
        return mainRepository.getCarouselLiveDataobject();
    }


    /**
     * Replaces the field, so anything already observing the object from getCarouselListOnHome
     * keeps the old empty holder; call this before observing.
     */
    public void getCarouselDataObject() {
        homeCarouselVideoList = mainRepository.getCarouselLiveDataobject();
    }

    public MutableLiveData<ArrayList<ObjectVideo>> getCarouselListOnHome() {
        return homeCarouselVideoList;
    }
}
