/*
 * Builds rounded-rectangle backgrounds as GradientDrawable objects with a fill color, a border and
 * corner radii. fromAttributeSet reads the JmRoundView attributes, and setCustomDrawable takes
 * plain values. Both hand their values to getDrawable. getDrawable returns a single shape when no
 * pressed color is given. Otherwise it returns a StateListDrawable that swaps in a second shape,
 * differing only in fill color, while pressed.
 */
package com.eldero.android.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.eldero.android.widget.R;

public class JmRoundDrawable {

    public static GradientDrawable createGradientDrawable(
            int bgColor, int borderColor, int borderWidth, int radius, int radiusTopLeft, int radiusTopRight, int radiusBottomLeft, int radiusBottomRight) {

        GradientDrawable drawable = new GradientDrawable();
        // Per-corner radii win when any of them is positive, and the uniform radius is then
        // ignored. For example, radiusTopLeft=8 with the others at 0 gives a rounded top-left
        // corner and three square corners.
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            // GradientDrawable expects an x,y radius pair for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left, so bottom-right fills slots 4-5 before
            // bottom-left.
            float[] radiusArr = new float[8];
            radiusArr[0] = radiusArr[1] = radiusTopLeft;
            radiusArr[2] = radiusArr[3] = radiusTopRight;
            radiusArr[4] = radiusArr[5] = radiusBottomRight;
            radiusArr[6] = radiusArr[7] = radiusBottomLeft;
            drawable.setCornerRadii(radiusArr);
        } else {
            drawable.setCornerRadius(radius);
        }
        drawable.setColor(bgColor);
        drawable.setStroke(borderWidth, borderColor);

        return drawable;
    }


    public static Drawable fromAttributeSet(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmRoundView);

        int bgColor = a.getColor(R.styleable.JmRoundView_jm_background_color_normal, 0);
        // -1 is the sentinel that getDrawable checks to decide whether a pressed state is needed.
        // The other attributes fall back to 0, a transparent color or zero size.
        int bgColorPressed = a.getColor(R.styleable.JmRoundView_jm_background_color_pressed, -1);
        int borderColor = a.getColor(R.styleable.JmRoundView_jm_borderColor, 0);
        int borderWidth = a.getDimensionPixelSize(R.styleable.JmRoundView_jm_borderWidth, 0);
        int radius = a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radius, 0);
        int radiusTopLeft = a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusTopLeft, 0);
        int radiusTopRight = a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusTopRight, 0);
        int radiusBottomLeft = a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusBottomLeft, 0);
        int radiusBottomRight = a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusBottomRight, 0);

        // The TypedArray is released once every value has been copied into locals.
        a.recycle();
        return getDrawable(bgColor, bgColorPressed, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);
    }

    private static Drawable getDrawable(int bgColor, int bgColorPressed, int borderColor, int borderWidth, int radius, int radiusTopLeft, int radiusTopRight, int radiusBottomLeft, int radiusBottomRight) {
        //仅仅需要Normal Drawable即可
        if (bgColorPressed == -1) {
            return createGradientDrawable(bgColor, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);
        }

        //仅仅同时需要Pressed时
        final int[][] states = new int[2][1];
        states[0] = new int[]{android.R.attr.state_pressed};
        // The negated attribute matches the not-pressed state. StateListDrawable uses the first
        // state set that matches, so the pressed entry is added before this one.
        states[1] = new int[]{-android.R.attr.state_pressed};

        GradientDrawable normal = createGradientDrawable(bgColor, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);
        GradientDrawable pressed = createGradientDrawable(bgColorPressed, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(states[0], pressed);
        drawable.addState(states[1], normal);

        return drawable;
    }

    /**
     * Always yields a single GradientDrawable with a uniform corner radius, because the pressed
     * color is fixed at the -1 sentinel and all per-corner radii are 0.
     */
    public static Drawable setCustomDrawable(int color, int borderColor, int borderWidth, int radius) {
        int bgColorPressed = -1;
        return getDrawable(color, bgColorPressed, borderColor, borderWidth, radius, 0, 0, 0, 0);
    }

}
