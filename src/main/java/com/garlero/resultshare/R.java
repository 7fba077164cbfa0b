package com.garlero.resultshare;

/** @noinspection ALL*/
public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_go_home = 2131231604;

    private drawable() {
    }
  }
}
