package com.eldero.android.app.jim.ding;

public final class R {
  private R() {
  }

  public static final class id {
    public static int btn_negative = 2131362013;

    public static int btn_positive = 2131362014;

    public static int bv_unread_num = 2131362026;

    public static int cl_item_normal_selector = 2131362101;

    public static int cl_search = 2131362121;

    public static int et_search = 2131362289;

    public static int include_action = 2131362438;

    public static int include_content = 2131362441;

    public static int include_title = 2131362472;

    public static int isb_selector = 2131362488;

    public static int iv_avatar = 2131362514;

    public static int iv_back = 2131362516;

    public static int iv_check = 2131362522;

    public static int iv_check_all = 2131362523;

    public static int iv_ding_msg = 2131362533;

    public static int iv_group_icon = 2131362551;

    public static int layout_select_all = 2131362665;

    public static int refresh_layout = 2131362962;

    public static int rv_selector = 2131363048;

    public static int top_toolbar = 2131363323;

    public static int tv_check = 2131363378;

    public static int tv_content = 2131363386;

    public static int tv_ding_msg = 2131363399;

    public static int tv_group_name = 2131363446;

    public static int tv_name = 2131363524;

    public static int tv_title = 2131363600;

    private id() {
    }
  }

  public static final class drawable {
    public static int ding_bg_shadow = 2131230945;

    public static int ding_btn_selector_check = 2131230946;

    public static int ding_ic_back_selector = 2131230947;

    public static int ding_ic_ding_group = 2131230948;

    public static int ding_ic_ding_msg = 2131230949;

    public static int ding_ic_item_checked_inactive_selector_20 = 2131230950;

    public static int ding_ic_item_checked_selector_20 = 2131230951;

    public static int ding_ic_item_unchecked = 2131230952;

    public static int ding_ic_search = 2131230953;

    public static int ding_shape_color_edt_cursor = 2131230955;

    public static int ding_shape_red_dot = 2131230956;

    private drawable() {
    }
  }

  public static final class layout {
    public static int ding_activity_ding = 2131558536;

    public static int ding_activity_selector_in_group = 2131558537;

    public static int ding_include_action = 2131558538;

    public static int ding_include_content = 2131558539;

    public static int ding_include_title = 2131558540;

    public static int ding_item_at_selector_title = 2131558541;

    public static int ding_item_normal_selector = 2131558542;

    private layout() {
    }
  }

  public static final class style {
    public static int Theme_Ding_Dialog = 2132017766;

    private style() {
    }
  }
}
