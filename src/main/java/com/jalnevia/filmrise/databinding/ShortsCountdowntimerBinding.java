/*
 * Declares the typed view holder for the shorts_countdowntimer layout: a constraint container, a
 * button and a text view, each assigned once in the constructor. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads reach the library's
 * bind with it. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.R;

public abstract class ShortsCountdowntimerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conterLayout;

  @NonNull
  public final Button countdownButton;

  @NonNull
  public final TextView rewatchText;

  /**
   * Views are stored in parameter order, container then button then text, and the subclass must
   * supply them in that order.
   */
  protected ShortsCountdowntimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conterLayout, Button countdownButton, TextView rewatchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conterLayout = conterLayout;
    this.countdownButton = countdownButton;
    this.rewatchText = rewatchText;
  }

  @NonNull
  public static ShortsCountdowntimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so root and attachToRoot
    // reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortsCountdowntimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortsCountdowntimerBinding>inflateInternal(inflater, R.layout.shorts_countdowntimer, root, attachToRoot, component);
  }

  @NonNull
  public static ShortsCountdowntimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortsCountdowntimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached and the caller adds
    // it to a parent itself.
    return ViewDataBinding.<ShortsCountdowntimerBinding>inflateInternal(inflater, R.layout.shorts_countdowntimer, null, false, component);
  }

  public static ShortsCountdowntimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortsCountdowntimerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against shorts_countdowntimer and casts it to this type.
    return (ShortsCountdowntimerBinding)bind(component, view, R.layout.shorts_countdowntimer);
  }
}
