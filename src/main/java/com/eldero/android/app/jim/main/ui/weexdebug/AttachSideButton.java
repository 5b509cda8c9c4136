/*
 * Image button that can be dragged within its parent and, when released after a drag, bounces to
 * the nearer left or right edge. ACTION_DOWN records the parent's size and window top. ACTION_MOVE
 * uses these to drop out-of-bounds touches and clamp the position, and ACTION_UP picks the edge
 * from the last raw X stored by the moves.
 */
package com.eldero.android.app.jim.main.ui.weexdebug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class AttachSideButton extends AppCompatImageView {

    private int mRootWidth = 0;
    private int mRootTopY = 0;
    private int mRootHeight = 0;
    private float mLastRawX, mLastRawY;
    /**
     * Becomes true once a single move step covers at least 2 pixels, and stays true until the next
     * ACTION_DOWN.
     */
    private boolean isDrug = false;

    public AttachSideButton(Context context) {
        this(context, null);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachSideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true whatever super returns keeps this view receiving the rest of each
        // gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://点击
                isDrug = false;
                mLastRawX = eventX;
                mLastRawY = eventY;
                ViewGroup viewGroup = (ViewGroup) getParent();
                if (viewGroup != null) {
                    int[] location = new int[2];
                    viewGroup.getLocationInWindow(location);
                    mRootHeight = viewGroup.getMeasuredHeight();
                    mRootWidth = viewGroup.getMeasuredWidth();
                    mRootTopY = location[1];
                }
                break;
            case MotionEvent.ACTION_MOVE://移动
                // Dropped moves leave the last position unchanged, so the next accepted move
                // applies the whole distance at once.
                if (eventX < 0 || eventX > mRootWidth || eventY < mRootTopY || eventY > mRootTopY + mRootHeight) {
                    break;
                }
                float distanceX = eventX - mLastRawX;
                float distanceY = eventY - mLastRawY;
                if (!isDrug) {
                    isDrug = Math.sqrt((double) ((distanceX * distanceX) + (distanceY * distanceY))) >= 2d;
                }
                float viewX = getX() + distanceX;
                float viewY = getY() + distanceY;
                float maxX = mRootWidth - getWidth();
                float maxY = mRootHeight - getHeight();
                // E.g. with a parent 1080 wide and a button 120 wide, maxX is 960, so a computed x
                // of 1000 becomes 960 and -5 becomes 0.
                viewX = viewX < 0 ? 0 : Math.min(viewX, maxX);
                viewY = viewY < 0 ? 0 : Math.min(viewY, maxY);
                setX(viewX);
                setY(viewY);
                mLastRawX = eventX;
                mLastRawY = eventY;
                break;
            case MotionEvent.ACTION_UP://离开
                if (isDrug) {
                    int centerX = mRootWidth / 2;
                    // With a parent width of 1080 the centre is 540, so a last X of 400 animates
                    // to 0 and a last X of 700 animates to 1080 minus the button width.
                    if (mLastRawX <= centerX) {
                        animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                    } else {
                        animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootWidth - getWidth()).start();
                    }
                }
                break;
        }
        // Once dragging, super.onTouchEvent is skipped, so releasing after a drag does not fire a
        // click.
        if (isDrug || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }
}
