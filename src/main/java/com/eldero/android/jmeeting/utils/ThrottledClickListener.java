/*
 * Wraps a click listener by routing each click, together with a stored view and interval, to
 * filterSingleClick.
 */
package com.eldero.android.jmeeting.utils;

import android.view.View;

/**
 * 单次点击工具类
 *
 */
public final class ThrottledClickListener implements View.OnClickListener {

    public final View view;

    public final long intervalMillis;

    public final View.OnClickListener listener;

    public ThrottledClickListener(View view, View.OnClickListener listener, long intervalMillis) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // No timing state lives here; the stored view, not the clicked one, is passed first, and
        // the clicked view goes last.
        ViewExtUtilsKt.filterSingleClick(view, intervalMillis, listener, it);
    }
}
