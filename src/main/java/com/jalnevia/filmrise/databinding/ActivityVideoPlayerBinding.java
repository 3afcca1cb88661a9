/*
 * Holds typed references to every view of the activity_video_player layout, plus the two data
 * variables it binds: a movie and an info-view flag. The constructor receives each view already
 * found and stores it in a final field, so the references never change for the binding's life. The
 * setters for movie and infoView are abstract, so ActivityVideoPlayerBindingImpl decides how a new
 * value reaches the views, while the getters here only return the stored fields. The static
 * inflate and bind methods are the entry points, and each one ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_video_player.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.R;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView adTime;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button backBtn;

  /**
   * bottomsheetOptions, bottomsheetView and infoLayout are typed as bindings rather than views
   * because they wrap included layouts, each with its own views and variables. The subclass
   * forwards the movie to bottomsheetView and infoLayout.
   */
  @NonNull
  public final BottomSheetOptionsBinding bottomsheetOptions;

  @NonNull
  public final BottomsheetPlaylistBinding bottomsheetView;

  @NonNull
  public final CoordinatorLayout coordinateRoot;

  @NonNull
  public final StyledPlayerView exoPlayerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottomForLottie;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final VideoplayerInfoBinding infoLayout;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final Button lockSceenImg;

  @NonNull
  public final Button moreBtnImg;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final Button picinpicImg;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final Button repeatImg;

  @NonNull
  public final ConstraintLayout rootVideoPlayerWithAdPlayback;

  @NonNull
  public final ImageView thumbnailImg;

  @NonNull
  public final Toolbar toolbarMediaPlayer;

  /**
   * Current movie, read by getMovie. The subclass's setMovie stores it here and also schedules a
   * rebind so the views pick it up.
   */
  @Bindable
  protected ObjectVideo mMovie;

  /**
   * Current info-view flag, read by getInfoView. It stays null until a value is set.
   */
  @Bindable
  protected Boolean mInfoView;

  /**
   * _localFieldCount is the number of observed local fields that the base class tracks; the
   * subclass passes 3, one per included binding. Each view argument must be the object found in
   * the inflated layout, because the fields are final and are never looked up again.
   */
  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adTime, AppBarLayout appBarLayout, Button backBtn,
      BottomSheetOptionsBinding bottomsheetOptions, BottomsheetPlaylistBinding bottomsheetView,
      CoordinatorLayout coordinateRoot, StyledPlayerView exoPlayerView, Guideline guideline,
      Guideline guidelineBottom, Guideline guidelineBottomForLottie, Guideline guidelineEnd,
      Guideline guidelineStart, Group infoGroup, VideoplayerInfoBinding infoLayout,
      LottieAnimationView loadingAnim, Button lockSceenImg, Button moreBtnImg, TextView movieTitle,
      Button picinpicImg, CircularProgressView progressView, Button repeatImg,
      ConstraintLayout rootVideoPlayerWithAdPlayback, ImageView thumbnailImg,
      Toolbar toolbarMediaPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTime = adTime;
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.bottomsheetOptions = bottomsheetOptions;
    this.bottomsheetView = bottomsheetView;
    this.coordinateRoot = coordinateRoot;
    this.exoPlayerView = exoPlayerView;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottomForLottie = guidelineBottomForLottie;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.infoGroup = infoGroup;
    this.infoLayout = infoLayout;
    this.loadingAnim = loadingAnim;
    this.lockSceenImg = lockSceenImg;
    this.moreBtnImg = moreBtnImg;
    this.movieTitle = movieTitle;
    this.picinpicImg = picinpicImg;
    this.progressView = progressView;
    this.repeatImg = repeatImg;
    this.rootVideoPlayerWithAdPlayback = rootVideoPlayerWithAdPlayback;
    this.thumbnailImg = thumbnailImg;
    this.toolbarMediaPlayer = toolbarMediaPlayer;
  }

  /**
   * Abstract so that the subclass can mark the movie dirty and request a rebind while setting it.
   */
  public abstract void setMovie(@Nullable ObjectVideo movie);

  @Nullable
  public ObjectVideo getMovie() {
    return mMovie;
  }

  public abstract void setInfoView(@Nullable Boolean infoView);

  @Nullable
  public Boolean getInfoView() {
    return mInfoView;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component; it inflates R.layout.activity_video_player and
   * returns that layout's binding.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, for callers that add the root view themselves.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  /**
   * Binds a view that already holds the inflated activity_video_player layout, using the default
   * component.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_video_player.
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
