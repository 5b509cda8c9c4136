/*
 * Builds a bottom picker whose Builder collects a title, items, a start index and a bottom-sheet
 * item listener; create() binds the items to a non-cyclic wheel. The binding is kept on the
 * Builder, so handleClick, given that builder, reads the wheel's position from the most recently
 * created dialog. create() must therefore run before handleClick. Confirming dismisses the dialog
 * and reports the item only when the position is inside the list.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.contrarywind.adapter.WheelAdapter;
import com.eldero.android.platform.recyclerviewx.ClickRouter;
import com.eldero.android.widget.databinding.JmWheelDialogBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A picker at the bottom of the screen: a title, a wheel of items and cancel / confirm buttons.
 * Confirming closes it and tells the listener the chosen item and its position.
 */
public class JmWheelDialog extends Dialog {

    public JmWheelDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * 0 unless set; passed to the wheel after its adapter.
         */
        private int currentItem;
        private final List<String> items = new ArrayList<>();
        /**
         * Shares the bottom sheet's listener type, so it receives (item, position).
         */
        private JmBottomSheetDialog.Builder.OnItemClickListener itemClickListener;
        /**
         * Replaced by every create(), so a builder that created two dialogs reads only the second
         * one's wheel.
         */
        private JmWheelDialogBinding binding;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public Builder addItems(String[] items) {
            if (items != null) {
                this.items.addAll(Arrays.asList(items));
            }
            return this;
        }

        public Builder setItemClickListener(JmBottomSheetDialog.Builder.OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public JmWheelDialog create() {
            JmWheelDialog dialog = new JmWheelDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            binding = JmWheelDialogBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            // INVISIBLE rather than GONE keeps the title's space, so the header keeps its height
            // without a title.
            binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);
            binding.tvTitle.setText(title);
            binding.options.setCyclic(false);
            binding.options.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return items.size();
                }

                @Override
                public String getItem(int index) {
                    // Out-of-range indices give an empty label instead of throwing.
                    return index >= 0 && index < items.size() ? items.get(index) : "";
                }

                @Override
                public int indexOf(String o) {
                    // Returns -1 when the label is not in the list.
                    return items.indexOf(o);
                }
            });
            // Set after the adapter so the index applies to the loaded items.
            binding.options.setCurrentItem(currentItem);
            // Cancelling leaves the item listener uncalled.
            binding.btnCancel.setOnClickListener(v -> dialog.cancel());
            binding.btnSubmit.setOnClickListener(new ClickRouter(this, items, dialog, 2));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.white);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        /** The submit button: hands the wheel's current item to the listener. */
        public static void handleClick(Builder builder, List<String> items, JmWheelDialog dialog, View view) {
            // Dismissed first; the wheel's binding can still be read afterwards.
            dialog.dismiss();
            int position = builder.binding.options.getCurrentItem();
            // Guards an empty list or an out-of-range index: no callback is made then, though the
            // dialog is already closed.
            if (builder.itemClickListener != null && position >= 0 && position < items.size()) {
                builder.itemClickListener.onItemClick(items.get(position), position);
            }
        }
    }
}
