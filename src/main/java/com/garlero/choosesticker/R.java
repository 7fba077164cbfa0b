package com.garlero.choosesticker;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_rounded_white = 2131230893;
        public static final int giphy = 2131231063;
        public static final int ic_chip_direction = 2131231208;
        public static final int img_powered_by_giphy = 2131231977;

        private drawable() {
        }
    }

    public static final class style {
        public static final int SearchEditText = 2132083105;

        private style() {
        }
    }
}
