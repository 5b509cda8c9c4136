/*
 * The constructor reads every attribute once, sizes the icons with setBounds, and then updateIcons
 * places them as relative compound drawables: the left icon always at the start, the clear icon at
 * the end only while showDelete holds. updateIcons runs again on every text change and every focus
 * change, so the clear icon follows both. A tap released over the clear icon's area empties the
 * field instead of reaching the normal touch handling. onDraw paints the border after the normal
 * drawing, either as one rounded outline or as up to four filled side bars.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * The app's text field: an optional left icon (jm_left_icon), a clear button at the end while it
 * holds text and has focus (jm_hasDelete, jm_delete_icon), and an optional border
 * (jm_strokeWidth or per side, jm_strokeColor, jm_cornerRadius).
 */
public class JmEditText extends AppCompatEditText {

    /**
     * Can be non-null while hasDelete is false, when only jm_delete_icon is given; it is still
     * shown only when hasDelete is true.
     */
    private Drawable deleteDrawable;
    private Drawable leftDrawable;
    private boolean hasDelete;
    /**
     * One paint for every border; onDraw switches its style between STROKE and FILL on each draw.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The uniform width; it is also the default for each side and the only width used for a
     * rounded border.
     */
    private float strokeWidth;
    private float leftStroke;
    private float topStroke;
    private float rightStroke;
    private float bottomStroke;
    /**
     * A rounded outline is drawn only when this and strokeWidth are both above zero.
     */
    private float cornerRadius;

    public JmEditText(Context context) {
        this(context, null);
    }

    public JmEditText(Context context, AttributeSet attrs) {
        // Passes the platform edit text style, so the field keeps the system EditText look when no
        // style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public JmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmEditText);
        try {
            hasDelete = a.getBoolean(R.styleable.JmEditText_jm_hasDelete, false);
            deleteDrawable = a.getDrawable(R.styleable.JmEditText_jm_delete_icon);
            // jm_hasDelete without jm_delete_icon falls back to the widget's own clear icon.
            if (hasDelete && deleteDrawable == null) {
                deleteDrawable = ContextCompat.getDrawable(context, R.drawable.jm_edittext_delete_icon);
            }
            if (deleteDrawable != null) {
                // Missing size attributes fall back to the drawable's intrinsic size; Math.max
                // turns the -1 reported by a drawable that has no intrinsic size into 0.
                int w = a.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_width, deleteDrawable.getIntrinsicWidth());
                int h = a.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_height, deleteDrawable.getIntrinsicHeight());
                deleteDrawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
            }
            leftDrawable = a.getDrawable(R.styleable.JmEditText_jm_left_icon);
            if (leftDrawable != null) {
                int w = a.getDimensionPixelSize(R.styleable.JmEditText_jm_left_width, leftDrawable.getIntrinsicWidth());
                int h = a.getDimensionPixelSize(R.styleable.JmEditText_jm_left_height, leftDrawable.getIntrinsicHeight());
                leftDrawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
            }
            strokeWidth = a.getDimension(R.styleable.JmEditText_jm_strokeWidth, 0f);
            // Each side defaults to strokeWidth; for example, jm_strokeWidth 1dp with
            // jm_bottom_strokeWidth 2dp gives 1dp on the left, top and right and 2dp at the
            // bottom.
            leftStroke = a.getDimension(R.styleable.JmEditText_jm_left_strokeWidth, strokeWidth);
            topStroke = a.getDimension(R.styleable.JmEditText_jm_top_strokeWidth, strokeWidth);
            rightStroke = a.getDimension(R.styleable.JmEditText_jm_right_strokeWidth, strokeWidth);
            bottomStroke = a.getDimension(R.styleable.JmEditText_jm_bottom_strokeWidth, strokeWidth);
            cornerRadius = a.getDimension(R.styleable.JmEditText_jm_cornerRadius, 0f);
            strokePaint.setColor(a.getColor(R.styleable.JmEditText_jm_strokeColor, Color.parseColor("#E5E5E5")));
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a lookup throws.
            a.recycle();
        }
        // Places the left icon right away; the clear icon stays off because a new field has no
        // focus yet.
        updateIcons();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean showDelete() {
        // All of these must hold: the option is on, an icon exists, the field has focus and holds
        // at least one character. For example, a focused field holding "a" shows the icon and an
        // unfocused one does not.
        return hasDelete && deleteDrawable != null && hasFocus() && getText() != null && getText().length() > 0;
    }

    private void updateIcons() {
        // Relative placement puts the clear icon on the end side, which is the right side in
        // left-to-right layouts.
        setCompoundDrawablesRelative(leftDrawable, null, showDelete() ? deleteDrawable : null, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcons();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showDelete()) {
            // The hit area runs from the clear icon's left edge to the view's right edge, padding
            // included. For example, width 600, end padding 20 and a 40 px icon give start 540, so
            // any x from 540 counts.
            int start = getWidth() - getPaddingEnd() - deleteDrawable.getBounds().width();
            if (event.getX() >= start) {
                // The touch is consumed, so it does not also move the cursor; setText triggers
                // onTextChanged, which hides the clear icon.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no side above zero there is no border at all.
        if (leftStroke <= 0 && topStroke <= 0 && rightStroke <= 0 && bottomStroke <= 0) {
            return;
        }
        // The scroll offsets are added because the canvas is shifted by the scroll; without them
        // the border would move off with long text.
        float x = getScrollX();
        float y = getScrollY();
        float w = getWidth();
        float h = getHeight();
        // Rounded mode uses only strokeWidth and ignores the per-side widths.
        if (cornerRadius > 0 && strokeWidth > 0) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            // Inset by half the width because a stroke is centred on its path; for example, width
            // 2 puts the path 1 px in, so the whole line stays inside the view.
            float half = strokeWidth / 2f;
            canvas.drawRoundRect(new RectF(x + half, y + half, x + w - half, y + h - half), cornerRadius, cornerRadius, strokePaint);
            return;
        }
        // Square mode fills one bar per side; where two bars meet, the corner is painted twice in
        // the same colour.
        strokePaint.setStyle(Paint.Style.FILL);
        if (leftStroke > 0) canvas.drawRect(x, y, x + leftStroke, y + h, strokePaint);
        if (topStroke > 0) canvas.drawRect(x, y, x + w, y + topStroke, strokePaint);
        if (rightStroke > 0) canvas.drawRect(x + w - rightStroke, y, x + w, y + h, strokePaint);
        if (bottomStroke > 0) canvas.drawRect(x, y + h - bottomStroke, x + w, y + h, strokePaint);
    }
}
