package com.eldero.android.photobrowse.widget.gestures;

/**
 * 手势监听器
 */
public interface OnGestureListener {

    /**
     * 手势缩放监听
     *
     * @param scaleFactor 缩放倍数
     * @param focusX      缩放中心点x坐标
     * @param focusY      缩放中心点y坐标
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 手势拖动监听
     *
     * @param dx 手指移动在x方向上的距离
     * @param dy 手指移动在y方向上的距离
     */
    void onDrag(float dx, float dy);

    /**
     * @param startX    手指放下时的x
     * @param startY    手指放下时的y
     * @param velocityX x方向上的速度
     * @param velocityY y方向上的速度
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
