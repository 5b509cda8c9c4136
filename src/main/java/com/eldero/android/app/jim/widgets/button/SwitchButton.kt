/*
 * A two-state switch drawn on a canvas: a rounded track whose checked colour fades in, and a
 * circular knob that slides between the two ends. The logical state lives in checked, while
 * fraction (0 off, 1 on) drives all drawing. Every change goes through setCheckedInternal, which
 * either animates fraction or jumps straight to it. Taps reach toggle through onTouchEvent and
 * performClick. The listener fires from setChecked and toggle but not from
 * setCheckedWithoutCallback. Appearance attributes are read once in init and never change.
 */
package com.eldero.android.app.jim.widgets.button

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.eldero.android.app.jim.widgets.R

/**
 * 开关：圆角轨道加圆形按钮，点击切换。属性见 SwitchButton（sb_checked、sb_checked_color 等）
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(button: SwitchButton, checked: Boolean)
    }

    /**
     * checked is updated as soon as a change starts, even while the knob is still animating toward
     * its new end.
     */
    private var checked: Boolean
    private val checkedColor: Int
    private val uncheckColor: Int
    private val backgroundColor: Int
    private val buttonColor: Int
    private val borderWidth: Float
    private val checkLineColor: Int
    private val checkLineWidth: Float
    private val uncheckCircleColor: Int
    private val uncheckCircleRadius: Float
    private val uncheckCircleWidth: Float
    private val showIndicator: Boolean
    private val shadowEffect: Boolean
    private val shadowColor: Int
    private val shadowRadius: Float
    private val shadowOffset: Float
    private val enableEffect: Boolean
    private val effectDuration: Long

    /** 按钮位置，0 为关，1 为开 */
    private var fraction: Float
    /**
     * Holds the running animation so the next change can cancel it before starting its own.
     */
    private var animator: ValueAnimator? = null
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        checked = a.getBoolean(R.styleable.SwitchButton_sb_checked, false)
        checkedColor = a.getColor(R.styleable.SwitchButton_sb_checked_color, Color.parseColor("#51D367"))
        uncheckColor = a.getColor(R.styleable.SwitchButton_sb_uncheck_color, Color.parseColor("#DDDDDD"))
        backgroundColor = a.getColor(R.styleable.SwitchButton_sb_background, Color.WHITE)
        buttonColor = a.getColor(R.styleable.SwitchButton_sb_button_color, Color.WHITE)
        borderWidth = a.getDimension(R.styleable.SwitchButton_sb_border_width, dp(1f))
        checkLineColor = a.getColor(R.styleable.SwitchButton_sb_checkline_color, Color.WHITE)
        checkLineWidth = a.getDimension(R.styleable.SwitchButton_sb_checkline_width, dp(1f))
        uncheckCircleColor = a.getColor(R.styleable.SwitchButton_sb_uncheckcircle_color, Color.parseColor("#AAAAAA"))
        uncheckCircleRadius = a.getDimension(R.styleable.SwitchButton_sb_uncheckcircle_radius, dp(4f))
        uncheckCircleWidth = a.getDimension(R.styleable.SwitchButton_sb_uncheckcircle_width, dp(1.5f))
        showIndicator = a.getBoolean(R.styleable.SwitchButton_sb_show_indicator, false)
        shadowEffect = a.getBoolean(R.styleable.SwitchButton_sb_shadow_effect, true)
        shadowColor = a.getColor(R.styleable.SwitchButton_sb_shadow_color, 0x33000000)
        shadowRadius = a.getDimension(R.styleable.SwitchButton_sb_shadow_radius, dp(2.5f))
        shadowOffset = a.getDimension(R.styleable.SwitchButton_sb_shadow_offset, dp(1.5f))
        enableEffect = a.getBoolean(R.styleable.SwitchButton_sb_enable_effect, true)
        effectDuration = a.getInt(R.styleable.SwitchButton_sb_effect_duration, 300).toLong()
        a.recycle()
        // fraction starts at its end value, so the first draw shows the state from XML without
        // animating.
        fraction = if (checked) 1f else 0f
        isClickable = true
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the current state does nothing, so the listener never fires for a value that did
        // not change.
        if (checked == this.checked) return
        setCheckedInternal(checked, notify = true)
    }

    /**
     * 改变状态但不回调监听
     */
    fun setCheckedWithoutCallback(checked: Boolean) {
        if (checked == this.checked) return
        setCheckedInternal(checked, notify = false)
    }

    override fun toggle() {
        // This goes through setChecked, so a toggle always notifies the listener.
        isChecked = !checked
    }

    private fun setCheckedInternal(checked: Boolean, notify: Boolean) {
        this.checked = checked
        val target = if (checked) 1f else 0f
        // Cancelling first means a quick second tap reverses from wherever the knob is, because
        // the new animator starts at the current fraction.
        animator?.cancel()
        // When the effect is off, or the view is not attached to a window, fraction jumps straight
        // to the target with no animation.
        if (enableEffect && isAttachedToWindow) {
            animator = ValueAnimator.ofFloat(fraction, target).apply {
                duration = effectDuration
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = target
            invalidate()
        }
        // The listener runs as soon as the change starts, before any animation ends.
        if (notify) listener?.onCheckedChanged(this, checked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted size is 58dp by 36dp, and resolveSize lets an exact or at-most spec override
        // it.
        val defaultWidth = dp(58f).toInt()
        val defaultHeight = dp(36f).toInt()
        setMeasuredDimension(
            resolveSize(defaultWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This margin is reserved on all four sides so the knob's shadow fits inside the view. The
        // shadow circle is shifted down by shadowOffset and enlarged by half of shadowRadius; with
        // the defaults the margin is 4dp.
        val shadow = if (shadowEffect) shadowRadius + shadowOffset else 0f
        val left = paddingLeft + shadow
        val top = paddingTop + shadow
        val right = width - paddingRight - shadow
        val bottom = height - paddingBottom - shadow
        if (right <= left || bottom <= top) return
        val h = bottom - top
        val radius = h / 2

        // track: unchecked border and background, checked color growing over it
        rect.set(left, top, right, bottom)
        paint.style = Paint.Style.FILL
        // The track is drawn in three layers. First the uncheck colour fills the whole shape. Then
        // the background is drawn inset by borderWidth, so the uncheck colour shows as a border.
        // Finally the checked colour covers the whole shape at alpha fraction * 255; for example,
        // fraction 0.5 gives alpha 127.
        paint.color = uncheckColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        rect.set(left + borderWidth, top + borderWidth, right - borderWidth, bottom - borderWidth)
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, paint)
        paint.color = checkedColor
        paint.alpha = (fraction * 255).toInt()
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Alpha is reset because the same paint is used for everything drawn after.
        paint.alpha = 255

        if (showIndicator) {
            paint.style = Paint.Style.STROKE
            // The indicator switches at the halfway point. Past the middle, a vertical line
            // spanning the central 40% of the height is drawn at the left end's centre. Otherwise
            // a ring is drawn at the right end's centre.
            if (fraction > 0.5f) {
                paint.color = checkLineColor
                paint.strokeWidth = checkLineWidth
                val x = left + radius
                canvas.drawLine(x, top + h * 0.3f, x, bottom - h * 0.3f, paint)
            } else {
                paint.color = uncheckCircleColor
                paint.strokeWidth = uncheckCircleWidth
                canvas.drawCircle(right - radius, top + radius, uncheckCircleRadius, paint)
            }
            // The style is set back to FILL so the knob and shadow below draw filled.
            paint.style = Paint.Style.FILL
        }

        // button
        val cx = left + radius + (right - left - h) * fraction
        val cy = top + radius
        if (shadowEffect) {
            paint.color = shadowColor
            // The shadow circle is drawn first, below the knob, so the knob covers all of it
            // except the lower edge that sticks out.
            canvas.drawCircle(cx, cy + shadowOffset, radius - borderWidth + shadowRadius / 2, paint)
        }
        paint.color = buttonColor
        canvas.drawCircle(cx, cy, radius - borderWidth, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled switch returns false and takes no touches.
        if (!isEnabled) return false
        // Only ACTION_UP counts as a click. Returning true for every event of an enabled view
        // keeps the rest of the gesture coming to it.
        if (event.action == MotionEvent.ACTION_UP) {
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        // super.performClick runs any OnClickListener before the state flips. The method always
        // reports the click as handled.
        super.performClick()
        toggle()
        return true
    }
}
