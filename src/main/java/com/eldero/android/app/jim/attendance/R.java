package com.eldero.android.app.jim.attendance;

public final class R {
  private R() {
  }

  public static final class ViewId {
    public static int btn_positive=0x7f0a00de;

    public static int include_action=0x7f0a0286;

    public static int include_content=0x7f0a0289;

    public static int include_title=0x7f0a02a8;

    public static int iv_attendance_msg=0x7f0a02cf;

    public static int tv_attendance_msg=0x7f0a061c;

    public static int tv_attendance_result=0x7f0a061d;

    public static int tv_ding_msg=0x7f0a0647;

    private ViewId() {
    }
  }

  public static final class drawable {
    public static int attendance_bg_shadow=0x7f080087;

    public static int attendance_ic_attendance_tip=0x7f080088;

    public static int attendance_ic_attendance_tip_puch=0x7f080089;

    private drawable() {
    }
  }

  public static final class layout {
    public static int attendance_activity_fast_punch_result=0x7f0d0044;

    public static int attendance_include_action=0x7f0d0045;

    public static int attendance_include_content=0x7f0d0046;

    public static int attendance_include_title=0x7f0d0047;

    private layout() {
    }
  }

  public static final class raw {
    public static int off_duty=0x7f12000a;

    public static int on_duty=0x7f12000b;

    private raw() {
    }
  }

  public static final class style {
    public static int Theme_FastPunchResult_Dialog=0x7f140267;

    private style() {
    }
  }
}
