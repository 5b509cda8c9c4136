package com.eldero.android.appupdate;

public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 2131099828;

        private color() {}
    }

    public static final class drawable {
        public static int bar_background = 2131230864;
        public static int bar_progress = 2131230865;
        public static int ic_launcher_background = 2131231131;
        public static int ic_launcher_foreground = 2131231132;
        public static int progress_drawable = 2131231893;
        public static int weex_update_dialog_top = 2131232039;

        private drawable() {}
    }

    public static final class id {
        public static int dialog_button_ll = 2131362209;
        public static int dialog_horizontal_divier_view = 2131362212;
        public static int dialog_negative_btn = 2131362216;
        public static int dialog_positive_btn = 2131362217;
        public static int dialog_tilte_tv = 2131362221;
        public static int dialog_top = 2131362222;
        public static int progress_bar = 2131362937;
        public static int root_view = 2131363004;
        public static int rv_message = 2131363040;
        public static int tv_content = 2131363386;
        public static int tv_progress = 2131363538;
        public static int tv_subtitle = 2131363591;
        public static int tv_update_progress = 2131363605;

        private id() {}
    }

    public static final class layout {
        public static int message_item = 2131558875;
        public static int update_dialog = 2131559053;
        public static int weex_update_dialog = 2131559074;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher_new = 2131755012;

        private mipmap() {}
    }

    public static final class string {
        public static int apk_name = 2131951705;
        public static int app_name = 2131951707;
        public static int check_version_mostnew_app = 2131951793;
        public static int notity_id = 2131952266;

        private string() {}
    }

    public static final class style {
        public static int BottomSheet = 2132017440;

        private style() {}
    }
}
