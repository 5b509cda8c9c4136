/*
 * An Android Scroller that ignores any requested duration and animates every scroll over mDuration
 * milliseconds, 600 unless changed.
 */
package com.eldero.android.weex.slider;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * banner滑块，滚动时长统一使用 mDuration
 */

public class SliderScroller extends Scroller {

    /**
     * A change through setmDuration affects only scrolls started afterwards.
     */
    private int mDuration = 600;//全局控制滚动时长
    public SliderScroller(Context context) {
        super(context);
    }

    public SliderScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded: a call asking for 200 ms still runs for mDuration,
        // 600 ms by default.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

}
