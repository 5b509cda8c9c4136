package com.eldero.android.app.jim.permission;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

public final class R {
  private R() {}

  public static final class color {
    @ColorRes
    public static int permission_solid_bg_permission_request_top_tip=0x7f060321;

    @ColorRes
    public static int permission_tc_permission_request_top_tip_content=0x7f060322;

    @ColorRes
    public static int permission_tc_permission_request_top_tip_title=0x7f060323;

    @ColorRes
    public static int permission_tip_cancel=0x7f060324;

    @ColorRes
    public static int permission_tip_set_now=0x7f060325;

    private color() {}
  }

  public static final class dimen {
    @DimenRes
    public static int permission_lmh_permission_request_top_tip=0x7f0702f3;

    @DimenRes
    public static int permission_lmv_permission_request_top_tip=0x7f0702f4;

    @DimenRes
    public static int permission_ph_permission_request_top_tip=0x7f0702f5;

    @DimenRes
    public static int permission_pv_permission_request_top_tip=0x7f0702f6;

    @DimenRes
    public static int permission_radius_bg_permission_request_top_tip=0x7f0702f7;

    @DimenRes
    public static int permission_ts_permission_request_top_tip_content=0x7f0702f8;

    @DimenRes
    public static int permission_ts_permission_request_top_tip_title=0x7f0702f9;

    private dimen() {}
  }

  public static final class drawable {
    @DrawableRes
    public static int permission_bg_permission_request_top_tip=0x7f080422;

    private drawable() {}
  }

  public static final class id {
    @IdRes
    public static int cl_permission_request=0x7f0a0143;

    @IdRes
    public static int cl_top_tip_permission_request_top_tip=0x7f0a014e;

    @IdRes
    public static int tv_content_permission_request_top_tip=0x7f0a063b;

    @IdRes
    public static int tv_title_permission_request_top_tip=0x7f0a0711;

    private id() {}
  }

  public static final class layout {
    @LayoutRes
    public static int permission_activity_permission_request=0x7f0d0222;

    private layout() {}
  }

  public static final class string {
    @StringRes
    public static int permission_request_top_tip_title=0x7f1302b1;

    @StringRes
    public static int permission_tip_cancel=0x7f1302b3;

    @StringRes
    public static int permission_tip_set_now=0x7f1302b4;

    @StringRes
    public static int permission_tip_while_denied=0x7f1302b5;

    @StringRes
    public static int permission_toast_while_denied=0x7f1302b6;

    private string() {}
  }

  public static final class style {
    @StyleRes
    public static int Theme_Permission_Request=0x7f1402b6;

    private style() {}
  }
}
