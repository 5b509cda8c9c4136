package com.eldero.android.photobrowse.widget.gestures;

import android.view.MotionEvent;

/**
 * Contract for a touch gesture source: it consumes raw touch events and reports scale, drag and
 * fling to the listener set here.
 */
public interface GestureDetector {

    /**
     * 分发触摸事件
     *
     * @param event 触摸事件
     * @return 事件是否被消费
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 判断是否正在缩放
     *
     * @return 是否正在缩放
     */
    boolean isScaling();

    /**
     * 判断是否拖动中
     *
     * @return 是否正在拖动中
     */
    boolean isDragging();

    /**
     * 设置手势监听器
     *
     * @param listener 手势监听器
     */
    void setOnGestureListener(OnGestureListener listener);
}
