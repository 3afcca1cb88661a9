/*
 * Base binding for the fragment_related_ovie_info layout, typed for an ObjectVideo and a
 * RelatedMovieInfo. It holds one final reference for each view in the layout, keeps the two
 * bindable variables in protected fields, and leaves their setters abstract. A subclass must
 * implement the setters so each one stores its value and schedules a rebind. The static inflate
 * and bind methods create or attach the binding for this layout. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.jalnevia.filmrise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lorvinix.model.ObjectVideo;
import com.lorvinix.movieinfo.RelatedMovieInfo;
import com.jalnevia.filmrise.R;

public abstract class FragmentRelatedOvieInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout addToWatchlistBtnLayout;
    @NonNull
    public final android.widget.TextView ageRating;
    @NonNull
    public final android.widget.ImageView backBtnInfo;
    @NonNull
    public final android.widget.TextView castView;
    @NonNull
    public final android.widget.TextView castViewDesc;
    @NonNull
    public final android.widget.TextView directorDescView;
    @NonNull
    public final android.widget.TextView directorView;
    @NonNull
    public final android.widget.ImageView fav;
    @NonNull
    public final android.widget.TextView favText;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton favx;
    @NonNull
    public final android.widget.LinearLayout iconLayout;
    @NonNull
    public final android.widget.ProgressBar miniProgressBar;
    @NonNull
    public final android.widget.TextView movieDesc;
    @NonNull
    public final android.widget.TextView movieInfo;
    @NonNull
    public final android.widget.TextView movieInfoTitle;
    @NonNull
    public final android.widget.LinearLayout moviePlayButton;
    @NonNull
    public final android.widget.RatingBar rating;
    @NonNull
    public final android.widget.TextView relatedVideosLabel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView relatedVideosRv;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinate;
    @NonNull
    public final android.widget.TextView seasonsCount;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.ImageView share;
    @NonNull
    public final android.widget.TextView shareText;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton sharex;
    @NonNull
    public final android.widget.RelativeLayout titleRow;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final com.joooonho.SelectableRoundedImageView vodImg;
    @NonNull
    public final android.widget.FrameLayout vodLayout;
    @NonNull
    public final android.widget.TextView year;
    // variables
    @Bindable
    protected ObjectVideo mMovie;
    /**
     * mMovieInfoObj has type RelatedMovieInfo, so setMovieInfoObj and getMovieInfoObj work only
     * with that type.
     */
    @Bindable
    protected RelatedMovieInfo mMovieInfoObj;

    /**
     * Views must be passed in the same order as the parameters, because each one is stored in the
     * field of the same name. _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentRelatedOvieInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout addToWatchlistBtnLayout
        , android.widget.TextView ageRating
        , android.widget.ImageView backBtnInfo
        , android.widget.TextView castView
        , android.widget.TextView castViewDesc
        , android.widget.TextView directorDescView
        , android.widget.TextView directorView
        , android.widget.ImageView fav
        , android.widget.TextView favText
        , com.google.android.material.floatingactionbutton.FloatingActionButton favx
        , android.widget.LinearLayout iconLayout
        , android.widget.ProgressBar miniProgressBar
        , android.widget.TextView movieDesc
        , android.widget.TextView movieInfo
        , android.widget.TextView movieInfoTitle
        , android.widget.LinearLayout moviePlayButton
        , android.widget.RatingBar rating
        , android.widget.TextView relatedVideosLabel
        , androidx.recyclerview.widget.RecyclerView relatedVideosRv
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinate
        , android.widget.TextView seasonsCount
        , android.widget.SeekBar seekBar
        , android.widget.ImageView share
        , android.widget.TextView shareText
        , com.google.android.material.floatingactionbutton.FloatingActionButton sharex
        , android.widget.RelativeLayout titleRow
        , android.view.View view
        , com.joooonho.SelectableRoundedImageView vodImg
        , android.widget.FrameLayout vodLayout
        , android.widget.TextView year
    ) {
        // The base ViewDataBinding must be set up with the component, root and field count before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addToWatchlistBtnLayout = addToWatchlistBtnLayout;
        this.ageRating = ageRating;
        this.backBtnInfo = backBtnInfo;
        this.castView = castView;
        this.castViewDesc = castViewDesc;
        this.directorDescView = directorDescView;
        this.directorView = directorView;
        this.fav = fav;
        this.favText = favText;
        this.favx = favx;
        this.iconLayout = iconLayout;
        this.miniProgressBar = miniProgressBar;
        this.movieDesc = movieDesc;
        this.movieInfo = movieInfo;
        this.movieInfoTitle = movieInfoTitle;
        this.moviePlayButton = moviePlayButton;
        this.rating = rating;
        this.relatedVideosLabel = relatedVideosLabel;
        this.relatedVideosRv = relatedVideosRv;
        this.rootCoordinate = rootCoordinate;
        this.seasonsCount = seasonsCount;
        this.seekBar = seekBar;
        this.share = share;
        this.shareText = shareText;
        this.sharex = sharex;
        this.titleRow = titleRow;
        this.view = view;
        this.vodImg = vodImg;
        this.vodLayout = vodLayout;
        this.year = year;
    }
    /**
     * Implementations store the movie and request a rebind. getMovie has no side effects and only
     * returns the stored value.
     */
    public abstract void setMovie(@Nullable ObjectVideo Movie);
    @Nullable
    public ObjectVideo getMovie() {
        return mMovie;
    }
    public abstract void setMovieInfoObj(@Nullable RelatedMovieInfo MovieInfoObj);
    @Nullable
    public RelatedMovieInfo getMovieInfoObj() {
        return mMovieInfoObj;
    }
    /**
     * Inflates with an optional parent. attachToRoot decides whether the new view is added to root
     * or only uses root's layout parameters.
     */
    @NonNull
    public static FragmentRelatedOvieInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is used, so callers of this overload never pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRelatedOvieInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_related_ovie_info and returns the binding as
        // this type.
        return androidx.databinding.ViewDataBinding.<FragmentRelatedOvieInfoBinding>inflateInternal(inflater, R.layout.fragment_related_ovie_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRelatedOvieInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRelatedOvieInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the new view is returned without being added to
        // any view tree.
        return androidx.databinding.ViewDataBinding.<FragmentRelatedOvieInfoBinding>inflateInternal(inflater, R.layout.fragment_related_ovie_info, null, false, component);
    }
    /**
     * Binds a view that has already been inflated, using the default component.
     */
    public static FragmentRelatedOvieInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRelatedOvieInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is done for R.layout.fragment_related_ovie_info, and the result is cast to
        // this class.
        return (FragmentRelatedOvieInfoBinding)bind(component, view, R.layout.fragment_related_ovie_info);
    }
}
