package com.eldero.android.platform.recyclerviewx;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * 加载空页面布局
     */
    public static int empty_layout = 2130969090;

    /**
     * 显示网络异常页面
     */
    public static int error_layout = 2130969115;

    /**
     * 加载中布局
     */
    public static int loading_layout = 2130969528;

    /**
     * 正文Layout
     */
    public static int page_rv = 2130969718;

    /**
     * 正文中加载状态（正文，无数据，请求中)
     */
    public static int page_state = 2130969719;

    /**
     * 是否支持上滑加载
     */
    public static int page_upFetchEnabled = 2130969720;

    /**
     * 是否支持页面状态显示
     */
    public static int stateEnabled = 2130970214;

    private attr() {}
  }

  public static final class styleable {
    public static int[] PageRefreshLayout = {2130969090, 2130969115, 2130969528, 2130969718, 2130969719, 2130969720,
        2130970214};

    /**
     * 加载空页面布局
     */
    public static int PageRefreshLayout_empty_layout;

    /**
     * 显示网络异常页面
     */
    public static int PageRefreshLayout_error_layout = 1;

    /**
     * 加载中布局
     */
    public static int PageRefreshLayout_loading_layout = 2;

    /**
     * 正文Layout
     */
    public static int PageRefreshLayout_page_rv = 3;

    /**
     * 正文中加载状态（正文，无数据，请求中)
     */
    public static int PageRefreshLayout_page_state = 4;

    /**
     * 是否支持上滑加载
     */
    public static int PageRefreshLayout_page_upFetchEnabled = 5;

    /**
     * 是否支持页面状态显示
     */
    public static int PageRefreshLayout_stateEnabled = 6;

    private styleable() {}
  }
}
