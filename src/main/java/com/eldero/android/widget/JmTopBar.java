/*
 * Builds a title bar by inflating a bound layout into this RelativeLayout. The constructor then
 * reads the JmTopBar attributes once to set the title's text, colour, size and weight, the icons
 * and the bottom line. The jm_is_dark flag is read first because it picks both the title's default
 * colour and the back icon's pressed background. The public setters and getters reach the same
 * bound views afterwards. onDraw paints the bottom line from hasLine, lineHeight and linePaint,
 * which only the constructor sets.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.widget.databinding.JmTopbarLayoutBinding;

/**
 * The title bar of the app's screens: a back icon on the left (finishes nothing by itself: the
 * screen sets setOnLeftClickListener), a centred title, up to two icons on the right and an
 * optional bottom line. Attributes: jm_title, jm_titleColor, jm_titleSize, jm_isBold,
 * jm_leftImage, jm_rightImage, jm_rightOneImage, jm_hasLine, jm_lineColor, jm_lineHeight and
 * jm_is_dark (white icons and title on a dark bar).
 */
public class JmTopBar extends RelativeLayout {

    /**
     * Its views become children of this layout, since inflate is given this as the parent.
     */
    private final JmTopbarLayoutBinding binding;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasLine;
    private float lineHeight;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; without this call the bottom line would never be
        // painted.
        setWillNotDraw(false);
        binding = JmTopbarLayoutBinding.inflate(LayoutInflater.from(context), this);
        // A background given in XML has already been applied by the super constructor, so white is
        // only the fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));

        // Recycled in the finally block even if reading an attribute throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        try {
            boolean dark = a.getBoolean(R.styleable.JmTopBar_jm_is_dark, false);
            setTitle(a.getString(R.styleable.JmTopBar_jm_title));
            binding.topbarTitleTv.setTextColor(a.getColor(R.styleable.JmTopBar_jm_titleColor, dark ? Color.WHITE : Color.parseColor("#333333")));
            // Without jm_titleSize the layout's own text size stays. getDimension already returns
            // pixels, so the size is set in px to avoid scaling an sp value twice.
            if (a.hasValue(R.styleable.JmTopBar_jm_titleSize)) {
                binding.topbarTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.JmTopBar_jm_titleSize, sp(17)));
            }
            // Bold unless jm_isBold is false.
            binding.topbarTitleTv.setTypeface(Typeface.DEFAULT, a.getBoolean(R.styleable.JmTopBar_jm_isBold, true) ? Typeface.BOLD : Typeface.NORMAL);
            // With no jm_leftImage the layout's own icon stays. The back icon stays visible either
            // way; only setLeftVisibility hides it.
            Drawable left = a.getDrawable(R.styleable.JmTopBar_jm_leftImage);
            if (left != null) {
                binding.topbarLeftIv.setImageDrawable(left);
            }
            binding.topbarLeftIv.setBackgroundResource(dark ? R.drawable.jm_topbar_imageview_bg_dark_selector : R.drawable.jm_topbar_imageview_bg_selector);
            // Each right icon is GONE unless its attribute gives a drawable.
            setImage(binding.topbarRightIv, a.getDrawable(R.styleable.JmTopBar_jm_rightImage));
            setImage(binding.topbarRightOneIv, a.getDrawable(R.styleable.JmTopBar_jm_rightOneImage));
            hasLine = a.getBoolean(R.styleable.JmTopBar_jm_hasLine, false);
            linePaint.setColor(a.getColor(R.styleable.JmTopBar_jm_lineColor, Color.parseColor("#EEEEEE")));
            // The default is a raw 1 pixel, not 1dp, because getDimension returns its fallback
            // unchanged.
            lineHeight = a.getDimension(R.styleable.JmTopBar_jm_lineHeight, 1f);
        } finally {
            a.recycle();
        }
    }

    /**
     * A null drawable hides the view so it takes no space beside the title.
     */
    private static void setImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        // Null becomes an empty text, so getTitle then returns an empty string.
        binding.topbarTitleTv.setText(title == null ? "" : title);
    }

    public String getTitle() {
        return binding.topbarTitleTv.getText().toString();
    }

    public TextView getTitleView() {
        return binding.topbarTitleTv;
    }

    public ImageView getLeftView() {
        return binding.topbarLeftIv;
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        binding.topbarLeftIv.setOnClickListener(listener);
    }

    /** The back icon's action when the screen's own handler is a plain no-argument one. */
    public interface OnLeftClickListener {
        void onClick();
    }

    /** A click on the bar's back icon with no handler of the screen's: closes the host screen. */
    public static void onTopBarClick(JmTopBar bar, View view) {
        Context context = bar.getContext();
        // Walks out through wrappers, such as a themed context, to the Activity underneath. If the
        // chain ends without one, the click does nothing.
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finish();
        }
    }

    public void setLeftVisibility(int visibility) {
        binding.topbarLeftIv.setVisibility(visibility);
    }

    /**
     * A resId of 0 clears the image and hides the icon; any other id shows it.
     */
    public void setRightImage(int resId) {
        binding.topbarRightIv.setImageResource(resId);
        binding.topbarRightIv.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        binding.topbarRightIv.setOnClickListener(listener);
    }

    /**
     * Same rule as setRightImage, applied to the second right icon.
     */
    public void setRightOneImage(int resId) {
        binding.topbarRightOneIv.setImageResource(resId);
        binding.topbarRightOneIv.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnRightOneClickListener(View.OnClickListener listener) {
        binding.topbarRightOneIv.setOnClickListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ViewGroup draws its children after onDraw, so a child reaching the bottom edge covers
        // the line.
        if (hasLine) {
            // Fills the bottom lineHeight pixels across the full width. For example, a height of
            // 144 and a lineHeight of 1 give the rect from y 143 to 144.
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), linePaint);
        }
    }

    private int dp(float value) {
        // Truncates toward zero: 48dp at density 3 is 144 px, while 0.5dp at density 1.5 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
