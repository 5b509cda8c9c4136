package com.eldero.android.widget.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanner's overlay: the screen dimmed outside a centred square frame, with corner marks.
 */
public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(Color.parseColor("#1A7BFF"));
    }

    /**
     * The square the code is to be held in.
     */
    public Rect getFrame() {
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = getFrame();
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, f.top, maskPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, maskPaint);
        canvas.drawRect(f.right, f.top, width, f.bottom, maskPaint);
        canvas.drawRect(0, f.bottom, width, height, maskPaint);
        int len = f.width() / 10;
        int w = Math.max(4, len / 5);
        canvas.drawRect(f.left, f.top, f.left + len, f.top + w, cornerPaint);
        canvas.drawRect(f.left, f.top, f.left + w, f.top + len, cornerPaint);
        canvas.drawRect(f.right - len, f.top, f.right, f.top + w, cornerPaint);
        canvas.drawRect(f.right - w, f.top, f.right, f.top + len, cornerPaint);
        canvas.drawRect(f.left, f.bottom - w, f.left + len, f.bottom, cornerPaint);
        canvas.drawRect(f.left, f.bottom - len, f.left + w, f.bottom, cornerPaint);
        canvas.drawRect(f.right - len, f.bottom - w, f.right, f.bottom, cornerPaint);
        canvas.drawRect(f.right - w, f.bottom - len, f.right, f.bottom, cornerPaint);
    }
}
