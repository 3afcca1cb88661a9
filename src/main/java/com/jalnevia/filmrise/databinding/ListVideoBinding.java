/*
 * Exposes typed references to the views of the list_video layout, together with the static entry
 * points that inflate or bind it. Callers get an instance through inflate or bind, which pass the
 * layout resource to the data binding base class. A subclass then locates each view and passes it
 * to the protected constructor, which stores it in a final field. No bindable variables are
 * declared, so these fields are the whole public surface.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jalnevia.filmrise.R;

public abstract class ListVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exoBackgroundImg;

  @NonNull
  public final ImageView floatingAddToWatchlistBtn;

  @NonNull
  public final ImageView imgPlaydirectcontent;

  @NonNull
  public final ImageView imgmoviedetail;

  @NonNull
  public final CircularProgressView pbLoading;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ConstraintLayout shortsMainPlayer;

  /**
   * Holds the binding object of the included countdown timer layout rather than a view, so that
   * layout's own views are reached through it.
   */
  @NonNull
  public final ShortsCountdowntimerBinding timerlayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtYear;

  /**
   * Takes views already found in the inflated hierarchy; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected ListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exoBackgroundImg, ImageView floatingAddToWatchlistBtn,
      ImageView imgPlaydirectcontent, ImageView imgmoviedetail, CircularProgressView pbLoading,
      StyledPlayerView playerView, ConstraintLayout shortsMainPlayer,
      ShortsCountdowntimerBinding timerlayout, TextView tvTitle, TextView txtRating,
      TextView txtYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoBackgroundImg = exoBackgroundImg;
    this.floatingAddToWatchlistBtn = floatingAddToWatchlistBtn;
    this.imgPlaydirectcontent = imgPlaydirectcontent;
    this.imgmoviedetail = imgmoviedetail;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.shortsMainPlayer = shortsMainPlayer;
    this.timerlayout = timerlayout;
    this.tvTitle = tvTitle;
    this.txtRating = txtRating;
    this.txtYear = txtYear;
  }

  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ListVideoBinding>inflateInternal(inflater, R.layout.list_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<ListVideoBinding>inflateInternal(inflater, R.layout.list_video, null, false, component);
  }

  @NonNull
  public static ListVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from list_video and casts the result to this type.
    return (ListVideoBinding)bind(component, view, R.layout.list_video);
  }
}
