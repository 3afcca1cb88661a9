/*
 * Gives home-screen UI code lifecycle-aware access to the repository's data: subcategory rows, the
 * fetched subcategory list and per-URL carousel video lists. Every getter delegates to the one
 * MainRepository obtained at construction.
 */
package com.lorvinix.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends AndroidViewModel {
    private MainRepository mainRepository;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository == null) {
            // Each view model creation gets the application-wide instance and then calls
            // sendDataToBackend on it.
            mainRepository = MainRepository.getInstance(application);
            mainRepository.sendDataToBackend();
        }

    }

    public LiveData<List<MutableLiveData<objectSubCategories>>> getLiveSubCategory() {
        return mainRepository.getSubCatLMDList();
    }

    public MutableLiveData<ArrayList<objectSubCategories>> getFetchData() {
        return mainRepository.getFetchedList();
    }

    public LiveData<ArrayList<ObjectVideo>> getCarouselList(String carouselurl) {
        // A URL already in the repository's carousel map reuses its LiveData, so repeated requests
        // share one observable; otherwise the repository creates it.
        if (mainRepository.getCarouselHashMapData().containsKey(carouselurl)) {
            return mainRepository.getCarouselHashMapData().get(carouselurl);
        } else {
            return mainRepository.getCarouselLiveDataobject(carouselurl);
        }
    }
}
