/*
 * Holds typed references to the views of the bottom_sheet_options layout, which the video player
 * binding includes as its bottomsheetOptions field. Four option rows (caption, repeat, video info
 * and watchlist) each have a FrameLayout, an ImageView and a TextView, and there are four plain
 * View fields, line1 to line4. No data variables are declared. The views are passed to the
 * constructor once and kept in final fields, and the static inflate and bind methods build an
 * instance for R.layout.bottom_sheet_options.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.R;

public abstract class BottomSheetOptionsBinding extends ViewDataBinding {
  /**
   * This is the only CardView field. Like every other field here, it is filled from the inflated
   * layout and never reassigned.
   */
  @NonNull
  public final CardView bottomSheetOptionsLayout;

  @NonNull
  public final ImageView bsCaptionImg;

  @NonNull
  public final FrameLayout captionFrameLayout;

  @NonNull
  public final TextView captionOnOffTv;

  /**
   * line1 to line4 are typed as plain View, so only general View operations, such as visibility,
   * apply to them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final FrameLayout repeatFrameLayout;

  @NonNull
  public final ImageView repeatVideoBsImg;

  @NonNull
  public final TextView repeatVideoTv;

  @NonNull
  public final ImageView videoInfoBsImg;

  @NonNull
  public final FrameLayout videoInfoFrameLayout;

  @NonNull
  public final TextView videoInfoTv;

  @NonNull
  public final ImageView watchlistBsImg;

  @NonNull
  public final TextView watchlistBsTv;

  @NonNull
  public final FrameLayout watchlistFrameLayout;

  /**
   * The argument order must match the order in which the subclass passes its mapped views.
   * Swapping two views of the same type, such as two TextViews, would still compile but would bind
   * the wrong view.
   */
  protected BottomSheetOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView bottomSheetOptionsLayout, ImageView bsCaptionImg, FrameLayout captionFrameLayout,
      TextView captionOnOffTv, View line1, View line2, View line3, View line4,
      FrameLayout repeatFrameLayout, ImageView repeatVideoBsImg, TextView repeatVideoTv,
      ImageView videoInfoBsImg, FrameLayout videoInfoFrameLayout, TextView videoInfoTv,
      ImageView watchlistBsImg, TextView watchlistBsTv, FrameLayout watchlistFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetOptionsLayout = bottomSheetOptionsLayout;
    this.bsCaptionImg = bsCaptionImg;
    this.captionFrameLayout = captionFrameLayout;
    this.captionOnOffTv = captionOnOffTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.repeatFrameLayout = repeatFrameLayout;
    this.repeatVideoBsImg = repeatVideoBsImg;
    this.repeatVideoTv = repeatVideoTv;
    this.videoInfoBsImg = videoInfoBsImg;
    this.videoInfoFrameLayout = videoInfoFrameLayout;
    this.videoInfoTv = videoInfoTv;
    this.watchlistBsImg = watchlistBsImg;
    this.watchlistBsTv = watchlistBsTv;
    this.watchlistFrameLayout = watchlistFrameLayout;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetOptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_options, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetOptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_options, null, false, component);
  }

  /**
   * Wraps a view that already contains bottom_sheet_options. The video player binding instead gets
   * its instance from its own mapped views, as slot 5.
   */
  @NonNull
  public static BottomSheetOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetOptionsBinding)bind(component, view, R.layout.bottom_sheet_options);
  }
}
