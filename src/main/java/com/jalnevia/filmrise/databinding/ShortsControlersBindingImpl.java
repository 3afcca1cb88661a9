/*
 * Connects the shorts_controlers views to the abstract binding's fields and keeps a pending-bind
 * flag. mapBindings fills a three-slot array: the root frame goes in slot 0 and the two ids from
 * the static block go in slots 1 and 2. The constructor casts the slots in that order. There are
 * no variables or observed fields, so a bind pass only clears the flag.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnevia.filmrise.R;

public class ShortsControlersBindingImpl extends ShortsControlersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Play/pause goes to bindings[1] and the seek bar to bindings[2], matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.play_pause_button, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public ShortsControlersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShortsControlersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the frame's tag, tags root with this binding, then requests the first bind, in
        // that order.
        this.shortControls.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a pending bind, and executeBindings resets it to 0.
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
        // No variable exists here, yet every id is reported as set and the value is dropped.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
