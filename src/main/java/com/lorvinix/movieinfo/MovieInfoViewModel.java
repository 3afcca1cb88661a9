/*
 * Both getters return the LiveData objects held by the MainRepository instance taken in the
 * constructor. The model keeps no state of its own and sets no values, so observers see only what
 * the repository posts.
 */
package com.lorvinix.movieinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.repositories.MainRepository;

/**
 * Serves the related movie screen with the repository's answers to adding and removing favorites.
 */
public class MovieInfoViewModel extends AndroidViewModel {

    private MainRepository mainRepository;

    public MovieInfoViewModel(@NonNull Application application) {
        super(application);
        mainRepository = MainRepository.getInstance(application);
    }

    public MutableLiveData<String> getIsFavAdded() {
        return mainRepository.getIsFavAdded();
    }

    /**
     * The repository names this method isFavRemoved rather than getIsFavRemoved; like the added
     * value, it carries a String.
     */
    public MutableLiveData<String> getIsFavRemoved() {
        return mainRepository.isFavRemoved();
    }
}
