/*
 * Declares the typed binding for the video player info layout. It holds four views looked up from
 * that layout and two bindable variables, a movie and an info-view flag, and leaves both setters
 * to a subclass. Callers get an instance by inflating the layout through one of the inflate
 * overloads or by binding a view that is already inflated. The overloads without a component
 * argument pass the default binding component to the deprecated overloads, which do the work.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.R;

public abstract class VideoplayerInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeVidBtnInfo;

  @NonNull
  public final ConstraintLayout infoLayoutView;

  @NonNull
  public final TextView movieInfoDesc;

  @NonNull
  public final TextView movieInfoTitle;

  /**
   * Movie currently shown. The subclass reads it when it pushes title and description into the
   * text views, and its text listeners write edits back into it.
   */
  @Bindable
  protected ObjectVideo mMovie;

  /**
   * Info-view flag. It is only stored here and read back through getInfoView.
   */
  @Bindable
  protected Boolean mInfoView;

  /**
   * The subclass resolves the view arguments from the inflated layout. The local field count goes
   * to the base class unchanged.
   */
  protected VideoplayerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeVidBtnInfo, ConstraintLayout infoLayoutView, TextView movieInfoDesc,
      TextView movieInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeVidBtnInfo = closeVidBtnInfo;
    this.infoLayoutView = infoLayoutView;
    this.movieInfoDesc = movieInfoDesc;
    this.movieInfoTitle = movieInfoTitle;
  }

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

  @NonNull
  public static VideoplayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoplayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the info layout and adds it to root only when attachToRoot is true. The result is
    // cast to this type by generic inference.
    return ViewDataBinding.inflateInternal(inflater, R.layout.videoplayer_info, root, attachToRoot, component);
  }

  @NonNull
  public static VideoplayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoplayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the view is inflated without a parent's layout
    // parameters and is not attached anywhere.
    return ViewDataBinding.<VideoplayerInfoBinding>inflateInternal(inflater, R.layout.videoplayer_info, null, false, component);
  }

  public static VideoplayerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoplayerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already inflated from the info layout instead of inflating new ones.
    return (VideoplayerInfoBinding)bind(component, view, R.layout.videoplayer_info);
  }
}
