/*
 * Builds a tip dialog whose body is put together at runtime. The Builder records an icon type and
 * a tip text, and create inflates the tip layout, then appends an optional icon followed by an
 * optional text view to its contentWrap. The dialog constructors are private, so instances come
 * only from the Builder, always with the Style_Widget_Dialog_Tip theme. onCreate sets the window
 * width to MATCH_PARENT when the dialog is first created.
 */
package com.eldero.android.app.jim.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.eldero.android.app.jim.widgets.R;
import com.eldero.android.app.jim.widgets.databinding.WidgetLayoutJmTipDialogBinding;
import com.eldero.android.app.jim.widgets.utils.ResourcesUtilsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.core.content.ContextCompat;

public class JmTipDialog extends Dialog {
    public static class Builder {
        /**
         * Of these constants only LOADING, SUCCESS, FAIL and INFO add an image; NOTHING, the
         * default, adds none, and so does any other value.
         */
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        /**
         * The source-retention IntDef lets lint flag setIconType arguments outside these
         * constants; it has no effect at runtime.
         */
        @IntDef({ICON_TYPE_NOTHING, ICON_TYPE_LOADING, ICON_TYPE_SUCCESS, ICON_TYPE_FAIL, ICON_TYPE_INFO})
        @Retention(RetentionPolicy.SOURCE)
        public @interface IconType {
        }

        private final Context mContext;
        private CharSequence mTipWord;
        private int mCurrentIconType = ICON_TYPE_NOTHING;

        public Builder(Context context) {
            mContext = context;
        }

        public JmTipDialog create() {
            // Defaults to a cancelable dialog.
            return create(true);
        }

        public Builder setIconType(@IconType int type) {
            mCurrentIconType = type;
            return this;
        }

        public Builder setTipWord(@NonNull CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        /**
         * @param cancelable whether the dialog can be cancelled
         */
        public JmTipDialog create(boolean cancelable) {
            final JmTipDialog dialog = new JmTipDialog(mContext);

            // Inflating with the dialog's own LayoutInflater gives the views the dialog's themed
            // context; with no parent, the root gets no container layout params.
            WidgetLayoutJmTipDialogBinding binding = WidgetLayoutJmTipDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());

            // The loading icon gets a fixed 42 by 32 dp size, and its drawable is loaded into the
            // view through Glide. The other icons below use wrap_content and are set directly.
            if (mCurrentIconType == ICON_TYPE_LOADING) {
                ImageView ivImage = new ImageView(mContext);
                int ivWidth = ResourcesUtilsKt.dpToPxInt(42f);
                int ivHeight = ResourcesUtilsKt.dpToPxInt(32f);
                ivImage.setLayoutParams(new LinearLayout.LayoutParams(ivWidth, ivHeight));
                Glide.with(mContext)
                        .load(R.drawable.widget_ic_jm_status_loading)
                        .into(ivImage);
                binding.contentWrap.addView(ivImage);
            } else if (mCurrentIconType == ICON_TYPE_SUCCESS || mCurrentIconType == ICON_TYPE_FAIL || mCurrentIconType == ICON_TYPE_INFO) {
                ImageView ivImage = new ImageView(mContext);
                int ivWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                int ivHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivImage.setLayoutParams(new LinearLayout.LayoutParams(ivWidth, ivHeight));
                // SUCCESS, FAIL and INFO map to the done, error and info drawables, with INFO
                // handled by the final else.
                if (mCurrentIconType == ICON_TYPE_SUCCESS) {
                    ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.widget_ic_jm_tip_done));
                } else if (mCurrentIconType == ICON_TYPE_FAIL) {
                    ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.widget_ic_jm_tip_error));
                } else {
                    ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.widget_ic_jm_tip_info));
                }
                binding.contentWrap.addView(ivImage);
            }

            // Text is added only when it is non-null and non-empty, and it is added after the icon
            // so that it sits below it in contentWrap.
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 12 dp top margin separates the text from an icon above it; it is applied
                // whenever the type is not NOTHING.
                if (mCurrentIconType != ICON_TYPE_NOTHING) {
                    params.topMargin = ResourcesUtilsKt.dpToPxInt(12f);
                }
                textView.setLayoutParams(params);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                // Long tips are cut to two lines with a trailing ellipsis and shown as centred
                // white 14sp text.
                textView.setMaxLines(2);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                textView.setText(mTipWord);
                binding.contentWrap.addView(textView);
            }

            // The dialog is returned without being shown; the caller must call show.
            return dialog;
        }
    }

    private JmTipDialog(Context context) {
        this(context, R.style.Style_Widget_Dialog_Tip);
    }

    private JmTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow can return null, so the width change is guarded. The attributes must be
        // written back with setAttributes for the MATCH_PARENT width to apply.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
