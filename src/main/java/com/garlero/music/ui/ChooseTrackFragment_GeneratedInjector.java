/*
 * Declares the one injection entry point for a ChooseTrackFragment instance.
 */
package com.garlero.music.ui;

public interface ChooseTrackFragment_GeneratedInjector {
  void injectChooseTrackFragment(ChooseTrackFragment chooseTrackFragment);
}
