package com.eldero.android.sdk.analytics;

/**
 * WebView页面跟踪接口
 * <p>
 * 提供 trackWebViewPageStarted 方法，用于跟踪 WebView 页面的开始加载事件
 * </p>
 */
public interface WebViewPageTracker {
    /**
     * 当 WebView 页面开始加载时调用此方法
     *
     * @param url   页面的 URL
     * @param title 页面的标题
     */
    void trackWebViewPageStarted(String url, String title);
}
