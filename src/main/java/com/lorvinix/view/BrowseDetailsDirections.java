/*
 * Supplies navigation actions that leave the browse details screen, one for the browse list and
 * one for the playlist, each an ActionOnlyNavDirections wrapping a fixed action id and carrying no
 * arguments.
 */
package com.lorvinix.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.future.kidcity.R;

public class BrowseDetailsDirections {
  private BrowseDetailsDirections() {
  }

  @NonNull
  public static NavDirections actionBrowseDetailsToBrowseFragment() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_BrowseFragment);
  }

  @NonNull
  public static NavDirections actionBrowseDetailsToPlayListFragment() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_playListFragment);
  }
}
