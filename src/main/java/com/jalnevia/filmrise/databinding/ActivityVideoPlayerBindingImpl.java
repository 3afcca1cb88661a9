/*
 * Implements the video player binding. It locates all 24 views once, pushes the movie into the
 * title TextView and into two included bindings, and writes title edits back into the movie. A
 * long of dirty bits records what changed: setters and invalidateAll set bits and request a
 * rebind, and executeBindings later takes and clears the bits under the lock and updates only the
 * views those bits touch. The three included bindings are tracked as local fields 0 to 2, and
 * lifecycle, invalidation, pending checks and execution are each passed on to them.
 */
package com.jalnevia.filmrise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 24 slots, one per view. The view at index 0 holds the layouts
        // bottomsheet_playlist and bottom_sheet_options at slots 4 and 5, and the view at index 1
        // holds videoplayer_info at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"bottomsheet_playlist", "bottom_sheet_options"},
            new int[] {4, 5},
            new int[] { com.jalnevia.filmrise.R.layout.bottomsheet_playlist,
                        com.jalnevia.filmrise.R.layout.bottom_sheet_options});
        sIncludes.setIncludes(1, 
            new String[] {"videoplayer_info"},
            new int[] {3},
            new int[] { com.jalnevia.filmrise.R.layout.videoplayer_info});
        // Views found by id fill slots 6 to 23. Slots 0 to 2 carry bound expressions and are found
        // through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.app_bar_layout, 6);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.toolbar_media_player, 7);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.thumbnail_img, 8);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.progress_view, 9);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.exoPlayerView, 10);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.guideline, 11);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.guideline_bottom, 12);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.guideline_end, 13);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.guideline_start, 14);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.back_btn, 15);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.repeat_img, 16);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.lockSceen_img, 17);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.more_btn_img, 18);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.picinpic_img, 19);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.info_group, 20);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.loading_anim, 21);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.guideline_bottom_for_lottie, 22);
        sViewsWithIds.put(com.jalnevia.filmrise.R.id.adTime, 23);
    }
    @Nullable
    private InverseBindingListener movieTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mMovie.title
            //         is mMovie.setTitle((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(movieTitle);
            boolean mMovieJavaLangObjectNull = false;
            com.lorvinix.model.ObjectVideo mMovie = ActivityVideoPlayerBindingImpl.this.mMovie;



            mMovieJavaLangObjectNull = (mMovie) != (null);
            if (mMovieJavaLangObjectNull) {


                mMovie.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    public ActivityVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 24 objects, indexed as sIncludes
        // and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 local fields, matching the three cases in onFieldChange, then hands each slot
        // to its field; for example, slot 2 becomes movieTitle and slot 23 becomes adTime.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.Button) bindings[15]
            , (com.jalnevia.filmrise.databinding.BottomSheetOptionsBinding) bindings[5]
            , (com.jalnevia.filmrise.databinding.BottomsheetPlaylistBinding) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (com.jalnevia.filmrise.databinding.VideoplayerInfoBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[19]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[9]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Registering the included bindings links them to this binding, so a rebind they request
        // is routed through this one.
        setContainedBinding(this.bottomsheetOptions);
        setContainedBinding(this.bottomsheetView);
        // Clears the tags that marked bound views for mapBindings, now that the views are held in
        // fields.
        this.coordinateRoot.setTag(null);
        setContainedBinding(this.infoLayout);
        this.movieTitle.setTag(null);
        this.rootVideoPlayerWithAdPlayback.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the title watcher is attached even if no movie is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. 0x20 is the full-refresh bit, and on
                // its own it makes executeBindings run both the movie block (mask 0x28) and the
                // watcher block (mask 0x20).
                mDirtyFlags = 0x20L;
        }
        // The included layouts are invalidated too, so one call refreshes the whole screen.
        infoLayout.invalidateAll();
        bottomsheetView.invalidateAll();
        bottomsheetOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use. The result is true if this
        // binding or any of the three included bindings still has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomsheetView.hasPendingBindings()) {
            return true;
        }
        if (bottomsheetOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // movie and infoView are the only variables. Any other id returns false.
        if (com.jalnevia.filmrise.BR.movie == variableId) {
            // A value of the wrong type for movie or infoView fails the cast with
            // ClassCastException instead of returning false.
            setMovie((com.lorvinix.model.ObjectVideo) variable);
        }
        else if (com.jalnevia.filmrise.BR.infoView == variableId) {
            setInfoView((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        // Sets bit 0x8 so that the next executeBindings pushes this movie to the title and the
        // included layouts. notifyPropertyChanged informs observers of this binding's movie
        // property, and requestRebind schedules that pass.
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.jalnevia.filmrise.BR.movie);
        super.requestRebind();
    }
    @Override
    public void setInfoView(@Nullable java.lang.Boolean InfoView) {
        // Only stores the value for getInfoView; it sets no dirty bit and requests no rebind.
        this.mInfoView = InfoView;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to each included binding so that they observe against the same lifecycle as
        // this one.
        infoLayout.setLifecycleOwner(lifecycleOwner);
        bottomsheetView.setLifecycleOwner(lifecycleOwner);
        bottomsheetOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the local fields: 0 is infoLayout, 1 is
        // bottomsheetOptions and 2 is bottomsheetView. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoLayout((com.jalnevia.filmrise.databinding.VideoplayerInfoBinding) object, fieldId);
            case 1 :
                return onChangeBottomsheetOptions((com.jalnevia.filmrise.databinding.BottomSheetOptionsBinding) object, fieldId);
            case 2 :
                return onChangeBottomsheetView((com.jalnevia.filmrise.databinding.BottomsheetPlaylistBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoLayout(com.jalnevia.filmrise.databinding.VideoplayerInfoBinding InfoLayout, int fieldId) {
        // Only field id 0, the whole-object change, counts. It sets 0x1, which no executeBindings
        // mask tests, but the bit keeps hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomsheetOptions(com.jalnevia.filmrise.databinding.BottomSheetOptionsBinding BottomsheetOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomsheetView(com.jalnevia.filmrise.databinding.BottomsheetPlaylistBinding BottomsheetView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvinix.model.ObjectVideo mMovie = this.mMovie;
        java.lang.String mMovieTitle = null;

        // Mask 0x28 is movie (0x8) plus full refresh (0x20). For example, after setMovie alone the
        // bits are 0x8: 0x8 & 0x28 = 0x8, so the title is reread, but 0x8 & 0x20 = 0, so the
        // watcher block is skipped. A null movie passes a null title and a null movie on.
        if ((dirtyFlags & 0x28L) != 0) {



                if (mMovie != null) {
                    mMovieTitle = mMovie.getTitle();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.bottomsheetView.setMovie(mMovie);
            this.infoLayout.setMovie(mMovie);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieTitle, mMovieTitle);
        }
        // The watcher is attached only on a full refresh, since the same listener object serves
        // for the binding's whole life.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.movieTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, movieTitleandroidTextAttrChanged);
        }
        // Runs the included layouts' pending bindings after this binding has handed them the
        // movie, so they draw the new value in the same pass.
        executeBindingsOn(infoLayout);
        executeBindingsOn(bottomsheetView);
        executeBindingsOn(bottomsheetOptions);
    }
    /* flag mapping
        flag 0 (0x1L): infoLayout
        flag 1 (0x2L): bottomsheetOptions
        flag 2 (0x4L): bottomsheetView
        flag 3 (0x8L): movie
        flag 4 (0x10L): infoView
        flag 5 (0x20L): null
    flag mapping end*/
}
