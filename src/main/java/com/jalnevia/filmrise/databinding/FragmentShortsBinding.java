/*
 * Holds the shorts layout binding, whose only exposed view is the ViewPager2 field. The static
 * inflate and bind overloads pass R.layout.fragment_shorts and a binding component to
 * ViewDataBinding, and FragmentShortsBindingImpl supplies the constructor arguments.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnevia.filmrise.R;

public abstract class FragmentShortsBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores the pager, which the subclass takes from slot 1 of its bindings array.
   */
  protected FragmentShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager2 = viewPager2;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShortsBinding>inflateInternal(inflater, R.layout.fragment_shorts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the new view.
   */
  @NonNull
  @Deprecated
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShortsBinding>inflateInternal(inflater, R.layout.fragment_shorts, null, false, component);
  }

  /**
   * Wraps an existing view from R.layout.fragment_shorts without inflating again; the cast assumes
   * the view came from that layout.
   */
  public static FragmentShortsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShortsBinding)bind(component, view, R.layout.fragment_shorts);
  }
}
