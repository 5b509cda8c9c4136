package com.eldero.android.app.jim.config;

public final class R {

    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static int config_include_setting_top_toolbar = 0x7F0D0055;

        public static int config_activity_notify_setting = 0x7F0D0054;

        public static int config_item_notify_setting_switch = 0x7F0D0056;

        public static int activity_law_file = 0x7F0D0029;
    }

    public static final class id {
        private id() {
        }

        public static int iv_back = 0x7F0A02D4;

        public static int tv_title = 0x7F0A0710;

        public static int wv_container = 0x7F0A0788;

        public static int rv_notify_setting = 0x7F0A04E3;

        public static int collapse_bar_notify_setting = 0x7F0A015D;

        public static int include_top_toolbar = 0x7F0A02AD;

        public static int ll_back = 0x7F0A0388;

        public static int tv_back = 0x7F0A0623;

        public static int cl_top_toolbar = 0x7F0A014F;

        public static int tv_sub_title = 0x7F0A0706;

        public static int cl_title = 0x7F0A014D;

        public static int cl_item_conversation_setting_switch = 0x7F0A012E;

        public static int switch_button = 0x7F0A05AD;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int config_ic_back = 0x7F0800CB;
    }
}
