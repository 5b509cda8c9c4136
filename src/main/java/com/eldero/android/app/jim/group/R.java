package com.eldero.android.app.jim.group;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int color = 2130968905;
        public static int radius = 2130969822;
    }

    public static final class color {
        private color() {
        }

        public static int group_bg_button_apply_agree = 2131099824;
        public static int group_bg_button_apply_agree_press = 2131099825;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int group_bg_et_reject_apply = 2131230992;
        public static int group_bg_remove_member = 2131230993;
        public static int group_bg_rv_apply = 2131230994;
        public static int group_bg_save_qrcode = 2131230995;
        public static int group_bg_share_qrcode = 2131230996;
        public static int group_btn_apply_agree_bg = 2131230997;
        public static int group_btn_apply_disagree_bg = 2131230998;
        public static int group_ic_add_speaker = 2131230999;
        public static int group_ic_arrow_right = 2131231000;
        public static int group_ic_back_selector = 2131231001;
        public static int group_ic_bulletin_delete = 2131231002;
        public static int group_ic_bulletin_edit = 2131231003;
        public static int group_ic_close_top_toolbar = 2131231004;
        public static int group_ic_create_bulletin = 2131231005;
        public static int group_ic_done = 2131231006;
        public static int group_ic_edit_avatar = 2131231007;
        public static int group_ic_qrcode_error = 2131231008;
        public static int group_ic_qrcode_save = 2131231009;
        public static int group_ic_qrcode_share = 2131231010;
        public static int group_ic_qrcode_warning = 2131231011;
        public static int group_ic_setting_file = 2131231012;
        public static int group_ic_setting_file_and_folder = 2131231013;
        public static int group_ic_setting_image_and_video = 2131231014;
        public static int group_ic_setting_link = 2131231015;
        public static int group_ic_setting_live_playback = 2131231016;
        public static int group_ic_setting_message = 2131231017;
        public static int group_layer_my_group_tab_indicator = 2131231018;
        public static int group_shape_bg_group_qrcode = 2131231019;
    }

    public static final class id {
        private id() {
        }

        public static int btn_agree = 2131361983;
        public static int btn_cancel = 2131361989;
        public static int btn_complete = 2131361992;
        public static int btn_disagree = 2131361996;
        public static int btn_i_know = 2131361999;
        public static int btn_join = 2131362005;
        public static int btn_send = 2131362019;
        public static int cl_forbidden_speak = 2131362083;
        public static int cl_group_bulletin_item = 2131362084;
        public static int cl_group_bulletin_receiver = 2131362085;
        public static int cl_group_member_item = 2131362086;
        public static int cl_item_conversation_setting_avatar = 2131362090;
        public static int cl_item_conversation_setting_entrance = 2131362091;
        public static int cl_item_conversation_setting_margin = 2131362092;
        public static int cl_item_conversation_setting_record = 2131362093;
        public static int cl_item_conversation_setting_switch = 2131362094;
        public static int cl_item_group = 2131362097;
        public static int cl_item_normal_selector = 2131362101;
        public static int cl_operation = 2131362113;
        public static int cl_setting = 2131362124;
        public static int cl_top_toolbar = 2131362127;
        public static int delete = 2131362200;
        public static int divider = 2131362233;
        public static int et_bulletin_content = 2131362279;
        public static int et_content = 2131362280;
        public static int et_nickname_content = 2131362285;
        public static int et_reject_reason = 2131362287;
        public static int fab_add_bulletin = 2131362297;
        public static int include_content = 2131362441;
        public static int include_group_bulletin_manage = 2131362445;
        public static int include_group_bulletin_status = 2131362446;
        public static int include_group_member = 2131362447;
        public static int include_group_name = 2131362448;
        public static int include_operation = 2131362459;
        public static int include_result = 2131362461;
        public static int include_search = 2131362462;
        public static int include_top_toolbar = 2131362477;
        public static int isb_selector = 2131362488;
        public static int iv_arrow = 2131362509;
        public static int iv_avatar = 2131362514;
        public static int iv_avatar_edit = 2131362515;
        public static int iv_back = 2131362516;
        public static int iv_delete = 2131362530;
        public static int iv_edit = 2131362537;
        public static int iv_edit_avatar = 2131362538;
        public static int iv_group_avatar = 2131362548;
        public static int iv_group_avatar_qr_code = 2131362549;
        public static int iv_group_content_qr_code = 2131362550;
        public static int iv_group_qr_code = 2131362552;
        public static int iv_icon = 2131362553;
        public static int iv_member_avatar = 2131362575;
        public static int iv_setting = 2131362610;
        public static int iv_warning = 2131362630;
        public static int ll_add_speakers = 2131362693;
        public static int ll_item_conversation_setting_button = 2131362719;
        public static int ll_save_qr_code = 2131362738;
        public static int ll_share_qr_code = 2131362741;
        public static int pcv_read_status = 2131362895;
        public static int refresh_layout = 2131362962;
        public static int rv_apply = 2131363014;
        public static int rv_conversation_setting = 2131363021;
        public static int rv_group = 2131363030;
        public static int rv_group_bulletin = 2131363031;
        public static int rv_member = 2131363038;
        public static int rv_record_setting = 2131363047;
        public static int rv_selector = 2131363048;
        public static int rv_speak_white_list = 2131363053;
        public static int sl_group_member_item = 2131363156;
        public static int split_line_1 = 2131363181;
        public static int split_line_2 = 2131363182;
        public static int state_layout = 2131363204;
        public static int switch_button = 2131363245;
        public static int switch_forbidden_speak = 2131363246;
        public static int tab_layout = 2131363248;
        public static int til_reject_reason = 2131363286;
        public static int top_toolbar = 2131363323;
        public static int tv_add_member = 2131363351;
        public static int tv_agree = 2131363353;
        public static int tv_apply_info = 2131363355;
        public static int tv_back = 2131363363;
        public static int tv_content = 2131363386;
        public static int tv_forbidden_description = 2131363437;
        public static int tv_forbidden_title = 2131363438;
        public static int tv_group_bulletin_content = 2131363445;
        public static int tv_group_name = 2131363446;
        public static int tv_group_name_qr_code = 2131363447;
        public static int tv_group_number = 2131363448;
        public static int tv_group_qr_code_tip = 2131363449;
        public static int tv_group_tip_qr_code = 2131363450;
        public static int tv_identity = 2131363457;
        public static int tv_item_title = 2131363469;
        public static int tv_member_name = 2131363507;
        public static int tv_name = 2131363524;
        public static int tv_operation = 2131363529;
        public static int tv_publisher = 2131363539;
        public static int tv_read_status = 2131363541;
        public static int tv_reject = 2131363549;
        public static int tv_remove = 2131363552;
        public static int tv_save_qr_code = 2131363558;
        public static int tv_setting = 2131363576;
        public static int tv_share_qr_code = 2131363577;
        public static int tv_time = 2131363594;
        public static int tv_tip = 2131363597;
        public static int tv_title = 2131363600;
        public static int tv_warning = 2131363614;
        public static int v_bg_group_avatar = 2131363633;
        public static int v_bg_group_qr_code = 2131363634;
        public static int v_bg_join_group = 2131363635;
        public static int v_bg_options = 2131363636;
        public static int v_content = 2131363638;
        public static int v_divider = 2131363639;
        public static int v_divider_qr_code = 2131363643;
        public static int view_pager = 2131363676;
    }

    public static final class layout {
        private layout() {
        }

        public static int group_activity_bulletin_detail = 2131558566;
        public static int group_activity_chat_setting = 2131558567;
        public static int group_activity_create_group_chat = 2131558568;
        public static int group_activity_edit_bulletin = 2131558569;
        public static int group_activity_edit_nickname = 2131558570;
        public static int group_activity_forbidden_speak = 2131558571;
        public static int group_activity_group_apply = 2131558572;
        public static int group_activity_group_bulletin = 2131558573;
        public static int group_activity_group_member = 2131558574;
        public static int group_activity_group_qrcode = 2131558575;
        public static int group_activity_join_group = 2131558576;
        public static int group_activity_my_group = 2131558577;
        public static int group_activity_qrcode_expired = 2131558578;
        public static int group_activity_reject_apply = 2131558579;
        public static int group_activity_select_from_group = 2131558580;
        public static int group_fragment_bulletin_detail_read = 2131558581;
        public static int group_fragment_created = 2131558582;
        public static int group_fragment_joined = 2131558583;
        public static int group_include_apply_operation = 2131558584;
        public static int group_include_apply_result = 2131558585;
        public static int group_include_chat_setting_record = 2131558586;
        public static int group_include_group_bulletin = 2131558587;
        public static int group_include_group_bulletin_content = 2131558588;
        public static int group_include_group_bulletin_manage = 2131558589;
        public static int group_include_group_bulletin_status = 2131558590;
        public static int group_include_top_toolbar_with_back = 2131558591;
        public static int group_include_top_toolbar_with_back_operation = 2131558592;
        public static int group_item_chat_setting_avatar = 2131558593;
        public static int group_item_chat_setting_button = 2131558594;
        public static int group_item_chat_setting_divider = 2131558595;
        public static int group_item_chat_setting_entrance = 2131558596;
        public static int group_item_chat_setting_margin = 2131558597;
        public static int group_item_chat_setting_switch = 2131558598;
        public static int group_item_create_group_entrance = 2131558599;
        public static int group_item_create_group_input = 2131558600;
        public static int group_item_group = 2131558601;
        public static int group_item_group_apply = 2131558602;
        public static int group_item_group_bulletin = 2131558603;
        public static int group_item_group_bulletin_receiver = 2131558604;
        public static int group_item_group_member = 2131558605;
        public static int group_item_normal_selector = 2131558606;
        public static int group_item_record_setting = 2131558607;
        public static int group_item_selector_group_title = 2131558608;
        public static int group_item_white_list = 2131558609;
        public static int group_random_offset = 2131558610;
    }

    public static final class menu {
        private menu() {
        }

        public static int group_item_list_group_member = 2131689472;
    }

    public static final class style {
        private style() {
        }

        public static int Group_Style_Button_IKnow = 2132017446;
        public static int ShapeAppearanceOverlay_Button_UserLogin = 2132017559;
        public static int group_bulletin_detail_tab_text = 2132018339;
        public static int group_my_group_tab_text = 2132018340;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] ProgressPieView = new int[]{
                2130968905,
                2130969822
        };
        public static int ProgressPieView_color = 0;
        public static int ProgressPieView_radius = 1;
    }
}
