/*
 * Binds the large movie details screen: three setter paths raise dirty bits and schedule a rebind.
 * executeBindings refreshes every movie-driven view whenever 0x1 or 0x4 is set. It fills text,
 * images, date and runtime, derives the director and cast label visibility and a star value from
 * the popularity. Listeners are attached only on a full invalidate. Clicks come back through
 * _internalCallbackOnClick by source id and are forwarded to playMovie, addRemoveMovie or shareApp
 * on the info object as it stands at click time. No view reads the info object, so setting it
 * alone changes nothing on screen.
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
 * Binding for layout-large/fragment_movie_info. The large layout has the same views as the default
 * one, so the slots, expressions and click callbacks are the same as in
 * FragmentMovieInfoBindingImpl: dirty bit 0x1 is the movie, 0x2 the info object and 0x4 a full
 * rebind that also attaches the listeners.
 */
public class FragmentMovieInfoBindingLargeImpl extends FragmentMovieInfoBinding implements com.jalnevia.filmrise.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fourteen views without expressions sit in slots 21 to 34; slots 0 to 20 are the tagged
        // views, making the 35 slots passed to mapBindings.
        sViewsWithIds.put(R.id.img_background, 21);
        sViewsWithIds.put(R.id.vodLayout, 22);
        sViewsWithIds.put(R.id.back_btn_info, 23);
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.seek_bar, 25);
        sViewsWithIds.put(R.id.btn_play_img, 26);
        sViewsWithIds.put(R.id.guide_line_vertical_left, 27);
        sViewsWithIds.put(R.id.guide_line_vertical_right, 28);
        sViewsWithIds.put(R.id.title_row, 29);
        sViewsWithIds.put(R.id.icon_layout, 30);
        sViewsWithIds.put(R.id.add_to_watchlist_btn_layout, 31);
        sViewsWithIds.put(R.id.mini_progress_bar, 32);
        sViewsWithIds.put(R.id.relatedVideosLabel, 33);
        sViewsWithIds.put(R.id.relatedVideosRv, 34);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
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

    public FragmentMovieInfoBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is needed before the superclass constructor, so it is built here and
        // passed through this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentMovieInfoBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the superclass constructor; the index in each cast decides
        // which view fills each position.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RatingBar) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.view.View) bindings[24]
            , (com.joooonho.SelectableRoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags on slots 0 to 20 that mapBindings used to find them.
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
        this.seasonsCount.setTag(null);
        this.share.setTag(null);
        this.shareText.setTag(null);
        this.sharex.setTag(null);
        this.vodImg.setTag(null);
        this.year.setTag(null);
        // Stores this binding on the root so a later bind(view) returns it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 6);
        // Each wrapper gets this binding and a fixed source id, the one _internalCallbackOnClick
        // switches on. They are created before invalidateAll so the full bind it queues can attach
        // them.
        mCallback2 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.jalnevia.filmrise.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set; it passes the 0x5 mask for the movie expressions and is the
                // single bit that attaches listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 alone, even though that pass updates no views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than movie and movieInfoObj are refused with false.
        if (BR.movie == variableId) {
            setMovie((com.lorvinix.model.ObjectVideo) variable);
        }
        else if (BR.movieInfoObj == variableId) {
            setMovieInfoObj((com.lorvinix.movieinfo.MovieInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMovie(@Nullable com.lorvinix.model.ObjectVideo Movie) {
        this.mMovie = Movie;
        synchronized(this) {
            // Nothing compares old and new movies, so setting the same one again re-runs every
            // movie expression.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.movie);
        super.requestRebind();
    }
    public void setMovieInfoObj(@Nullable com.lorvinix.movieinfo.MovieInfo MovieInfoObj) {
        this.mMovieInfoObj = MovieInfoObj;
        synchronized(this) {
            // Bit 0x2 is tested by no branch of executeBindings; the object matters only when a
            // click handler reads mMovieInfoObj.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.movieInfoObj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so the views refresh only after
        // setMovie or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together means a setter called mid-pass leaves new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moviedirectors = null;
        com.lorvinix.model.ObjectVideo Movie = mMovie;
        com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;
        int directorsIsEmptyDirectorVie = 0;
        java.lang.String moviegetDescription = null;
        java.lang.String MovieagerateAgeAppropriateRat = null;
        int actorsIsEmptyCastViewVisible = 0;
        java.lang.String MovieRuntime = null;
        float ratingFloat = 0f;
        java.lang.String MovieReleaseDate = null;
        java.lang.Integer moviePopularityRating = null;
        boolean directorsIsEmpty = false;
        java.lang.String movieDescActors = null;
        java.lang.String MoviegetTitle = null;
        java.lang.String MovieXhdImageUrl = null;
        boolean actorsIsEmpty = false;

        // Mask 0x5 means a new movie or a full invalidate. With a null movie every string stays
        // null, both emptiness tests come out true and the rating stays 0.
        if ((dirtyFlags & 0x5L) != 0) {


            if (Movie != null) {
                // read Movie.directors
                moviedirectors = Movie.getDirectors();
                // read Movie.getDescription()
                moviegetDescription = Movie.getDescription();
                // read Movie.ageAppropriateRating
                MovieagerateAgeAppropriateRat = Movie.getAgeAppropriateRating();
                // read Movie.runtime
                MovieRuntime = Movie.getRuntime();
                // read Movie.ReleaseDate
                MovieReleaseDate = Movie.getReleaseDate();
                // read Movie.popularityRating
                moviePopularityRating = Movie.getPopularityRating();
                // read Movie.actors
                movieDescActors = Movie.getActors();
                // read Movie.getTitle()
                MoviegetTitle = Movie.getTitle();
                // read Movie.xhdImageUrl
                MovieXhdImageUrl = Movie.getXhdImageUrl();
            }


            // read (Movie.directors).empty
            directorsIsEmpty = TextUtils.isEmpty(moviedirectors);
            // read (Movie.actors).empty
            actorsIsEmpty = TextUtils.isEmpty(movieDescActors);
            // TextUtils.isEmpty treats null and "" alike. The chosen branch is noted in local bits
            // 0x8/0x10 for directors and 0x20/0x40 for actors, which live only in this pass's copy
            // and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(directorsIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(actorsIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read Movie.popularityRating
            if (moviePopularityRating != null) {
                // A null popularityRating leaves 0, which stays 0 after the division by 20 below;
                // 80 becomes 4.0 and 100 becomes 5.0 on the rating bar.
                ratingFloat = moviePopularityRating.floatValue();
            }
            // read Movie.popularityRating / 20
            ratingFloat /= 20f;
            // read (Movie.directors).empty ? View.GONE : View.VISIBLE
            directorsIsEmptyDirectorVie = ((directorsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read (Movie.actors).empty ? View.GONE : View.VISIBLE
            actorsIsEmptyCastViewVisible = ((actorsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only directorView and castView change visibility: GONE when the text is empty, VISIBLE
        // otherwise. Their description views just receive the text, possibly null.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageRating, MovieagerateAgeAppropriateRat);
            this.castView.setVisibility(actorsIsEmptyCastViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castViewDesc, movieDescActors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorDescView, moviedirectors);
            this.directorView.setVisibility(directorsIsEmptyDirectorVie);
            // setDrawable receives the whole movie, null included, rather than a single field.
            com.lorvinix.model.ObjectVideo.setDrawable(this.fav, Movie);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieDesc, moviegetDescription);
            // Both title views show the same getTitle() value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfo, MoviegetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.movieInfoTitle, MoviegetTitle);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.rating, ratingFloat);
            // seasonsCount shows the runtime through getTimeFormat, and year shows the release
            // date through getDate.
            com.lorvinix.model.ObjectVideo.getTimeFormat(this.seasonsCount, MovieRuntime);
            com.lorvinix.model.ObjectVideo.loadRoundedImage(this.vodImg, MovieXhdImageUrl);
            com.lorvinix.model.ObjectVideo.getDate(this.year, MovieReleaseDate);
        }
        // Only a full invalidate attaches listeners; the wrappers never change, so later setMovie
        // passes skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bigPlayIcon.setOnClickListener(mCallback1);
            this.fav.setOnClickListener(mCallback2);
            this.favText.setOnClickListener(mCallback4);
            this.favx.setOnClickListener(mCallback8);
            this.moviePlayButton.setOnClickListener(mCallback6);
            this.share.setOnClickListener(mCallback3);
            this.shareText.setOnClickListener(mCallback5);
            this.sharex.setOnClickListener(mCallback7);
        }
    }
    /**
     * Sources 1 and 6 call playMovie, 2, 4 and 8 call addRemoveMovie, and 3, 5 and 7 call
     * shareApp. A click before setMovieInfoObj, or after it was set to null, does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copied into a local so the null check and the call use the same reference even
                // if the field is replaced meanwhile.
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.playMovie();
                }
                break;
            }
            // fav; favText (4) and favx (8) lead to the same call.
            case 2: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.addRemoveMovie();
                }
                break;
            }
            // share; shareText (5) and sharex (7) lead to the same call.
            case 3: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.shareApp();
                }
                break;
            }
            case 4: {
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.addRemoveMovie();
                }
                break;
            }
            case 5: {
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.shareApp();
                }
                break;
            }
            // moviePlayButton, the same action as bigPlayIcon in case 1.
            case 6: {
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.playMovie();
                }
                break;
            }
            case 7: {
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.shareApp();
                }
                break;
            }
            case 8: {
                com.lorvinix.movieinfo.MovieInfo movieInfoObj = mMovieInfoObj;
                // movieInfoObj != null
                boolean movieInfoObjJavaLangObjectNull = false;



                movieInfoObjJavaLangObjectNull = (movieInfoObj) != (null);
                if (movieInfoObjJavaLangObjectNull) {



                    movieInfoObj.addRemoveMovie();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
