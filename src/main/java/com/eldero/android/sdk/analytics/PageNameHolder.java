/*
 * Holds the current page name in a mutable static that stays empty until set; getCurrentPage
 * returns it unchanged.
 */
package com.eldero.android.sdk.analytics;

public abstract class PageNameHolder {
    public static String currentPage = "";

    /**
     * 获取当前页面名称
     *
     * @return 当前页面名称
     */
    public static String getCurrentPage() {
        return currentPage;
    }
}
