package com.eldero.android.platform.tiptools;

/**
 * TipTools Library
 *
 */
public final class R {

    private R() {}

    /**
     * Drawable
     */
    public static final class drawable {
        public static int ic_tiptools_loading_rotate = 2131231322;
        public static int bg_tiptools_toast_frame = 2131230896;
        public static int ic_tiptools_bubble_loading = 2131231321;
        public static int bg_tiptools_bubble_dialog = 2131230895;

        private drawable() {}
    }

    /**
     * Layout
     */
    public static final class layout {
        public static int layout_tiptools_toast_gravity = 2131558842;
        public static int layout_tiptools_bubble_dialog = 2131558841;

        private layout() {}
    }

    /**
     * String
     */
    public static final class string {
        public static int tiptools_bubble_loading_title = 2131952602;

        private string() {}
    }

    /**
     * Style
     */
    public static final class style {
        public static int TipTools_BubbleDialog = 2132017960;

        private style() {}
    }

    /**
     * ViewId
     */
    public static final class ViewIds {

        public static int iv_loading = 2131362567;
        public static int tv_title = 2131363600;

        public static int loading = 2131362760;

        private ViewIds() {}
    }

    /**
     * Dimens
     */
    public static final class dimen {

        /*Toast*/
        public static int tiptools_lms_ll_toast = 2131165963;
        public static int tiptools_lme_ll_toast = 2131165961;
        public static int tiptools_ps_ll_toast = 2131165970;
        public static int tiptools_mw_ll_toast = 2131165967;
        public static int tiptools_pe_ll_toast = 2131165969;
        public static int tiptools_ts_tv_message_toast = 2131165973;
        public static int tiptools_pb_tv_message_toast = 2131165968;
        public static int tiptools_pt_tv_message_toast = 2131165971;
        /*BubbleDialog*/
        public static int tiptools_mw_ll_bubble_dialog = 2131165966;
        public static int tiptools_lh_ll_bubble_dialog = 2131165959;
        public static int tiptools_lw_iv_bubble_dialog = 2131165965;
        public static int tiptools_lh_iv_bubble_dialog = 2131165960;
        public static int tiptools_ts_tv_bubble_dialog = 2131165972;
        public static int tiptools_lmh_tv_bubble_dialog = 2131165962;
        public static int tiptools_lmt_tv_bubble_dialog = 2131165964;

        private dimen() {}
    }
}
