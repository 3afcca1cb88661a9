/*
 * Declares the view handles and the episode variable shared by both layout variants of an episode
 * row, plus static factories that inflate or bind R.layout.episode_list_item through the
 * data-binding library. The library returns a concrete subclass, which the factories cast to this
 * type. Each subclass fills the view fields from its slot array and implements setObjectvideo to
 * store the episode, mark it dirty and schedule a rebind.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.R;

/**
 * Binding for one episode row, R.layout.episode_list_item (default and large forms). The card
 * shows the episode's thumbnail, title and running time; the watch-list button and its progress
 * bar sit on the card's corner.
 */
public abstract class EpisodeListItemBinding extends ViewDataBinding {
  /**
   * Public final handles, set once in the constructor; both subclasses fill all six from fixed
   * slot indexes, so their order there must match each layout.
   */
  @NonNull
  public final FloatingActionButton addToWatchlistBtn;

  @NonNull
  public final CardView episodeCardView;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final ImageView episodeThumbnailImg;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ProgressBar miniProgressBar;

  /**
   * The episode shown by the row. The adapter sets it on every bind.
   */
  @Bindable
  protected ObjectVideo mObjectvideo;

  /**
   * Subclasses pass the views they located, positionally; _localFieldCount is how many observable
   * fields the subclass tracks, and both shown subclasses pass 0.
   */
  protected EpisodeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addToWatchlistBtn, CardView episodeCardView, TextView episodeDuration,
      ImageView episodeThumbnailImg, TextView episodeTitle, ProgressBar miniProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToWatchlistBtn = addToWatchlistBtn;
    this.episodeCardView = episodeCardView;
    this.episodeDuration = episodeDuration;
    this.episodeThumbnailImg = episodeThumbnailImg;
    this.episodeTitle = episodeTitle;
    this.miniProgressBar = miniProgressBar;
  }

  /**
   * Each variant stores the episode and requests a rebind; null is accepted, and the next pass
   * then hands null strings to the view setters.
   */
  public abstract void setObjectvideo(@Nullable ObjectVideo objectvideo);

  @Nullable
  public ObjectVideo getObjectvideo() {
    return mObjectvideo;
  }

  @NonNull
  public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the row is added to root, when false root
    // only supplies layout parameters.
    return ViewDataBinding.<EpisodeListItemBinding>inflateInternal(inflater, R.layout.episode_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout parameters until a container attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpisodeListItemBinding>inflateInternal(inflater, R.layout.episode_list_item, null, false, component);
  }

  @NonNull
  public static EpisodeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated episode_list_item layout.
    return (EpisodeListItemBinding)bind(component, view, R.layout.episode_list_item);
  }
}
