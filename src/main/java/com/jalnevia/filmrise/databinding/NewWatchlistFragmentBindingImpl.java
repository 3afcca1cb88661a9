/*
 * Concrete binding for new_watchlist_fragment: a static id table assigns 28 views to slots 1 to 28
 * after the root at slot 0. mapBindings fills a 29-slot array in one walk of the view tree, and
 * the private constructor casts each slot into the inherited fields. The four bindable values
 * arrive through setVariable or the typed setters, which store them in the inherited fields.
 * executeBindings only clears the dirty flags, so no view is updated from them here, and
 * onFieldChange ignores every notification because no fields are observed.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;

public class NewWatchlistFragmentBindingImpl extends NewWatchlistFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot, and the slot numbers must match the indexes read
        // in the constructor; for example, R.id.vodImg at slot 5 ends up in vodImg.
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
        sViewsWithIds.put(R.id.img_addtowatchlist, 22);
        sViewsWithIds.put(R.id.empty_fav_data_tv, 23);
        sViewsWithIds.put(R.id.add_fav_data_tv_label, 24);
        sViewsWithIds.put(R.id.watchlist_title, 25);
        sViewsWithIds.put(R.id.tv_trending, 26);
        sViewsWithIds.put(R.id.rv_trending, 27);
        sViewsWithIds.put(R.id.loading_anim, 28);
    }

    public NewWatchlistFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root at 0 and the 28 ids above at 1 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private NewWatchlistFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; the slot arguments follow the base constructor's
        // parameter order, not slot order, so bindings[24] fills addFavDataTvLabel first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[23]
            , null
            , (android.widget.ImageView) bindings[22]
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
        // Clears the layout tag on the root view before setRootTag marks it as owned by this
        // binding.
        this.watchBackground.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x10L;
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

    /**
     * Ids are the BR constants of imageUrl, movie, description and title; a wrong value type
     * throws ClassCastException.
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
            // An unknown id leaves every field untouched and returns false, so the caller can tell
            // the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        // Stores the value as is, including null, and getImageUrl then returns it.
        this.mImageUrl = ImageUrl;
    }

    @Override
    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        this.mMovie = Movie;
    }

    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification returns false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
