package com.eldero.android.widget.edit_image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The image editor's canvas: shows the picture being edited, fitted and centred.
 */
public class IMGView extends FrameLayout {

    private Bitmap image;
    private final Matrix matrix = new Matrix();

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap image) {
        this.image = image;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(image, matrix, null);
    }
}
