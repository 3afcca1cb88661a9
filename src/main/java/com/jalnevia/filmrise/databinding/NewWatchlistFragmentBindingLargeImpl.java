/*
 * Wires the large-screen watchlist layout's views into the fields of its binding and tracks
 * whether a bind pass is pending. A static table maps 28 view ids to slots 1 through 28 of the
 * array that mapBindings fills, with slot 0 holding the root, and the private constructor casts
 * each slot into a base-class field. Four variables can be set through setVariable or the typed
 * setters, but each setter only stores its value. executeBindings writes nothing to the views and
 * only clears mDirtyFlags. invalidateAll sets that flag, and hasPendingBindings reads it, under
 * the same lock.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;

public class NewWatchlistFragmentBindingLargeImpl extends NewWatchlistFragmentBinding  {

    /**
     * There are no included layouts, so null is what reaches mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is the index in the bindings array where mapBindings stores that view.
        // For example, R.id.progress_bar lands in bindings[10], which the constructor casts to
        // ProgressBar. Changing an index here without changing the matching cast gives a
        // ClassCastException or puts a view in the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_background, 1);
        sViewsWithIds.put(R.id.logo_img, 2);
        sViewsWithIds.put(R.id.nested_parent_view, 3);
        sViewsWithIds.put(R.id.vodLayout, 4);
        sViewsWithIds.put(R.id.vodImg, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.big_play_icon, 7);
        sViewsWithIds.put(R.id.movie_title_banner, 8);
        sViewsWithIds.put(R.id.movie_row_title_banner, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.watchlist_label, 11);
        sViewsWithIds.put(R.id.vid_show_count, 12);
        sViewsWithIds.put(R.id.shows_label, 13);
        sViewsWithIds.put(R.id.shows_watchlist_rv, 14);
        sViewsWithIds.put(R.id.videos_label, 15);
        sViewsWithIds.put(R.id.add_to_fav_banner_item, 16);
        sViewsWithIds.put(R.id.mini_progress_bar, 17);
        sViewsWithIds.put(R.id.watchlist_rv, 18);
        sViewsWithIds.put(R.id.empty_fav_data_layout, 19);
        sViewsWithIds.put(R.id.layout, 20);
        sViewsWithIds.put(R.id.roundimage, 21);
        sViewsWithIds.put(R.id.emptyguideline, 22);
        sViewsWithIds.put(R.id.empty_fav_data_tv, 23);
        sViewsWithIds.put(R.id.add_fav_data_tv_label, 24);
        sViewsWithIds.put(R.id.watchlist_title, 25);
        sViewsWithIds.put(R.id.tv_trending, 26);
        sViewsWithIds.put(R.id.rv_trending, 27);
        sViewsWithIds.put(R.id.loading_anim, 28);
    }

    public NewWatchlistFragmentBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: slot 0 for the root plus the 28 mapped ids, so the highest index
        // read by the constructor is 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private NewWatchlistFragmentBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has no cases.
        // The arguments must follow the base constructor's parameter order, and one parameter
        // receives null instead of a view from the array.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (com.joooonho.SelectableRoundedImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[6]
            , (com.joooonho.SelectableRoundedImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[25]
            );
        // Clears this view's tag, then setRootTag attaches this binding to root so it can be found
        // from the view. invalidateAll comes last, so the first bind is requested only after every
        // field is assigned.
        this.watchBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites any earlier flags with the single bit 0x10 instead of OR-ing into them.
        // requestRebind is then called outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the long under the same lock its writers use. It returns true from construction
        // until executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.imageUrl, BR.movie, BR.description or BR.title so
     * callers can tell the variable was not accepted. A null value passes the cast and is stored as
     * null. A non-null value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.movie == variableId) {
            setMovie((com.lorvinix.model.ObjectVideo) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of these setters only assigns the base-class field. None sets a dirty bit or requests a
     * rebind, and executeBindings reads none of these values.
     */
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
    }
    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        this.mMovie = Movie;
    }
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to zero is the whole bind pass: no view is written, and afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
