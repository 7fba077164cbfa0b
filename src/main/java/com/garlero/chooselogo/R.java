package com.garlero.chooselogo;

public final class R {

    public static final class attr {
        public static final int slider_active = 2130969746;
        public static final int slider_bg = 2130969747;
        public static final int slider_border = 2130969748;
        public static final int slider_content = 2130969749;
        public static final int choose_logo_accent = 2130968805;
        public static final int choose_logo_bg = 2130968806;
        public static final int choose_logo_empty = 2130968807;
        public static final int choose_logo_footer_bg = 2130968808;
        public static final int choose_logo_header_bg = 2130968809;
        public static final int choose_logo_text_color = 2130968810;

        private attr() {
        }
    }

    public static final class string {
        public static final int slider_opacity = 2132018256;

        private string() {
        }
    }

    public static final class color {
        public static final int dark2 = 2131099746;
        public static final int white = 2131100541;
        public static final int windowBack = 2131100548;

        private color() {
        }
    }

    public static final class drawable {
        public static final int logo_shape_circle = 2131232005;
        public static final int logo_shape_rectangle = 2131232006;
        public static final int logo_shape_rectangle_rounded = 2131232007;
        public static final int bg_logo_shape_circle = 2131230886;
        public static final int bg_logo_shape_def_ratio = 2131230887;
        public static final int bg_logo_shape_rectangle = 2131230888;
        public static final int bg_logo_shape_rectangle_rounded = 2131230889;
        public static final int bg_rounded_top = 2131230892;
        public static final int ic_add = 2131231114;
        public static final int ic_apply = 2131231127;
        public static final int ic_circle = 2131231210;
        public static final int ic_close = 2131231214;
        public static final int ic_done = 2131231529;
        public static final int ic_opacity = 2131231677;
        public static final int ic_rect = 2131231721;
        public static final int ic_rect_rounded = 2131231722;
        public static final int ic_slider_end = 2131231756;
        public static final int ic_tick = 2131231855;
        public static final int img_empty_logo = 2131231955;
        public static final int placeholder = 2131232103;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int choose_logo_choose_logo_accent = 0;
        public static final int choose_logo_choose_logo_bg = 1;
        public static final int choose_logo_choose_logo_empty = 2;
        public static final int choose_logo_choose_logo_footer_bg = 3;
        public static final int choose_logo_choose_logo_header_bg = 4;
        public static final int choose_logo_choose_logo_text_color = 5;
        public static final int slider_slider_active = 0;
        public static final int slider_slider_bg = 1;
        public static final int slider_slider_border = 2;
        public static final int slider_slider_content = 3;
        public static final int[] slider = {R.attr.slider_active, R.attr.slider_bg, R.attr.slider_border, R.attr.slider_content};
        public static final int[] choose_logo = {R.attr.choose_logo_accent, R.attr.choose_logo_bg, R.attr.choose_logo_empty, R.attr.choose_logo_footer_bg, R.attr.choose_logo_header_bg, R.attr.choose_logo_text_color};

        private styleable() {
        }
    }

    public static final class id {
        public static final int logoChooseFragment = 2131362215;
        public static final int nav_logo_choose = 2131362287;

        private id() {
        }
    }

    public static final class navigation {
        public static final int nav_logo_choose = 2131820544;

        private navigation() {
        }
    }

    public static final class style {
        public static final int ScreenTitle = 2132083104;

        private style() {
        }
    }

    public static final class dimen {
        public static final int grid_spacing_small = 2131165390;
        public static final int lottie_tv_height = 2131165404;
        public static final int lottie_tv_width = 2131165406;
        public static final int small_round_radius = 2131166048;

        private dimen() {
        }
    }

    private R() {
    }
}
