/*
 * Builds the confirm dialog from a Builder that holds the texts, an optional field and per-button
 * listeners until create() inflates the layout. Each button is shown only when its label is
 * non-null. Both buttons route through the private onButtonClick, which dismisses first and then
 * reports which, the label and the field's text. create(boolean) decides whether back and an
 * outside tap can close the dialog. The public static onButtonClick reads the builder's fields at
 * call time rather than a created dialog's views.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.eldero.android.widget.databinding.JmDialogBinding;

/**
 * The app's confirm dialog: a title, a message, an optional text field, and one or two buttons.
 * A button's listener hears (which, its label, the text field's content); which is 0 for the
 * negative button and 1 for the positive one when both are shown, 0 for a single button. Any
 * button closes the dialog.
 */
public class JmDialog extends Dialog {

    public JmDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * A separate flag, so setEditText("") still shows the field.
         */
        private boolean hasEditText;
        private String editText;
        private String positiveText;
        private String negativeText;
        private OnPositiveListener positiveListener;
        private OnPositiveListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Shows an empty text field.
         */
        public Builder setEditText() {
            return setEditText("");
        }

        /**
         * Shows a text field holding text.
         */
        public Builder setEditText(String text) {
            this.hasEditText = true;
            this.editText = text;
            return this;
        }

        public Builder setPositiveButton(String text, OnPositiveListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnPositiveListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public JmDialog create() {
            // Cancelable by default.
            return create(true);
        }

        public JmDialog create(boolean cancelable) {
            JmDialog dialog = new JmDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            JmDialogBinding binding = JmDialogBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            // When false, only the buttons can close the dialog.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            binding.dialogTilteTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(title);
            // Null and empty messages both hide it.
            binding.dialogMsgTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            binding.dialogMsgTv.setText(message);
            binding.dialogEt.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            // The field's text is set only when the field is shown.
            if (hasEditText) {
                binding.dialogEt.setText(editText);
            }

            // An empty label still counts as present; only null hides a button.
            boolean hasNegative = negativeText != null;
            boolean hasPositive = positiveText != null;
            binding.dialogNegativeBtn.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
            binding.dialogPositiveBtn.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
            binding.dialogVerticalDivierView.setVisibility(hasNegative && hasPositive ? View.VISIBLE : View.GONE);
            binding.dialogNegativeBtn.setText(negativeText);
            binding.dialogPositiveBtn.setText(positiveText);
            binding.dialogNegativeBtn.setOnClickListener(v -> onButtonClick(dialog, binding, negativeListener, 0, negativeText));
            // Only the positive button's index depends on the other button: it is 1 beside a
            // negative button and 0 when alone.
            binding.dialogPositiveBtn.setOnClickListener(v -> onButtonClick(dialog, binding, positiveListener, hasNegative ? 1 : 0, positiveText));

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                // 80% of the screen width, truncated: 720 px gives 576.
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setAttributes(params);
            }
            return dialog;
        }

        private static void onButtonClick(JmDialog dialog, JmDialogBinding binding, OnPositiveListener listener, int which, String label) {
            // Dismissed before the listener runs; the field's text can still be read afterwards.
            dialog.dismiss();
            if (listener != null) {
                // Read even when the field is hidden; a missing Editable gives an empty string.
                String value = binding.dialogEt.getText() == null ? "" : binding.dialogEt.getText().toString();
                listener.onClick(which, label, value);
            }
        }

        /** The positive button of a dialog this builder made: closes it and tells the listener. */
        public static void onButtonClick(Builder builder, JmDialog dialog, View view) {
            dialog.dismiss();
            if (builder.positiveListener != null) {
                // which is worked out from negativeText at call time. The value is always empty,
                // since no field is read.
                builder.positiveListener.onClick(builder.negativeText != null ? 1 : 0, builder.positiveText, "");
            }
        }

        public interface OnPositiveListener {
            void onClick(int which, String label, String value);
        }
    }
}
