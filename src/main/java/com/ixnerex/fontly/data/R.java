package com.ixnerex.fontly.data;

public final class R {
  private R() {}

  public static final class raw {
    private raw() {}

    public static final int fonts = 2131951624;

    public static final int garden = 2131951625;
  }
}
