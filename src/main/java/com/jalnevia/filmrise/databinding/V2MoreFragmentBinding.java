/*
 * Binds the v2_more_fragment layout. The constructor stores twenty-three views in public final
 * fields. The single bindable variable, the MoreFragmentViewModel, sits in a protected field that
 * only the abstract setMoreViewModel writes. The static inflate and bind methods all reach
 * ViewDataBinding with that layout id. V2MoreFragmentBindingImpl is the concrete class that reads
 * the view model and turns its state into view visibility and text.
 */
package com.jalnevia.filmrise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvinix.more.MoreFragmentViewModel;
import com.jalnevia.filmrise.R;

public abstract class V2MoreFragmentBinding extends ViewDataBinding {
  /**
   * cardFav and cardUser are the views whose visibility V2MoreFragmentBindingImpl ties to the
   * login flag. The other cards are only referenced and are never changed by the binding.
   */
  @NonNull
  public final CardView cardFav;

  @NonNull
  public final CardView cardPlaylist;

  @NonNull
  public final CardView cardPolicy;

  @NonNull
  public final CardView cardTerms;

  @NonNull
  public final CardView cardUser;

  @NonNull
  public final ImageView favImg;

  @NonNull
  public final TextView favLabel;

  @NonNull
  public final TextView guestLabel;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final ImageView imgChevronPlaylist;

  @NonNull
  public final ImageView imgChevronPrivacy;

  @NonNull
  public final ImageView imgChevronTandc;

  @NonNull
  public final TextView labelLogin;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ImageView playlistImg;

  @NonNull
  public final TextView playlistLabel;

  @NonNull
  public final ImageView policyImg;

  @NonNull
  public final TextView privacyLabel;

  @NonNull
  public final TextView register;

  @NonNull
  public final ImageView tandcImg;

  @NonNull
  public final TextView tandcLabel;

  @NonNull
  public final ImageView userImg;

  /**
   * Holds the last view model passed to setMoreViewModel. getMoreViewModel returns it directly,
   * and it is null before the first set.
   */
  @Bindable
  protected MoreFragmentViewModel mMoreViewModel;

  /**
   * The parameter order must match the casts V2MoreFragmentBindingImpl passes, each taking a view
   * from its slot in the mapped bindings array. Swapping two parameters of the same type would
   * still compile but would silently swap the fields.
   */
  protected V2MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFav, CardView cardPlaylist, CardView cardPolicy, CardView cardTerms,
      CardView cardUser, ImageView favImg, TextView favLabel, TextView guestLabel, ImageView imgChevron,
      ImageView imgChevronPlaylist, ImageView imgChevronPrivacy, ImageView imgChevronTandc,
      TextView labelLogin, LottieAnimationView loadingAnim, TextView logout, ImageView playlistImg,
      TextView playlistLabel, ImageView policyImg, TextView privacyLabel, TextView register,
      ImageView tandcImg, TextView tandcLabel, ImageView userImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFav = cardFav;
    this.cardPlaylist = cardPlaylist;
    this.cardPolicy = cardPolicy;
    this.cardTerms = cardTerms;
    this.cardUser = cardUser;
    this.favImg = favImg;
    this.favLabel = favLabel;
    this.guestLabel = guestLabel;
    this.imgChevron = imgChevron;
    this.imgChevronPlaylist = imgChevronPlaylist;
    this.imgChevronPrivacy = imgChevronPrivacy;
    this.imgChevronTandc = imgChevronTandc;
    this.labelLogin = labelLogin;
    this.loadingAnim = loadingAnim;
    this.logout = logout;
    this.playlistImg = playlistImg;
    this.playlistLabel = playlistLabel;
    this.policyImg = policyImg;
    this.privacyLabel = privacyLabel;
    this.register = register;
    this.tandcImg = tandcImg;
    this.tandcLabel = tandcLabel;
    this.userImg = userImg;
  }

  /**
   * Implemented in V2MoreFragmentBindingImpl, which stores the model, marks it dirty and requests
   * a rebind.
   */
  public abstract void setMoreViewModel(@Nullable MoreFragmentViewModel moreViewModel);

  @Nullable
  public MoreFragmentViewModel getMoreViewModel() {
    return mMoreViewModel;
  }

  @NonNull
  public static V2MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers give only the inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2MoreFragmentBinding>inflateInternal(inflater, R.layout.v2_more_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static V2MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<V2MoreFragmentBinding>inflateInternal(inflater, R.layout.v2_more_fragment, null, false, component);
  }

  public static V2MoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2MoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast assumes the view tree came from
    // v2_more_fragment.
    return (V2MoreFragmentBinding)bind(component, view, R.layout.v2_more_fragment);
  }
}
