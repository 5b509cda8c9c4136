/*
 * Draws a count badge: a filled rounded shape whose corner radius is half its shorter side, with
 * the text centred inside, or a plain dot when the text is empty. Colours, text size, bold and
 * padding are read from the Badge styleable once in init and are fixed after that. The text
 * changes only through Badge.setBadgeText, which triggers a new measure and a redraw. onMeasure
 * sizes the shape from the text. onDraw fills whatever rectangle the view was given inside its own
 * padding.
 */
package com.eldero.android.app.jim.widgets.badgeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.eldero.android.app.jim.widgets.R

/**
 * 角标：红底白字的圆形/胶囊，文字为空时画成小圆点。属性见 Badge（badge_background、badge_textSize 等）
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dotRadius: Float
    private val padH: Float
    private val padV: Float
    private val rect = RectF()

    /** 角标内容 */
    val badge = Badge()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Badge)
        backgroundPaint.color = a.getColor(R.styleable.Badge_badge_background, Color.parseColor("#F5222D"))
        textPaint.color = a.getColor(R.styleable.Badge_badge_textColor, Color.WHITE)
        textPaint.textSize = a.getDimension(R.styleable.Badge_badge_textSize, sp(11f))
        textPaint.isFakeBoldText = a.getBoolean(R.styleable.Badge_badge_boldText, false)
        dotRadius = a.getDimension(R.styleable.Badge_badge_dotRadius, dp(4f))
        val padding = a.getDimension(R.styleable.Badge_badge_padding, dp(4f))
        // Horizontal padding is the larger of the left and right values, applied to both sides so
        // the text stays centred. For example, left 6dp and right 4dp gives 6dp on each side. Each
        // side falls back to badge_padding.
        padH = maxOf(
            a.getDimension(R.styleable.Badge_badge_paddingLeft, padding),
            a.getDimension(R.styleable.Badge_badge_paddingRight, padding)
        )
        // The top and bottom default to half of badge_padding, so the default 4dp padding gives
        // 2dp above and 2dp below.
        padV = maxOf(
            a.getDimension(R.styleable.Badge_badge_paddingTop, padding / 2),
            a.getDimension(R.styleable.Badge_badge_paddingBottom, padding / 2)
        )
        a.recycle()
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)
    private fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text = badge.text
        val w: Float
        val h: Float
        if (text.isEmpty()) {
            // Empty text gives a dot of diameter dotRadius * 2, which is 8dp by default.
            w = dotRadius * 2
            h = dotRadius * 2
        } else {
            val fm = textPaint.fontMetrics
            h = fm.descent - fm.ascent + padV * 2
            // Width never drops below height, so one short character gives a circle and longer
            // text gives a pill. For example, a height of 20px with text 12px wide and padH of 8px
            // gives a width of 28px.
            w = maxOf(h, textPaint.measureText(text) + padH * 2)
        }
        // The view's own padding is added outside the shape, and resolveSize lets an exact or
        // at-most parent spec override the wanted size.
        setMeasuredDimension(
            resolveSize((w + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((h + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        if (rect.width() <= 0 || rect.height() <= 0) return
        // Half the shorter side is the corner radius, so a square bounds draws a circle and a
        // wider one draws a pill with round ends.
        val radius = minOf(rect.width(), rect.height()) / 2
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
        val text = badge.text
        if (text.isNotEmpty()) {
            val fm = textPaint.fontMetrics
            // drawText takes a baseline, so the centre is shifted by half of ascent plus descent.
            // This puts the text's vertical midpoint on the rect's centre.
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint)
        }
    }

    inner class Badge {
        var text: String = ""
            private set

        /**
         * Null becomes empty text, which is the dot form. It returns the Badge so calls can be
         * chained.
         */
        fun setBadgeText(text: String?): Badge {
            this.text = text.orEmpty()
            requestLayout()
            invalidate()
            return this
        }
    }
}
