/*
 * Draws a filled circle centered in the view. When progress is positive, it also draws a full
 * outer track, a progress arc that starts at the top and sweeps clockwise, and the percentage as
 * centered text. Colors, circle radius and stroke width come from the RoundProgressBar attributes
 * in initAttrs. initVariable then builds the paints from those values, so the two must run in that
 * order. setProgress stores the value and schedules a redraw, and onDraw recomputes the center
 * from the current size on each pass.
 */
package com.eldero.android.widget.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.widget.R;

public class RoundProgressBar extends View {

    private Paint mCirclePaint;
    private Paint mRoundPaint;
    private Paint mRingPaint;
    private Paint mTextPaint;
    private float mRadius;
    private float mStrokeWidth;
    private int mCircleColor;
    private int mRingColor;
    /**
     * Radius of the stroke's centerline, so the ring sits just outside the filled circle. With
     * mRadius 80 and mStrokeWidth 10 this is 85, and the stroke covers 80 to 90.
     */
    private float mRingRadius;
    private int mProgress;
    private float mTxtWidth;//文字的
    private float mTxtHeight;
    private int mXCenter;
    private int mYCenter;
    /**
     * Progress is divided by this, so with 100 the value reads directly as a percentage.
     */
    private int mTotalProgress = 100;
    private int roundColor;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar, 0, 0);
        roundColor = typedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        // The fallback 80 and the stroke fallback of 10 are raw pixel values, not dp.
        mRadius = typedArray.getDimension(R.styleable.RoundProgressBar_radiuss, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.RoundProgressBar_strokeWidths, 10);
        mCircleColor = typedArray.getColor(R.styleable.RoundProgressBar_circleColor, Color.WHITE);
        mRingColor = typedArray.getColor(R.styleable.RoundProgressBar_ringColor, Color.WHITE);
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable() {
        // 圆的
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        // 圆的外环
        mRoundPaint = new Paint();
        mRoundPaint.setAntiAlias(true);
        mRoundPaint.setColor(roundColor);
        mRoundPaint.setStyle(Paint.Style.STROKE);
        mRoundPaint.setStrokeWidth(mStrokeWidth);

        // 圆环的
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        // 字体
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setARGB(0XFF, 0xFF, 0XFF, 0XFF);
        // Text scales with the circle, at half its radius.
        mTextPaint.setTextSize(mRadius / 2f);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Full line height from ascent to descent. onDraw adds a quarter of it to the center y to
        // place the baseline so the digits look roughly centered vertically.
        mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

        // At zero or negative progress, only the filled circle is drawn.
        if (mProgress > 0) {
            RectF oval = new RectF();
            oval.left = (mXCenter - mRingRadius);//左边
            oval.top = (mYCenter - mRingRadius);//上边
            // Equivalent to mXCenter + mRingRadius, giving an oval that matches the track circle
            // drawn below.
            oval.right = (mXCenter - mRingRadius + mRingRadius * 2);//右边
            oval.bottom = (mYCenter - mRingRadius + mRingRadius * 2);//下边
            // Full track drawn first in roundColor, so the progress arc in mRingColor paints over
            // it.
            canvas.drawCircle(mXCenter, mYCenter, mRadius + mStrokeWidth / 2, mRoundPaint);
            // Sweep is progress/total of 360 degrees. Progress 25 gives 90 degrees, running from
            // the top to the right-hand side.
            canvas.drawArc(oval, CIRCLE_BEGIN_ANGLE, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);
            String txt = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
            canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4f, mTextPaint);
        }
    }

    /**
     * Android measures angles clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
     */
    private final static float CIRCLE_BEGIN_ANGLE = -90;

    public void setProgress(int progress) {
        mProgress = progress;
        // postInvalidate lets setProgress be called from a non-UI thread.
        postInvalidate();
    }
}
