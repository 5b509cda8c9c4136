package com.eldero.android.platform.debugkit;

public final class R {

  private R() {
  }

  //region 颜色

  public static final class color {

    public static int debug_kit_background = 0x7f060075;

    public static int debug_kit_background_black = 0x7f060076;

    public static int debug_kit_background_black_light = 0x7f060077;

    public static int debug_kit_background_light = 0x7f060078;

    public static int debug_kit_primary = 0x7f060079;

    public static int debug_kit_primary_light = 0x7f06007a;


    private color() {
    }
  }

  //endregion

  public static final class drawable {

    public static int close = 0x7f0800ca;

    public static int resize = 0x7f0804a9;

    public static int rounded_button_dark = 0x7f0804aa;


    public static int rounded_button_light = 0x7f0804ab;


    public static int rounded_frame = 0x7f0804ac;


    public static int up = 0x7f080508;


    private drawable() {
    }
  }

  public static final class id {

    public static int fl_tools_panel = 0x7f0a0219;

    public static int iv_tools_close_button = 0x7f0a033a;

    public static int iv_tools_minify = 0x7f0a033b;

    public static int ll_button_container = 0x7f0a038a;

    public static int sv_console_scroll_view = 0x7f0a05a7;

    public static int tools_button = 0x7f0a05e8;

    public static int tv_console = 0x7f0a0639;


    private id() {
    }
  }

  public static final class array {

    public static int debugkit_themes = 0x7f030004;


    private array() {
    }
  }

  public static final class layout {

    public static int debugkit_fragment_dev_tools = 0x7f0d006c;


    public static int debugkit_function_button_dark = 0x7f0d006d;


    public static int debugkit_function_button_light = 0x7f0d006e;


    private layout() {
    }
  }

  public static final class string {

    public static int debugkit_app_name = 0x7f130101;


    private string() {
    }
  }

  public static final class style {

    public static int toolsButton = 0x7f1404b3;


    public static int toolsButton_dark = 0x7f1404b4;


    public static int toolsButton_light = 0x7f1404b5;


    private style() {
    }
  }
}
