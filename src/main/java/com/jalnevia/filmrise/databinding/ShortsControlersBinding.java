/*
 * Declares the typed view holder for the shorts_controlers layout: a play/pause image, a seek bar
 * and the enclosing frame, each fixed once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and both bind overloads end in the library's
 * bind with it. The overloads without a component argument fill in DataBindingUtil's default
 * component.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.R;

public abstract class ShortsControlersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final FrameLayout shortControls;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The views are stored in parameter order,
   * so a subclass must pass them as image, seek bar, frame.
   */
  protected ShortsControlersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playPauseButton, SeekBar progressBar, FrameLayout shortControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.shortControls = shortControls;
  }

  @NonNull
  public static ShortsControlersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form of the four-argument overload; root and attachToRoot reach inflateInternal as
    // given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortsControlersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortsControlersBinding>inflateInternal(inflater, R.layout.shorts_controlers, root, attachToRoot, component);
  }

  @NonNull
  public static ShortsControlersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortsControlersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree detached, so the caller adds
    // the root view to a container itself.
    return ViewDataBinding.<ShortsControlersBinding>inflateInternal(inflater, R.layout.shorts_controlers, null, false, component);
  }

  public static ShortsControlersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortsControlersBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against shorts_controlers and casts the result to this type.
    return (ShortsControlersBinding)bind(component, view, R.layout.shorts_controlers);
  }
}
