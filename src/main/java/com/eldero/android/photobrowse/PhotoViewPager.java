/*
 * A ViewPager that still receives multi-touch events after a child has asked it not to intercept.
 * It records the last value passed to requestDisallowInterceptTouchEvent, and for events with two
 * or more pointers it lifts that request for the dispatch and then restores it.
 */
package com.eldero.android.photobrowse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {
    /**
     * 是否已请求父布局不拦截触摸事件
     */
    private boolean mIsDisallowIntercept = false;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Single-pointer events, or events arriving while no request is active, are dispatched
        // unchanged.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // The temporary false and true calls in dispatchTouchEvent also pass through here, which
        // leaves the flag at true afterwards.
        mIsDisallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }
}
