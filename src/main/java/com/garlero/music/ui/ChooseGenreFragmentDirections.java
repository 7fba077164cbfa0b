/*
 * Builds navigation directions for the two actions leaving ChooseGenreFragment; each static method
 * wraps one action id with no arguments, and the private constructor blocks instantiation.
 */
package com.garlero.music.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlero.music.R;

public class ChooseGenreFragmentDirections {
  private ChooseGenreFragmentDirections() {
  }

  public static NavDirections actionChooseGenreToDownloading() {
    return new ActionOnlyNavDirections(R.id.action_chooseGenre_to_downloading);
  }

  public static NavDirections actionCustomTracksLibraryFragment() {
    return new ActionOnlyNavDirections(R.id.action_customTracksLibraryFragment);
  }
}
