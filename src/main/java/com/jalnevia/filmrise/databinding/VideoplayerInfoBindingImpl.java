/*
 * Concrete binding for the info layout: it maps the layout's views into an array, keeps a bit set
 * of dirty flags, and on each rebind copies the movie's title and description into two text views.
 * The binding is two-way. Text watchers installed on a full bind call listeners that write edited
 * text back into the movie through its setters. setMovie marks flag 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the object's lock before it touches any view.
 */
package com.jalnevia.filmrise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;

public class VideoplayerInfoBindingImpl extends VideoplayerInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The close button has an id but no binding expression, so it is listed here so that
        // mapBindings puts it in slot 3. The other three views land in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_vid_btn_info, 3);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener movieInfoDescandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of movie.description
            // movie != null
            boolean movieJavaLangObjectNull = false;
            // movie
            com.lorvinix.model.ObjectVideo movie = mMovie;
            // movie.description = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(movieInfoDesc);

            movieJavaLangObjectNull = (movie) != (null);
            if (movieJavaLangObjectNull) {
                movie.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener movieInfoTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of movie.title
            // movie != null
            boolean movieJavaLangObjectNull = false;
            // movie
            com.lorvinix.model.ObjectVideo movie = mMovie;
            // movie.title = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(movieInfoTitle);

            movieJavaLangObjectNull = (movie) != (null);
            if (movieJavaLangObjectNull) {
                movie.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    public VideoplayerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are allocated, one per mapped view, indexed as in sViewsWithIds and the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoplayerInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used in the layout to locate bound views are cleared once the views are
        // resolved.
        this.infoLayoutView.setTag(null);
        this.movieInfoTitle.setTag(null);
        this.movieInfoDesc.setTag(null);
        setRootTag(root);
        // Sets only the text-watcher flag, yet the first executeBindings still fills the texts,
        // because that branch tests 0x5, which includes 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x4 alone already triggers both branches of
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending: one set by invalidateAll or setMovie that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.movie == variableId) {
            setMovie((com.lorvinix.model.ObjectVideo) variable);
        }
        else if (BR.infoView == variableId) {
            setInfoView((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        // The field is written before the flag, so a rebind that is already queued reads the new
        // movie.
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.movie);
        super.requestRebind();
    }
    public void setInfoView(@Nullable java.lang.Boolean InfoView) {
        // Stores the value only. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mInfoView = InfoView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing inside the movie object is observed. Only a call
        // to setMovie triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock. A setMovie arriving during the view
            // updates sets a fresh flag and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String movieDescription = null;
        // movie != null
        boolean movieJavaLangObjectNull = false;
        java.lang.String movieTitle = null;
        // movie
        com.lorvinix.model.ObjectVideo movie = mMovie;

        // Example: after setMovie alone, dirtyFlags is 0x1 and 0x1 & 0x5 is 1, so the texts update
        // but the watchers are not reinstalled. After invalidateAll it is 0x4, so both branches
        // run. A null movie leaves both texts null.
        if ((dirtyFlags & 0x5L) != 0) {
            movieJavaLangObjectNull = (movie) != (null);
            if (movieJavaLangObjectNull) {
                movieDescription = movie.getDescription();
                movieTitle = movie.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.movieInfoDesc, movieDescription);
            TextViewBindingAdapter.setText(this.movieInfoTitle, movieTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full invalidation. Each watcher calls its matching listener,
            // which writes the edit back into the movie.
            TextViewBindingAdapter.setTextWatcher(this.movieInfoDesc, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, movieInfoDescandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.movieInfoTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, movieInfoTitleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 2 (0x4L): text watchers
    flag mapping end*/
}
