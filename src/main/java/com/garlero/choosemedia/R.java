package com.garlero.choosemedia;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_tab_collections = 2131231788;
        public static final int ic_tab_colors = 2131231790;
        public static final int ic_tab_gallery = 2131231793;
        public static final int ic_tab_pexels = 2131231802;
        public static final int ic_tab_unsplash = 2131231818;
        public static final int ic_upload = 2131231894;

        private drawable() {}
    }
}
