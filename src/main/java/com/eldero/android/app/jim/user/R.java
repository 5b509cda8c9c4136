package com.eldero.android.app.jim.user;

public final class R {
  private R() {}

  public static final class color {
    public static int user_bg_et_activity_login = 2131100592;

    public static int user_bg_login_qrcode = 2131100593;

    public static int user_strokeColor_et_activity_login = 2131100594;

    public static int user_tc_et_activity_login = 2131100595;

    public static int user_tc_highlight_link = 2131100596;

    public static int user_tc_tv_agree_activity_login = 2131100597;

    public static int user_tc_tv_login_title = 2131100598;

    private color() {}
  }

  public static final class dimen {
    public static int user_dp_et_activity_login = 2131166011;

    public static int user_jm_cr_et_activity_login = 2131166012;

    public static int user_lh_et_identity_activity_login = 2131166013;

    public static int user_mhs_et_identity_activity_login = 2131166014;

    public static int user_mts_et_identity_activity_login = 2131166015;

    public static int user_mts_tv_login_title = 2131166016;

    public static int user_ph_et_activity_login = 2131166017;

    public static int user_ph_tv_login_title = 2131166018;

    public static int user_ts_et_login = 2131166019;

    public static int user_ts_tv_login_title = 2131166020;

    private dimen() {}
  }

  public static final class drawable {
    public static int user_bg_login_bottom = 2131232010;

    public static int user_bg_login_qrcode = 2131232011;

    public static int user_bg_profile_operation = 2131232012;

    public static int user_btn_check_activity_login = 2131232013;

    public static int user_cb_checked = 2131232014;

    public static int user_cb_unchecked = 2131232015;

    public static int user_cursor_color_et_activity_login = 2131232016;

    public static int user_ic_business_card = 2131232017;

    public static int user_ic_cb_checked = 2131232018;

    public static int user_ic_cb_unchecked = 2131232019;

    public static int user_ic_login_environment = 2131232020;

    public static int user_ic_login_identity = 2131232021;

    public static int user_ic_login_password = 2131232022;

    public static int user_ic_login_qrcode = 2131232023;

    public static int user_ic_profile_phone = 2131232024;

    public static int user_ic_profile_recommend = 2131232025;

    public static int user_ic_profile_send_message = 2131232026;

    public static int user_ic_right_arrow = 2131232027;

    public static int user_ic_schedule = 2131232028;

    public static int user_ic_send_business_card = 2131232029;

    public static int user_ic_special_focus = 2131232030;

    public static int user_ic_special_focused = 2131232031;

    public static int user_shape_bg_user_qrcode = 2131232032;

    private drawable() {}
  }

  public static final class id {
    public static int btn_login = 2131362006;

    public static int cb_agree = 2131362041;

    public static int cl_dept_user_profile = 2131362077;

    public static int cl_scan_to_get_environment = 2131362119;

    public static int cl_top_toolbar = 2131362127;

    public static int et_environment_url = 2131362281;

    public static int et_identity = 2131362282;

    public static int et_password = 2131362286;

    public static int et_remark_content = 2131362288;

    public static int include_bottom_toolbar = 2131362440;

    public static int include_top_toolbar = 2131362477;

    public static int include_user_info = 2131362478;

    public static int iv_avatar = 2131362514;

    public static int iv_back = 2131362516;

    public static int iv_bg_login_bottom = 2131362517;

    public static int iv_call_phone = 2131362520;

    public static int iv_operation = 2131362587;

    public static int iv_qrcode = 2131362594;

    public static int iv_recommend = 2131362595;

    public static int iv_right_arrow = 2131362602;

    public static int iv_send_business_card = 2131362606;

    public static int iv_send_message = 2131362609;

    public static int iv_spe_focus = 2131362613;

    public static int iv_user_avatar = 2131362624;

    public static int iv_user_qr_code = 2131362625;

    public static int ll_agree = 2131362694;

    public static int ll_dept = 2131362702;

    public static int ll_email = 2131362705;

    public static int ll_hierarchy_name = 2131362714;

    public static int ll_hire_date = 2131362715;

    public static int ll_info = 2131362717;

    public static int ll_job_no = 2131362720;

    public static int ll_login = 2131362722;

    public static int ll_position = 2131362730;

    public static int ll_remark = 2131362734;

    public static int ll_schedule = 2131362739;

    public static int ll_special_focus = 2131362745;

    public static int ll_user_info = 2131362754;

    public static int ll_user_name = 2131362755;

    public static int ll_user_phone = 2131362756;

    public static int rv_dept = 2131363022;

    public static int rv_hierarchy_info = 2131363032;

    public static int sv_business_card = 2131363238;

    public static int tv_agree = 2131363353;

    public static int tv_dept = 2131363397;

    public static int tv_dept_name = 2131363398;

    public static int tv_email = 2131363408;

    public static int tv_email_value = 2131363409;

    public static int tv_hierarchy_name = 2131363452;

    public static int tv_hierarchy_name_value = 2131363453;

    public static int tv_hire_date = 2131363454;

    public static int tv_hire_date_value = 2131363455;

    public static int tv_info_title = 2131363461;

    public static int tv_job_no = 2131363470;

    public static int tv_job_no_value = 2131363471;

    public static int tv_login_title = 2131363482;

    public static int tv_nickname = 2131363526;

    public static int tv_position = 2131363535;

    public static int tv_position_value = 2131363536;

    public static int tv_qrcode = 2131363540;

    public static int tv_remark = 2131363550;

    public static int tv_remark_value = 2131363551;

    public static int tv_send_business_card = 2131363572;

    public static int tv_title = 2131363600;

    public static int tv_user_name = 2131363606;

    public static int tv_user_name_value = 2131363607;

    public static int tv_user_phone = 2131363608;

    public static int tv_user_phone_value = 2131363609;

    public static int v_bg_user_qr_code = 2131363637;

    public static int v_fill_adapt = 2131363645;

    private id() {}
  }

  public static final class layout {
    public static int user_activity_edit_remark = 2131559054;

    public static int user_activity_login = 2131559055;

    public static int user_activity_my_business_card = 2131559056;

    public static int user_activity_user_profile = 2131559057;

    public static int user_include_business_card_top_toolbar = 2131559058;

    public static int user_include_profile_operation = 2131559059;

    public static int user_include_top_toolbar_with_back_operation_ic = 2131559060;

    public static int user_item_dept_user_profile = 2131559061;

    public static int user_layout_user_and_schedule = 2131559062;

    public static int user_layout_user_profile = 2131559063;

    public static int user_layout_user_remark_card = 2131559064;

    private layout() {}
  }

  public static final class string {
    public static int user_btn_login_activity_login = 2131952640;

    public static int user_content_agree_u_a_a_p_p = 2131952641;

    public static int user_hint_et_environment_activity_login = 2131952642;

    public static int user_login_failed = 2131952643;

    public static int user_title_privacy_policy = 2131952644;

    public static int user_title_user_agreement = 2131952645;

    public static int user_tv_login_title = 2131952646;

    public static int user_tv_qrcode_activity_login = 2131952647;

    private string() {}
  }

  public static final class style {
    public static int ShapeAppearanceOverlay_Button_UserLogin = 2132017559;

    public static int Style_Button_UserLogin = 2132017595;

    private style() {}
  }
}
