package com.garlero.stableai;

public final class R {
  private R() {
  }
}
