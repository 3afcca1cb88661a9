/*
 * Declares typed references to every view with an id in new_watchlist_fragment, plus four bindable
 * values: a movie object, an image address, a description and a title. Instances come from inflate
 * or bind, which pass the layout resource to the data binding base class. A subclass finds the
 * views and passes them to the protected constructor in declaration order. The getters read the
 * protected m-prefixed fields, while the abstract setters leave it to the subclass how a new value
 * is stored.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.R;

/**
 * Callers use this type; its view fields are final and are set once by the constructor.
 */
public abstract class NewWatchlistFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFavDataTvLabel;

  @NonNull
  public final FloatingActionButton addToFavBannerItem;

  @NonNull
  public final ImageView bigPlayIcon;

  @NonNull
  public final ConstraintLayout emptyFavDataLayout;

  @NonNull
  public final TextView emptyFavDataTv;

  @NonNull
  public final Guideline emptyguideline;

  @NonNull
  public final ImageView imgAddtowatchlist;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ProgressBar miniProgressBar;

  @NonNull
  public final TextView movieRowTitleBanner;

  @NonNull
  public final TextView movieTitleBanner;

  @NonNull
  public final NestedScrollView nestedParentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SelectableRoundedImageView roundimage;

  @NonNull
  public final RecyclerView rvTrending;

  @NonNull
  public final TextView showsLabel;

  @NonNull
  public final RecyclerView showsWatchlistRv;

  @NonNull
  public final TextView tvTrending;

  @NonNull
  public final TextView vidShowCount;

  @NonNull
  public final TextView videosLabel;

  /**
   * A plain View field named view, separate from the root of the hierarchy.
   */
  @NonNull
  public final View view;

  @NonNull
  public final SelectableRoundedImageView vodImg;

  @NonNull
  public final FrameLayout vodLayout;

  /**
   * The concrete subclass fills this from slot 0, the root of the inflated layout.
   */
  @NonNull
  public final CoordinatorLayout watchBackground;

  @NonNull
  public final TextView watchlistLabel;

  @NonNull
  public final RecyclerView watchlistRv;

  @NonNull
  public final TextView watchlistTitle;

  @Bindable
  protected ObjectVideo mMovie;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected String mDescription;

  @Bindable
  protected String mTitle;

  /**
   * Arguments follow the field declaration order; since several share a type, passing them in
   * another order would still compile but bind the wrong views.
   */
  protected NewWatchlistFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFavDataTvLabel, FloatingActionButton addToFavBannerItem, ImageView bigPlayIcon,
      ConstraintLayout emptyFavDataLayout, TextView emptyFavDataTv, Guideline emptyguideline,
      ImageView imgAddtowatchlist, ImageView imgBackground, FrameLayout layout,
      LottieAnimationView loadingAnim, ImageView logoImg, ProgressBar miniProgressBar,
      TextView movieRowTitleBanner, TextView movieTitleBanner, NestedScrollView nestedParentView,
      ProgressBar progressBar, SelectableRoundedImageView roundimage, RecyclerView rvTrending,
      TextView showsLabel, RecyclerView showsWatchlistRv, TextView tvTrending, TextView vidShowCount,
      TextView videosLabel, View view, SelectableRoundedImageView vodImg, FrameLayout vodLayout,
      CoordinatorLayout watchBackground, TextView watchlistLabel, RecyclerView watchlistRv,
      TextView watchlistTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFavDataTvLabel = addFavDataTvLabel;
    this.addToFavBannerItem = addToFavBannerItem;
    this.bigPlayIcon = bigPlayIcon;
    this.emptyFavDataLayout = emptyFavDataLayout;
    this.emptyFavDataTv = emptyFavDataTv;
    this.emptyguideline = emptyguideline;
    this.imgAddtowatchlist = imgAddtowatchlist;
    this.imgBackground = imgBackground;
    this.layout = layout;
    this.loadingAnim = loadingAnim;
    this.logoImg = logoImg;
    this.miniProgressBar = miniProgressBar;
    this.movieRowTitleBanner = movieRowTitleBanner;
    this.movieTitleBanner = movieTitleBanner;
    this.nestedParentView = nestedParentView;
    this.progressBar = progressBar;
    this.roundimage = roundimage;
    this.rvTrending = rvTrending;
    this.showsLabel = showsLabel;
    this.showsWatchlistRv = showsWatchlistRv;
    this.tvTrending = tvTrending;
    this.vidShowCount = vidShowCount;
    this.videosLabel = videosLabel;
    this.view = view;
    this.vodImg = vodImg;
    this.vodLayout = vodLayout;
    this.watchBackground = watchBackground;
    this.watchlistLabel = watchlistLabel;
    this.watchlistRv = watchlistRv;
    this.watchlistTitle = watchlistTitle;
  }

  /**
   * Subclasses decide how the movie is stored; getMovie returns the field, which is null until a
   * value is stored.
   */
  public abstract void setMovie(@Nullable ObjectVideo movie);

  @Nullable
  public ObjectVideo getMovie() {
    return mMovie;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * Setters and getters come in pairs, and getDescription returns the field rather than a value
   * read back from any view.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static NewWatchlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewWatchlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root; with false, root is used
    // only for layout parameters.
    return ViewDataBinding.<NewWatchlistFragmentBinding>inflateInternal(inflater, R.layout.new_watchlist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewWatchlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewWatchlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no parent layout parameters apply.
    return ViewDataBinding.<NewWatchlistFragmentBinding>inflateInternal(inflater, R.layout.new_watchlist_fragment, null, false, component);
  }

  @NonNull
  public static NewWatchlistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewWatchlistFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from new_watchlist_fragment and casts the result to this type.
    return (NewWatchlistFragmentBinding)bind(component, view, R.layout.new_watchlist_fragment);
  }
}
