/*
 * Creates navigation directions for three actions, each wrapping a fixed action id that carries no
 * arguments.
 */
package com.lorvinix.movieinfo;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.future.kidcity.R;

public class MovieInfoDirections {
  /**
   * Private, so only the static factory methods are used.
   */
  private MovieInfoDirections() {
  }

  @NonNull
  public static NavDirections actionBrowseDetailsToMovieInfo() {
    return new ActionOnlyNavDirections(R.id.action_browseDetails_to_MovieInfo);
  }

  @NonNull
  public static NavDirections actionMovieToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_movie_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionShortsToMovieInfo() {
    return new ActionOnlyNavDirections(R.id.action_shorts_to_MovieInfo);
  }
}
