/*
 * Binds one episode row for the default layout variant. setObjectvideo sets dirty bit 0x1 and
 * invalidateAll sets 0x2, and both ask the library for a rebind. When the library later runs
 * executeBindings, it takes and clears the bits under the lock. It then reads the landscape image,
 * title and runtime from the episode and writes them to the thumbnail, title and duration views.
 * The constructor maps the seven views into slots, passes them to the base fields and queues the
 * first full bind.
 */
package com.jalnevia.filmrise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;

/**
 * Binding for layout/episode_list_item. Slots 1 to 3 are the thumbnail, title and running time bound
 * to the episode; slots 4 to 6 are the card, the watch-list button and its progress bar, found by
 * id.
 */
public class EpisodeListItemBindingImpl extends EpisodeListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes here continue after the root at 0 and the three bound views at 1 to 3, giving
        // the seven slots mapBindings allocates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.episode_card_view, 4);
        sViewsWithIds.put(R.id.add_to_watchlist_btn, 5);
        sViewsWithIds.put(R.id.mini_progress_bar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpisodeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array must exist before the superclass constructor runs, so it is built here
        // and passed on through this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EpisodeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            );
        // Clears the binding tags mapBindings used to locate these views.
        this.episodeDuration.setTag(null);
        this.episodeThumbnailImg.setTag(null);
        this.episodeTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind(view) can find it.
        setRootTag(root);
        // Queues a first bind, so the views are bound once even before any episode is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone is enough because every expression in
                // executeBindings runs when either bit of 0x3 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused with false.
        if (BR.objectvideo == variableId) {
            setObjectvideo((com.lorvinix.model.ObjectVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObjectvideo(@Nullable com.lorvinix.model.ObjectVideo Objectvideo) {
        this.mObjectvideo = Objectvideo;
        synchronized(this) {
            // Nothing compares old and new values, so setting the same episode again still re-runs
            // all three bindings.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding hear about BR.objectvideo before the view update is
        // scheduled.
        notifyPropertyChanged(BR.objectvideo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered (field count 0), so the views refresh only through
        // setObjectvideo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter called during this pass leaves
            // fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvinix.model.ObjectVideo objectvideo = mObjectvideo;
        java.lang.String objectvideoHdImageLandscape = null;
        java.lang.String objectvideoTitle = null;
        java.lang.String objectvideoRuntime = null;

        // Mask 0x3 covers both a new episode (0x1) and a full invalidate (0x2); a null episode
        // leaves all three strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (objectvideo != null) {
                    // read objectvideo.hdImageLandscape
                    objectvideoHdImageLandscape = objectvideo.getHdImageLandscape();
                    // read objectvideo.title
                    objectvideoTitle = objectvideo.getTitle();
                    // read objectvideo.runtime
                    objectvideoRuntime = objectvideo.getRuntime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Duration and thumbnail go through static helpers on ObjectVideo, which receive the
            // raw runtime and landscape image strings.
            com.lorvinix.model.ObjectVideo.getTimeFormat(this.episodeDuration, objectvideoRuntime);
            com.lorvinix.model.ObjectVideo.loadImage(this.episodeThumbnailImg, objectvideoHdImageLandscape);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, objectvideoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): objectvideo
        flag 1 (0x2L): null
    flag mapping end*/
}
