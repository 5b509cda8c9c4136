/*
 * Builds a centered modal dialog with an optional title, message, text field and up to two
 * buttons. Builder setters only store values. create inflates the view binding, shows or hides
 * each part from what was stored, lays out the buttons by how many button setters were called, and
 * wires the clicks. A click reports the button index, its title and the text field's current
 * content to the registered listener, then dismisses the dialog. onCreate sizes the window to
 * three quarters of the smaller screen side.
 */
package com.eldero.android.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.app.jim.utils.ResourcesUtilsKt;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.chat.databinding.DialogForceExitBinding;
import com.eldero.android.widget.R;

import java.util.ArrayList;
import java.util.List;

public class ForceExitDialog extends Dialog {

    /**
     * Holds the last view handed to any setContentView overload, kept in step with what the base
     * Dialog displays.
     */
    private View mContentView;

    public static class Builder {
        /**
         * These static forwarders give callers outside Builder the same click handling as the
         * buttons, including dismissal.
         */
        public static void handleNegativeClick(Builder builder, ForceExitDialog forceExitDialog, View view) {
            builder.onNegativeClick(forceExitDialog, view);
        }

        public static void handlePositiveClick(Builder builder, ForceExitDialog forceExitDialog, View view) {
            builder.onPositiveClick(forceExitDialog, view);
        }

        private final Context mContext;
        private CharSequence message;
        private CharSequence mHint;
        private CharSequence mPositive;
        private CharSequence mNegative;
        private OnPositiveListener mPositiveListener;
        private OnNegativeListener mNegativeListener;
        private CharSequence mText;
        private boolean hasEditText = false;
        private CharSequence mTitle;
        /**
         * Gets one entry per button-setter call, so its size, not the titles, decides the layout
         * in initButtons. Setting the same button twice counts twice and selects the two-button
         * layout.
         */
        private final List<CharSequence> list = new ArrayList();
        /**
         * Assigned by create and read by the click handlers, which fetch the text field's content
         * at click time.
         */
        private DialogForceExitBinding binding;

        public interface OnNegativeListener {
            /**
             * which is 0 for this button, msg is the button title and textStr is the field text as
             * a string.
             */
            void onClick(int which, String msg, String textStr);
        }

        public interface OnPositiveListener {
            /**
             * which is 1 for this button, with the same msg and textStr meaning as the negative
             * listener.
             */
            void onClick(int which, String msg, String textStr);
        }

        public Builder(final Context mContext) {
            this.mContext = mContext;
        }

        public Builder setTitle(CharSequence value) {
            mTitle = value;
            return this;
        }

        public Builder setMessage(CharSequence value) {
            message = value;
            return this;
        }

        public Builder setNegativeButton(CharSequence title, OnNegativeListener listener) {
            mNegativeListener = listener;
            mNegative = title;
            list.add(title);
            return this;
        }

        public Builder setPositiveButton(CharSequence title, OnPositiveListener listener) {
            mPositiveListener = listener;
            mPositive = title;
            list.add(title);
            return this;
        }

        /**
         * Any of the three edit-text setters makes the field visible; this one also prefills it.
         */
        public Builder setEditText(CharSequence text) {
            hasEditText = true;
            mText = text;
            return this;
        }

        public Builder setEditText() {
            hasEditText = true;
            return this;
        }

        public Builder setEditHint(CharSequence hint) {
            hasEditText = true;
            mHint = hint;
            return this;
        }

        /**
         * Call create after all setters, because it copies the stored values into the views once.
         * cancelable goes to Dialog.setCancelable.
         */
        public ForceExitDialog create(boolean cancelable) {
            final ForceExitDialog dialog = new ForceExitDialog(mContext);
            binding = DialogForceExitBinding.inflate(dialog.getLayoutInflater());
            dialog.setCancelable(cancelable);
            dialog.setContentView(binding.getRoot());

            // The title and message rows are hidden when StringUtils reports them empty, so no
            // blank gap remains.
            binding.dialogTilteTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(mTitle);

            binding.dialogMsgTv.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            binding.dialogMsgTv.setText(message);

            binding.dialogEt.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            binding.dialogEt.setHint(mHint);
            binding.dialogEt.setText(mText);

            binding.dialogNegativeBtn.setText(mNegative);
            binding.dialogPositiveBtn.setText(mPositive);

            // Runs after the button texts are set, since it reads mPositive and mNegative to
            // decide which single button survives.
            initButtons();

            binding.dialogNegativeBtn.setOnClickListener(v -> onNegativeClick(dialog, v));

            binding.dialogPositiveBtn.setOnClickListener(v -> onPositiveClick(dialog, v));

            return dialog;
        }

        private void onNegativeClick(final ForceExitDialog dialog, final View v) {
            if (mNegativeListener != null) {
                // Reads the field when the click happens, so the listener gets what the user
                // typed. The dialog is dismissed whether or not a listener is set.
                mNegativeListener.onClick(0, mNegative.toString(), binding.dialogEt.getText() + "");
            }
            dialog.dismiss();
        }

        private void onPositiveClick(final ForceExitDialog dialog, final View v) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(1, mPositive.toString(), binding.dialogEt.getText() + "");
            }
            dialog.dismiss();
        }

        /**
         * Zero buttons hides both buttons and both dividers. One button hides the vertical divider
         * and the unused button and gives the remaining one the full-width selector. Two buttons
         * shows everything with split selectors.
         */
        private void initButtons() {
            if (list.size() == 0) {
                binding.dialogHorizontalDivierView.setVisibility(View.GONE);
                binding.dialogVerticalDivierView.setVisibility(View.GONE);
                binding.dialogNegativeBtn.setVisibility(View.GONE);
                binding.dialogPositiveBtn.setVisibility(View.GONE);
            } else {
                binding.dialogHorizontalDivierView.setVisibility(View.VISIBLE);
                binding.dialogNegativeBtn.setVisibility(View.VISIBLE);
                binding.dialogPositiveBtn.setVisibility(View.VISIBLE);

                if (list.size() == 1) {
                    binding.dialogVerticalDivierView.setVisibility(View.GONE);
                    // Here only one setter was called, so the button whose title is non-empty
                    // stays and takes the single-button background.
                    if (!StringUtils.isEmpty(mPositive)) {
                        binding.dialogNegativeBtn.setVisibility(View.GONE);
                        binding.dialogPositiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        binding.dialogPositiveBtn.setVisibility(View.GONE);
                        binding.dialogNegativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                } else if (list.size() == 2) {
                    // The negative button gets the right-side selector and the positive button the
                    // left-side one.
                    binding.dialogVerticalDivierView.setVisibility(View.VISIBLE);
                    binding.dialogNegativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
                    binding.dialogPositiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                }
            }
        }

        /**
         * Defaults to a cancelable dialog.
         */
        public ForceExitDialog create() {
            return create(true);
        }
    }

    private ForceExitDialog(Context context) {
        // Applies the bottom sheet style from the widget library as the theme. The constructors
        // are private, so instances come only from Builder.
        this(context, R.style.Widget_BottomSheet);
    }

    private ForceExitDialog(final Context context, final int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(final View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(final int layoutResId) {
        mContentView = getLayoutInflater().inflate(layoutResId, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Sizing is skipped when getWindow returns null.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Uses 75% of the shorter screen side, so the width is the same in either orientation.
            // On a 1080×2340 screen the minimum is 1080 and the width is 810 pixels, with the
            // double product truncated toward zero.
            int screenWidth = (int) (Math.min(ResourcesUtilsKt.getScreenWidth(), ResourcesUtilsKt.getScreenHeight()) * 0.75);
            lp.width = screenWidth;
            int gravity = Gravity.CENTER;
            lp.gravity = gravity;
            dialogWindow.setAttributes(lp);
        }
    }
}
