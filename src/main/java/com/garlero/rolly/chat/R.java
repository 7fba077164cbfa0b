package com.garlero.rolly.chat;

/**
 * Wrapper class for modules resources.
 * @noinspection ALL
 */
public final class R {
  private R() {
  }
}
