/*
 * Declares the typed holder for the show_info_fragment layout: one final field per view, five
 * @Bindable variables, and the inflate and bind entry points. The constructor stores each view in
 * parameter order and passes the local-field count to ViewDataBinding. The getters return the
 * protected fields directly, while the setters are abstract, so whether a new value reaches the
 * views is up to the concrete subclass. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with show_info_fragment, and every bind overload reaches the
 * library's bind with it. The forms without a component use DataBindingUtil's default.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.showinfo.ShowInfoFragment;
import com.jalnevia.filmrise.R;

public abstract class ShowInfoFragmentBinding extends ViewDataBinding {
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
  public final Guideline guidelineHor;

  @NonNull
  public final Guideline guidelineLeftForPlay;

  @NonNull
  public final Guideline guidelineRightForPlay;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView imgBackground;

  @Nullable
  public final LottieAnimationView loadingAnim;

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

  @NonNull
  public final NestedScrollView nestedParentView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView playTxt;

  @Nullable
  public final ProgressBar progressBar;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final CoordinatorLayout rootCoordinate;

  @NonNull
  public final RecyclerView seasonRvVertical;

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
  public final ShimmerFrameLayout shimmerlayout;

  @NonNull
  public final TextView timerTv;

  @Nullable
  public final RelativeLayout titleRow;

  @NonNull
  public final TextView tvFv;

  @NonNull
  public final View ukView;

  @NonNull
  public final TextView vidCountWatchTime;

  @Nullable
  public final View view;

  @NonNull
  public final SelectableRoundedImageView vodImg;

  @NonNull
  public final FrameLayout vodLayout;

  @NonNull
  public final TextView year;

  @Bindable
  protected ObjectVideo mMovie;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected String mDescription;

  @Bindable
  protected String mTitle;

  /**
   * Holds a ShowInfoFragment reference as a binding variable, set only through the abstract
   * setShowInfo.
   */
  @Bindable
  protected ShowInfoFragment mShowInfo;

  /**
   * 48 views follow the three ViewDataBinding arguments. Many neighbors share a type: castView,
   * castViewDesc, directorDescView and directorView are all TextView, so swapping two of them in a
   * subclass call still compiles but fills the wrong fields.
   */
  protected ShowInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addToWatchlistBtnLayout, TextView ageRating, ImageView backBtnInfo,
      ImageView bigPlayIcon, ImageView btnPlayImg, TextView castView, TextView castViewDesc,
      TextView directorDescView, TextView directorView, ImageView fav, TextView favText,
      FloatingActionButton favx, Guideline guideLineVerticalLeft, Guideline guideLineVerticalRight,
      Guideline guidelineHor, Guideline guidelineLeftForPlay, Guideline guidelineRightForPlay,
      LinearLayout iconLayout, ImageView imgBackground, LottieAnimationView loadingAnim,
      ProgressBar miniProgressBar, TextView movieDesc, TextView movieInfo,
      TextView movieInfoTitle, LinearLayout moviePlayButton, NestedScrollView nestedParentView,
      ImageView playIcon, TextView playTxt, ProgressBar progressBar, RatingBar rating,
      ConstraintLayout rootConstraint, CoordinatorLayout rootCoordinate,
      RecyclerView seasonRvVertical, TextView seasonsCount, SeekBar seekBar, ImageView share,
      TextView shareText, FloatingActionButton sharex, ShimmerFrameLayout shimmerlayout,
      TextView timerTv, RelativeLayout titleRow, TextView tvFv, View ukView,
      TextView vidCountWatchTime, View view, SelectableRoundedImageView vodImg,
      FrameLayout vodLayout, TextView year) {
    // Every view field is final, so each reference is fixed here and cannot be replaced after
    // construction.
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
    this.guidelineHor = guidelineHor;
    this.guidelineLeftForPlay = guidelineLeftForPlay;
    this.guidelineRightForPlay = guidelineRightForPlay;
    this.iconLayout = iconLayout;
    this.imgBackground = imgBackground;
    this.loadingAnim = loadingAnim;
    this.miniProgressBar = miniProgressBar;
    this.movieDesc = movieDesc;
    this.movieInfo = movieInfo;
    this.movieInfoTitle = movieInfoTitle;
    this.moviePlayButton = moviePlayButton;
    this.nestedParentView = nestedParentView;
    this.playIcon = playIcon;
    this.playTxt = playTxt;
    this.progressBar = progressBar;
    this.rating = rating;
    this.rootConstraint = rootConstraint;
    this.rootCoordinate = rootCoordinate;
    this.seasonRvVertical = seasonRvVertical;
    this.seasonsCount = seasonsCount;
    this.seekBar = seekBar;
    this.share = share;
    this.shareText = shareText;
    this.sharex = sharex;
    this.shimmerlayout = shimmerlayout;
    this.timerTv = timerTv;
    this.titleRow = titleRow;
    this.tvFv = tvFv;
    this.ukView = ukView;
    this.vidCountWatchTime = vidCountWatchTime;
    this.view = view;
    this.vodImg = vodImg;
    this.vodLayout = vodLayout;
    this.year = year;
  }

  @Nullable
  public ObjectVideo getMovie() {
    // Returns the same object last stored in mMovie, or null if none was stored.
    return mMovie;
  }

  /**
   * Abstract: each subclass decides whether storing a movie also marks the binding dirty and
   * requests a rebind.
   */
  public abstract void setMovie(@Nullable ObjectVideo movie);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setDescription(@Nullable String description);

  /**
   * Like the other getters, this one just reads the field and does not trigger a bind.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public ShowInfoFragment getShowInfo() {
    return mShowInfo;
  }

  /**
   * Same contract as the other abstract setters: storing and rebinding are left to the
   * implementation.
   */
  public abstract void setShowInfo(@Nullable ShowInfoFragment showInfo);

  @NonNull
  public static ShowInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form of the next overload that fills in DataBindingUtil's default component. root and
    // attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowInfoFragmentBinding>inflateInternal(inflater, R.layout.show_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShowInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree comes back detached, and the caller must add
    // the binding's root to a container.
    return ViewDataBinding.<ShowInfoFragmentBinding>inflateInternal(inflater, R.layout.show_info_fragment, null, false, component);
  }

  public static ShowInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against show_info_fragment and casts it to this type.
    return (ShowInfoFragmentBinding)bind(component, view, R.layout.show_info_fragment);
  }
}
