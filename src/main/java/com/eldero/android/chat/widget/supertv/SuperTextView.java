/*
 * Builds a settings row in code, as a RelativeLayout holding a left icon, a vertical box of three
 * left texts, a right text and a right icon. The constructor creates every child hidden, and XML
 * attributes then fill them in. A child becomes visible only when it gets a drawable or non-empty
 * text. Each child is placed by RelativeLayout rules that refer to generated ids. Divider lines
 * are painted in onDraw from the stored type, height and paint. Both click setters feed one
 * clickListener field, which is called through a single listener registered on the superclass.
 */
package com.eldero.android.chat.widget.supertv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.chat.R;

/**
 * A settings row: an optional icon on the left (sLeftIconRes), a left text or a left top/bottom
 * pair of texts, a right text and an optional right icon (sRightIconRes, for example an arrow),
 * and divider lines (sDividerLineType: 0 none, 1 top, 2 bottom, 3 both). A tap on the row goes to
 * the listener of setOnSuperTextViewClickListener.
 */
public class SuperTextView extends RelativeLayout {

    /**
     * These match the sDividerLineType values; onDraw draws nothing for any other number.
     */
    private static final int DIVIDER_NONE = 0;
    private static final int DIVIDER_TOP = 1;
    private static final int DIVIDER_BOTTOM = 2;
    private static final int DIVIDER_BOTH = 3;

    private final ImageView leftIconIV;
    private final ImageView rightIconIV;
    private final TextView leftTextView;
    private final TextView leftTopTextView;
    private final TextView leftBottomTextView;
    private final TextView rightTextView;
    /**
     * Holds the divider colour from sDividerLineColor, used for both the top and the bottom line.
     */
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerType;
    /**
     * Divider thickness in pixels, because getDimension converts to pixels; with no attribute it
     * is 1 pixel, not 1dp.
     */
    private float dividerHeight;
    /**
     * Set by setOnSuperTextViewClickListener and by setOnClickListener, so whichever was called
     * last receives taps.
     */
    private OnSuperTextViewClickListener clickListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default, so without this the dividers would never be painted.
        setWillNotDraw(false);
        setMinimumHeight(dp(52));
        setPadding(dp(16), dp(8), dp(16), dp(8));
        // Keeps a background read from XML by the super constructor, and only fills in white when
        // there is none.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftIconIV = new ImageView(context);
        // RelativeLayout rules refer to siblings by id, so each anchored view needs a generated
        // id.
        leftIconIV.setId(View.generateViewId());
        leftIconIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftIconIV.setVisibility(GONE);

        // Only the texts that have content are visible, so the box shows either a single left text
        // or a top/bottom pair, centred vertically.
        LinearLayout leftBox = new LinearLayout(context);
        leftBox.setId(View.generateViewId());
        leftBox.setOrientation(LinearLayout.VERTICAL);
        leftBox.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are in sp, and the colours are the defaults that the XML colour attributes may
        // replace.
        leftTextView = text(context, 16, "#333333");
        leftTopTextView = text(context, 16, "#333333");
        leftBottomTextView = text(context, 13, "#999999");
        leftBox.addView(leftTextView);
        leftBox.addView(leftTopTextView);
        leftBox.addView(leftBottomTextView);

        rightIconIV = new ImageView(context);
        rightIconIV.setId(View.generateViewId());
        rightIconIV.setVisibility(GONE);
        rightTextView = text(context, 14, "#999999");
        rightTextView.setId(View.generateViewId());
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        try {
            Drawable leftIcon = a.getDrawable(R.styleable.SuperTextView_sLeftIconRes);
            // Defaults to 44dp square when the size attributes are absent.
            int leftIconWidth = a.getDimensionPixelSize(R.styleable.SuperTextView_sLeftIconWidth, dp(44));
            int leftIconHeight = a.getDimensionPixelSize(R.styleable.SuperTextView_sLeftIconHeight, dp(44));
            if (leftIcon != null) {
                leftIconIV.setImageDrawable(leftIcon);
                leftIconIV.setVisibility(VISIBLE);
            }
            Drawable rightIcon = a.getDrawable(R.styleable.SuperTextView_sRightIconRes);
            if (rightIcon != null) {
                rightIconIV.setImageDrawable(rightIcon);
                rightIconIV.setVisibility(VISIBLE);
            }
            setText(leftTextView, a.getString(R.styleable.SuperTextView_sLeftTextString));
            setText(leftTopTextView, a.getString(R.styleable.SuperTextView_sLeftTopTextString));
            setText(leftBottomTextView, a.getString(R.styleable.SuperTextView_sLeftBottomTextString));
            setText(rightTextView, a.getString(R.styleable.SuperTextView_sRightTextString));
            // Colours are set only when the attribute is present, so the defaults from text()
            // remain otherwise.
            if (a.hasValue(R.styleable.SuperTextView_sLeftTextColor)) {
                leftTextView.setTextColor(a.getColor(R.styleable.SuperTextView_sLeftTextColor, Color.BLACK));
            }
            if (a.hasValue(R.styleable.SuperTextView_sRightTextColor)) {
                rightTextView.setTextColor(a.getColor(R.styleable.SuperTextView_sRightTextColor, Color.GRAY));
            }
            if (a.hasValue(R.styleable.SuperTextView_sLeftTextSize)) {
                // getDimension already returns pixels, so the unit is PX; passing sp here would
                // scale the size a second time.
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SuperTextView_sLeftTextSize, 0));
            }
            if (a.hasValue(R.styleable.SuperTextView_sRightTextSize)) {
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SuperTextView_sRightTextSize, 0));
            }
            // A row with no sDividerLineType draws only the bottom line.
            dividerType = a.getInt(R.styleable.SuperTextView_sDividerLineType, DIVIDER_BOTTOM);
            dividerHeight = a.getDimension(R.styleable.SuperTextView_sDividerLineHeight, 1f);
            dividerPaint.setColor(a.getColor(R.styleable.SuperTextView_sDividerLineColor, Color.parseColor("#EEEEEE")));

            // The left icon is sized from the attributes read above, which is why it is added
            // inside the try, before recycle.
            LayoutParams iconParams = new LayoutParams(leftIconWidth, leftIconHeight);
            iconParams.addRule(ALIGN_PARENT_START);
            iconParams.addRule(CENTER_VERTICAL);
            iconParams.setMarginEnd(dp(12));
            addView(leftIconIV, iconParams);
        } finally {
            a.recycle();
        }

        // The right icon has a fixed 16dp square size, whatever its drawable's size.
        LayoutParams rightIconParams = new LayoutParams(dp(16), dp(16));
        rightIconParams.addRule(ALIGN_PARENT_END);
        rightIconParams.addRule(CENTER_VERTICAL);
        rightIconParams.setMarginStart(dp(6));
        addView(rightIconIV, rightIconParams);

        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(END_OF, leftIconIV.getId());
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftBox, leftParams);

        // Anchored on both sides, it sits in the space between leftBox and the right icon, and END
        // gravity puts its text against the icon.
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(START_OF, rightIconIV.getId());
        rightParams.addRule(END_OF, leftBox.getId());
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.setMarginStart(dp(12));
        addView(rightTextView, rightParams);

        // Registers on super because this class's own setOnClickListener only stores a wrapper in
        // clickListener. The lambda reads clickListener at tap time, so later setter calls take
        // effect without re-registering.
        super.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickListener(this);
            }
        });
    }

    /**
     * Creates a single-line text ending in an ellipsis, hidden until setText gives it content.
     */
    private static TextView text(Context context, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor(color));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setVisibility(GONE);
        return textView;
    }

    /**
     * Null or empty text hides the view, which removes its space from leftBox or the row.
     */
    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The icon stays GONE unless XML gave it a drawable, so a caller who sets an image here must
     * also make it visible.
     */
    public ImageView getLeftIconIV() {
        return leftIconIV;
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    /**
     * Returns this so the setters can be chained; an empty value hides that text.
     */
    public SuperTextView setLeftString(CharSequence text) {
        setText(leftTextView, text);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        setText(leftTopTextView, text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        setText(leftBottomTextView, text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        setText(rightTextView, text);
        return this;
    }

    public String getLeftString() {
        return leftTextView.getText().toString();
    }

    public String getLeftTopString() {
        return leftTopTextView.getText().toString();
    }

    public String getLeftBottomString() {
        return leftBottomTextView.getText().toString();
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * A plain click listener takes the place of the row listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Wraps a plain listener so it receives the row as its view; null clears the current
        // listener of either kind.
        clickListener = l == null ? null : view -> l.onClick(view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View.draw runs onDraw before the children are drawn, so the lines lie under any child
        // that overlaps them.
        super.onDraw(canvas);
        if (dividerType == DIVIDER_TOP || dividerType == DIVIDER_BOTH) {
            canvas.drawRect(0, 0, getWidth(), dividerHeight, dividerPaint);
        }
        if (dividerType == DIVIDER_BOTTOM || dividerType == DIVIDER_BOTH) {
            // The bottom strip runs from height minus dividerHeight to height, for example from
            // 142 to 143 for a 143-pixel row with a 1-pixel line.
            canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
        }
    }

    private int dp(float value) {
        // Truncates toward zero, so at density 2.75 dp(52) = 143 and dp(6) = (int) 16.5 = 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Called with the tapped row, so one listener can serve several rows and tell them apart.
     */
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }
}
