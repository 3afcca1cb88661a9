/*
 * Exposes the root category list to the browse screen by delegating to the repository returned by
 * MainRepository.getInstance, which is obtained with the application when the view model is
 * constructed.
 */
package com.lorvinix.browse;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lorvinix.model.Category;
import com.lorvinix.repositories.MainRepository;

import java.util.List;

public class BrowseViewModel extends AndroidViewModel {

    private MainRepository mainRepository;

    public BrowseViewModel(@NonNull Application application) {
        super(application);
        if(mainRepository==null){
            mainRepository = MainRepository.getInstance(application);
        }
    }

    public LiveData<List<Category>> getLiveDataCategory(){
        return mainRepository.getRootCategoryList();
    }
}
