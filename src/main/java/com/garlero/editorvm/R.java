package com.garlero.editorvm;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_editor_ratio_1_1 = 2131231545;

    private drawable() {
    }
  }
}
