/*
 * An AppCompatImageView that reports a square size, copying the width from the normal measure pass
 * into the height.
 */
package com.eldero.android.widget.choose_image.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// 设置正方形控件
public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must come before reading getMeasuredWidth, which would otherwise hold a stale or zero
        // value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 将宽度作为高度 使宽高相等
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
