package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.R;

/**
 * Binding for the player's playlist bottom sheet, R.layout.bottomsheet_playlist, in its default,
 * normal, large and xlarge forms. Every form has the same views, so all fields are non-null. The
 * header shows the title of the bound movie; the list holds the playlist rows.
 */
public abstract class BottomsheetPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomsheetPlaylistLayout;

  @NonNull
  public final ImageView playlistArrowImg;

  @NonNull
  public final RecyclerView playlistRv;

  @NonNull
  public final TextView playlistTitle;

  /**
   * The video now playing. The activity binding passes its own movie down to this include.
   */
  @Bindable
  protected ObjectVideo mMovie;

  protected BottomsheetPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomsheetPlaylistLayout, ImageView playlistArrowImg,
      RecyclerView playlistRv, TextView playlistTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomsheetPlaylistLayout = bottomsheetPlaylistLayout;
    this.playlistArrowImg = playlistArrowImg;
    this.playlistRv = playlistRv;
    this.playlistTitle = playlistTitle;
  }

  public abstract void setMovie(@Nullable ObjectVideo movie);

  @Nullable
  public ObjectVideo getMovie() {
    return mMovie;
  }

  @NonNull
  public static BottomsheetPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetPlaylistBinding>inflateInternal(inflater, R.layout.bottomsheet_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetPlaylistBinding>inflateInternal(inflater, R.layout.bottomsheet_playlist, null, false, component);
  }

  @NonNull
  public static BottomsheetPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the variant class from the root's tag, so any of the four forms may come
    // back.
    return (BottomsheetPlaylistBinding)bind(component, view, R.layout.bottomsheet_playlist);
  }
}
