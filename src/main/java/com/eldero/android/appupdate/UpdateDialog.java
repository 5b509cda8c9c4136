/*
 * Builds and shows a centred dialog with an optional title, a scrolling list of subtitle and
 * content rows, and up to two buttons, and can switch to a progress display. Builder setters only
 * record values; create builds the dialog, inflates the binding, fills the views and wires the
 * clicks. The binding is created in create and shared with setProgress, so setProgress is valid
 * only after create has run. Button layout is chosen in initButtons from how many button setters
 * were called.
 */
package com.eldero.android.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.app.jim.utils.ResourcesUtilsKt;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.app.jim.utils.ViewExtKt;
import com.eldero.android.appupdate.databinding.UpdateDialogBinding;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog
        extends Dialog {
    private View mContentView;

    /**
     * Sizes the window to 80% of the shorter screen side, cast down to int, so on a 1080 by 2340
     * screen the width is (int)(1080 * 0.8) = 864 pixels in both orientations.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can return null, in which case the default window size is kept.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            int screenWidth = ResourcesUtilsKt.getScreenWidth();
            int screenHeight = ResourcesUtilsKt.getScreenHeight();
            attributes.width = (int) ((Math.min(screenWidth, screenHeight)) * 0.8);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }


    /**
     * Private, so dialogs come only from Builder.create, which always uses this default style.
     */
    private UpdateDialog(Context context) {
        this(context, com.eldero.android.widget.R.style.Widget_BottomSheet);
    }


    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so layout parameters on the layout's root are not applied to a
        // parent.
        mContentView = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    private UpdateDialog(Context context, int styleId) {
        super(context, styleId);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private List<UpdateBean.DepictBean> depictList;
        private OnNegativeListener mNegativeListener;
        private OnPositiveListener mPositiveListener;

        private CharSequence mNegative;
        private CharSequence mPositive;
        private UpdateDialogBinding binding;
        /**
         * Counts setter calls rather than distinct buttons, so calling setPositiveButton twice
         * gives size 2 and the two-button backgrounds.
         */
        private final List<CharSequence> list = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * With no buttons set, both buttons and the divider are hidden. With one, the side whose
         * text is non-empty stays, e.g. only setPositiveButton("OK", l) hides the negative button
         * and gives the positive one the single-button background. With two, each side gets its
         * own left or right background.
         */
        private void initButtons() {
            if (list.size() == 0) {
                binding.dialogNegativeBtn.setVisibility(View.GONE);
                binding.dialogPositiveBtn.setVisibility(View.GONE);
                binding.dialogHorizontalDivierView.setVisibility(View.GONE);
            } else {
                binding.dialogHorizontalDivierView.setVisibility(View.VISIBLE);
                binding.dialogNegativeBtn.setVisibility(View.VISIBLE);
                binding.dialogPositiveBtn.setVisibility(View.VISIBLE);

                if (list.size() == 1) {
                    if (!StringUtils.isEmpty(mPositive)) {
                        binding.dialogNegativeBtn.setVisibility(View.GONE);
                        binding.dialogPositiveBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        binding.dialogPositiveBtn.setVisibility(View.GONE);
                        binding.dialogNegativeBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_selector);
                    }
                } else if (list.size() == 2) {
                    binding.dialogNegativeBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_right_selector);
                    binding.dialogPositiveBtn.setBackgroundResource(com.eldero.android.widget.R.drawable.jm_dialog_button_left_selector);
                }
            }
        }

        /**
         * Same as create(true): the dialog can be dismissed by back press.
         */
        public UpdateDialog create() {
            return create(true);
        }

        public Builder setMessage(List<UpdateBean.DepictBean> content) {
            depictList = content;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeListener listener) {
            mNegative = text;
            list.add(text);
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
            mPositive = text;
            list.add(text);
            mPositiveListener = listener;
            return this;
        }

        /**
         * Hides the button row and divider and shows the bar and a label of a fixed prefix plus
         * the value and a percent sign, e.g. 42 gives the prefix followed by "42%". Acts on the
         * binding from the latest create call.
         */
        public void setProgress(int progress) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.tvUpdateProgress.setVisibility(View.VISIBLE);
            binding.dialogButtonLl.setVisibility(View.GONE);
            binding.dialogHorizontalDivierView.setVisibility(View.GONE);
            binding.tvUpdateProgress.setText("更新中" + progress + "%");
            binding.progressBar.setProgress(progress);
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public UpdateDialog create(boolean cancelable) {
            UpdateDialog dialog = new UpdateDialog(mContext);
            // A new binding is made on each create call, replacing the previous one, so later
            // setProgress calls reach only the newest dialog.
            binding = UpdateDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());
            binding.dialogTilteTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(mTitle);
            if (depictList != null && depictList.size() > 0) {
                binding.rvMessage.setVisibility(View.VISIBLE);
                binding.rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
                binding.rvMessage.setAdapter(new UpdateMessageAdapter(depictList));
            } else {
                binding.rvMessage.setVisibility(View.GONE);
            }
            // Texts are set before initButtons, which reads the same fields to decide visibility.
            binding.dialogNegativeBtn.setText(mNegative);
            binding.dialogPositiveBtn.setText(mPositive);
            initButtons();

            // The handlers are Kotlin functions returning Unit, which is why the click actions
            // return Unit.INSTANCE.
            ViewExtKt.onAvoidDuplicateClick(binding.dialogNegativeBtn, v -> negativeClickAction(dialog, v));
            ViewExtKt.onAvoidDuplicateClick(binding.dialogPositiveBtn, v -> positiveClickAction(v));

            return dialog;
        }

        /** The negative button's click (through the duplicate-click guard). */
        public static Unit onNegativeClick(Builder builder, UpdateDialog dialog, View v) {
            return builder.negativeClickAction(dialog, v);
        }

        /** The positive button's click (through the duplicate-click guard). */
        public static Unit setForce(Builder builder, View v) {
            return builder.positiveClickAction(v);
        }

        /**
         * Calls the listener with which = 0 and the button text, then always dismisses, even when
         * no listener is set.
         */
        private Unit negativeClickAction(UpdateDialog dialog, View v) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(0, mNegative.toString());
            }
            dialog.dismiss();
            return Unit.INSTANCE;
        }

        /**
         * Calls the listener with which = 1 but does not dismiss, so the dialog stays open, e.g.
         * to show progress through setProgress.
         */
        private Unit positiveClickAction(View v) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(1, mPositive.toString());
            }
            return Unit.INSTANCE;
        }

        public interface OnNegativeListener {
            void onClick(int which, String positiveButtonText);
        }

        public interface OnPositiveListener {
            void onClick(int which, String positiveButtonText);
        }
    }
}
