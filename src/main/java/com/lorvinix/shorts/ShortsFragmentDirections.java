/*
 * Provides a no-argument navigation action from the shorts screen to the movie info screen; the
 * private constructor keeps the class static-only.
 */
package com.lorvinix.shorts;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.future.kidcity.R;

public class ShortsFragmentDirections {
  private ShortsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionShortsToMovieInfo() {
    return new ActionOnlyNavDirections(R.id.action_shorts_to_MovieInfo);
  }
}
