package com.lorvinix.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.jalnevia.filmrise.BR;

/**
 * User card of the More screen, observed by V2MoreFragmentBinding: the user name, whether login is
 * enabled, and whether the register/login labels show (no user signed in, uid 0) instead of logout.
 */
public class MoreDetails extends BaseObservable {
    private String userName;
    private int uid;
    private boolean isLoginEnabled;

    public MoreDetails(String userName, int uid, boolean isLoginEnabled) {
        this.userName = userName;
        this.uid = uid;
        this.isLoginEnabled = isLoginEnabled;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    @Bindable
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
        notifyPropertyChanged(BR.uid);
        notifyPropertyChanged(BR.isShowRegLog);
    }

    @Bindable
    public boolean getIsLoginEnabled() {
        return isLoginEnabled;
    }

    @Bindable
    public boolean getIsShowRegLog() {
        return uid == 0;
    }
}
