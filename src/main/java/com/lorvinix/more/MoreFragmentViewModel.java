/*
 * Supplies the account screen with a MoreDetails built from the user name, uid and login flag held
 * on GlobalObject. Logout, user-detail and favourite-count requests are forwarded to the shared
 * MainRepository.
 */
package com.lorvinix.more;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.model.MoreDetails;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;

public class MoreFragmentViewModel extends AndroidViewModel {

    private MoreDetails moreDetails;
    private Context context;
    private MainRepository mainRepository;

    public MoreFragmentViewModel(@NonNull Application application) {
        super(application);
        // Built once at construction. Of the three values, only uid is pushed again later, by
        // notifyDataChanged.
        moreDetails = new MoreDetails(GlobalObject.uname,GlobalObject.uid,GlobalObject.enableLogin);
        this.context = application;
        if (mainRepository == null) {
            // getInstance hands back the repository shared with the other view models.
            mainRepository = MainRepository.getInstance(application);
        }
    }

    public MoreDetails getMoreDetails(){
        return moreDetails;
    }

    public void setMoreDetails(MoreDetails moreDetails) {
    }

    public void logoutUser(){
        mainRepository.logoutUser();
    }

    public MutableLiveData<String> getUserDetails(){
        return mainRepository.getUserDetails();
    }

    /**
     * The "Recently Watched" row of the home category, as the repository last received it; null
     * once it has been cleared.
     */
    public LiveData<ArrayList<ObjectVideo>> getRecentList() {
        return mainRepository.getRecentlyWatchedRowList();
    }

    public void notifyDataChanged() {
        moreDetails.setUid(GlobalObject.uid);
    }

    /**
     * Returns the favourites count reported by the repository.
     */
    public int getFavouriteCount(){
        return  mainRepository.getFavSize();
    }

}
