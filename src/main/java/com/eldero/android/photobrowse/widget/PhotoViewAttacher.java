/*
 * The image matrix is baseMatrix, which fits the drawable into the padded view, followed by
 * suppMatrix, which holds the user's zoom and pan. getDrawMatrix joins the two and applyMatrix
 * hands the result to the view, so the view must use the MATRIX scale type. onTouch feeds two
 * detectors: the platform one for taps, double taps and long presses, and ScaleDragDetector, which
 * calls back onScale and onDrag. Those callbacks change only suppMatrix, then checkAndApply moves
 * the image back to centred or edge-to-edge before drawing. update discards the zoom and refits
 * the image.
 */
package com.eldero.android.photobrowse.widget;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.photobrowse.widget.gestures.GestureDetector;
import com.eldero.android.photobrowse.widget.gestures.OnGestureListener;

/**
 * Zoom and pan for a PhotoView: the image is fitted to the view (centred), can be scaled between
 * MIN_SCALE and MAX_SCALE by pinching or double tapping, and dragged while larger than the view.
 * A single tap on the image reaches OnPhotoTapListener.onPhotoTap with the tap's place as a
 * fraction of the image; a tap beside it reaches onOutsidePhotoTap.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    /**
     * Scales are relative to the fitted image, so 1 shows it exactly fitted; they are applied to
     * suppMatrix only.
     */
    public static final float MIN_SCALE = 1.0f;
    public static final float MID_SCALE = 2.0f;
    public static final float MAX_SCALE = 4.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * It is only ever scaled uniformly and translated, which lets getScale read the scale from a
     * single entry.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * These are scratch objects rewritten on every call of getDrawMatrix and getDisplayRect, so a
     * returned value is good only until the next call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private OnPhotoTapListener onPhotoTapListener;
    private View.OnLongClickListener onLongClickListener;
    private boolean zoomable = true;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The attacher becomes the view's touch listener; setting another touch listener on the
        // view later cuts it off from all gestures.
        imageView.setOnTouchListener(this);
        scaleDragDetector = new ScaleDragDetector(imageView);
        scaleDragDetector.setOnGestureListener(this);
        // onSingleTapConfirmed fires only once a double tap is ruled out, so a double tap never
        // also reports a photo tap.
        tapDetector = new android.view.GestureDetector(imageView.getContext(), new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                float scale = getScale();
                // Toggles about the tap point: from 1 or 1.5 it jumps to 2, and from 2 or a
                // pinched 3 it returns to 1.
                setScale(scale < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // Refitting here also drops any zoom, so turning zoom off never leaves the image enlarged.
        update();
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setScale(float scale) {
        setScale(scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
    }

    public void setScale(float scale, float focusX, float focusY) {
        // The target is clamped to 1..4. For example, asked for 8 at scale 2 it targets 4, so
        // suppMatrix is scaled by 4/2 = 2 about the focus point.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        suppMatrix.postScale(target / getScale(), target / getScale(), focusX, focusY);
        checkAndApply();
    }

    /**
     * Fits the current image to the view again and forgets any zoom.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Before layout the size is 0, and drawables such as plain colours have no intrinsic size.
        // In either case baseMatrix stays the identity and the image is drawn unscaled.
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            if (dw > 0 && dh > 0) {
                RectF src = new RectF(0, 0, dw, dh);
                RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                // CENTER keeps the aspect ratio: a 2000x1000 image in a 1000x1000 area becomes
                // 1000x500, with 250 above and below.
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }
        }
        applyMatrix();
    }

    private void onTap(float x, float y) {
        if (onPhotoTapListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            // Fractions of the shown image: a rect with left 100 and width 400, tapped at x 300,
            // gives 0.5.
            onPhotoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            onPhotoTapListener.onOutsidePhotoTap();
        }
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();
            float dx = 0;
            float dy = 0;
            // On each axis, an image no larger than the view is centred, and a larger one is moved
            // just enough to close a gap at one edge.
            if (rect.height() <= viewHeight) {
                // For example, with view height 1000 and an image 600 high at top 100, dy = 200 -
                // 100 = 100, which moves its top to 200.
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        imageView.setImageMatrix(getDrawMatrix());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tap detector sees every event, even with zoom off, so taps and long presses still
        // work.
        boolean handled = tapDetector.onTouchEvent(event);
        if (zoomable) {
            handled |= scaleDragDetector.onTouchEvent(event);
            // This runs on every event, so the parent may intercept again once the scale is back
            // to 1 and no pinch is running.
            if (v.getParent() != null) {
                // While zoomed in the pager must not take the drag.
                v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || scaleDragDetector.isScaling());
            }
        }
        // With zoom on, the event always counts as consumed, so the view's own onTouchEvent never
        // runs for it.
        return handled || zoomable;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // At the maximum only shrinking passes, and at the minimum only growing. For example, at
        // scale 4 a factor of 1.1 is ignored.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            // At 3.8, a factor of 1.1 would give 4.18, so it targets 4 and scales by 4/3.8.
            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
            suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
            checkAndApply();
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Pans only while zoomed in; at scale 1, checkAndApply would centre the image again
        // anyway.
        if (getScale() > MIN_SCALE) {
            suppMatrix.postTranslate(dx, dy);
            checkAndApply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    public interface OnPhotoTapListener {
        /**
         * A tap on the image; x and y are fractions (0..1) of the image's width and height.
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * A tap beside the image.
         */
        default void onOutsidePhotoTap() {
        }
    }

    /**
     * Pinch and one-finger drag, from ScaleGestureDetector and the raw moves.
     */
    private static final class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector scaleDetector;
        private OnGestureListener listener;
        private float lastX;
        private float lastY;
        private boolean dragging;

        ScaleDragDetector(View view) {
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    // Such factors are skipped. Returning false makes the platform detector keep
                    // measuring from the earlier span until an event is handled.
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    if (listener != null) {
                        listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Drags only with one finger and no pinch running, so a pinch never also pans.
                    if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                        float dx = event.getX() - lastX;
                        float dy = event.getY() - lastY;
                        dragging = true;
                        if (listener != null) {
                            listener.onDrag(dx, dy);
                        }
                    }
                    // The last position is updated on every move, even during a pinch, so the
                    // first drag afterwards doesn't jump by the distance covered meanwhile.
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean isDragging() {
            return dragging;
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }
    }
}
