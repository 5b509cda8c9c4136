/*
 * The view owns one attacher, created in its constructor, and forwards zoom, tap and long-press
 * setup to it. Every change of image or frame size calls update, which refits the image and drops
 * the current zoom, so a new picture always starts unzoomed.
 */
package com.eldero.android.photobrowse.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that can be zoomed (pinch, double tap) and panned; taps are reported through
 * setOnPhotoTapListener. The work is done by its PhotoViewAttacher.
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher positions the image with setImageMatrix, which ImageView uses only in the
        // MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // The listener is kept by the attacher, which calls it on a long press it detects itself;
        // the view's own long-click handling is never set up.
        attacher.setOnLongClickListener(l);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // attacher is still null when the superclass constructor sets an image from the layout's
        // src, which happens before this class's constructor body runs.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The image is refitted only when the frame really changed, such as on first layout or
        // rotation; a layout pass at the same size keeps the zoom.
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
    }
}
