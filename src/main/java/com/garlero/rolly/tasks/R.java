package com.garlero.rolly.tasks;

public final class R {
    private R() {}


    public static final class drawable {
        public static final int ic_edit_text;

        public static final int ic_prompt;

        public static final int ic_selector;

        static {
            ic_edit_text = 2131231543;

            ic_prompt = 2131231707;

            ic_selector = 2131231745;
        }

        private drawable() {}
    }
}
