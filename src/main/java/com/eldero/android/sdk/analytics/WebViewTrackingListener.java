package com.eldero.android.sdk.analytics;

/**
 * WebView跟踪监听器接口
 * <p>
 * 继承 WebViewPageTracker，提供 trackWebViewPageStarted 方法
 * </p>
 */
public interface WebViewTrackingListener extends WebViewPageTracker {
}
