package com.eldero.android.weex;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_jhmp_page = 2131558440;
        public static int activity_wxpage = 2131558456;
        public static int dialog_jhmp_option = 2131558528;
        public static int fragment_wxpage = 2131558561;
        public static int layout_jhmp_loading = 2131558837;
        public static int view_jhmp_loading = 2131559067;
        private layout() {
        }
    }

    public static final class drawable {
        public static int backbutton_txt = 2131230860;
        public static int bg_loading = 2131230884;
        public static int ic_addapp = 2131231027;
        public static int ic_back_blue = 2131231035;
        public static int ic_close = 2131231060;
        public static int ic_logo = 2131231152;
        public static int ic_more = 2131231235;
        public static int ic_refresh = 2131231269;
        public static int ic_share = 2131231293;
        public static int jhmp_close_bg = 2131231583;
        public static int jhmp_loading_bg = 2131231584;
        public static int jhmp_option_bg = 2131231585;

        private drawable() {
        }

    }

    public static final class color {
        public static int d5 = 2131099760;
        public static int e5 = 2131099814;
        public static int jssdk_layout_top = 2131099844;
        public static int jssdk_top_back = 2131099845;
        public static int jssdk_top_title = 2131099846;
        public static int transparent = 2131100563;
        public static int white = 2131100603;
        private color() {
        }
    }

    public static final class string {
        public static int addtomyapp = 2131951695;
        public static int cancel = 2131951773;
        public static int expection_empty = 2131951917;
        public static int expection_limit = 2131951918;
        public static int expection_no_networke = 2131951919;
        public static int expection_refresh = 2131951920;
        public static int expection_setnetworke = 2131951921;
        public static int jhmp_share_text = 2131952065;
        public static int mis_error_image_not_exist = 2131952153;
        public static int online = 2131952275;

        public static int sharemyapp = 2131952513;

        private string() {

        }
    }

    public static final class id {
        public static int about_version_code = 2131361814;
        public static int auto_focus = 2131361921;
        public static int container = 2131362161;
        public static int dialog_cancel_btn = 2131362210;
        public static int dialog_tilte_iv = 2131362220;
        public static int dialog_tilte_tv = 2131362221;
        public static int gridview = 2131362356;
        public static int image0 = 2131362415;
        public static int image1 = 2131362416;
        public static int image2 = 2131362417;
        public static int image3 = 2131362418;
        public static int image_loading = 2131362422;
        public static int jhmp_loading_iv = 2131362633;
        public static int jhmp_loading_tv = 2131362634;
        public static int jhpm_addapp_ll = 2131362635;
        public static int jhpm_close_tv = 2131362636;
        public static int jhpm_more_tv = 2131362637;
        public static int jhpm_share_ll = 2131362638;
        public static int launch_product_query = 2131362655;
        public static int quit = 2131362944;
        public static int restart_preview = 2131362968;
        public static int return_scan_result = 2131362971;
        public static int scrapped_view = 2131363093;
        public static int search_book_contents_failed = 2131363106;
        public static int search_book_contents_succeeded = 2131363107;
        public static int split = 2131363178;
        public static int status_view = 2131363218;
        public static int topbar = 2131363325;
        public static int webview = 2131363700;
        public static int wxpage = 2131363721;

        private id() {
        }
    }

}
