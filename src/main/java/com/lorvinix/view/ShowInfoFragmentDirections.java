/*
 * Supplies the one argument-free navigation action from browse details to the show info screen,
 * built from a fixed action id.
 */
package com.lorvinix.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.future.kidcity.R;

public class ShowInfoFragmentDirections {
  private ShowInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBrowseDetailsToShowInfo() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_ShowInfo);
  }
}
