/*
 * Buttons whose background is a rounded drawable built from the layout's JmRoundView attributes by
 * JmRoundDrawable.fromAttributeSet. Only the two constructors that receive an AttributeSet apply
 * it; the context-only constructor keeps the default button background.
 */
package com.eldero.android.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class JmRoundButton extends AppCompatButton {
    public JmRoundButton(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackground(JmRoundDrawable.fromAttributeSet(context, attrs));
    }

    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JmRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
