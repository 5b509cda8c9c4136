/*
 * An EditText with an optional left icon, a clear button at the end, and rectangular strokes on
 * each edge drawn over the text. The clear button shows only while the field is focused, enabled
 * and non-empty. Attributes are read once in init, and updateIcons refreshes the icons after every
 * text change and every focus change. A tap on the end area of the visible clear button empties
 * the text. The text watcher then sees the change and hides the button again.
 */
package com.eldero.android.app.jim.widgets.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.eldero.android.app.jim.widgets.R

/**
 * 输入框：可选左侧图标、有内容且获得焦点时显示的删除按钮、圆角背景和四边可分别设置宽度的描边。
 * 属性见 JmEditText（jm_hasDelete、jm_left_icon、jm_strokeWidth、jm_cornerRadius 等）
 */
class JmEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var hasDelete = false
    private var deleteDrawable: Drawable? = null
    private var leftDrawable: Drawable? = null
    private var strokeColor = Color.TRANSPARENT
    private var strokeLeft = 0
    private var strokeTop = 0
    private var strokeRight = 0
    private var strokeBottom = 0
    private var cornerRadius = 0f
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.JmEditText)
        hasDelete = a.getBoolean(R.styleable.JmEditText_jm_hasDelete, false)
        cornerRadius = a.getDimension(R.styleable.JmEditText_jm_cornerRadius, 0f)
        strokeColor = a.getColor(R.styleable.JmEditText_jm_strokeColor, Color.TRANSPARENT)
        // jm_strokeWidth sets all four edges at once, and each edge's own attribute overrides it.
        val stroke = a.getDimensionPixelSize(R.styleable.JmEditText_jm_strokeWidth, 0)
        strokeLeft = a.getDimensionPixelSize(R.styleable.JmEditText_jm_left_strokeWidth, stroke)
        strokeTop = a.getDimensionPixelSize(R.styleable.JmEditText_jm_top_strokeWidth, stroke)
        strokeRight = a.getDimensionPixelSize(R.styleable.JmEditText_jm_right_strokeWidth, stroke)
        strokeBottom = a.getDimensionPixelSize(R.styleable.JmEditText_jm_bottom_strokeWidth, stroke)

        // When no jm_delete_icon is given, the library's own delete drawable is used.
        deleteDrawable = sized(
            a.getDrawable(R.styleable.JmEditText_jm_delete_icon)
                ?: ContextCompat.getDrawable(context, R.drawable.widget_ic_jm_edittext_delete),
            a.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_width, 0),
            a.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_height, 0)
        )
        leftDrawable = sized(
            a.getDrawable(R.styleable.JmEditText_jm_left_icon),
            a.getDimensionPixelSize(R.styleable.JmEditText_jm_left_width, 0),
            a.getDimensionPixelSize(R.styleable.JmEditText_jm_left_height, 0)
        )
        // a plain background color is redrawn with the corner radius
        val bg = a.getDrawable(R.styleable.JmEditText_android_background)
        a.recycle()
        // Only a plain ColorDrawable background is rebuilt as a GradientDrawable with
        // cornerRadius. Any other drawable is kept as it is, and a zero radius also leaves the
        // colour untouched.
        if (bg is ColorDrawable && cornerRadius > 0) {
            background = GradientDrawable().apply {
                setColor(bg.color)
                this.cornerRadius = this@JmEditText.cornerRadius
            }
        }
        // Called once here so the left icon shows before any text is typed.
        updateIcons()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateIcons()
        })
    }

    /**
     * A size attribute of 0 or less falls back to the intrinsic size. Drawables with no intrinsic
     * size report -1, which is clamped to 0.
     */
    private fun sized(drawable: Drawable?, width: Int, height: Int): Drawable? = drawable?.mutate()?.apply {
        val w = if (width > 0) width else intrinsicWidth
        val h = if (height > 0) height else intrinsicHeight
        setBounds(0, 0, maxOf(w, 0), maxOf(h, 0))
    }

    private fun showDelete() = hasDelete && isFocused && isEnabled && !text.isNullOrEmpty()

    private fun updateIcons() {
        // The slots are start, top, end and bottom. The start slot keeps any icon from XML when
        // there is no left icon. The top and bottom slots are kept, and the end slot is set to the
        // delete icon or cleared.
        val current = compoundDrawablesRelative
        setCompoundDrawablesRelative(
            leftDrawable ?: current[0], current[1],
            if (showDelete()) deleteDrawable else null, current[3]
        )
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Focus changes the result of showDelete, so the icons are refreshed after the superclass
        // handles the change.
        updateIcons()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val delete = deleteDrawable
        if (showDelete() && delete != null && event.action == MotionEvent.ACTION_UP) {
            // The hit area is the icon's width just inside the end padding, across the full height
            // of the view. Coordinates are relative to the view.
            val left = width - paddingEnd - delete.bounds.width()
            if (event.x >= left && event.x <= width - paddingEnd) {
                // Clearing fires afterTextChanged, which hides the button. The event is consumed
                // so the up event does not also reach the normal text handling.
                text?.clear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokeColor == Color.TRANSPARENT) return
        strokePaint.color = strokeColor
        // Adding the scroll offsets keeps the strokes on the view's visible edges when the text
        // scrolls, because the canvas here is in scrolled coordinates.
        val x = scrollX.toFloat()
        val y = scrollY.toFloat()
        val w = width.toFloat()
        val h = height.toFloat()
        if (strokeLeft > 0) canvas.drawRect(RectF(x, y, x + strokeLeft, y + h), strokePaint)
        if (strokeTop > 0) canvas.drawRect(RectF(x, y, x + w, y + strokeTop), strokePaint)
        if (strokeRight > 0) canvas.drawRect(RectF(x + w - strokeRight, y, x + w, y + h), strokePaint)
        if (strokeBottom > 0) canvas.drawRect(RectF(x, y + h - strokeBottom, x + w, y + h), strokePaint)
    }
}
