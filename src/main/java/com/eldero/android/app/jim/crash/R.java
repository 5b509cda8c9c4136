package com.eldero.android.app.jim.crash;

public final class R {
  private R() { }

  public static final class Id {
    private Id() { }

    public static int btn_anr = 2131361985;
    public static int btn_custom_track = 2131361995;
    public static int btn_java_crash_in_another_activity = 2131362001;
    public static int btn_java_crash_in_another_process = 2131362002;
    public static int btn_java_crash_in_another_thread = 2131362003;
    public static int btn_java_crash_in_main_thread = 2131362004;
    public static int btn_native_crash_in_another_activity = 2131362008;
    public static int btn_native_crash_in_another_native_thread = 2131362009;
    public static int btn_native_crash_in_another_process = 2131362010;
    public static int btn_native_crash_in_another_thread = 2131362011;
    public static int btn_native_crash_in_main_thread = 2131362012;
    public static int cl_title = 2131362125;
    public static int iv_close = 2131362525;
    public static int tv_title = 2131363600;
  }

  public static final class drawable {
    private drawable() { }

    public static int crash_handler_bg_btn_highlight = 2131230937;
    public static int crash_handler_bg_test_crash = 2131230938;
    public static int crash_handler_ic_arrow_down = 2131230939;
  }

  public static final class layout {
    private layout() { }

    public static int crash_handler_activity_test_crash = 2131558504;
    public static int crash_handler_fragment_test = 2131558505;
  }

  public static final class string {
    private string() { }

    public static int crash_handler_anr_input_timeout = 2131951842;
    public static int crash_handler_java_crash_in_another_activity = 2131951843;
    public static int crash_handler_java_crash_in_another_java_thread = 2131951844;
    public static int crash_handler_java_crash_in_another_process = 2131951845;
    public static int crash_handler_java_crash_in_main_java_thread = 2131951846;
    public static int crash_handler_native_crash_in_another_activity = 2131951847;
    public static int crash_handler_native_crash_in_another_java_thread = 2131951848;
    public static int crash_handler_native_crash_in_another_native_thread = 2131951849;
    public static int crash_handler_native_crash_in_another_process = 2131951850;
    public static int crash_handler_native_crash_in_main_java_thread = 2131951851;
  }
}
