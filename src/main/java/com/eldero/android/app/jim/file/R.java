package com.eldero.android.app.jim.file;

public final class R {
    private R() {
    }

    public static final class Id {
        public static int cl_file_info = 2131362079;
        public static int cl_file_item = 2131362080;
        public static int cl_file_setting_manage = 2131362081;
        public static int cl_top_toolbar = 2131362127;
        public static int et_search = 2131362289;
        public static int include_top_toolbar = 2131362477;
        public static int iv_back = 2131362516;
        public static int iv_choose = 2131362524;
        public static int iv_file_logo = 2131362543;
        public static int iv_manage = 2131362570;
        public static int ll_file_setting = 2131362707;
        public static int ll_file_setting_choose = 2131362708;
        public static int ll_file_setting_delete = 2131362709;
        public static int ll_file_setting_forward = 2131362710;
        public static int ll_manage = 2131362723;
        public static int rv_file_setting = 2131363025;
        public static int search_view = 2131363118;
        public static int tv_file_expire_day = 2131363418;
        public static int tv_file_expire_time = 2131363419;
        public static int tv_file_info = 2131363420;
        public static int tv_file_info_normal = 2131363421;
        public static int tv_file_name = 2131363424;
        public static int tv_file_setting_choose = 2131363426;
        public static int tv_file_setting_choose_all = 2131363427;
        public static int tv_file_setting_choose_complete = 2131363428;
        public static int tv_file_setting_delete = 2131363429;
        public static int tv_file_setting_forward = 2131363430;
        public static int tv_file_state_or_expire_day_num = 2131363432;
        public static int tv_title = 2131363600;

        private Id() {
        }
    }

    public static final class drawable {
        public static int file_bg_cl_manage_file = 2131230961;
        public static int file_cursor_color_et_search = 2131230962;
        public static int file_ic_file_selected = 2131230972;
        public static int file_ic_file_setting_delete = 2131230973;
        public static int file_ic_file_setting_forward = 2131230974;
        public static int file_ic_file_unselected = 2131230977;
        public static int file_ic_manage_file = 2131230983;
        public static int file_ic_search_bar = 2131230984;

        private drawable() {
        }
    }

    public static final class layout {
        public static int file_activity_file_setting = 2131558543;
        public static int file_include_file_setting_top_toolbar = 2131558544;
        public static int file_item_list_file_setting = 2131558545;
        public static int file_item_search = 2131558546;

        private layout() {
        }
    }
}
