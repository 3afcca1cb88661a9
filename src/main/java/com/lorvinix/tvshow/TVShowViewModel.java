package com.lorvinix.tvshow;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lorvinix.showinfo.ShowInfoViewModel;

/**
 * The view model the older show screens share with their activity. It is the show info view model
 * under its older name: a back press sent with backClicked reaches the observers of
 * IsbackBtnClickedLiveData.
 */
public class TVShowViewModel extends ShowInfoViewModel {

    public TVShowViewModel(@NonNull Application application) {
        super(application);
    }
}
