/*
 * Turns a MoreFragmentViewModel into view state for v2_more_fragment, keeping a bitmask of dirty
 * flags so that only the work a change touched is redone. setMoreViewModel and change callbacks
 * from the observed MoreDetails only set bits and request a rebind. executeBindings later takes
 * the bits, reads moreDetails, re-registers on it, and applies three values: the login flag to two
 * cards, the user name to guestLabel, and the register/login flag to three text views. Every
 * access to mDirtyFlags is synchronized on the binding, so no bits are lost.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;

public class V2MoreFragmentBindingImpl extends V2MoreFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into slots 7 to 23 of the bindings array. Slots 0 to 6 hold the
        // root and the views that receive bound values; those are located through tags that the
        // constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_img, 7);
        sViewsWithIds.put(R.id.fav_img, 8);
        sViewsWithIds.put(R.id.fav_label, 9);
        sViewsWithIds.put(R.id.img_chevron, 10);
        sViewsWithIds.put(R.id.card_policy, 11);
        sViewsWithIds.put(R.id.policy_img, 12);
        sViewsWithIds.put(R.id.privacy_label, 13);
        sViewsWithIds.put(R.id.img_chevron_privacy, 14);
        sViewsWithIds.put(R.id.card_terms, 15);
        sViewsWithIds.put(R.id.tandc_img, 16);
        sViewsWithIds.put(R.id.tandc_label, 17);
        sViewsWithIds.put(R.id.img_chevron_tandc, 18);
        sViewsWithIds.put(R.id.card_playlist, 19);
        sViewsWithIds.put(R.id.playlist_img, 20);
        sViewsWithIds.put(R.id.playlist_label, 21);
        sViewsWithIds.put(R.id.img_chevron_playlist, 22);
        sViewsWithIds.put(R.id.loading_anim, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public V2MoreFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array, one slot for each index from 0 to 23 that the
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private V2MoreFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one slot for an observable object, which
        // updateRegistration(0, …) uses for the MoreDetails instance.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            );
        // The tags served only to find these views during mapping, so they are reset to null once
        // the fields hold the references.
        this.cardFav.setTag(null);
        this.cardUser.setTag(null);
        this.guestLabel.setTag(null);
        this.labelLogin.setTag(null);
        this.logout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.register.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full pass, so the views get their initial state without any setter call.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests (0x3f, 0x33, 0x2b, 0x27), so
                // the next pass recomputes all three values; for example, 0x20 & 0x27 = 0x20,
                // which is not zero. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.moreViewModel is the only variable this layout takes, the same id setMoreViewModel
        // notifies with. Any other id returns false, so the caller can tell the variable is unknown
        // here. A value of the wrong type makes the cast throw ClassCastException.
        if (BR.moreViewModel == variableId) {
            setMoreViewModel((com.lorvinix.more.MoreFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMoreViewModel(@Nullable com.lorvinix.more.MoreFragmentViewModel MoreViewModel) {
        // The field is written before the flag is set, so a rebind triggered by the flag reads the
        // new model. 0x2 is in every mask, so a new view model refreshes all three values.
        this.mMoreViewModel = MoreViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.moreViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0, the MoreDetails taken from the view model, is the only slot ever
                // registered. A true result tells the base class that a rebind is needed.
                return onChangeMoreViewModelMoreDetails((com.lorvinix.model.MoreDetails) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated property ids of MoreDetails
    private boolean onChangeMoreViewModelMoreDetails(com.lorvinix.model.MoreDetails MoreViewModelMoreDetails, int fieldId) {
        // Each recognised id sets one bit, and each mask reads a different bit. 0x4 lies only in
        // 0x27 (loginEnabled), 0x8 only in 0x2b (userName) and 0x10 only in 0x33 (showRegLog). For
        // example, BR.userName sets 0x8, so only guestLabel is redone. BR._all sets 0x1, which is in
        // all three masks. Unknown ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isLoginEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isShowRegLog) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A change arriving while the
            // views are updated therefore sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults cover a missing view model or MoreDetails. Both flags are false and the
        // name is null, which leaves cardFav, cardUser, labelLogin and register GONE, logout
        // VISIBLE, and guestLabel given null text.
        int viewModelMoreDetailsShowRegLogViewVISIBLEViewGONE = 0;
        com.lorvinix.more.MoreFragmentViewModel moreViewModel = mMoreViewModel;
        boolean viewModelMoreDetailsLoginEnabled = false;
        java.lang.String viewModelMoreDetailsUserName = null;
        boolean viewModelMoreDetailsIsShowRegLog = false;
        com.lorvinix.model.MoreDetails viewModelMoreDetails = null;
        int viewModelMoreDetailsLoginEnabledViewVISIBLEViewGONE = 0;
        int viewModelMoreDetailsIsShowRegLogViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            if (moreViewModel != null) {
                // read moreViewModel.moreDetails
                viewModelMoreDetails = moreViewModel.getMoreDetails();
            }

            // Runs on any dirty bit, so the listener always follows the current MoreDetails. A
            // replaced object is tracked and the old one dropped, while null unregisters slot 0.
            updateRegistration(0, viewModelMoreDetails);



            // For example, showRegLog true gives labelLogin and register VISIBLE and logout GONE;
            // false gives the reverse.
            if ((dirtyFlags & 0x33L) != 0) {

                if(viewModelMoreDetails != null) {
                    // read moreViewModel.moreDetails.showRegLog
                    viewModelMoreDetailsIsShowRegLog = viewModelMoreDetails.getIsShowRegLog();
                }
                if((dirtyFlags & 0x33L) != 0) {
                    if(viewModelMoreDetailsIsShowRegLog) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read moreViewModel.moreDetails.showRegLog ? View.VISIBLE : View.GONE
                    viewModelMoreDetailsShowRegLogViewVISIBLEViewGONE = ((viewModelMoreDetailsIsShowRegLog) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read moreViewModel.moreDetails.showRegLog ? View.GONE : View.VISIBLE
                    viewModelMoreDetailsIsShowRegLogViewGONEViewVISIBLE = ((viewModelMoreDetailsIsShowRegLog) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if((dirtyFlags & 0x2bL) != 0) {

                if(viewModelMoreDetails != null) {
                    // read moreViewModel.moreDetails.userName
                    viewModelMoreDetailsUserName = viewModelMoreDetails.getUserName();
                }
            }
            if((dirtyFlags & 0x27L) != 0) {

                if(viewModelMoreDetails != null) {
                    // read moreViewModel.moreDetails.loginEnabled
                    viewModelMoreDetailsLoginEnabled = viewModelMoreDetails.getIsLoginEnabled();
                }
                if((dirtyFlags & 0x27L) != 0) {
                    if(viewModelMoreDetailsLoginEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read moreViewModel.moreDetails.loginEnabled ? View.VISIBLE : View.GONE
                    viewModelMoreDetailsLoginEnabledViewVISIBLEViewGONE = ((viewModelMoreDetailsLoginEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The view updates use the same masks as the reads above, so a view is touched only when a
        // value it shows may have changed.
        if ((dirtyFlags & 0x27L) != 0) {

            this.cardFav.setVisibility(viewModelMoreDetailsLoginEnabledViewVISIBLEViewGONE);
            this.cardUser.setVisibility(viewModelMoreDetailsLoginEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guestLabel, viewModelMoreDetailsUserName);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.labelLogin.setVisibility(viewModelMoreDetailsShowRegLogViewVISIBLEViewGONE);
            this.logout.setVisibility(viewModelMoreDetailsIsShowRegLogViewGONEViewVISIBLE);
            this.register.setVisibility(viewModelMoreDetailsShowRegLogViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
