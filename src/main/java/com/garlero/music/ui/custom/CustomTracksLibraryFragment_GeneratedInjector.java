/*
 * Declares the one method through which dependencies are injected into a
 * CustomTracksLibraryFragment.
 */
package com.garlero.music.ui.custom;

public interface CustomTracksLibraryFragment_GeneratedInjector {
  void injectCustomTracksLibraryFragment(CustomTracksLibraryFragment customTracksLibraryFragment);
}
