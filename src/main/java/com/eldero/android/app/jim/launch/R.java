package com.eldero.android.app.jim.launch;

public final class R {
  private R() {}

  public static final class color {
    public static int launch_bg_button = 2131099847;

    public static int launch_bg_button_dialog = 2131099848;

    public static int launch_bg_button_dialog_press = 2131099849;

    public static int launch_bg_dialog = 2131099850;

    public static int launch_tc_highlight_link = 2131099851;

    private color() {}
  }

  public static final class dimen {
    public static int launch_line_height_tv_content_dialog_security_tips = 2131165375;

    public static int launch_line_height_tv_content_dialog_u_a_a_p_p = 2131165376;

    public static int launch_lmh_tv_content_dialog_security_tips = 2131165377;

    public static int launch_lmh_tv_content_dialog_u_a_a_p_p = 2131165378;

    public static int launch_lmh_tv_title_dialog_security_tips = 2131165379;

    public static int launch_lmh_tv_title_dialog_u_a_a_p_p = 2131165380;

    public static int launch_lmt_tv_content_dialog_security_tips = 2131165381;

    public static int launch_lmt_tv_content_dialog_u_a_a_p_p = 2131165382;

    public static int launch_lmt_tv_title_dialog_security_tips = 2131165383;

    public static int launch_lmt_tv_title_dialog_u_a_a_p_p = 2131165384;

    public static int launch_lmt_v_divider_horizontal_dialog_security_tips = 2131165385;

    public static int launch_lmt_v_divider_horizontal_dialog_u_a_a_p_p = 2131165386;

    public static int launch_pe_tv_title_dialog_security_tips = 2131165387;

    public static int launch_pe_tv_title_dialog_u_a_a_p_p = 2131165388;

    public static int launch_ps_tv_title_dialog_security_tips = 2131165389;

    public static int launch_ps_tv_title_dialog_u_a_a_p_p = 2131165390;

    public static int launch_ts_tv_content_dialog_security_tips = 2131165391;

    public static int launch_ts_tv_content_dialog_u_a_a_p_p = 2131165392;

    public static int launch_ts_tv_title_dialog_security_tips = 2131165393;

    public static int launch_ts_tv_title_dialog_u_a_a_p_p = 2131165394;

    private dimen() {}
  }

  public static final class drawable {
    public static int launch_bg_dialog = 2131231655;

    public static int launch_bg_launch = 2131231656;

    public static int launch_bg_launch_activity = 2131231657;

    private drawable() {}
  }

  public static final class layout {
    public static int launch_activity_launcher = 2131558827;

    public static int launch_dialog_permission_tip = 2131558828;

    public static int launch_dialog_security_tips = 2131558829;

    public static int launch_dialog_user_agreement_and_privacy_policy = 2131558830;

    public static int launch_dialog_warning_tips = 2131558831;

    private layout() {}
  }

  public static final class string {
    public static int content_btn_positive_dialog_warning_tips = 2131951828;

    public static int launch_content_btn_negative_dialog_security_tips = 2131952077;

    public static int launch_content_btn_negative_dialog_tips_u_a_a_p_p = 2131952078;

    public static int launch_content_btn_negative_dialog_u_a_a_p_p = 2131952079;

    public static int launch_content_btn_positive_dialog_security_tips = 2131952080;

    public static int launch_content_btn_positive_dialog_tips_u_a_a_p_p = 2131952081;

    public static int launch_content_btn_positive_dialog_u_a_a_p_p = 2131952082;

    public static int launch_content_dialog_permission_tip = 2131952083;

    public static int launch_content_dialog_tips_u_a_a_p_p = 2131952084;

    public static int launch_content_dialog_u_a_a_p_p = 2131952085;

    public static int launch_title_dialog_permission_tip = 2131952086;

    public static int launch_title_dialog_security_tips = 2131952087;

    public static int launch_title_dialog_tips_u_a_a_p_p = 2131952088;

    public static int launch_title_dialog_u_a_a_p_p = 2131952089;

    public static int launch_title_dialog_warning_tips = 2131952090;

    public static int launch_title_privacy_policy = 2131952091;

    public static int launch_title_user_agreement = 2131952092;

    private string() {}
  }

  public static final class style {
    public static int ShapeAppearanceOverlay_Button_Negative_UserAgreementAndPrivacyPolicy = 2132017556;

    public static int ShapeAppearanceOverlay_Button_Positive_UserAgreementAndPrivacyPolicy = 2132017558;

    public static int Style_Button_Negative_SecurityTips = 2132017589;

    public static int Style_Button_Negative_UserAgreementAndPrivacyPolicy = 2132017590;

    public static int Style_Button_Positive_SecurityTips = 2132017592;

    public static int Style_Button_Positive_UserAgreementAndPrivacyPolicy = 2132017593;

    public static int Style_Button_UserAgreementAndPrivacyPolicy = 2132017594;

    public static int Style_Dialog_SecurityTips = 2132017597;

    public static int Style_Dialog_UserAgreementAndPrivacyPolicy = 2132017598;

    public static int Theme_Launcher = 2132017769;

    private style() {}
  }

  public static final class ViewId {
    public static int btn_confirm = 2131361993;

    public static int btn_negative = 2131362013;

    public static int btn_positive = 2131362014;

    public static int iv_launch_bg = 2131362558;

    public static int sv_content = 2131363240;

    public static int tv_content = 2131363386;

    public static int tv_title = 2131363600;

    public static int v_divider_horizontal = 2131363640;

    public static int v_divider_vertical = 2131363644;

    private ViewId() {}
  }
}
