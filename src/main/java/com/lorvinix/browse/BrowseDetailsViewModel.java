/*
 * Passes MainRepository's queue state, browse subcategory data, select-screen data and category
 * map to the browse screens as LiveData. It also holds a FAB visibility flag that belongs to this
 * ViewModel alone. The repository comes from MainRepository.getInstance, so every caller reads the
 * same repository state.
 */
package com.lorvinix.browse;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.model.Category;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.model.Selectscreen;
import com.lorvinix.repositories.MainRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrowseDetailsViewModel extends AndroidViewModel {
    private MainRepository mainRepository;
    private MutableLiveData<Boolean> fabLiveData = new MutableLiveData<>();

    public BrowseDetailsViewModel(@NonNull Application application) {
        super(application);
        // The field has no initializer, so this check always passes and the repository is fetched
        // once per ViewModel.
        if (mainRepository == null) {
            mainRepository = MainRepository.getInstance(application);
        }
    }

    public MutableLiveData<List<ObjectVideo>> getQueueListLiveDataObj() {
        return mainRepository.getQueueData();
    }

    public LiveData<Boolean> isQueueItemAdded() {
        return mainRepository.getIsQueueItemAdded();
    }

    public LiveData<Boolean> isQueueItemRemoved() {
        return mainRepository.getIsQueueItemRemoved();
    }

    public LiveData<List<MutableLiveData<objectSubCategories>>> getBrowseLiveMutableSubCategory(String root) {
        return mainRepository.getBrowseSubCategories(root);
    }

    public LiveData<List<MutableLiveData<objectSubCategories>>> getLiveSubCategory(int position) {
        return mainRepository.getSubCatLMDListBrowse(position);
    }

    /**
     * Returns the cached LiveData for this carousel when the repository map already holds it,
     * otherwise asks the repository for one.
     */
    public LiveData<ArrayList<ObjectVideo>> getCarouselList(String carouselurl) {
        if (mainRepository.getCarouselHashMapData().containsKey(carouselurl)) {
            return mainRepository.getCarouselHashMapData().get(carouselurl);
        } else {
            return mainRepository.getCarouselLiveDataobject(carouselurl);
        }
    }

    public LiveData<Selectscreen> getSelectScreen() {
        return mainRepository.selectScreen;
    }

    /**
     * Returns the repository's category map; BrowseFragment builds one tile from each entry.
     */
    public HashMap<String, MutableLiveData<Category>> getCategories() {
        return mainRepository.getBrowseSubCategories();
    }

    public MutableLiveData<Boolean> getFabLiveData() {
        return fabLiveData;
    }

    /**
     * setValue has to run on the main thread; observers of getFabLiveData then get the new flag.
     */
    public void fabClicked(Boolean isVisible) {
        this.fabLiveData.setValue(isVisible);
    }
}
