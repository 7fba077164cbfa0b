/*
 * Implemented by the fragment component; the base fragment casts to it to inject.
 */
package com.garlero.choosesticker;

/**
 * Entry point through which the fragment receives its injected fields.
 */
public interface StickerChooseFragment_GeneratedInjector {
  void injectStickerChooseFragment(StickerChooseFragment stickerChooseFragment);
}
