package com.eldero.android.widget;

public final class R {

    private R() {}

    public static final class anim {
        public static int image_dialog_enter = com.eldero.android.app.jim.R.anim.image_dialog_enter;
        public static int image_dialog_exit = com.eldero.android.app.jim.R.anim.image_dialog_exit;
        public static int image_fade_in = com.eldero.android.app.jim.R.anim.image_fade_in;
        public static int image_fade_out = com.eldero.android.app.jim.R.anim.image_fade_out;

        private anim() {}

        static {
            image_dialog_enter = 2130772000;
            image_dialog_exit = 2130772001;
            image_fade_in = 2130772002;
            image_fade_out = 2130772003;
        }
    }

    public static final class attr {
        public static int circleColor = com.eldero.android.app.jim.R.attr.circleColor;
        public static int image_color = com.eldero.android.app.jim.R.attr.image_color;
        public static int image_stroke_color = com.eldero.android.app.jim.R.attr.image_stroke_color;
        public static int jm_background_color_normal = com.eldero.android.app.jim.R.attr.jm_background_color_normal;
        public static int jm_background_color_pressed = com.eldero.android.app.jim.R.attr.jm_background_color_pressed;
        public static int jm_borderColor = com.eldero.android.app.jim.R.attr.jm_borderColor;
        public static int jm_borderWidth = com.eldero.android.app.jim.R.attr.jm_borderWidth;
        public static int jm_border_color = com.eldero.android.app.jim.R.attr.jm_border_color;
        public static int jm_border_width = com.eldero.android.app.jim.R.attr.jm_border_width;
        public static int jm_bottom_strokeWidth = com.eldero.android.app.jim.R.attr.jm_bottom_strokeWidth;
        public static int jm_cornerRadius = com.eldero.android.app.jim.R.attr.jm_cornerRadius;
        public static int jm_corner_radius = com.eldero.android.app.jim.R.attr.jm_corner_radius;
        public static int jm_delete_height = com.eldero.android.app.jim.R.attr.jm_delete_height;
        public static int jm_delete_icon = com.eldero.android.app.jim.R.attr.jm_delete_icon;
        public static int jm_delete_width = com.eldero.android.app.jim.R.attr.jm_delete_width;
        public static int jm_emptyView = com.eldero.android.app.jim.R.attr.jm_emptyView;
        public static int jm_errorView = com.eldero.android.app.jim.R.attr.jm_errorView;
        public static int jm_hasDelete = com.eldero.android.app.jim.R.attr.jm_hasDelete;
        public static int jm_hasLine = com.eldero.android.app.jim.R.attr.jm_hasLine;
        public static int jm_isBold = com.eldero.android.app.jim.R.attr.jm_isBold;
        public static int jm_is_circle = com.eldero.android.app.jim.R.attr.jm_is_circle;
        public static int jm_is_dark = com.eldero.android.app.jim.R.attr.jm_is_dark;
        public static int jm_is_oval = com.eldero.android.app.jim.R.attr.jm_is_oval;
        public static int jm_is_touch_select_mode_enabled = com.eldero.android.app.jim.R.attr.jm_is_touch_select_mode_enabled;
        public static int jm_leftImage = com.eldero.android.app.jim.R.attr.jm_leftImage;
        public static int jm_leftView_margin = com.eldero.android.app.jim.R.attr.jm_leftView_margin;
        public static int jm_leftView_marginBottom = com.eldero.android.app.jim.R.attr.jm_leftView_marginBottom;
        public static int jm_leftView_marginLeft = com.eldero.android.app.jim.R.attr.jm_leftView_marginLeft;
        public static int jm_leftView_marginRight = com.eldero.android.app.jim.R.attr.jm_leftView_marginRight;
        public static int jm_leftView_marginTop = com.eldero.android.app.jim.R.attr.jm_leftView_marginTop;
        public static int jm_leftView_padding = com.eldero.android.app.jim.R.attr.jm_leftView_padding;
        public static int jm_leftView_paddingBottom = com.eldero.android.app.jim.R.attr.jm_leftView_paddingBottom;
        public static int jm_leftView_paddingLeft = com.eldero.android.app.jim.R.attr.jm_leftView_paddingLeft;
        public static int jm_leftView_paddingRight = com.eldero.android.app.jim.R.attr.jm_leftView_paddingRight;
        public static int jm_leftView_paddingTop = com.eldero.android.app.jim.R.attr.jm_leftView_paddingTop;
        public static int jm_left_height = com.eldero.android.app.jim.R.attr.jm_left_height;
        public static int jm_left_icon = com.eldero.android.app.jim.R.attr.jm_left_icon;
        public static int jm_left_strokeWidth = com.eldero.android.app.jim.R.attr.jm_left_strokeWidth;
        public static int jm_left_width = com.eldero.android.app.jim.R.attr.jm_left_width;
        public static int jm_lineColor = com.eldero.android.app.jim.R.attr.jm_lineColor;
        public static int jm_lineHeight = com.eldero.android.app.jim.R.attr.jm_lineHeight;
        public static int jm_loadingView = com.eldero.android.app.jim.R.attr.jm_loadingView;
        public static int jm_noNetworkView = com.eldero.android.app.jim.R.attr.jm_noNetworkView;
        public static int jm_radius = com.eldero.android.app.jim.R.attr.jm_radius;
        public static int jm_radiusBottomLeft = com.eldero.android.app.jim.R.attr.jm_radiusBottomLeft;
        public static int jm_radiusBottomRight = com.eldero.android.app.jim.R.attr.jm_radiusBottomRight;
        public static int jm_radiusTopLeft = com.eldero.android.app.jim.R.attr.jm_radiusTopLeft;
        public static int jm_radiusTopRight = com.eldero.android.app.jim.R.attr.jm_radiusTopRight;
        public static int jm_rightImage = com.eldero.android.app.jim.R.attr.jm_rightImage;
        public static int jm_rightOneImage = com.eldero.android.app.jim.R.attr.jm_rightOneImage;
        public static int jm_rightView_padding = com.eldero.android.app.jim.R.attr.jm_rightView_padding;
        public static int jm_rightView_paddingBottom = com.eldero.android.app.jim.R.attr.jm_rightView_paddingBottom;
        public static int jm_rightView_paddingLeft = com.eldero.android.app.jim.R.attr.jm_rightView_paddingLeft;
        public static int jm_rightView_paddingRight = com.eldero.android.app.jim.R.attr.jm_rightView_paddingRight;
        public static int jm_rightView_paddingTop = com.eldero.android.app.jim.R.attr.jm_rightView_paddingTop;
        public static int jm_right_strokeWidth = com.eldero.android.app.jim.R.attr.jm_right_strokeWidth;
        public static int jm_selected_border_color = com.eldero.android.app.jim.R.attr.jm_selected_border_color;
        public static int jm_selected_border_width = com.eldero.android.app.jim.R.attr.jm_selected_border_width;
        public static int jm_selected_mask_color = com.eldero.android.app.jim.R.attr.jm_selected_mask_color;
        public static int jm_strokeColor = com.eldero.android.app.jim.R.attr.jm_strokeColor;
        public static int jm_strokeWidth = com.eldero.android.app.jim.R.attr.jm_strokeWidth;
        public static int jm_title = com.eldero.android.app.jim.R.attr.jm_title;
        public static int jm_titleColor = com.eldero.android.app.jim.R.attr.jm_titleColor;
        public static int jm_titleSize = com.eldero.android.app.jim.R.attr.jm_titleSize;
        public static int jm_top_strokeWidth = com.eldero.android.app.jim.R.attr.jm_top_strokeWidth;
        public static int radiuss = com.eldero.android.app.jim.R.attr.radiuss;
        public static int ringColor = com.eldero.android.app.jim.R.attr.ringColor;
        public static int roundColor = com.eldero.android.app.jim.R.attr.roundColor;
        public static int strokeWidths = com.eldero.android.app.jim.R.attr.strokeWidths;

        private attr() {}

        static {
            circleColor = 2130968866;
            radiuss = 2130969823;
            ringColor = 2130969843;
            roundColor = 2130969847;
            strokeWidths = 2130970235;
            image_color = 2130969286;
            image_stroke_color = 2130969287;
            jm_background_color_normal = 2130969332;
            jm_background_color_pressed = 2130969333;
            jm_borderColor = 2130969334;
            jm_borderWidth = 2130969335;
            jm_border_color = 2130969336;
            jm_border_width = 2130969337;
            jm_bottom_strokeWidth = 2130969338;
            jm_cornerRadius = 2130969339;
            jm_corner_radius = 2130969340;
            jm_delete_height = 2130969341;
            jm_delete_icon = 2130969342;
            jm_delete_width = 2130969343;
            jm_emptyView = 2130969344;
            jm_errorView = 2130969345;
            jm_hasDelete = 2130969346;
            jm_hasLine = 2130969347;
            jm_isBold = 2130969348;
            jm_is_circle = 2130969349;
            jm_is_dark = 2130969350;
            jm_is_oval = 2130969351;
            jm_is_touch_select_mode_enabled = 2130969352;
            jm_leftImage = 2130969353;
            jm_leftView_margin = 2130969354;
            jm_leftView_marginBottom = 2130969355;
            jm_leftView_marginLeft = 2130969356;
            jm_leftView_marginRight = 2130969357;
            jm_leftView_marginTop = 2130969358;
            jm_leftView_padding = 2130969359;
            jm_leftView_paddingBottom = 2130969360;
            jm_leftView_paddingLeft = 2130969361;
            jm_leftView_paddingRight = 2130969362;
            jm_leftView_paddingTop = 2130969363;
            jm_left_height = 2130969364;
            jm_left_icon = 2130969365;
            jm_left_strokeWidth = 2130969366;
            jm_left_width = 2130969367;
            jm_lineColor = 2130969368;
            jm_lineHeight = 2130969369;
            jm_loadingView = 2130969370;
            jm_noNetworkView = 2130969371;
            jm_radius = 2130969372;
            jm_radiusBottomLeft = 2130969373;
            jm_radiusBottomRight = 2130969374;
            jm_radiusTopLeft = 2130969375;
            jm_radiusTopRight = 2130969376;
            jm_rightImage = 2130969377;
            jm_rightOneImage = 2130969378;
            jm_rightView_padding = 2130969379;
            jm_rightView_paddingBottom = 2130969380;
            jm_rightView_paddingLeft = 2130969381;
            jm_rightView_paddingRight = 2130969382;
            jm_rightView_paddingTop = 2130969383;
            jm_right_strokeWidth = 2130969384;
            jm_selected_border_color = 2130969385;
            jm_selected_border_width = 2130969386;
            jm_selected_mask_color = 2130969387;
            jm_strokeColor = 2130969388;
            jm_strokeWidth = 2130969389;
            jm_title = 2130969390;
            jm_titleColor = 2130969391;
            jm_titleSize = 2130969392;
            jm_top_strokeWidth = 2130969393;
        }
    }

    public static final class color {
        public static int crn0 = com.eldero.android.app.jim.R.color.crn0;
        public static int image_color_accent = com.eldero.android.app.jim.R.color.image_color_accent;
        public static int image_color_black = com.eldero.android.app.jim.R.color.image_color_black;
        public static int image_color_blue = com.eldero.android.app.jim.R.color.image_color_blue;
        public static int image_color_cyan = com.eldero.android.app.jim.R.color.image_color_cyan;
        public static int image_color_primary = com.eldero.android.app.jim.R.color.image_color_primary;
        public static int image_color_red = com.eldero.android.app.jim.R.color.image_color_red;
        public static int image_color_text = com.eldero.android.app.jim.R.color.image_color_text;
        public static int image_color_white = com.eldero.android.app.jim.R.color.image_color_white;
        public static int image_color_yellow = com.eldero.android.app.jim.R.color.image_color_yellow;
        public static int jssdk_layout_top = com.eldero.android.app.jim.R.color.jssdk_layout_top;
        public static int jssdk_top_back = com.eldero.android.app.jim.R.color.jssdk_top_back;
        public static int jssdk_top_title = com.eldero.android.app.jim.R.color.jssdk_top_title;
        public static int mis_actionbar_color = com.eldero.android.app.jim.R.color.mis_actionbar_color;
        public static int mis_default_text_color = com.eldero.android.app.jim.R.color.mis_default_text_color;
        public static int mis_folder_text_color = com.eldero.android.app.jim.R.color.mis_folder_text_color;
        public static int possible_result_points = com.eldero.android.app.jim.R.color.possible_result_points;
        public static int result_view = com.eldero.android.app.jim.R.color.result_view;
        public static int status_view_color = com.eldero.android.app.jim.R.color.status_view_color;
        public static int viewfinder_mask = com.eldero.android.app.jim.R.color.viewfinder_mask;

        private color() {}

        static {
            crn0 = 2131099759;
            image_color_accent = 2131099834;
            image_color_black = 2131099835;
            image_color_blue = 2131099836;
            image_color_cyan = 2131099837;
            image_color_primary = 2131099838;
            image_color_red = 2131099839;
            image_color_text = 2131099840;
            image_color_white = 2131099841;
            image_color_yellow = 2131099842;
            jssdk_layout_top = 2131099844;
            jssdk_top_back = 2131099845;
            jssdk_top_title = 2131099846;
            mis_actionbar_color = 2131100388;
            mis_default_text_color = 2131100389;
            mis_folder_text_color = 2131100390;
            possible_result_points = 2131100508;
            result_view = 2131100526;
            status_view_color = 2131100546;
            viewfinder_mask = 2131100601;
        }
    }

    public static final class dimen {
        public static int image_color = com.eldero.android.app.jim.R.dimen.image_color;
        public static int image_color_margin = com.eldero.android.app.jim.R.dimen.image_color_margin;
        public static int image_mode_space = com.eldero.android.app.jim.R.dimen.image_mode_space;
        public static int jm_alert_msg_size = com.eldero.android.app.jim.R.dimen.jm_alert_msg_size;
        public static int jm_alert_title_size = com.eldero.android.app.jim.R.dimen.jm_alert_title_size;
        public static int mis_folder_cover_size = com.eldero.android.app.jim.R.dimen.mis_folder_cover_size;
        public static int mis_space_size = com.eldero.android.app.jim.R.dimen.mis_space_size;

        private dimen() {}

        static {
            image_color = 2131165361;
            image_color_margin = 2131165362;
            image_mode_space = 2131165363;
            jm_alert_msg_size = 2131165371;
            jm_alert_title_size = 2131165372;
            mis_folder_cover_size = 2131165726;
            mis_space_size = 2131165727;
        }
    }

    public static final class drawable {
        public static int image_bg_bottom = com.eldero.android.app.jim.R.drawable.image_bg_bottom;
        public static int image_bg_top = com.eldero.android.app.jim.R.drawable.image_bg_top;
        public static int image_btn_cancel = com.eldero.android.app.jim.R.drawable.image_btn_cancel;
        public static int image_btn_clip = com.eldero.android.app.jim.R.drawable.image_btn_clip;
        public static int image_btn_doodle = com.eldero.android.app.jim.R.drawable.image_btn_doodle;
        public static int image_btn_mosaic = com.eldero.android.app.jim.R.drawable.image_btn_mosaic;
        public static int image_btn_ok = com.eldero.android.app.jim.R.drawable.image_btn_ok;
        public static int image_btn_rotate = com.eldero.android.app.jim.R.drawable.image_btn_rotate;
        public static int image_btn_text = com.eldero.android.app.jim.R.drawable.image_btn_text;
        public static int image_btn_undo = com.eldero.android.app.jim.R.drawable.image_btn_undo;
        public static int jm_captcha_dialog_bg = com.eldero.android.app.jim.R.drawable.jm_captcha_dialog_bg;
        public static int jm_dialog_button_left_selector = com.eldero.android.app.jim.R.drawable.jm_dialog_button_left_selector;
        public static int jm_dialog_button_right_selector = com.eldero.android.app.jim.R.drawable.jm_dialog_button_right_selector;
        public static int jm_dialog_button_selector = com.eldero.android.app.jim.R.drawable.jm_dialog_button_selector;
        public static int jm_edittext_delete_icon = com.eldero.android.app.jim.R.drawable.jm_edittext_delete_icon;
        public static int jm_status_empty_icon = com.eldero.android.app.jim.R.drawable.jm_status_empty_icon;
        public static int jm_status_error_icon = com.eldero.android.app.jim.R.drawable.jm_status_error_icon;
        public static int jm_status_loading_icon = com.eldero.android.app.jim.R.drawable.jm_status_loading_icon;
        public static int jm_status_no_net_icon = com.eldero.android.app.jim.R.drawable.jm_status_no_net_icon;
        public static int jm_status_set_net_bg = com.eldero.android.app.jim.R.drawable.jm_status_set_net_bg;
        public static int jm_tip_dialog_bg = com.eldero.android.app.jim.R.drawable.jm_tip_dialog_bg;
        public static int jm_topbar_imageview_bg_dark_selector = com.eldero.android.app.jim.R.drawable.jm_topbar_imageview_bg_dark_selector;
        public static int jm_topbar_imageview_bg_selector = com.eldero.android.app.jim.R.drawable.jm_topbar_imageview_bg_selector;
        public static int jssdk_top_arrow_backbtn = com.eldero.android.app.jim.R.drawable.jssdk_top_arrow_backbtn;
        public static int mis_action_btn = com.eldero.android.app.jim.R.drawable.mis_action_btn;
        public static int mis_asv = com.eldero.android.app.jim.R.drawable.mis_asv;
        public static int mis_asy = com.eldero.android.app.jim.R.drawable.mis_asy;
        public static int mis_btn_back = com.eldero.android.app.jim.R.drawable.mis_btn_back;
        public static int mis_btn_selected = com.eldero.android.app.jim.R.drawable.mis_btn_selected;
        public static int mis_btn_unselected = com.eldero.android.app.jim.R.drawable.mis_btn_unselected;
        public static int mis_default_check = com.eldero.android.app.jim.R.drawable.mis_default_check;
        public static int mis_default_error = com.eldero.android.app.jim.R.drawable.mis_default_error;
        public static int mis_text_indicator = com.eldero.android.app.jim.R.drawable.mis_text_indicator;
        public static int progressbar_small_style = com.eldero.android.app.jim.R.drawable.progressbar_small_style;
        public static int pull_more_loading = com.eldero.android.app.jim.R.drawable.pull_more_loading;
        public static int pull_refresh_arrow = com.eldero.android.app.jim.R.drawable.pull_refresh_arrow;
        public static int update_version = com.eldero.android.app.jim.R.drawable.update_version;

        private drawable() {}

        static {
            image_bg_bottom = 2131231566;
            image_bg_top = 2131231567;
            image_btn_cancel = 2131231568;
            image_btn_clip = 2131231569;
            image_btn_doodle = 2131231570;
            image_btn_mosaic = 2131231571;
            image_btn_ok = 2131231572;
            image_btn_rotate = 2131231573;
            image_btn_text = 2131231574;
            image_btn_undo = 2131231575;
            jm_captcha_dialog_bg = 2131231586;
            jm_dialog_button_left_selector = 2131231587;
            jm_dialog_button_right_selector = 2131231588;
            jm_dialog_button_selector = 2131231589;
            jm_edittext_delete_icon = 2131231590;
            jm_status_empty_icon = 2131231591;
            jm_status_error_icon = 2131231592;
            jm_status_loading_icon = 2131231593;
            jm_status_no_net_icon = 2131231594;
            jm_status_set_net_bg = 2131231595;
            jm_tip_dialog_bg = 2131231596;
            jm_topbar_imageview_bg_dark_selector = 2131231597;
            jm_topbar_imageview_bg_selector = 2131231598;
            jssdk_top_arrow_backbtn = 2131231607;
            mis_action_btn = 2131231718;
            mis_asv = 2131231719;
            mis_asy = 2131231720;
            mis_btn_back = 2131231721;
            mis_btn_selected = 2131231722;
            mis_btn_unselected = 2131231723;
            mis_default_check = 2131231724;
            mis_default_error = 2131231725;
            mis_text_indicator = 2131231726;
            progressbar_small_style = 2131231895;
            pull_more_loading = 2131231896;
            pull_refresh_arrow = 2131231897;
            update_version = 2131232009;
        }
    }

    public static final class id {
        public static int about_version_code = com.eldero.android.app.jim.R.id.about_version_code;
        public static int auto_focus = com.eldero.android.app.jim.R.id.auto_focus;
        public static int bottom_sheet_item_tv = com.eldero.android.app.jim.R.id.bottom_sheet_item_tv;
        public static int btnCancel = com.eldero.android.app.jim.R.id.btnCancel;
        public static int btnLeft = com.eldero.android.app.jim.R.id.btnLeft;
        public static int btnRight = com.eldero.android.app.jim.R.id.btnRight;
        public static int btnSubmit = com.eldero.android.app.jim.R.id.btnSubmit;
        public static int btn_clip = com.eldero.android.app.jim.R.id.btn_clip;
        public static int btn_text = com.eldero.android.app.jim.R.id.btn_text;
        public static int btn_undo = com.eldero.android.app.jim.R.id.btn_undo;
        public static int captcha_et = com.eldero.android.app.jim.R.id.captcha_et;
        public static int captcha_iv = com.eldero.android.app.jim.R.id.captcha_iv;
        public static int category_btn = com.eldero.android.app.jim.R.id.category_btn;
        public static int cg_colors = com.eldero.android.app.jim.R.id.cg_colors;
        public static int checkmark = com.eldero.android.app.jim.R.id.checkmark;
        public static int commit = com.eldero.android.app.jim.R.id.commit;
        public static int cover = com.eldero.android.app.jim.R.id.cover;
        public static int cr_red = com.eldero.android.app.jim.R.id.cr_red;
        public static int cr_white = com.eldero.android.app.jim.R.id.cr_white;
        public static int decode = com.eldero.android.app.jim.R.id.decode;
        public static int decode_failed = com.eldero.android.app.jim.R.id.decode_failed;
        public static int decode_succeeded = com.eldero.android.app.jim.R.id.decode_succeeded;
        public static int dialog_cancel_btn = com.eldero.android.app.jim.R.id.dialog_cancel_btn;
        public static int dialog_et = com.eldero.android.app.jim.R.id.dialog_et;
        public static int dialog_horizontal_divier_view = com.eldero.android.app.jim.R.id.dialog_horizontal_divier_view;
        public static int dialog_line_view = com.eldero.android.app.jim.R.id.dialog_line_view;
        public static int dialog_list_rv = com.eldero.android.app.jim.R.id.dialog_list_rv;
        public static int dialog_msg_tv = com.eldero.android.app.jim.R.id.dialog_msg_tv;
        public static int dialog_negative_btn = com.eldero.android.app.jim.R.id.dialog_negative_btn;
        public static int dialog_positive_btn = com.eldero.android.app.jim.R.id.dialog_positive_btn;
        public static int dialog_tilte_tv = com.eldero.android.app.jim.R.id.dialog_tilte_tv;
        public static int dialog_vertical_divier_view = com.eldero.android.app.jim.R.id.dialog_vertical_divier_view;
        public static int encode_failed = com.eldero.android.app.jim.R.id.encode_failed;
        public static int encode_succeeded = com.eldero.android.app.jim.R.id.encode_succeeded;
        public static int et_text = com.eldero.android.app.jim.R.id.et_text;
        public static int footer = com.eldero.android.app.jim.R.id.footer;
        public static int grid = com.eldero.android.app.jim.R.id.grid;
        public static int gridview = com.eldero.android.app.jim.R.id.gridview;
        public static int head_arrowImageView = com.eldero.android.app.jim.R.id.head_arrowImageView;
        public static int head_contentLayout = com.eldero.android.app.jim.R.id.head_contentLayout;
        public static int head_lastUpdatedTextView = com.eldero.android.app.jim.R.id.head_lastUpdatedTextView;
        public static int head_progressBar = com.eldero.android.app.jim.R.id.head_progressBar;
        public static int head_tipsTextView = com.eldero.android.app.jim.R.id.head_tipsTextView;
        public static int ib_clip_cancel = com.eldero.android.app.jim.R.id.ib_clip_cancel;
        public static int ib_clip_done = com.eldero.android.app.jim.R.id.ib_clip_done;
        public static int ib_clip_rotate = com.eldero.android.app.jim.R.id.ib_clip_rotate;
        public static int image = com.eldero.android.app.jim.R.id.image;
        public static int image_canvas = com.eldero.android.app.jim.R.id.image_canvas;
        public static int image_grid = com.eldero.android.app.jim.R.id.image_grid;
        public static int indicator = com.eldero.android.app.jim.R.id.indicator;
        public static int launch_product_query = com.eldero.android.app.jim.R.id.launch_product_query;
        public static int layout_op_sub = com.eldero.android.app.jim.R.id.layout_op_sub;
        public static int ll_right = com.eldero.android.app.jim.R.id.ll_right;
        public static int ll_root = com.eldero.android.app.jim.R.id.ll_root;
        public static int load_more = com.eldero.android.app.jim.R.id.load_more;
        public static int mask = com.eldero.android.app.jim.R.id.mask;
        public static int name = com.eldero.android.app.jim.R.id.name;
        public static int options = com.eldero.android.app.jim.R.id.options;
        public static int path = com.eldero.android.app.jim.R.id.path;
        public static int preview_view = com.eldero.android.app.jim.R.id.preview_view;
        public static int pull_to_refresh_progress = com.eldero.android.app.jim.R.id.pull_to_refresh_progress;
        public static int quit = com.eldero.android.app.jim.R.id.quit;
        public static int rb_doodle = com.eldero.android.app.jim.R.id.rb_doodle;
        public static int rb_mosaic = com.eldero.android.app.jim.R.id.rb_mosaic;
        public static int restart_preview = com.eldero.android.app.jim.R.id.restart_preview;
        public static int return_scan_result = com.eldero.android.app.jim.R.id.return_scan_result;
        public static int rg_modes = com.eldero.android.app.jim.R.id.rg_modes;
        public static int scrapped_view = com.eldero.android.app.jim.R.id.scrapped_view;
        public static int search_book_contents_failed = com.eldero.android.app.jim.R.id.search_book_contents_failed;
        public static int search_book_contents_succeeded = com.eldero.android.app.jim.R.id.search_book_contents_succeeded;
        public static int size = com.eldero.android.app.jim.R.id.size;
        public static int split = com.eldero.android.app.jim.R.id.split;
        public static int status_error_tv = com.eldero.android.app.jim.R.id.status_error_tv;
        public static int status_loading_iv = com.eldero.android.app.jim.R.id.status_loading_iv;
        public static int status_loading_tv = com.eldero.android.app.jim.R.id.status_loading_tv;
        public static int status_no_net_tv = com.eldero.android.app.jim.R.id.status_no_net_tv;
        public static int status_refresh_tv = com.eldero.android.app.jim.R.id.status_refresh_tv;
        public static int status_set_net_tv = com.eldero.android.app.jim.R.id.status_set_net_tv;
        public static int toolbar = com.eldero.android.app.jim.R.id.toolbar;
        public static int topbar_left_iv = com.eldero.android.app.jim.R.id.topbar_left_iv;
        public static int topbar_right_iv = com.eldero.android.app.jim.R.id.topbar_right_iv;
        public static int topbar_right_one_iv = com.eldero.android.app.jim.R.id.topbar_right_one_iv;
        public static int topbar_title_tv = com.eldero.android.app.jim.R.id.topbar_title_tv;
        public static int tvTitle = com.eldero.android.app.jim.R.id.tvTitle;
        public static int tv_cancel = com.eldero.android.app.jim.R.id.tv_cancel;
        public static int tv_clip_reset = com.eldero.android.app.jim.R.id.tv_clip_reset;
        public static int tv_done = com.eldero.android.app.jim.R.id.tv_done;
        public static int update_version_image = com.eldero.android.app.jim.R.id.update_version_image;
        public static int update_version_text = com.eldero.android.app.jim.R.id.update_version_text;
        public static int viewfinder_view = com.eldero.android.app.jim.R.id.viewfinder_view;
        public static int vs_op = com.eldero.android.app.jim.R.id.vs_op;
        public static int vs_op_sub = com.eldero.android.app.jim.R.id.vs_op_sub;
        public static int webview = com.eldero.android.app.jim.R.id.webview;

        private id() {}

        static {
            about_version_code = 2131361814;
            auto_focus = 2131361921;
            bottom_sheet_item_tv = 2131361967;
            btnCancel = 2131361976;
            btnLeft = 2131361978;
            btnRight = 2131361980;
            btnSubmit = 2131361981;
            btn_clip = 2131361990;
            btn_text = 2131362020;
            btn_undo = 2131362021;
            captcha_et = 2131362035;
            captcha_iv = 2131362036;
            category_btn = 2131362040;
            cg_colors = 2131362049;
            checkmark = 2131362057;
            commit = 2131362147;
            cover = 2131362179;
            cr_red = 2131362181;
            cr_white = 2131362182;
            decode = 2131362195;
            decode_failed = 2131362196;
            decode_succeeded = 2131362197;
            dialog_cancel_btn = 2131362210;
            dialog_et = 2131362211;
            dialog_horizontal_divier_view = 2131362212;
            dialog_line_view = 2131362213;
            dialog_list_rv = 2131362214;
            dialog_msg_tv = 2131362215;
            dialog_negative_btn = 2131362216;
            dialog_positive_btn = 2131362217;
            dialog_tilte_tv = 2131362221;
            dialog_vertical_divier_view = 2131362223;
            encode_failed = 2131362271;
            encode_succeeded = 2131362272;
            et_text = 2131362291;
            footer = 2131362338;
            grid = 2131362355;
            gridview = 2131362356;
            head_arrowImageView = 2131362368;
            head_contentLayout = 2131362369;
            head_lastUpdatedTextView = 2131362370;
            head_progressBar = 2131362371;
            head_tipsTextView = 2131362372;
            ib_clip_cancel = 2131362385;
            ib_clip_done = 2131362386;
            ib_clip_rotate = 2131362387;
            image = 2131362414;
            image_canvas = 2131362419;
            image_grid = 2131362421;
            indicator = 2131362481;
            launch_product_query = 2131362655;
            layout_op_sub = 2131362662;
            ll_right = 2131362736;
            ll_root = 2131362737;
            load_more = 2131362759;
            mask = 2131362768;
            name = 2131362842;
            options = 2131362874;
            path = 2131362892;
            preview_view = 2131362935;
            pull_to_refresh_progress = 2131362942;
            quit = 2131362944;
            rb_doodle = 2131362952;
            rb_mosaic = 2131362954;
            restart_preview = 2131362968;
            return_scan_result = 2131362971;
            rg_modes = 2131362975;
            scrapped_view = 2131363093;
            search_book_contents_failed = 2131363106;
            search_book_contents_succeeded = 2131363107;
            size = 2131363153;
            split = 2131363178;
            status_error_tv = 2131363212;
            status_loading_iv = 2131363213;
            status_loading_tv = 2131363214;
            status_no_net_tv = 2131363215;
            status_refresh_tv = 2131363216;
            status_set_net_tv = 2131363217;
            toolbar = 2131363302;
            topbar_left_iv = 2131363326;
            topbar_right_iv = 2131363327;
            topbar_right_one_iv = 2131363328;
            topbar_title_tv = 2131363329;
            tvTitle = 2131363345;
            tv_cancel = 2131363374;
            tv_clip_reset = 2131363379;
            tv_done = 2131363403;
            update_version_image = 2131363628;
            update_version_text = 2131363629;
            viewfinder_view = 2131363686;
            vs_op = 2131363697;
            vs_op_sub = 2131363698;
            webview = 2131363700;
        }
    }

    public static final class layout {
        public static int image_color_layout = com.eldero.android.app.jim.R.layout.image_color_layout;
        public static int image_edit_activity = com.eldero.android.app.jim.R.layout.image_edit_activity;
        public static int image_edit_clip_layout = com.eldero.android.app.jim.R.layout.image_edit_clip_layout;
        public static int image_edit_opt_layout = com.eldero.android.app.jim.R.layout.image_edit_opt_layout;
        public static int image_text_dialog = com.eldero.android.app.jim.R.layout.image_text_dialog;
        public static int jm_bottom_sheet_dialog = com.eldero.android.app.jim.R.layout.jm_bottom_sheet_dialog;
        public static int jm_bottom_sheet_item = com.eldero.android.app.jim.R.layout.jm_bottom_sheet_item;
        public static int jm_bottom_sheet_item_bottom = com.eldero.android.app.jim.R.layout.jm_bottom_sheet_item_bottom;
        public static int jm_bottom_sheet_item_single = com.eldero.android.app.jim.R.layout.jm_bottom_sheet_item_single;
        public static int jm_bottom_sheet_item_top = com.eldero.android.app.jim.R.layout.jm_bottom_sheet_item_top;
        public static int jm_captcha_dialog = com.eldero.android.app.jim.R.layout.jm_captcha_dialog;
        public static int jm_dialog = com.eldero.android.app.jim.R.layout.jm_dialog;
        public static int jm_status_empty_view = com.eldero.android.app.jim.R.layout.jm_status_empty_view;
        public static int jm_status_error_view = com.eldero.android.app.jim.R.layout.jm_status_error_view;
        public static int jm_status_loading_view = com.eldero.android.app.jim.R.layout.jm_status_loading_view;
        public static int jm_status_no_net_view = com.eldero.android.app.jim.R.layout.jm_status_no_net_view;
        public static int jm_topbar_layout = com.eldero.android.app.jim.R.layout.jm_topbar_layout;
        public static int jm_wheel_dialog = com.eldero.android.app.jim.R.layout.jm_wheel_dialog;
        public static int jssdk_qrcode = com.eldero.android.app.jim.R.layout.jssdk_qrcode;
        public static int jssdk_qrcode_top = com.eldero.android.app.jim.R.layout.jssdk_qrcode_top;
        public static int mis_activity_default = com.eldero.android.app.jim.R.layout.mis_activity_default;
        public static int mis_fragment_multi_image = com.eldero.android.app.jim.R.layout.mis_fragment_multi_image;
        public static int mis_list_item_camera = com.eldero.android.app.jim.R.layout.mis_list_item_camera;
        public static int mis_list_item_folder = com.eldero.android.app.jim.R.layout.mis_list_item_folder;
        public static int mis_list_item_image = com.eldero.android.app.jim.R.layout.mis_list_item_image;
        public static int pull_refresh_footer = com.eldero.android.app.jim.R.layout.pull_refresh_footer;
        public static int pull_refresh_header_one = com.eldero.android.app.jim.R.layout.pull_refresh_header_one;
        public static int version_update_view = com.eldero.android.app.jim.R.layout.version_update_view;

        private layout() {}

        static {
            image_color_layout = 2131558762;
            image_edit_activity = 2131558763;
            image_edit_clip_layout = 2131558764;
            image_edit_opt_layout = 2131558765;
            image_text_dialog = 2131558766;
            jm_bottom_sheet_dialog = 2131558804;
            jm_bottom_sheet_item = 2131558805;
            jm_bottom_sheet_item_bottom = 2131558806;
            jm_bottom_sheet_item_single = 2131558807;
            jm_bottom_sheet_item_top = 2131558808;
            jm_captcha_dialog = 2131558809;
            jm_dialog = 2131558810;
            jm_status_empty_view = 2131558811;
            jm_status_error_view = 2131558812;
            jm_status_loading_view = 2131558813;
            jm_status_no_net_view = 2131558814;
            jm_topbar_layout = 2131558815;
            jm_wheel_dialog = 2131558816;
            jssdk_qrcode = 2131558817;
            jssdk_qrcode_top = 2131558818;
            mis_activity_default = 2131558891;
            mis_fragment_multi_image = 2131558892;
            mis_list_item_camera = 2131558893;
            mis_list_item_folder = 2131558894;
            mis_list_item_image = 2131558895;
            pull_refresh_footer = 2131559016;
            pull_refresh_header_one = 2131559017;
            version_update_view = 2131559066;
        }
    }

    public static final class mipmap {
        public static int image_ic_adjust = com.eldero.android.app.jim.R.mipmap.image_ic_adjust;
        public static int image_ic_cancel = com.eldero.android.app.jim.R.mipmap.image_ic_cancel;
        public static int image_ic_cancel_pressed = com.eldero.android.app.jim.R.mipmap.image_ic_cancel_pressed;
        public static int image_ic_clip = com.eldero.android.app.jim.R.mipmap.image_ic_clip;
        public static int image_ic_clip_checked = com.eldero.android.app.jim.R.mipmap.image_ic_clip_checked;
        public static int image_ic_delete = com.eldero.android.app.jim.R.mipmap.image_ic_delete;
        public static int image_ic_doodle = com.eldero.android.app.jim.R.mipmap.image_ic_doodle;
        public static int image_ic_doodle_checked = com.eldero.android.app.jim.R.mipmap.image_ic_doodle_checked;
        public static int image_ic_mosaic = com.eldero.android.app.jim.R.mipmap.image_ic_mosaic;
        public static int image_ic_mosaic_checked = com.eldero.android.app.jim.R.mipmap.image_ic_mosaic_checked;
        public static int image_ic_ok = com.eldero.android.app.jim.R.mipmap.image_ic_ok;
        public static int image_ic_ok_pressed = com.eldero.android.app.jim.R.mipmap.image_ic_ok_pressed;
        public static int image_ic_rotate = com.eldero.android.app.jim.R.mipmap.image_ic_rotate;
        public static int image_ic_rotate_pressed = com.eldero.android.app.jim.R.mipmap.image_ic_rotate_pressed;
        public static int image_ic_text = com.eldero.android.app.jim.R.mipmap.image_ic_text;
        public static int image_ic_text_checked = com.eldero.android.app.jim.R.mipmap.image_ic_text_checked;
        public static int image_ic_undo = com.eldero.android.app.jim.R.mipmap.image_ic_undo;
        public static int image_ic_undo_disable = com.eldero.android.app.jim.R.mipmap.image_ic_undo_disable;

        private mipmap() {}

        static {
            image_ic_adjust = 2131755014;
            image_ic_cancel = 2131755015;
            image_ic_cancel_pressed = 2131755016;
            image_ic_clip = 2131755017;
            image_ic_clip_checked = 2131755018;
            image_ic_delete = 2131755019;
            image_ic_doodle = 2131755020;
            image_ic_doodle_checked = 2131755021;
            image_ic_mosaic = 2131755022;
            image_ic_mosaic_checked = 2131755023;
            image_ic_ok = 2131755024;
            image_ic_ok_pressed = 2131755025;
            image_ic_rotate = 2131755026;
            image_ic_rotate_pressed = 2131755027;
            image_ic_text = 2131755028;
            image_ic_text_checked = 2131755029;
            image_ic_undo = 2131755030;
            image_ic_undo_disable = 2131755031;
        }
    }

    public static final class raw {
        public static int beep = com.eldero.android.app.jim.R.raw.beep;

        private raw() {}

        static {
            beep = 2131886080;
        }
    }

    public static final class string {
        public static int cancle = com.eldero.android.app.jim.R.string.cancle;
        public static int confirm = com.eldero.android.app.jim.R.string.confirm;
        public static int gallery = com.eldero.android.app.jim.R.string.gallery;
        public static int image_cancel = com.eldero.android.app.jim.R.string.image_cancel;
        public static int image_clip = com.eldero.android.app.jim.R.string.image_clip;
        public static int image_done = com.eldero.android.app.jim.R.string.image_done;
        public static int image_mosaic_tip = com.eldero.android.app.jim.R.string.image_mosaic_tip;
        public static int image_reset = com.eldero.android.app.jim.R.string.image_reset;
        public static int image_rotate = com.eldero.android.app.jim.R.string.image_rotate;
        public static int image_text = com.eldero.android.app.jim.R.string.image_text;
        public static int image_undo = com.eldero.android.app.jim.R.string.image_undo;
        public static int mis_action_button_string = com.eldero.android.app.jim.R.string.mis_action_button_string;
        public static int mis_action_done = com.eldero.android.app.jim.R.string.mis_action_done;
        public static int mis_error_image_not_exist = com.eldero.android.app.jim.R.string.mis_error_image_not_exist;
        public static int mis_error_no_permission = com.eldero.android.app.jim.R.string.mis_error_no_permission;
        public static int mis_folder_all = com.eldero.android.app.jim.R.string.mis_folder_all;
        public static int mis_msg_amount_limit = com.eldero.android.app.jim.R.string.mis_msg_amount_limit;
        public static int mis_msg_no_camera = com.eldero.android.app.jim.R.string.mis_msg_no_camera;
        public static int mis_permission_dialog_cancel = com.eldero.android.app.jim.R.string.mis_permission_dialog_cancel;
        public static int mis_permission_dialog_ok = com.eldero.android.app.jim.R.string.mis_permission_dialog_ok;
        public static int mis_permission_dialog_title = com.eldero.android.app.jim.R.string.mis_permission_dialog_title;
        public static int mis_permission_rationale_camera = com.eldero.android.app.jim.R.string.mis_permission_rationale_camera;
        public static int mis_permission_rationale_write_storage = com.eldero.android.app.jim.R.string.mis_permission_rationale_write_storage;
        public static int mis_photo_unit = com.eldero.android.app.jim.R.string.mis_photo_unit;
        public static int mis_tip_take_photo = com.eldero.android.app.jim.R.string.mis_tip_take_photo;
        public static int msg_camera_framework_bug = com.eldero.android.app.jim.R.string.msg_camera_framework_bug;
        public static int pull_doing_end_refresh = com.eldero.android.app.jim.R.string.pull_doing_end_refresh;
        public static int pull_doing_head_refresh = com.eldero.android.app.jim.R.string.pull_doing_head_refresh;
        public static int pull_down_refresh = com.eldero.android.app.jim.R.string.pull_down_refresh;
        public static int pull_end_click_load_more = com.eldero.android.app.jim.R.string.pull_end_click_load_more;
        public static int pull_end_load_more = com.eldero.android.app.jim.R.string.pull_end_load_more;
        public static int pull_head_load_more = com.eldero.android.app.jim.R.string.pull_head_load_more;
        public static int pull_last_modified = com.eldero.android.app.jim.R.string.pull_last_modified;
        public static int pull_load_failed = com.eldero.android.app.jim.R.string.pull_load_failed;
        public static int pull_recently_modified = com.eldero.android.app.jim.R.string.pull_recently_modified;
        public static int pull_release_refresh = com.eldero.android.app.jim.R.string.pull_release_refresh;
        public static int pull_up_refresh = com.eldero.android.app.jim.R.string.pull_up_refresh;
        public static int status_empty_view_hint = com.eldero.android.app.jim.R.string.status_empty_view_hint;
        public static int status_error_view_hint = com.eldero.android.app.jim.R.string.status_error_view_hint;
        public static int status_no_net_view_hint = com.eldero.android.app.jim.R.string.status_no_net_view_hint;
        public static int status_refresh_view_hint = com.eldero.android.app.jim.R.string.status_refresh_view_hint;
        public static int status_set_net_view_hint = com.eldero.android.app.jim.R.string.status_set_net_view_hint;
        public static int sys = com.eldero.android.app.jim.R.string.sys;

        private string() {}

        static {
            cancle = 2131951777;
            confirm = 2131951817;
            gallery = 2131951987;
            image_cancel = 2131952018;
            image_clip = 2131952019;
            image_done = 2131952020;
            image_mosaic_tip = 2131952021;
            image_reset = 2131952022;
            image_rotate = 2131952023;
            image_text = 2131952024;
            image_undo = 2131952025;
            mis_action_button_string = 2131952151;
            mis_action_done = 2131952152;
            mis_error_image_not_exist = 2131952153;
            mis_error_no_permission = 2131952154;
            mis_folder_all = 2131952155;
            mis_msg_amount_limit = 2131952156;
            mis_msg_no_camera = 2131952157;
            mis_permission_dialog_cancel = 2131952158;
            mis_permission_dialog_ok = 2131952159;
            mis_permission_dialog_title = 2131952160;
            mis_permission_rationale_camera = 2131952161;
            mis_permission_rationale_write_storage = 2131952162;
            mis_photo_unit = 2131952163;
            mis_tip_take_photo = 2131952164;
            msg_camera_framework_bug = 2131952169;
            pull_doing_end_refresh = 2131952403;
            pull_doing_head_refresh = 2131952404;
            pull_down_refresh = 2131952405;
            pull_end_click_load_more = 2131952406;
            pull_end_load_more = 2131952407;
            pull_head_load_more = 2131952408;
            pull_last_modified = 2131952409;
            pull_load_failed = 2131952410;
            pull_recently_modified = 2131952413;
            pull_release_refresh = 2131952414;
            pull_up_refresh = 2131952415;
            status_empty_view_hint = 2131952576;
            status_error_view_hint = 2131952577;
            status_no_net_view_hint = 2131952578;
            status_refresh_view_hint = 2131952579;
            status_set_net_view_hint = 2131952580;
            sys = 2131952584;
        }
    }

    public static final class style {
        public static int ImageDialogAnimation = com.eldero.android.app.jim.R.style.ImageDialogAnimation;
        public static int ImageTextDialog = com.eldero.android.app.jim.R.style.ImageTextDialog;
        public static int MIS_NO_ACTIONBAR = com.eldero.android.app.jim.R.style.MIS_NO_ACTIONBAR;
        public static int Widget_BottomSheet = com.eldero.android.app.jim.R.style.Widget_BottomSheet;

        private style() {}

        static {
            ImageDialogAnimation = 2132017449;
            ImageTextDialog = 2132017450;
            MIS_NO_ACTIONBAR = 2132017452;
            Widget_BottomSheet = 2132018035;
        }
    }

    public static final class styleable {
        public static int IMGColorRadio_image_color = 0;
        public static int IMGColorRadio_image_stroke_color = 1;
        public static int[] IMGColorRadio;
        public static int JmEditText_android_background = 0;
        public static int JmEditText_jm_bottom_strokeWidth = 1;
        public static int JmEditText_jm_cornerRadius = 2;
        public static int JmEditText_jm_delete_height = 3;
        public static int JmEditText_jm_delete_icon = 4;
        public static int JmEditText_jm_delete_width = 5;
        public static int JmEditText_jm_hasDelete = 6;
        public static int JmEditText_jm_left_height = 7;
        public static int JmEditText_jm_left_icon = 8;
        public static int JmEditText_jm_left_strokeWidth = 9;
        public static int JmEditText_jm_left_width = 10;
        public static int JmEditText_jm_right_strokeWidth = 11;
        public static int JmEditText_jm_strokeColor = 12;
        public static int JmEditText_jm_strokeWidth = 13;
        public static int JmEditText_jm_top_strokeWidth = 14;
        public static int[] JmEditText;
        public static int JmRadiusImageView_jm_border_color = 0;
        public static int JmRadiusImageView_jm_border_width = 1;
        public static int JmRadiusImageView_jm_corner_radius = 2;
        public static int JmRadiusImageView_jm_is_circle = 3;
        public static int JmRadiusImageView_jm_is_oval = 4;
        public static int JmRadiusImageView_jm_is_touch_select_mode_enabled = 5;
        public static int JmRadiusImageView_jm_selected_border_color = 6;
        public static int JmRadiusImageView_jm_selected_border_width = 7;
        public static int JmRadiusImageView_jm_selected_mask_color = 8;
        public static int[] JmRadiusImageView;
        public static int JmRoundView_jm_background_color_normal = 0;
        public static int JmRoundView_jm_background_color_pressed = 1;
        public static int JmRoundView_jm_borderColor = 2;
        public static int JmRoundView_jm_borderWidth = 3;
        public static int JmRoundView_jm_radius = 4;
        public static int JmRoundView_jm_radiusBottomLeft = 5;
        public static int JmRoundView_jm_radiusBottomRight = 6;
        public static int JmRoundView_jm_radiusTopLeft = 7;
        public static int JmRoundView_jm_radiusTopRight = 8;
        public static int[] JmRoundView;
        public static int JmStatusView_jm_emptyView = 0;
        public static int JmStatusView_jm_errorView = 1;
        public static int JmStatusView_jm_loadingView = 2;
        public static int JmStatusView_jm_noNetworkView = 3;
        public static int[] JmStatusView;
        public static int JmTopBar_jm_hasLine = 0;
        public static int JmTopBar_jm_isBold = 1;
        public static int JmTopBar_jm_is_dark = 2;
        public static int JmTopBar_jm_leftImage = 3;
        public static int JmTopBar_jm_leftView_margin = 4;
        public static int JmTopBar_jm_leftView_marginBottom = 5;
        public static int JmTopBar_jm_leftView_marginLeft = 6;
        public static int JmTopBar_jm_leftView_marginRight = 7;
        public static int JmTopBar_jm_leftView_marginTop = 8;
        public static int JmTopBar_jm_leftView_padding = 9;
        public static int JmTopBar_jm_leftView_paddingBottom = 10;
        public static int JmTopBar_jm_leftView_paddingLeft = 11;
        public static int JmTopBar_jm_leftView_paddingRight = 12;
        public static int JmTopBar_jm_leftView_paddingTop = 13;
        public static int JmTopBar_jm_lineColor = 14;
        public static int JmTopBar_jm_lineHeight = 15;
        public static int JmTopBar_jm_rightImage = 16;
        public static int JmTopBar_jm_rightOneImage = 17;
        public static int JmTopBar_jm_rightView_padding = 18;
        public static int JmTopBar_jm_rightView_paddingBottom = 19;
        public static int JmTopBar_jm_rightView_paddingLeft = 20;
        public static int JmTopBar_jm_rightView_paddingRight = 21;
        public static int JmTopBar_jm_rightView_paddingTop = 22;
        public static int JmTopBar_jm_title = 23;
        public static int JmTopBar_jm_titleColor = 24;
        public static int JmTopBar_jm_titleSize = 25;
        public static int[] JmTopBar;
        public static int RoundProgressBar_circleColor = 0;
        public static int RoundProgressBar_radiuss = 1;
        public static int RoundProgressBar_ringColor = 2;
        public static int RoundProgressBar_roundColor = 3;
        public static int RoundProgressBar_strokeWidths = 4;
        public static int[] RoundProgressBar;

        private styleable() {}

        static {
            int[] radiusImageViewAttrs = {
                R.attr.jm_border_color,
                R.attr.jm_border_width,
                R.attr.jm_corner_radius,
                R.attr.jm_is_circle,
                R.attr.jm_is_oval,
                R.attr.jm_is_touch_select_mode_enabled,
                R.attr.jm_selected_border_color,
                R.attr.jm_selected_border_width,
                R.attr.jm_selected_mask_color,
            };
            JmRadiusImageView = radiusImageViewAttrs;
            int[] colorRadioAttrs = {
                R.attr.image_color,
                R.attr.image_stroke_color,
            };
            IMGColorRadio = colorRadioAttrs;
            int[] roundViewAttrs = {
                R.attr.jm_background_color_normal,
                R.attr.jm_background_color_pressed,
                R.attr.jm_borderColor,
                R.attr.jm_borderWidth,
                R.attr.jm_radius,
                R.attr.jm_radiusBottomLeft,
                R.attr.jm_radiusBottomRight,
                R.attr.jm_radiusTopLeft,
                R.attr.jm_radiusTopRight,
            };
            JmRoundView = roundViewAttrs;
            int[] statusViewAttrs = {
                R.attr.jm_emptyView,
                R.attr.jm_errorView,
                R.attr.jm_loadingView,
                R.attr.jm_noNetworkView,
            };
            JmStatusView = statusViewAttrs;
            int[] topBarAttrs = {
                R.attr.jm_hasLine,
                R.attr.jm_isBold,
                R.attr.jm_is_dark,
                R.attr.jm_leftImage,
                R.attr.jm_leftView_margin,
                R.attr.jm_leftView_marginBottom,
                R.attr.jm_leftView_marginLeft,
                R.attr.jm_leftView_marginRight,
                R.attr.jm_leftView_marginTop,
                R.attr.jm_leftView_padding,
                R.attr.jm_leftView_paddingBottom,
                R.attr.jm_leftView_paddingLeft,
                R.attr.jm_leftView_paddingRight,
                R.attr.jm_leftView_paddingTop,
                R.attr.jm_lineColor,
                R.attr.jm_lineHeight,
                R.attr.jm_rightImage,
                R.attr.jm_rightOneImage,
                R.attr.jm_rightView_padding,
                R.attr.jm_rightView_paddingBottom,
                R.attr.jm_rightView_paddingLeft,
                R.attr.jm_rightView_paddingRight,
                R.attr.jm_rightView_paddingTop,
                R.attr.jm_title,
                R.attr.jm_titleColor,
                R.attr.jm_titleSize,
            };
            JmTopBar = topBarAttrs;
            int[] progressBarAttrs = {
                R.attr.circleColor,
                R.attr.radiuss,
                R.attr.ringColor,
                R.attr.roundColor,
                R.attr.strokeWidths,
            };
            RoundProgressBar = progressBarAttrs;
            int[] editTextAttrs = {
                16842964,
                R.attr.jm_bottom_strokeWidth,
                R.attr.jm_cornerRadius,
                R.attr.jm_delete_height,
                R.attr.jm_delete_icon,
                R.attr.jm_delete_width,
                R.attr.jm_hasDelete,
                R.attr.jm_left_height,
                R.attr.jm_left_icon,
                R.attr.jm_left_strokeWidth,
                R.attr.jm_left_width,
                R.attr.jm_right_strokeWidth,
                R.attr.jm_strokeColor,
                R.attr.jm_strokeWidth,
                R.attr.jm_top_strokeWidth,
            };
            JmEditText = editTextAttrs;
        }
    }
}
