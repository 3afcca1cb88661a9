/*
 * Declares the typed holder for the movie info layout: one final field per view with an id or
 * binding, plus the two bindable variables mMovie and mMovieInfoObj. Callers get an instance
 * through the static inflate or bind methods, which pass R.layout.fragment_movie_info and a
 * binding component to ViewDataBinding. The subclass FragmentMovieInfoBindingImpl fills these
 * fields in its constructor and implements the two abstract setters. Once setMovie and
 * setMovieInfoObj have been called, the pending bindings copy the movie's data into the views, and
 * clicks are routed to the MovieInfo object.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.movieinfo.MovieInfo;
import com.jalnevia.filmrise.R;

/**
 * The setters are abstract; FragmentMovieInfoBindingImpl supplies them together with the
 * dirty-flag state and the binding logic, while the view fields here are final and assigned once
 * in the constructor.
 */
public abstract class FragmentMovieInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addToWatchlistBtnLayout;

  @NonNull
  public final TextView ageRating;

  @NonNull
  public final ImageView backBtnInfo;

  @NonNull
  public final ImageView bigPlayIcon;

  @NonNull
  public final ImageView btnPlayImg;

  @NonNull
  public final TextView castView;

  @NonNull
  public final TextView castViewDesc;

  @NonNull
  public final TextView directorDescView;

  @NonNull
  public final TextView directorView;

  /**
   * Shows whatever ObjectVideo.setDrawable sets from the bound movie; a click on it, on favText or
   * on favx calls MovieInfo.addRemoveMovie.
   */
  @NonNull
  public final ImageView fav;

  @NonNull
  public final TextView favText;

  @NonNull
  public final FloatingActionButton favx;

  @NonNull
  public final Guideline guideLineVerticalLeft;

  @NonNull
  public final Guideline guideLineVerticalRight;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ProgressBar miniProgressBar;

  @NonNull
  public final TextView movieDesc;

  @NonNull
  public final TextView movieInfo;

  @NonNull
  public final TextView movieInfoTitle;

  @NonNull
  public final LinearLayout moviePlayButton;

  /**
   * Receives the movie's popularityRating divided by 20, so a popularity of 90 shows as 4.5 and a
   * null popularity shows 0.
   */
  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView relatedVideosLabel;

  @NonNull
  public final RecyclerView relatedVideosRv;

  @NonNull
  public final CoordinatorLayout rootCoordinate;

  /**
   * Filled from the movie's runtime string through ObjectVideo.getTimeFormat.
   */
  @NonNull
  public final TextView seasonsCount;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final FloatingActionButton sharex;

  @NonNull
  public final RelativeLayout titleRow;

  @NonNull
  public final View view;

  @NonNull
  public final SelectableRoundedImageView vodImg;

  @NonNull
  public final FrameLayout vodLayout;

  @NonNull
  public final TextView year;

  /**
   * Movie whose fields feed the text, visibility, rating and image views; it is null until
   * setMovie is called and is read back by getMovie.
   */
  @Bindable
  protected ObjectVideo mMovie;

  /**
   * Target of every click action; each listener reads this field at click time, so a null value
   * makes clicks do nothing.
   */
  @Bindable
  protected MovieInfo mMovieInfoObj;

  /**
   * Takes the views in the order the subclass unpacks them from its bindings array and stores each
   * in its final field; the subclass passes 0 for _localFieldCount.
   */
  protected FragmentMovieInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addToWatchlistBtnLayout, TextView ageRating, ImageView backBtnInfo,
      ImageView bigPlayIcon, ImageView btnPlayImg, TextView castView, TextView castViewDesc,
      TextView directorDescView, TextView directorView, ImageView fav, TextView favText,
      FloatingActionButton favx, Guideline guideLineVerticalLeft, Guideline guideLineVerticalRight,
      LinearLayout iconLayout, ImageView imgBackground, ProgressBar miniProgressBar,
      TextView movieDesc, TextView movieInfo, TextView movieInfoTitle,
      LinearLayout moviePlayButton, RatingBar rating, TextView relatedVideosLabel,
      RecyclerView relatedVideosRv, CoordinatorLayout rootCoordinate, TextView seasonsCount,
      SeekBar seekBar, ImageView share, TextView shareText, FloatingActionButton sharex,
      RelativeLayout titleRow, View view, SelectableRoundedImageView vodImg,
      FrameLayout vodLayout, TextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToWatchlistBtnLayout = addToWatchlistBtnLayout;
    this.ageRating = ageRating;
    this.backBtnInfo = backBtnInfo;
    this.bigPlayIcon = bigPlayIcon;
    this.btnPlayImg = btnPlayImg;
    this.castView = castView;
    this.castViewDesc = castViewDesc;
    this.directorDescView = directorDescView;
    this.directorView = directorView;
    this.fav = fav;
    this.favText = favText;
    this.favx = favx;
    this.guideLineVerticalLeft = guideLineVerticalLeft;
    this.guideLineVerticalRight = guideLineVerticalRight;
    this.iconLayout = iconLayout;
    this.imgBackground = imgBackground;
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
   * Implemented by the subclass to store the movie, mark it dirty, notify observers of BR.movie
   * and schedule a rebind.
   */
  public abstract void setMovie(@Nullable ObjectVideo movie);

  @Nullable
  public ObjectVideo getMovie() {
    return mMovie;
  }

  public abstract void setMovieInfoObj(@Nullable MovieInfo movieInfoObj);

  @Nullable
  public MovieInfo getMovieInfoObj() {
    return mMovieInfoObj;
  }

  /**
   * Uses the default binding component from DataBindingUtil; attachToRoot decides whether the
   * inflated view is added to root.
   */
  @NonNull
  public static FragmentMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, which may be null; the non-deprecated overloads forward
   * here with the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMovieInfoBinding>inflateInternal(inflater, R.layout.fragment_movie_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new view is not attached to anything.
   */
  @NonNull
  public static FragmentMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMovieInfoBinding>inflateInternal(inflater, R.layout.fragment_movie_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_movie_info instead of inflating a new
   * one; the cast assumes the view came from that layout.
   */
  public static FragmentMovieInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMovieInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMovieInfoBinding)bind(component, view, R.layout.fragment_movie_info);
  }
}
