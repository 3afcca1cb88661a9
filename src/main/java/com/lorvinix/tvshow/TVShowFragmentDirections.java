/*
 * Holds the navigation directions for TVShowFragment: one argument-free action that opens the show
 * fragment.
 */
package com.lorvinix.tvshow;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.future.kidcity.R;

public class TVShowFragmentDirections {
  private TVShowFragmentDirections() {
  }

  public static NavDirections actionBrowseDetailsToShowFragment() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_showFragment);
  }
}
