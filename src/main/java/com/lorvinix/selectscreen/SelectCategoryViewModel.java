/*
 * Gives the select-category screen access to data from the shared MainRepository. Most methods
 * pass the call straight on. Two methods add logic: isObjectEmpty first calls createNewStateObject
 * and then returns the repository's hasObject, and getPersitedSubcategories returns one LiveData
 * per feed URL, created only when it is missing.
 */
package com.lorvinix.selectscreen;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.model.Category;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;

import java.util.List;

public class SelectCategoryViewModel extends AndroidViewModel {
    private MainRepository mainRepository;

    public SelectCategoryViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository == null) {
            mainRepository = MainRepository.getInstance(application);
        }

    }

    public LiveData<List<Category>> getCategoryList() {
        return mainRepository.getRootCategoryList();
    }

    public LiveData<List<MutableLiveData<objectSubCategories>>> getSelectedCatData(int pos) {
        return mainRepository.getSubCatLMDListBrowse(pos);
    }

    public MutableLiveData<List<objectSubCategories>> getSubCategores() {
        return mainRepository.getSelectScreenSubcategories();
    }

    public MutableLiveData<Boolean> isObjectEmpty() {
        mainRepository.createNewStateObject();
        return mainRepository.hasObject;
    }

    /**
     * Spaces in the feed are encoded as %20 before it is used as a map key, so "a b" and "a%20b"
     * share one entry. A LiveData is created only the first time a key is seen, so every later
     * call for the same feed returns the same instance. A null feed throws a NullPointerException
     * at replace.
     */
    public MutableLiveData<List<objectSubCategories>> getPersitedSubcategories(String subCategoryFeed) {
        subCategoryFeed = subCategoryFeed.replace(" ", "%20");
        if (mainRepository.getPersistedSubCategories().get(subCategoryFeed) == null) {
            MutableLiveData<List<objectSubCategories>> subfeed = new MutableLiveData<>();
            mainRepository.persistedSubCategories.put(subCategoryFeed, subfeed);
        }

        return mainRepository.getPersistedSubCategories().get(subCategoryFeed);
    }

    public void fetchSelectedCatData(String feed, int pos) {
        mainRepository.fetchSelectedCatData(feed, pos);
    }
}
