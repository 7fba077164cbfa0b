package com.garlero.textedit;

/** @noinspection all*/
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_align_center = 2131231121;
        public static final int ic_align_left = 2131231122;
        public static final int ic_align_right = 2131231123;
        public static final int ic_calligraph = 2131231167;
        public static final int ic_cancel = 2131231168;
        public static final int ic_close = 2131231214;
        public static final int ic_color_type = 2131231507;
        public static final int ic_favourite = 2131231553;
        public static final int ic_fonts = 2131231588;
        public static final int ic_keyboard = 2131231616;
        public static final int ic_letter_spacing = 2131231623;
        public static final int ic_line_height = 2131231625;
        public static final int ic_my_fonts = 2131231669;
        public static final int ic_opacity = 2131231677;
        public static final int ic_selected_item = 2131231744;
        public static final int ic_size = 2131231754;
        public static final int ic_style = 2131231772;
        public static final int ic_tab_border = 2131231783;
        public static final int ic_tab_canvas = 2131231785;
        public static final int ic_tab_color = 2131231789;
        public static final int ic_tab_shadow = 2131231808;
        public static final int ic_tab_spacing = 2131231809;
        public static final int ic_tab_stroke = 2131231812;
        public static final int ic_tab_style = 2131231813;
        public static final int ic_template_fav_active = 2131231829;
        public static final int ic_template_fav_inactive = 2131231830;
        public static final int ic_tick = 2131231855;
        public static final int custom_fonts_empty_image = 2131230972;

        private drawable() {
        }
    }
}
