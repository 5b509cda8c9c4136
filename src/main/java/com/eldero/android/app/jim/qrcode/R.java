package com.eldero.android.app.jim.qrcode;

public final class R {
  private R() {
  }

  public static final class id {
    public static int bottom = 2131361960;
    public static int center = 2131362044;
    public static int classic = 2131362129;
    public static int grid = 2131362355;
    public static int image = 2131362414;
    public static int iv_flashlight = 2131362545;
    public static int iv_left = 2131362559;
    public static int iv_right = 2131362601;
    public static int left = 2131362668;
    public static int line = 2131362677;
    public static int ll = 2131362691;
    public static int none = 2131362860;
    public static int popular = 2131362926;
    public static int pv_preview = 2131362943;
    public static int right = 2131362977;
    public static int toolbar = 2131363302;
    public static int top = 2131363305;
    public static int tv_title = 2131363600;
    public static int vfv_viewfinder = 2131363658;

    private id() {
    }
  }

  public static final class drawable {
    public static int qrcode_btn_back_normal = 2131231901;
    public static int qrcode_btn_back_pressed = 2131231902;
    public static int qrcode_btn_back_selector = 2131231903;
    public static int qrcode_ic_flashlight_off = 2131231904;
    public static int qrcode_ic_flashlight_on = 2131231905;
    public static int qrcode_ic_flashlight_selector = 2131231906;
    public static int qrcode_ic_laser_line = 2131231907;
    public static int qrcode_ic_photo = 2131231908;

    private drawable() {
    }
  }

  public static final class attr {
    public static int cornerColor = 2130968976;
    public static int cornerRectHeight = 2130968983;
    public static int cornerRectWidth = 2130968984;
    public static int frameColor = 2130969220;
    public static int frameGravity = 2130969221;
    public static int frameHeight = 2130969222;
    public static int frameLineWidth = 2130969223;
    public static int framePaddingBottom = 2130969224;
    public static int framePaddingLeft = 2130969225;
    public static int framePaddingRight = 2130969226;
    public static int framePaddingTop = 2130969227;
    public static int frameRatio = 2130969229;
    public static int frameWidth = 2130969230;
    public static int gridColumn = 2130969235;
    public static int gridHeight = 2130969236;
    public static int labelText = 2130969401;
    public static int labelTextColor = 2130969402;
    public static int labelTextLocation = 2130969403;
    public static int labelTextPadding = 2130969404;
    public static int labelTextSize = 2130969405;
    public static int labelTextWidth = 2130969406;
    public static int laserColor = 2130969408;
    public static int laserDrawable = 2130969409;
    public static int laserDrawableRatio = 2130969410;
    public static int laserStyle = 2130969411;
    public static int maskColor = 2130969559;
    public static int pointColor = 2130969772;
    public static int pointDrawable = 2130969774;
    public static int pointRadius = 2130969776;
    public static int pointStrokeColor = 2130969778;
    public static int pointStrokeRatio = 2130969779;
    public static int scannerAnimationDelay = 2130970027;
    public static int scannerLineHeight = 2130970028;
    public static int scannerLineMoveDistance = 2130970029;
    public static int showPointAnim = 2130970108;
    public static int viewfinderStyle = 2130970494;

    private attr() {
    }
  }

  public static final class dimen {
    public static int qrcode_lmb_flashlight_margin_top = 2131165951;

    private dimen() {
    }
  }

  public static final class color {
    public static int qrcode_viewfinder_corner = 2131100519;
    public static int qrcode_viewfinder_frame = 2131100520;
    public static int qrcode_viewfinder_laser = 2131100521;
    public static int qrcode_viewfinder_mask = 2131100522;
    public static int qrcode_viewfinder_point = 2131100523;
    public static int qrcode_viewfinder_text_color = 2131100524;

    private color() {
    }
  }

  public static final class layout {
    public static int qrcode_avtivity_capture = 2131559018;

    private layout() {
    }
  }

  public static final class style {
    public static int Theme_QRCode_Capture = 2132017847;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] ViewfinderView = {R.attr.cornerColor, R.attr.cornerRectHeight, R.attr.cornerRectWidth, R.attr.frameColor, R.attr.frameGravity, R.attr.frameHeight, R.attr.frameLineWidth, R.attr.framePaddingBottom, R.attr.framePaddingLeft, R.attr.framePaddingRight, R.attr.framePaddingTop, R.attr.frameRatio, R.attr.frameWidth, R.attr.gridColumn, R.attr.gridHeight, R.attr.labelText, R.attr.labelTextColor, R.attr.labelTextLocation, R.attr.labelTextPadding, R.attr.labelTextSize, R.attr.labelTextWidth, R.attr.laserColor, R.attr.laserDrawable, R.attr.laserDrawableRatio, R.attr.laserStyle, R.attr.maskColor, R.attr.pointColor, R.attr.pointDrawable, R.attr.pointRadius, R.attr.pointStrokeColor, R.attr.pointStrokeRatio, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, R.attr.scannerAnimationDelay, R.attr.scannerLineHeight, R.attr.scannerLineMoveDistance, R.attr.showPointAnim, R.attr.viewfinderStyle};
    public static int ViewfinderView_cornerColor = 0;
    public static int ViewfinderView_cornerRectHeight = 1;
    public static int ViewfinderView_cornerRectWidth = 2;
    public static int ViewfinderView_frameColor = 3;
    public static int ViewfinderView_frameGravity = 4;
    public static int ViewfinderView_frameHeight = 5;
    public static int ViewfinderView_frameLineWidth = 6;
    public static int ViewfinderView_framePaddingBottom = 7;
    public static int ViewfinderView_framePaddingLeft = 8;
    public static int ViewfinderView_framePaddingRight = 9;
    public static int ViewfinderView_framePaddingTop = 10;
    public static int ViewfinderView_frameRatio = 11;
    public static int ViewfinderView_frameWidth = 12;
    public static int ViewfinderView_gridColumn = 13;
    public static int ViewfinderView_gridHeight = 14;
    public static int ViewfinderView_labelText = 15;
    public static int ViewfinderView_labelTextColor = 16;
    public static int ViewfinderView_labelTextLocation = 17;
    public static int ViewfinderView_labelTextPadding = 18;
    public static int ViewfinderView_labelTextSize = 19;
    public static int ViewfinderView_labelTextWidth = 20;
    public static int ViewfinderView_laserColor = 21;
    public static int ViewfinderView_laserDrawable = 22;
    public static int ViewfinderView_laserDrawableRatio = 23;
    public static int ViewfinderView_laserStyle = 24;
    public static int ViewfinderView_maskColor = 25;
    public static int ViewfinderView_pointColor = 26;
    public static int ViewfinderView_pointDrawable = 27;
    public static int ViewfinderView_pointRadius = 28;
    public static int ViewfinderView_pointStrokeColor = 29;
    public static int ViewfinderView_pointStrokeRatio = 30;
    public static int ViewfinderView_scankit_cornerColor = 31;
    public static int ViewfinderView_scankit_frameColor = 32;
    public static int ViewfinderView_scankit_frameHeight = 33;
    public static int ViewfinderView_scankit_frameWidth = 34;
    public static int ViewfinderView_scankit_gridColumn = 35;
    public static int ViewfinderView_scankit_gridHeight = 36;
    public static int ViewfinderView_scankit_labelText = 37;
    public static int ViewfinderView_scankit_labelTextColor = 38;
    public static int ViewfinderView_scankit_labelTextLocation = 39;
    public static int ViewfinderView_scankit_labelTextPadding = 40;
    public static int ViewfinderView_scankit_labelTextSize = 41;
    public static int ViewfinderView_scankit_laserColor = 42;
    public static int ViewfinderView_scankit_laserStyle = 43;
    public static int ViewfinderView_scankit_line_anim = 44;
    public static int ViewfinderView_scankit_maskColor = 45;
    public static int ViewfinderView_scankit_resultPointColor = 46;
    public static int ViewfinderView_scankit_showResultPoint = 47;
    public static int ViewfinderView_scankit_titleColor = 48;
    public static int ViewfinderView_scankit_titleSize = 49;
    public static int ViewfinderView_scannerAnimationDelay = 50;
    public static int ViewfinderView_scannerLineHeight = 51;
    public static int ViewfinderView_scannerLineMoveDistance = 52;
    public static int ViewfinderView_showPointAnim = 53;
    public static int ViewfinderView_viewfinderStyle = 54;

    private styleable() {
    }
  }
}
