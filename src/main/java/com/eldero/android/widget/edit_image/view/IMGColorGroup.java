package com.eldero.android.widget.edit_image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The image editor's palette: a group of IMGColorRadio, one of them checked.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour of the checked radio, white when none is checked.
     */
    public int getCheckColor() {
        View view = findViewById(getCheckedRadioButtonId());
        if (view instanceof IMGColorRadio) {
            return ((IMGColorRadio) view).getColor();
        }
        return android.graphics.Color.WHITE;
    }

    public void setCheckColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGColorRadio && ((IMGColorRadio) child).getColor() == color) {
                check(child.getId());
                return;
            }
        }
    }
}
