/*
 * Supplies the concrete binding for list_video: a static table maps view ids and the included
 * countdown layout to slots in an array, and the constructor fills the inherited fields from that
 * array. The included binding is local field 0, so its changes, invalidation, pending state,
 * lifecycle owner and binding pass all flow through this object. Bits in mDirtyFlags record what
 * needs rebinding; invalidateAll and field changes set them, and executeBindings clears them.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;

public class ListVideoBindingImpl extends ListVideoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 is the included timer layout, and 2 to 10 are the views
        // listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"shorts_countdowntimer"},
            new int[] {1},
            new int[] {R.layout.shorts_countdowntimer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exo_background_img, 2);
        sViewsWithIds.put(R.id.playerView, 3);
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.imgmoviedetail, 5);
        sViewsWithIds.put(R.id.floating_add_to_watchlist_btn, 6);
        sViewsWithIds.put(R.id.img_playdirectcontent, 7);
        sViewsWithIds.put(R.id.txt_year, 8);
        sViewsWithIds.put(R.id.txt_rating, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
    }

    public ListVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an 11-element array filled according to
        // the include and id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which covers only the included timer binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[4]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.jalnevia.filmrise.databinding.ShortsCountdowntimerBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tag on the root view before setRootTag marks the view as owned by this
        // binding.
        this.shortsMainPlayer.setTag(null);
        // Registers the timer binding as a child, so its pending work runs during this object's
        // binding pass.
        setContainedBinding(this.timerlayout);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which maps to no field, so hasPendingBindings reports true until
                // the next pass clears it.
                mDirtyFlags = 0x2L;
        }
        timerlayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (timerlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timerlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimerlayout((com.jalnevia.filmrise.databinding.ShortsCountdowntimerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for BR._all sets bit 0x1 and returns true, which tells the base class
     * to schedule a rebind; changes to single properties return false.
     */
    private boolean onChangeTimerlayout(com.jalnevia.filmrise.databinding.ShortsCountdowntimerBinding Timerlayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the timer binding's pending work after this object's flags are cleared.
        executeBindingsOn(timerlayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled; every call returns true and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timerlayout
        flag 1 (0x2L): null
    flag mapping end*/
}
