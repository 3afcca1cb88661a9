/*
 * Exposes the seek bar and root layout of my_custom_controller_layout, together with static
 * inflate and bind entry points. A subclass finds the two views and passes them to the protected
 * constructor; no bindable variables are declared.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.R;

public abstract class MyCustomControllerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar progressBar;

  /**
   * Holds the layout's root view under the field name root; it is unrelated to the root parameter
   * of inflate.
   */
  @NonNull
  public final RelativeLayout root;

  protected MyCustomControllerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar progressBar, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.root = root;
  }

  @NonNull
  public static MyCustomControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCustomControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root; with false, root is used only
    // for layout parameters.
    return ViewDataBinding.<MyCustomControllerLayoutBinding>inflateInternal(inflater, R.layout.my_custom_controller_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyCustomControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCustomControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no parent layout parameters.
    return ViewDataBinding.<MyCustomControllerLayoutBinding>inflateInternal(inflater, R.layout.my_custom_controller_layout, null, false, component);
  }

  @NonNull
  public static MyCustomControllerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCustomControllerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from my_custom_controller_layout and casts the result to this type.
    return (MyCustomControllerLayoutBinding)bind(component, view, R.layout.my_custom_controller_layout);
  }
}
