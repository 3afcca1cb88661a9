/*
 * Keeps the large-screen show info layout in step with five bound values and sends its clicks back
 * to the fragment. Each setter stores its value, sets one bit in mDirtyFlags under the instance
 * lock and asks for a rebind. executeBindings later takes and clears those bits in one locked
 * step, then writes to the views only the values whose bits are set. Eight click listeners are
 * built once in the constructor and attached on a full rebind. A click comes back through
 * _internalCallbackOnClick, which reads the fragment at that moment, so clicks need no rebind to
 * see a new fragment.
 */
package com.jalnevia.filmrise.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.BR;
import com.jalnevia.filmrise.R;

/**
 * Binding for layout-large/show_info_fragment. Slots 1 to 19 are the views with expressions, 20 to 47
 * the views found by id. The header poster, title and description come from the imageUrl, title
 * and description variables; ratings, cast and directors from the movie; clicks go to showInfo.
 * Dirty bits: 0x1 movie, 0x2 imageUrl, 0x4 description, 0x8 title, 0x10 showInfo, 0x20 full
 * rebind (also attaches the click listeners); 0x40 to 0x200 record the empty checks.
 */
public class ShowInfoFragmentBindingLargeImpl extends ShowInfoFragmentBinding implements com.jalnevia.filmrise.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array, so mapBindings can place the views
        // that are found only by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_background, 20);
        sViewsWithIds.put(R.id.nested_parent_view, 21);
        sViewsWithIds.put(R.id.root_constraint, 22);
        sViewsWithIds.put(R.id.guide_line_vertical_left, 23);
        sViewsWithIds.put(R.id.guide_line_vertical_right, 24);
        sViewsWithIds.put(R.id.guideline_hor, 25);
        sViewsWithIds.put(R.id.title_row, 26);
        sViewsWithIds.put(R.id.back_btn_info, 27);
        sViewsWithIds.put(R.id.vodLayout, 28);
        sViewsWithIds.put(R.id.view, 29);
        sViewsWithIds.put(R.id.seek_bar, 30);
        sViewsWithIds.put(R.id.seasons_count, 31);
        sViewsWithIds.put(R.id.vid_count_watch_time, 32);
        sViewsWithIds.put(R.id.shimmerlayout, 33);
        sViewsWithIds.put(R.id.timer_tv, 34);
        sViewsWithIds.put(R.id.guideline_left_for_play, 35);
        sViewsWithIds.put(R.id.guideline_right_for_play, 36);
        sViewsWithIds.put(R.id.btn_play_img, 37);
        sViewsWithIds.put(R.id.play_icon, 38);
        sViewsWithIds.put(R.id.play_txt, 39);
        sViewsWithIds.put(R.id.icon_layout, 40);
        sViewsWithIds.put(R.id.add_to_watchlist_btn_layout, 41);
        sViewsWithIds.put(R.id.mini_progress_bar, 42);
        sViewsWithIds.put(R.id.uk_view, 43);
        sViewsWithIds.put(R.id.tv_fv, 44);
        sViewsWithIds.put(R.id.season_rv_vertical, 45);
        sViewsWithIds.put(R.id.progress_bar, 46);
        // The highest slot is 47, so the array needs 48 entries; that is the size the public
        // constructor passes to mapBindings.
        sViewsWithIds.put(R.id.loading_anim, 47);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The callback fields are final and are built once, so every full rebind attaches the same
     * listener objects again rather than new ones.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the view tree under root and returns the filled slot array that the
     * private constructor unpacks.
     */
    public ShowInfoFragmentBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are passed in the order of the superclass constructor's parameters. The 0 is the
     * count of observed local fields, which matches onFieldChange handling none.
     */
    private ShowInfoFragmentBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[47]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ProgressBar) bindings[46]
            , (android.widget.RatingBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.TextView) bindings[31]
            , (android.widget.SeekBar) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[29]
            , (com.joooonho.SelectableRoundedImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing these tags removes the binding markers from the views with expressions;
        // setRootTag then stores this binding on root so it can be found from the view later.
        this.ageRating.setTag(null);
        this.bigPlayIcon.setTag(null);
        this.castView.setTag(null);
        this.castViewDesc.setTag(null);
        this.directorDescView.setTag(null);
        this.directorView.setTag(null);
        this.fav.setTag(null);
        this.favText.setTag(null);
        this.favx.setTag(null);
        this.movieDesc.setTag(null);
        this.movieInfo.setTag(null);
        this.movieInfoTitle.setTag(null);
        this.moviePlayButton.setTag(null);
        this.rating.setTag(null);
        this.rootCoordinate.setTag(null);
        this.share.setTag(null);
        this.shareText.setTag(null);
        this.sharex.setTag(null);
        this.vodImg.setTag(null);
        this.year.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 3);
        // Comes after the eight callbacks are assigned, so the first pass sets 0x20 and finds
        // every listener ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough, because every check in
                // executeBindings includes 0x20. It also replaces the all-ones starting value,
                // since field initialisers run before this constructor body.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings has taken the flags, because that is the only place in
        // this class that clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use, so the caller can tell the variable
        // was ignored. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.movie == variableId) {
            setMovie((com.lorvinix.model.ObjectVideo) variable);
        }
        else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.showInfo == variableId) {
            setShowInfo((com.lorvinix.showinfo.ShowInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before its bit is set, so the rebind that follows reads the new movie.
     * A null movie is allowed and clears the movie-based views.
     */
    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.movie);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears in no mask in executeBindings, so this changes no view. The click handlers
     * read mShowInfo directly, so the next click already uses the new fragment.
     */
    public void setShowInfo(@Nullable com.lorvinix.showinfo.ShowInfoFragment ShowInfo) {
        this.mShowInfo = ShowInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during binding sets a new
        // bit for the next pass instead of having it wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String movieDirectors = null;
        // Each variable is read once into a local, so one pass uses one consistent set of values
        // even if a setter runs partway through.
        com.lorvinix.model.ObjectVideo movie = mMovie;
        java.lang.String imageUrl = mImageUrl;
        java.lang.String description = mDescription;
        java.lang.String title = mTitle;
        int movieDirectorsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String movieAgeAppropriateRating = null;
        int movieActorsEmptyViewGONEViewVISIBLE = 0;
        float moviePopularityRating20 = 0f;
        java.lang.String movieReleaseDate = null;
        java.lang.Integer moviePopularityRating = null;
        boolean movieDirectorsEmpty = false;
        java.lang.String movieActors = null;
        boolean movieActorsEmpty = false;

        // 0x21 means either the movie changed (0x1) or a full rebind is due (0x20).
        if ((dirtyFlags & 0x21L) != 0) {


            // With a null movie every string stays null and the rating stays 0.
            // TextUtils.isEmpty(null) is true, so both the cast and the director rows end up
            // hidden.
            if (movie != null) {
                // read movie.directors
                movieDirectors = movie.getDirectors();
                // read movie.ageAppropriateRating
                movieAgeAppropriateRating = movie.getAgeAppropriateRating();
                // read movie.releaseDate
                movieReleaseDate = movie.getReleaseDate();
                // read movie.popularityRating
                moviePopularityRating = movie.getPopularityRating();
                // read movie.actors
                movieActors = movie.getActors();
            }


            // read movie.directors.empty
            movieDirectorsEmpty = TextUtils.isEmpty(movieDirectors);
            // read movie.actors.empty
            movieActorsEmpty = TextUtils.isEmpty(movieActors);
            if((dirtyFlags & 0x21L) != 0) {
                if(movieDirectorsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(movieActorsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // A null rating keeps the starting value 0, which gives 0 stars. Otherwise the value
            // is divided by 20: for example 80 becomes 80 / 20 = 4.0 on the RatingBar.
            if (moviePopularityRating != null) {
                moviePopularityRating20 = moviePopularityRating.floatValue();
            }
            // read movie.popularityRating / 20
            moviePopularityRating20 /= 20f;
            // read movie.directors.empty ? View.GONE : View.VISIBLE
            movieDirectorsEmptyViewGONEViewVISIBLE = ((movieDirectorsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read movie.actors.empty ? View.GONE : View.VISIBLE
            movieActorsEmptyViewGONEViewVISIBLE = ((movieActorsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The movie views are written only under the same 0x21 condition that filled the locals,
        // so they never receive the default nulls while the movie is unchanged.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageRating, movieAgeAppropriateRating);
            this.castView.setVisibility(movieActorsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castViewDesc, movieActors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorDescView, movieDirectors);
            this.directorView.setVisibility(movieDirectorsEmptyViewGONEViewVISIBLE);
            // The favourite icon is chosen from the whole movie object, and the year view gets its
            // text from the raw release date, both through static helpers on ObjectVideo.
            com.lorvinix.model.ObjectVideo.setDrawable(this.fav, movie);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rating, moviePopularityRating20);
            com.lorvinix.model.ObjectVideo.getDate(this.year, movieReleaseDate);
        }
        // 0x22 means the image URL changed or a full rebind is due; the poster is then reloaded
        // through ObjectVideo.loadRoundedImage.
        if ((dirtyFlags & 0x22L) != 0) {

            com.lorvinix.model.ObjectVideo.loadRoundedImage(this.vodImg, imageUrl);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieDesc, description);
        }
        // The title is written to two views, movieInfo and movieInfoTitle, so both always show the
        // same text.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfo, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfoTitle, title);
        }
        // Only a full rebind attaches listeners. No setter sets 0x20, so a variable change never
        // re-wires the clicks.
        if ((dirtyFlags & 0x20L) != 0) {

            this.bigPlayIcon.setOnClickListener(mCallback1);
            this.fav.setOnClickListener(mCallback4);
            this.favText.setOnClickListener(mCallback5);
            this.favx.setOnClickListener(mCallback3);
            this.moviePlayButton.setOnClickListener(mCallback2);
            this.share.setOnClickListener(mCallback7);
            this.shareText.setOnClickListener(mCallback8);
            this.sharex.setOnClickListener(mCallback6);
        }
    }
    /**
     * Callbacks 1 and 2 play the show, 3 to 5 add or remove it, 6 to 8 share it. The fragment is
     * read at click time; while it is null a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId is the number each listener was built with. An id outside 1 to 8 matches no
        // case and does nothing.
        switch(sourceId) {
            // Source 1 is bigPlayIcon.
            case 1: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                // The field is read once into a local, so the null check and the call use the same
                // fragment even if setShowInfo runs in between.
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.playMovie();
                }
                break;
            }
            // Source 2 is moviePlayButton, which runs the same action as bigPlayIcon.
            case 2: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.playMovie();
                }
                break;
            }
            // Source 3 is favx.
            case 3: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.addRemoveMovie();
                }
                break;
            }
            // Source 4 is fav, the icon whose drawable comes from the movie.
            case 4: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.addRemoveMovie();
                }
                break;
            }
            // Source 5 is favText.
            case 5: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.addRemoveMovie();
                }
                break;
            }
            // Source 6 is sharex.
            case 6: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.shareApp();
                }
                break;
            }
            // Source 7 is share.
            case 7: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.shareApp();
                }
                break;
            }
            // Source 8 is shareText.
            case 8: {
                // showInfo != null
                boolean showInfoJavaLangObjectNull = false;
                com.lorvinix.showinfo.ShowInfoFragment showInfo = mShowInfo;



                showInfoJavaLangObjectNull = (showInfo) != (null);
                if (showInfoJavaLangObjectNull) {



                    showInfo.shareApp();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): description
        flag 3 (0x8L): title
        flag 4 (0x10L): showInfo
        flag 5 (0x20L): null
        flag 6 (0x40L): movie.directors.empty ? View.GONE : View.VISIBLE
        flag 7 (0x80L): movie.directors.empty ? View.GONE : View.VISIBLE
        flag 8 (0x100L): movie.actors.empty ? View.GONE : View.VISIBLE
        flag 9 (0x200L): movie.actors.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
