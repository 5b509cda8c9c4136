/*
 * Draws separators between RecyclerView children in a linear list. The constructor chosen decides
 * the look: the theme's listDivider drawable, a drawable resource whose intrinsic height becomes
 * the thickness, or a solid paint with a given thickness and color. getItemOffsets reserves space
 * below each item, and onDraw paints into that space, choosing the pass by orientation.
 */
package com.eldero.android.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    
    /**
     * This single-attribute array makes obtainStyledAttributes return the theme's listDivider at
     * index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    
    private final int mOrientation;
    
    private Drawable mDivider;
    
    private Paint mPaint;
    
    /**
     * Gives the thickness in pixels, used both for the reserved space and for the drawn bounds. It
     * stays 2 unless the three- or four-argument constructor replaces it.
     */
    private int mDividerHeight = 2;
    
    public RecycleViewDivider(Context context, int orientation) {
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL is accepted; any other value throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // A TypedArray must be recycled once it has been read.
        a.recycle();
    }
    
    public RecycleViewDivider(Context context, int orientation, int mDrawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, mDrawableId);
        // The thickness follows the drawable, so a shape 1 pixel tall gives 1-pixel gaps.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }
    
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // Builds an anti-aliased fill paint, used to draw a rectangle over the divider bounds.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }
    
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list needs horizontal lines between rows, so VERTICAL uses drawHorizontal and
        // HORIZONTAL uses drawVertical.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last, gets mDividerHeight pixels of bottom space whatever the
        // orientation. The set call overwrites whatever super wrote.
        outRect.set(0, 0, 0, mDividerHeight);
    }
    
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the padded content width of the RecyclerView.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The loop stops one short of the child count, so nothing is drawn after the last attached
        // child. With zero or one child the loop does not run.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin. A child ending at 300 with a
            // margin of 4 and a height of 2 gives a line from 304 to 306.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
    
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line spans the padded content height of the RecyclerView.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts right of the child's right margin and extends mDividerHeight pixels
            // across; the loop bounds match drawHorizontal.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
    
}
