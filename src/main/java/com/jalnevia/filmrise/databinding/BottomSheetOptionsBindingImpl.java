/*
 * Wires the options bottom sheet to its views without any data. The public constructor has
 * mapBindings fill a 17-slot array, and the private one passes those views to the base class
 * fields. invalidateAll then schedules one rebind whose only work is to clear the dirty flag.
 * There are no variables and no observable fields, so setVariable and onFieldChange keep nothing.
 */
package com.jalnevia.filmrise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.R;

/**
 * The options sheet has no expressions: slot 0 is the CardView root and slots 1 to 16 are the four
 * option rows, their icons, labels and divider lines, found by id.
 */
public class BottomSheetOptionsBindingImpl extends BottomSheetOptionsBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mapBindings stores the view
        // carrying that id at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watchlist_frame_layout, 1);
        sViewsWithIds.put(R.id.watchlist_bs_img, 2);
        sViewsWithIds.put(R.id.watchlist_bs_tv, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.repeat_frame_layout, 5);
        sViewsWithIds.put(R.id.repeat_video_bs_img, 6);
        sViewsWithIds.put(R.id.repeat_video_tv, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.video_info_frame_layout, 9);
        sViewsWithIds.put(R.id.video_info_bs_img, 10);
        sViewsWithIds.put(R.id.video_info_tv, 11);
        sViewsWithIds.put(R.id.line3, 12);
        sViewsWithIds.put(R.id.caption_frame_layout, 13);
        sViewsWithIds.put(R.id.bs_caption_img, 14);
        sViewsWithIds.put(R.id.caption_on_off_tv, 15);
        sViewsWithIds.put(R.id.line4, 16);
    }

    public BottomSheetOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: the root at 0 plus the 16 views listed above, the highest of them at
        // index 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BottomSheetOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The views follow the parameter order of
        // BottomSheetOptionsBinding's constructor, not slot order, so the caption icon in slot 14
        // comes right after the root.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears the layout tag that mapBindings used to find the root; setRootTag then ties this
        // binding to the root view.
        this.bottomSheetOptionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 stands for no variable; it only marks that a pass is due.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock makes hasPendingBindings false afterwards;
        // there are no expressions, so nothing else happens.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
