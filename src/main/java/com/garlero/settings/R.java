package com.garlero.settings;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_burger = 0x7f0801ae;

    private drawable() {
    }
  }
}
