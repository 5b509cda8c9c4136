/*
 * Builds a captcha dialog whose Builder collects a title, button labels and no-argument listeners.
 * create() inflates the layout, draws a first captcha and wires the buttons. One CaptchaUtils
 * instance per dialog is shared by two handlers: the picture tap, which redraws and clears the
 * field, and the positive button, which checks the typed code with it. The dialog cannot be
 * cancelled by back or an outside tap, so only the two buttons close it.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.eldero.android.app.jim.utils.CaptchaUtils;
import com.eldero.android.widget.databinding.JmCaptchaDialogBinding;

/**
 * The picture-captcha dialog: a title, a generated captcha picture (a tap draws a new one), a
 * field for the code and two buttons. The positive button closes the dialog and tells its
 * listener only when the typed code matches the picture; otherwise the picture is renewed.
 */
public class JmCaptchaDialog extends Dialog {

    public JmCaptchaDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private OnPositiveListener positiveListener;
        /**
         * The negative button reuses the positive listener type.
         */
        private OnPositiveListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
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

        public JmCaptchaDialog create() {
            JmCaptchaDialog dialog = new JmCaptchaDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            JmCaptchaDialogBinding binding = JmCaptchaDialogBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Created once per dialog and shared by both click handlers, so the code is checked by
            // the same instance that drew the current picture.
            CaptchaUtils captchaUtils = new CaptchaUtils();
            binding.captchaIv.setImageBitmap(captchaUtils.createBitmap());
            // Here this is the Builder, since a lambda does not rebind it.
            binding.captchaIv.setOnClickListener(v -> onCaptchaClick(this, captchaUtils, binding, v));

            binding.dialogTilteTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(title);
            // Shown whenever a text was given, even an empty one. Null hides both the button and
            // the divider beside it.
            boolean hasNegative = negativeText != null;
            binding.dialogNegativeBtn.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
            binding.dialogVerticalDivierView.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
            binding.dialogNegativeBtn.setText(negativeText);
            // The positive button is always shown, with a default label when none was set.
            binding.dialogPositiveBtn.setText(positiveText == null ? "确定" : positiveText);
            binding.dialogNegativeBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick();
                }
            });
            binding.dialogPositiveBtn.setOnClickListener(v -> onCaptchaClick(this, binding, captchaUtils, dialog, v));

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                // 80% of the screen width, truncated: 1080 px gives 864.
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setAttributes(params);
            }
            return dialog;
        }

        /** A tap on the picture: draws a new captcha and clears the typed code. */
        public static void onCaptchaClick(Builder builder, CaptchaUtils captchaUtils, JmCaptchaDialogBinding binding, View view) {
            binding.captchaIv.setImageBitmap(captchaUtils.createBitmap());
            // Clears the field so an old code is not checked against the new picture.
            binding.captchaEt.setText("");
        }

        /** The positive button: a matching code closes the dialog and tells the listener. */
        public static void onCaptchaClick(Builder builder, JmCaptchaDialogBinding binding, CaptchaUtils captchaUtils, JmCaptchaDialog dialog, View view) {
            // Surrounding spaces are trimmed; a missing Editable counts as empty.
            String input = binding.captchaEt.getText() == null ? "" : binding.captchaEt.getText().toString().trim();
            // Empty input shows a toast and leaves the picture unchanged.
            if (TextUtils.isEmpty(input)) {
                Toast.makeText(builder.context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // A rejected code shows a toast, then draws a new picture and clears the field; the
            // dialog stays open.
            if (!captchaUtils.verify(input)) {
                Toast.makeText(builder.context, "验证码错误", Toast.LENGTH_SHORT).show();
                onCaptchaClick(builder, captchaUtils, binding, view);
                return;
            }
            // Dismissed before the listener runs.
            dialog.dismiss();
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick();
            }
        }

        public interface OnPositiveListener {
            void onClick();
        }
    }
}
