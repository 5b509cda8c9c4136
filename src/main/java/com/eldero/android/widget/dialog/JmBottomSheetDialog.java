/*
 * Builds a bottom action sheet through a Builder that collects a title, item labels and one click
 * listener. create() then inflates the bound layout and fills a RecyclerView from the items. Each
 * row's click dismisses the dialog before calling the listener with the row's label and adapter
 * position. The window is pinned to the bottom, made full width and given a transparent
 * background.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.widget.databinding.JmBottomSheetDialogBinding;
import com.eldero.android.widget.databinding.JmBottomSheetItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An action sheet at the bottom of the screen: an optional title, one row per item and a cancel
 * button. Tapping a row closes the sheet and tells the listener the row's text and position.
 */
public class JmBottomSheetDialog extends Dialog {

    public JmBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Keeps insertion order and duplicates across all addItems calls.
         */
        private final List<String> items = new ArrayList<>();
        private OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null array adds nothing.
         */
        public Builder addItems(String[] items) {
            if (items != null) {
                this.items.addAll(Arrays.asList(items));
            }
            return this;
        }

        /**
         * first is always added, even if null. For example, addItems("A", "B", "C") adds A, then B
         * and C; a call with no varargs adds only first.
         */
        public Builder addItems(String first, String... more) {
            this.items.add(first);
            return addItems(more);
        }

        public Builder addItems(List<String> items) {
            if (items != null) {
                this.items.addAll(items);
            }
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public JmBottomSheetDialog create() {
            JmBottomSheetDialog dialog = new JmBottomSheetDialog(context);
            // Must come before setContentView, or the window rejects the feature request.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            JmBottomSheetDialogBinding binding = JmBottomSheetDialogBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            // A tap outside the sheet cancels it without calling the item listener.
            dialog.setCanceledOnTouchOutside(true);

            // Hidden for both a null and an empty title.
            binding.dialogTilteTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(title);
            // Uses cancel rather than dismiss, so a cancel listener set on the dialog also fires.
            binding.dialogCancelBtn.setOnClickListener(v -> dialog.cancel());
            binding.dialogListRv.setLayoutManager(new LinearLayoutManager(context));
            binding.dialogListRv.setAdapter(new RecyclerView.Adapter<ItemHolder>() {
                @NonNull
                @Override
                public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new ItemHolder(JmBottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                }

                @Override
                public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                    // The label is captured at each bind, so the click reports what the row shows.
                    String item = items.get(position);
                    holder.binding.bottomSheetItemTv.setText(item);
                    holder.binding.getRoot().setOnClickListener(v -> {
                        // Dismissed first, so the sheet is already closing when the listener runs.
                        dialog.dismiss();
                        if (itemClickListener != null) {
                            // Read at click time, this is the row's current position. RecyclerView
                            // reports NO_POSITION (-1) if the row is no longer bound.
                            itemClickListener.onItemClick(item, holder.getAdapterPosition());
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            });

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Transparent, so only the layout's own background shows around the rows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        public interface OnItemClickListener {
            void onItemClick(String item, int position);
        }
    }

    /**
     * Keeps each row's binding so onBindViewHolder can set the text and click handler without
     * lookups.
     */
    static final class ItemHolder extends RecyclerView.ViewHolder {
        final JmBottomSheetItemBinding binding;

        ItemHolder(JmBottomSheetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
