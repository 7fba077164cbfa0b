package com.ixnerex.backgrounds;

/** @noinspection all*/
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_template_font_premium = 2131231833;

        private drawable() {
        }
    }
}
