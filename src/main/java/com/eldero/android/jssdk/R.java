package com.eldero.android.jssdk;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int is_check = 0x7f05000a;

        private bool() {
        }
    }

    public static final class color {
        public static int jssdk_layout_top = 0x7f0600c4;
        public static int jssdk_top_back = 0x7f0600c5;
        public static int jssdk_top_title = 0x7f0600c6;
        public static int transparent = 0x7f060393;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_logo = 0x7f0801b0;
        public static int jssdk_close = 0x7f080372;
        public static int jssdk_general_top_icons_selector = 0x7f080373;
        public static int jssdk_refresh = 0x7f080374;
        public static int jssdk_share = 0x7f080375;
        public static int jssdk_top_arrow = 0x7f080376;
        public static int jssdk_webview_error = 0x7f080378;

        private drawable() {
        }
    }

    public static final class id {
        public static int about_version_code = 0x7f0a0016;
        public static int auto_focus = 0x7f0a0081;
        public static int cordova_webview = 0x7f0a017e;
        public static int error_rl = 0x7f0a01e6;
        public static int gridview = 0x7f0a0234;
        public static int launch_product_query = 0x7f0a035f;
        public static int quit = 0x7f0a0480;
        public static int restart_preview = 0x7f0a0498;
        public static int return_scan_result = 0x7f0a049b;
        public static int scrapped_view = 0x7f0a0515;
        public static int search_book_contents_failed = 0x7f0a0522;
        public static int search_book_contents_succeeded = 0x7f0a0523;
        public static int split = 0x7f0a056a;
        public static int top_back_iv = 0x7f0a05eb;
        public static int top_close_iv = 0x7f0a05ed;
        public static int top_refresh_iv = 0x7f0a05f2;
        public static int top_rl = 0x7f0a05f5;
        public static int top_share_iv = 0x7f0a05f6;
        public static int webview = 0x7f0a0774;
        public static int webview_title = 0x7f0a0775;

        private id() {
        }
    }

    public static final class layout {
        public static int jssdk_webview = 0x7f0d01a3;
        public static int jssdk_webview_errorview = 0x7f0d01a4;

        private layout() {
        }
    }

    public static final class string {
        public static int JSSDK_shop_tishi_payfail = 0x7f130000;
        public static int JSSDK_shop_tishi_paysuccess = 0x7f130001;
        public static int jssdk_webview_top_back = 0x7f1301c3;
        public static int jssdk_webview_top_close = 0x7f1301c4;
        public static int locate_permission = 0x7f1301e2;
        public static int locate_permission_stop = 0x7f1301e3;
        public static int mis_error_image_not_exist = 0x7f130219;

        private string() {
        }
    }

    public static final class xml {
        public static int config = 0x7f160001;

        private xml() {
        }
    }
}
