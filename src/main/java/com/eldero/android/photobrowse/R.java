package com.eldero.android.photobrowse;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int darkTheme = 2130969009;
        public static int imagePadding = 2130969281;
        public static int leftImage = 2130969503;
        public static int leftImagePadding = 2130969504;
        public static int lineColor = 2130969509;
        public static int rightImage = 2130969841;
        public static int rightImagePadding = 2130969842;
        public static int tilteColor = 2130970392;
        public static int topTitle = 2130970439;

        private attr() {
        }
    }

    public static final class dimen {
        public static int top_left_image_padding = 2131165984;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int article_point_pinglun = 2131230854;
        public static int backbutton_txt2 = 2131230861;
        public static int bg_top_icon = 2131230897;
        public static int bg_top_icon_round = 2131230898;
        public static int general_topbtn_dark_selector = 2131230989;
        public static int general_topbtn_selector = 2131230990;
        public static int ic_default_avatar = 2131231071;
        public static int mis_default_error = 2131231725;
        public static int photo_bg_footer = 2131231794;
        public static int photo_bg_header = 2131231795;
        public static int photo_browse_backbtn = 2131231796;
        public static int photo_browser_ic_download = 2131231797;
        public static int photo_browser_ic_more = 2131231798;
        public static int photo_collectbtn = 2131231799;
        public static int photo_collectbtn_press = 2131231800;
        public static int photo_commentbtn = 2131231801;
        public static int photo_down = 2131231802;
        public static int photo_sharebtn = 2131231803;

        private drawable() {
        }
    }

    public static final class id {
        public static int avatar_iv = 2131361924;
        public static int avatar_ll = 2131361925;
        public static int back = 2131361926;
        public static int back_tiny = 2131361930;
        public static int battery_level = 2131361935;
        public static int battery_time_layout = 2131361936;
        public static int bottom_progress = 2131361964;
        public static int bottom_seek_progress = 2131361966;
        public static int clarity = 2131362128;
        public static int current = 2131362184;
        public static int fullscreen = 2131362344;
        public static int iv_download = 2131362536;
        public static int iv_more = 2131362579;
        public static int jzvdStd = 2131362650;
        public static int lav_loading_preview_image = 2131362656;
        public static int layout_bottom = 2131362661;
        public static int layout_top = 2131362667;
        public static int loading = 2131362760;
        public static int longImg = 2131362764;
        public static int name_tv = 2131362844;
        public static int picture_bottom = 2131362905;
        public static int picture_count = 2131362907;
        public static int picture_text = 2131362912;
        public static int picture_title = 2131362913;
        public static int picture_viewPager = 2131362920;
        public static int poster = 2131362931;
        public static int preview_image = 2131362933;
        public static int replay_text = 2131362965;
        public static int retry_btn = 2131362969;
        public static int retry_layout = 2131362970;
        public static int rl_download = 2131362992;
        public static int rl_more = 2131362996;
        public static int start = 2131363197;
        public static int start_layout = 2131363201;
        public static int surface_container = 2131363236;
        public static int title = 2131363290;
        public static int top_left_iv = 2131363311;
        public static int top_line_view = 2131363313;
        public static int top_right_iv = 2131363316;
        public static int top_title_tv = 2131363322;
        public static int top_toolbar = 2131363323;
        public static int total = 2131363330;
        public static int video_current_time = 2131363659;

        private id() {
        }
    }

    public static final class layout {
        public static int item_photoview = 2131558796;
        public static int jz_layout_std = 2131558826;
        public static int photo_browser_activity = 2131558984;
        public static int photo_browser_activity_new = 2131558985;
        public static int top_toolbar = 2131559045;
        public static int void_browser_activity = 2131559070;

        private layout() {
        }
    }

    public static final class raw {
        public static int image_loading = 2131886082;

        private raw() {
        }
    }

    public static final class styleable {
        public static int[] TopToolBar = new int[]{2130969009, 2130969281, 2130969503, 2130969504, 2130969509, 2130969841, 2130969842, 2130970392, 2130970439};
        public static int TopToolBar_darkTheme = 0;
        public static int TopToolBar_imagePadding = 1;
        public static int TopToolBar_leftImage = 2;
        public static int TopToolBar_leftImagePadding = 3;
        public static int TopToolBar_lineColor = 4;
        public static int TopToolBar_rightImage = 5;
        public static int TopToolBar_rightImagePadding = 6;
        public static int TopToolBar_tilteColor = 7;
        public static int TopToolBar_topTitle = 8;

        private styleable() {
        }
    }
}
