/*
 * Binds the playlist sheet inflated from the large-screen layout, with the same flow as the
 * default variant. setMovie marks bit 0x1 and invalidateAll marks bit 0x2, and both request a
 * rebind. executeBindings then snapshots and clears the bits and, when either was set, copies the
 * movie's title into the header. The arrow and the list are located but carry no bindings.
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
 * Binding for layout-large/bottomsheet_playlist. Slot 0 is the root, slot 1 the title bound to the movie,
 * slots 2 and 3 the arrow and the list found by id.
 */
public class BottomsheetPlaylistBindingLargeImpl extends BottomsheetPlaylistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views are looked up by id; the title gets slot 1 from the binding tag
        // given to it in the layout.
        sViewsWithIds.put(R.id.playlist_arrow_img, 2);
        sViewsWithIds.put(R.id.playlist_rv, 3);
    }

    public BottomsheetPlaylistBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomsheetPlaylistBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the base constructor's (root, arrow, list, title), not slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.bottomsheetPlaylistLayout.setTag(null);
        this.playlistTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment may drop a pending 0x1, which is harmless because
                // executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.movie yields false. A non-ObjectVideo value fails the cast.
        if (BR.movie == variableId) {
            setMovie((com.lorvinix.model.ObjectVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners; the header text is updated only in the later rebind.
        notifyPropertyChanged(BR.movie);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvinix.model.ObjectVideo movie = mMovie;
        java.lang.String movieTitle = null;

        // Either bit triggers the read. For example, after invalidateAll alone the flags are 0x2,
        // and 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no movie, movieTitle stays null and the header text is cleared.
                if (movie != null) {
                    // read movie.title
                    movieTitle = movie.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistTitle, movieTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 1 (0x2L): null
    flag mapping end*/
}
