/*
 * Declares the one injection entry point for a DownloadingFragment instance.
 */
package com.garlero.music.ui;

public interface DownloadingFragment_GeneratedInjector {
  void injectDownloadingFragment(DownloadingFragment downloadingFragment);
}
