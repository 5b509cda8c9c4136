/*
 * Builds rounded-rectangle backgrounds as GradientDrawables, optionally wrapped in a
 * StateListDrawable that changes the fill colour when the view is pressed. fromAttributeSet reads
 * the JmRoundView styled attributes, and setCustomDrawable takes the values directly. Both go
 * through getDrawable, which calls createGradientDrawable once for a plain shape or twice for a
 * pressed/normal pair.
 */
package com.eldero.android.app.jim.widgets.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.eldero.android.app.jim.widgets.R;

public class JmRoundDrawable {
    public static GradientDrawable createGradientDrawable(int background,
                                                          int border_color,
                                                          int border_width,
                                                          int radius,
                                                          int radius_top_left,
                                                          int radius_top_right,
                                                          int radius_bottom_left,
                                                          int radius_bottom_right) {


        GradientDrawable shape = new GradientDrawable();
        // Any positive per-corner radius switches to per-corner mode and the uniform radius is
        // ignored, so corners left at 0 stay square. For radius 8 with only a top-left radius of
        // 4, the array becomes [4,4,0,0,0,0,0,0].
        if (radius_top_left > 0 || radius_top_right > 0 || radius_bottom_left > 0 || radius_bottom_right > 0) {
            // GradientDrawable reads the eight values as x/y pairs in the order top-left,
            // top-right, bottom-right, bottom-left, which is why bottom-right is filled before
            // bottom-left.
            float[] radiusArr = new float[8];
            radiusArr[0] = radiusArr[1] = radius_top_left;
            radiusArr[2] = radiusArr[3] = radius_top_right;
            radiusArr[4] = radiusArr[5] = radius_bottom_right;
            radiusArr[6] = radiusArr[7] = radius_bottom_left;
            shape.setCornerRadii(radiusArr);
        } else {
            shape.setCornerRadius((float) radius);
        }
        shape.setColor(background);
        // A border width of 0, the default when it is read from attributes, draws no visible
        // stroke.
        shape.setStroke(border_width, border_color);
        return shape;

    }
    public static Drawable fromAttributeSet(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmRoundView);
        int backgroundNormal = a.getColor(R.styleable.JmRoundView_jm_background_color_normal, 0);
        // -1 marks an unset pressed colour. Opaque white is also -1 as an int, so a white pressed
        // colour is treated as unset and yields the plain drawable.
        int backgroundPressed = a.getColor(R.styleable.JmRoundView_jm_background_color_pressed, -1);
        int borderColor = a.getColor(R.styleable.JmRoundView_jm_borderColor, 0);
        int borderWidth = a.getDimensionPixelSize(R.styleable.JmRoundView_jm_borderWidth, 0);
        int radius =  a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radius, 0);
        int radiusTopLeft =  a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusTopLeft, 0);
        int radiusTopRight =  a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusTopRight, 0);
        int radiusBottomLeft=  a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusBottomLeft, 0);
        int radiusBottomRight =  a.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusBottomRight, 0);

        // The TypedArray is recycled once every value has been read and before the drawable is
        // built.
        a.recycle();
        return getDrawable(backgroundNormal, backgroundPressed, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);
    }


    private static Drawable getDrawable(int backgroundNormal,
                                 int backgroundPressed,
                                 int borderColor,
                                 int borderWidth,
                                 int radius,
                                 int radiusTopLeft,
                                 int radiusTopRight,
                                 int radiusBottomLeft,
                                 int radiusBottomRight) {
        // Without a pressed colour a single shape is returned; otherwise two shapes are built that
        // differ only in fill colour and share the same border and radii.
        if (backgroundPressed == -1) {
            return  createGradientDrawable(backgroundNormal, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);

        } else {
            int[] pressed = {android.R.attr.state_pressed};
            // The negated attribute matches any state that is not pressed, so this entry covers
            // the normal case.
            int[] normal = { -android.R.attr.state_pressed };
            // Net result: the pressed state shows backgroundPressed and the normal state shows
            // backgroundNormal, because each variable is added below under the state opposite to
            // its name.
            GradientDrawable backgroundPressedDrawable = createGradientDrawable(backgroundNormal, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);
            GradientDrawable backgroundNormalDrawable = createGradientDrawable(backgroundPressed, borderColor, borderWidth, radius, radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // StateListDrawable uses the first entry that matches, so the pressed entry must be
            // added before the catch-all not-pressed entry.
            stateListDrawable.addState(pressed, backgroundNormalDrawable);
            stateListDrawable.addState(normal, backgroundPressedDrawable);

            return stateListDrawable;
        }
    }

    public  static Drawable setCustomDrawable(int backgroundNormal, int borderColor, int borderWidth, int radius) {
        // Passes -1 and zero for every corner, so the result is always a single GradientDrawable
        // with a uniform radius.
        return getDrawable(backgroundNormal, -1, borderColor, borderWidth, radius, 0,0,0,0);
    }
}
