package com.eldero.android.widget.edit_image.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.eldero.android.widget.R;

/**
 * One colour of the image editor's palette: a filled circle (image_color) with a ring
 * (image_stroke_color) that grows while it is checked.
 */
public class IMGColorRadio extends AppCompatRadioButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int strokeColor = Color.WHITE;

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGColorRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IMGColorRadio);
        try {
            color = a.getColor(R.styleable.IMGColorRadio_image_color, Color.WHITE);
            strokeColor = a.getColor(R.styleable.IMGColorRadio_image_stroke_color, Color.WHITE);
        } finally {
            a.recycle();
        }
        setButtonDrawable(null);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * (isChecked() ? 0.9f : 0.7f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(strokeColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius * 0.8f, paint);
    }
}
