/*
 * Binds a related-movie info screen to one ObjectVideo and one RelatedMovieInfo handler. The
 * constructor resolves the layout's 30 view slots, creates seven click wrappers and requests a
 * full first pass. Each setter stores its variable, ORs its dirty bit and requests a rebind;
 * executeBindings later takes and clears the bits under the object's lock and refreshes only the
 * views those bits cover. Movie fields fill the texts, rating bar, poster and the cast and
 * director rows. The info object is never bound to a view and is read only when one of the seven
 * click targets fires.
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
 * Binding for fragment_related_ovie_info. Slots 1 to 19 are the views with expressions, 20 to 29
 * the views found by id. Dirty bits: 0x1 movie, 0x2 info object, 0x4 full rebind (also attaches
 * the click listeners); 0x8 to 0x40 record the empty checks inside executeBindings.
 */
public class FragmentRelatedOvieInfoBindingImpl extends FragmentRelatedOvieInfoBinding implements com.jalnevia.filmrise.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings works only from the layout's binding tags and the id
     * table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, e.g. R.id.seek_bar is placed
        // in slot 24 and handed to the parent constructor as the SeekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_row, 20);
        sViewsWithIds.put(R.id.back_btn_info, 21);
        sViewsWithIds.put(R.id.vodLayout, 22);
        sViewsWithIds.put(R.id.view, 23);
        sViewsWithIds.put(R.id.seek_bar, 24);
        sViewsWithIds.put(R.id.icon_layout, 25);
        sViewsWithIds.put(R.id.add_to_watchlist_btn_layout, 26);
        sViewsWithIds.put(R.id.mini_progress_bar, 27);
        sViewsWithIds.put(R.id.relatedVideosLabel, 28);
        sViewsWithIds.put(R.id.relatedVideosRv, 29);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 1, attached to moviePlayButton; like every wrapper here it is built once in the
     * constructor and attached only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 4, attached to favText.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 7, attached to shareText.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Source id 3, attached to fav.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 6, attached to share.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 2, attached to favx.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentRelatedOvieInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 30-entry array, indexed by slot, holding the views
        // found by tag or by id before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentRelatedOvieInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent field expects, in the parent's argument order;
        // if a view in the layout changes type, this cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[23]
            , (com.joooonho.SelectableRoundedImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings read for slots 0 to 19, so no binding tag strings stay
        // on the views.
        this.ageRating.setTag(null);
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
        this.seasonsCount.setTag(null);
        this.share.setTag(null);
        this.shareText.setTag(null);
        this.sharex.setTag(null);
        this.vodImg.setTag(null);
        this.year.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 5);
        // Each wrapper keeps the number passed here, and that number is the case
        // _internalCallbackOnClick runs.
        mCallback1 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones field default with only the full-rebind bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending 0x1 is covered by the 0x5 mask anyway, and a
                // pending 0x2 drives no view.
                mDirtyFlags = 0x4L;
        }
        // requestRebind defers executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x2, which no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for an id this layout does not declare; a value of
        // the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.movie == variableId) {
            setMovie((com.lorvinix.model.ObjectVideo) variable);
        }
        else if (BR.movieInfoObj == variableId) {
            setMovieInfoObj((com.lorvinix.movieinfo.RelatedMovieInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        // Setting the movie ORs 0x1, which falls inside the 0x5 mask, so the next pass rewrites
        // every movie-derived view but leaves listeners alone.
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the movie property before the deferred rebind runs.
        notifyPropertyChanged(BR.movie);
        super.requestRebind();
    }
    public void setMovieInfoObj(@Nullable com.lorvinix.movieinfo.RelatedMovieInfo MovieInfoObj) {
        // ORs 0x2, which no branch of executeBindings tests, so no view changes; the click handler
        // reads mMovieInfoObj directly and sees the new object at once.
        this.mMovieInfoObj = MovieInfoObj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.movieInfoObj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored and false
        // is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the shared flags in one locked step; a setter that runs during this
        // pass sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when movie is null: null texts, a 0 rating, and both cast and
        // director rows hidden because TextUtils.isEmpty(null) is true.
        java.lang.String movieDirectors = null;
        com.lorvinix.model.ObjectVideo movie = mMovie;
        int movieDirectorsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String movieDescription = null;
        java.lang.String movieAgeAppropriateRating = null;
        int movieActorsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String movieRuntime = null;
        float moviePopularityRating20 = 0f;
        java.lang.String movieReleaseDate = null;
        java.lang.Integer moviePopularityRating = null;
        boolean movieDirectorsEmpty = false;
        java.lang.String movieActors = null;
        java.lang.String movieTitle = null;
        java.lang.String movieXhdImageUrl = null;
        boolean movieActorsEmpty = false;

        // 0x5 means the movie changed or a full rebind is pending, e.g. flags holding only 0x2
        // skip all movie work.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null movie every getter is skipped and the bound texts are set to null.
            if (movie != null) {
                // read movie.directors
                movieDirectors = movie.getDirectors();
                // read movie.description
                movieDescription = movie.getDescription();
                // read movie.ageAppropriateRating
                movieAgeAppropriateRating = movie.getAgeAppropriateRating();
                // read movie.runtime
                movieRuntime = movie.getRuntime();
                // read movie.releaseDate
                movieReleaseDate = movie.getReleaseDate();
                // read movie.popularityRating
                moviePopularityRating = movie.getPopularityRating();
                // read movie.actors
                movieActors = movie.getActors();
                // read movie.title
                movieTitle = movie.getTitle();
                // read movie.xhdImageUrl
                movieXhdImageUrl = movie.getXhdImageUrl();
            }


            // read movie.directors.empty
            movieDirectorsEmpty = TextUtils.isEmpty(movieDirectors);
            // read movie.actors.empty
            movieActorsEmpty = TextUtils.isEmpty(movieActors);
            // These branch bits go into the local copy only, after the shared flags were cleared,
            // so they do not carry over to the next pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(movieDirectorsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(movieActorsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // A null popularity keeps 0f; otherwise the value is divided by 20 for the rating bar,
            // e.g. 70 gives 3.5 and 100 gives 5.0.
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
        // Same mask as the computation above, so views are written only with freshly read values;
        // otherwise they keep what the last pass set.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageRating, movieAgeAppropriateRating);
            // A row collapses with GONE when its text is null or empty, e.g. actors "" hides
            // castView while castViewDesc still gets the empty text.
            this.castView.setVisibility(movieActorsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castViewDesc, movieActors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorDescView, movieDirectors);
            this.directorView.setVisibility(movieDirectorsEmptyViewGONEViewVISIBLE);
            // The fav view gets the whole movie, possibly null, through the ObjectVideo helper
            // rather than a single field.
            com.lorvinix.model.ObjectVideo.setDrawable(this.fav, movie);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieDesc, movieDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfo, movieTitle);
            // movieInfo and movieInfoTitle both show the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfoTitle, movieTitle);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rating, moviePopularityRating20);
            // seasonsCount gets the raw runtime string through an ObjectVideo helper, just as year
            // gets the raw release date below.
            com.lorvinix.model.ObjectVideo.getTimeFormat(this.seasonsCount, movieRuntime);
            com.lorvinix.model.ObjectVideo.loadRoundedImage(this.vodImg, movieXhdImageUrl);
            com.lorvinix.model.ObjectVideo.getDate(this.year, movieReleaseDate);
        }
        // The wrappers never change, so they are attached only on a full rebind, e.g. a later
        // setMovie leaves the listeners as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fav.setOnClickListener(mCallback3);
            this.favText.setOnClickListener(mCallback4);
            this.favx.setOnClickListener(mCallback2);
            this.moviePlayButton.setOnClickListener(mCallback1);
            this.share.setOnClickListener(mCallback6);
            this.shareText.setOnClickListener(mCallback7);
            this.sharex.setOnClickListener(mCallback5);
        }
    }
    /**
     * Callback 1 plays, 2 to 4 add or remove the movie, 5 to 7 share it. The info object is read
     * at click time; while it is null a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mMovieInfoObj at click time without the lock, so a click uses whichever object was
        // stored last.
        switch(sourceId) {
            // moviePlayButton.
            case 1: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.RelatedMovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.playMovie();
                }
                break;
            }
            // favx; fav (3) and favText (4) make the same addRemoveMovie call.
            case 2: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.RelatedMovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.addRemoveMovie();
                }
                break;
            }
            case 3: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.RelatedMovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.addRemoveMovie();
                }
                break;
            }
            case 4: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.RelatedMovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.addRemoveMovie();
                }
                break;
            }
            // sharex; share (6) and shareText (7) make the same shareApp call.
            case 5: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.RelatedMovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.shareApp();
                }
                break;
            }
            case 6: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.RelatedMovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.shareApp();
                }
                break;
            }
            // Last id in use; any id outside 1 to 7 matches no case and the click has no effect.
            case 7: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.RelatedMovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.shareApp();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie
        flag 1 (0x2L): movieInfoObj
        flag 2 (0x4L): null
        flag 3 (0x8L): movie.directors.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): movie.directors.empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): movie.actors.empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): movie.actors.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
