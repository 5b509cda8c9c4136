package com.eldero.android.platform.architecture;

public final class R {

  private R() {
  }

  /**
   * 图片资源
   */
  public static final class drawable {
    public static int architecture_g_dialog_bg = 0x7f08007f;

    private drawable() {
    }
  }

  /**
   * 样式
   */
  public static final class style {
    public static int AppBottomSheet = 0x7f14000a;
    public static int AppBottomSheetStyle = 0x7f14000b;
    public static int DialogFragmentStyle = 0x7f140124;

    private style() {
    }
  }
}
