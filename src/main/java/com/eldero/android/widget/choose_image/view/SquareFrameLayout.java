/*
 * A FrameLayout that measures itself square, its side being the width chosen by the normal measure
 * pass.
 */
package com.eldero.android.widget.choose_image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

//正方形的framelayout
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth has a value; the height it chose is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 让width和height一致
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
