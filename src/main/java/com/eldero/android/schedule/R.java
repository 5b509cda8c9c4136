package com.eldero.android.schedule;

/*
 * 功能描述：R 日程
 *
 * ======================================================== <br>
 */
public final class R {

    private R() {
    }

    /*
     * 功能描述：ViewId
     *
     * ======================================================== <br>
     */
    public static final class id {

        public static int btn_create = 2131361994;
        public static int divider = 2131362233;
        public static int img_left_back = 2131362432;
        public static int ll_time_container = 2131362747;
        public static int ll_user_container = 2131362753;
        public static int rl_choose_date = 2131362987;
        public static int rl_top = 2131362998;
        public static int schedule_view = 2131363092;
        public static int sv_bottom = 2131363237;
        public static int sv_top = 2131363241;
        public static int tv_add_pepole = 2131363352;
        public static int tv_date = 2131363395;
        public static int tv_date_picker = 2131363396;
        public static int tv_no_allow = 2131363527;
        public static int tv_table_title_left = 2131363592;
        public static int tv_time_interval = 2131363596;
        public static int txt_title = 2131363619;

        public static int tv_cancel = 2131363374;
        public static int tv_participant_name = 2131363531;
        public static int tv_is_conflict = 2131363466;
        public static int cl_content = 2131362067;

        public static int status_view = 2131363218;
        public static int rl_create_schedule = 2131362991;
        public static int iv_back = 2131362516;
        public static int iv_add_schedule = 2131362505;
        public static int iv_unfold_calendar = 2131362623;
        public static int tv_top_title = 2131363603;
        public static int iv_search = 2131362605;
        public static int edit_touch = 2131362262;
        public static int tv_title = 2131363600;
        public static int tv_current_time = 2131363394;
        public static int iv_left_arrow = 2131362560;
        public static int iv_right_arrow = 2131362602;
        public static int tv_time = 2131363594;
        public static int iv_point = 2131362593;
        public static int bottom_touch = 2131361969;
        public static int rv_list = 2131363036;
        public static int top_touch = 2131363324;
        public static int sv_worklog = 2131363242;
        public static int ll_users = 2131362757;
        public static int ll_full_content = 2131362713;
        public static int tv_schedule_title = 2131363566;
        public static int search_edit = 2131363110;
        public static int workLogCalendar = 2131363707;
        public static int workLogWeekBar = 2131363708;
        public static int ll_top_bar = 2131362751;
        public static int tv_inviter_title = 2131363465;
        public static int list_refresh = 2131362689;
        public static int tv_schedule_time = 2131363565;
        public static int tv_schedule_type = 2131363567;
        public static int tv_schedule_place = 2131363562;
        public static int tv_tbd = 2131363593;
        public static int tv_reject = 2131363549;
        public static int tv_accept = 2131363349;
        public static int divide_line = 2131362232;
        public static int tv_start_time = 2131363586;
        public static int tv_end_time = 2131363413;

        private id() {
        }

    }

    /*
     * 功能描述：Layout
     *
     * ======================================================== <br>
     */
    public static final class layout {

        public static int current_time_scale_item = 2131558506;
        public static int activity_schedule_main = 2131558451;
        public static int activity_schedule_conflicts = 2131558450;
        public static int activity_schedule_search = 2131558452;
        public static int time_scale_item = 2131559044;
        public static int adapter_search_item = 2131558464;
        public static int layout_conflicts_item_edit = 2131558836;
        public static int layout_conflicts_current_time = 2131558834;
        public static int participants_item = 2131558945;
        public static int schedule_notice_dialog = 2131559026;
        public static int layout_conflicts_item = 2131558835;

        private layout() {
        }

    }

    /*
     * 功能描述：Drawable
     *
     * ======================================================== <br>
     */
    public static final class drawable {

        public static int schedule_left_arrow = 2131231939;
        public static int schedule_right_arrow = 2131231946;
        public static int divider_eee_shape = 2131230957;
        public static int schedule_notice_time_icon = 2131231944;
        public static int schedule_notice_place_icon = 2131231943;
        public static int schedule_notice_title_icon = 2131231945;
        public static int icon_search = 2131231470;
        public static int unfold_calendar_shape = 2131232007;
        public static int schedule_add_icon = 2131231936;
        public static int schedule_main_top_search = 2131231940;
        public static int schedule_green_shape = 2131231938;
        public static int ic_no_conflict = 2131231254;
        public static int schedule_meeting_grey = 2131231942;
        public static int schedule_conflict_icon = 2131231937;
        public static int ic_has_conflict = 2131231120;
        public static int schedule_tbd_bg = 2131231947;
        public static int schedule_meeting_green = 2131231941;

        private drawable() {
        }

    }

    /*
     * 功能描述：Color
     *
     * ======================================================== <br>
     */
    public static final class color {

        public static int color_F55656 = 2131099754;

        private color() {
        }

    }

    /*
     * 功能描述：Style
     *
     * ======================================================== <br>
     */
    public static final class style {

        public static int ScheduleNoticeDialog = 2132017517;

        private style() {
        }
    }

}
