/*
 * Holds typed references to the toolbar and WebView of the activity_webview layout, which
 * WebviewActivity reads after DataBindingUtil.setContentView. It declares no data variables. The
 * constructor stores the two views in final fields, and the static inflate and bind methods create
 * an instance for R.layout.activity_webview, using the default binding component unless one is
 * given.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.R;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Both views must come from the same inflated layout; ActivityWebviewBindingImpl passes slots 1
   * and 2 of its mapped views.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  /**
   * The view must already contain the activity_webview layout, since the result is cast to this
   * type.
   */
  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
