/*
 * Shows a small list dialog whose window is pinned to the top-end corner of the screen and pushed
 * down by a pixel offset. Builder collects Option entries and then creates the dialog. create
 * fills a vertical RecyclerView with those entries and sets the offset from the anchor view's Y
 * plus dpToPx(28). A click on a row goes first to the listener set on Builder and then closes the
 * dialog. setY must be called before the dialog is first shown, because the offset is read only in
 * onCreate.
 */
package com.eldero.android.chat.widget.optionadd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.app.jim.utils.ResourcesUtilsKt;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.DialogOptionAddBinding;
import com.eldero.android.chat.databinding.ItemOptionListBinding;
import com.eldero.android.chat.widget.RecycleViewDivider;
import com.eldero.android.widget.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAddDialog extends Dialog {



    /**
     * Every setContentView overload keeps this field pointing at the view last set.
     */
    private View mContentView;
    /**
     * Vertical window offset in pixels, copied into the window attributes in onCreate.
     */
    private int y;

    private OptionAddDialog(@NonNull Context context) {
        this(context, R.style.Widget_BottomSheet);
    }

    private OptionAddDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }



    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent drops the root view's layout_* attributes; the inflated
        // view is recorded in mContentView before it is passed up.
        super.setContentView(mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With TOP|END gravity, x and y are measured from the top-right (end) corner: x=10
            // moves the window 10 px in from the end edge, and y moves it down from the top.
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.y = y; //设置Y轴偏移量
            lp.x=10;
            dialogWindow.setAttributes(lp);
        }
    }

    public void setY(int y) {
        this.y = y;
    }

    public static class Builder {

        /**
         * The adapter built in create is given this same list rather than a copy.
         */
        private final List<Option> options = new ArrayList<>();
        private final Context mContext;
        private Builder.OnItemClickListener mListener;

        public interface OnItemClickListener {
            void onItemClick(Option option, int position);
        }

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public OptionAddDialog.Builder addOption(int icon, @NonNull String text) {
            options.add(new Option(icon, text));
            return this;
        }

        public OptionAddDialog.Builder addOptions(List<Option> options) {
            this.options.addAll(options);
            return this;
        }

        public OptionAddDialog create(@NonNull View view) {
            return create(view, true);
        }

        public OptionAddDialog create(@NonNull View view, boolean isCancelable) {
            DialogOptionAddBinding binding = DialogOptionAddBinding.inflate(LayoutInflater.from(mContext));
            OptionAddDialog dialog = new OptionAddDialog(mContext);

            // getY is relative to the anchor's parent, not the screen; for example, an anchor at
            // 100 px gives an offset of 100 plus dpToPx(28).
            int y = (int) view.getY();
            dialog.setY(y + ResourcesUtilsKt.dpToPx(28));
            dialog.setCancelable(isCancelable);

            // This goes through the overridden setContentView, so mContentView records the binding
            // root.
            dialog.setContentView(binding.getRoot());

            binding.listRv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            binding.listRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#EEEEEE")));
            BaseRecyclerViewAdapter<Option, ItemOptionListBinding> adapter = new OptionListAdapter(options);
            binding.listRv.setAdapter(adapter);
            // The lambda captures this particular dialog, so each click dismisses the dialog whose
            // row was tapped.
            adapter.setOnItemClickListener((itemData, position) -> {
                notifyItemClick(dialog,itemData, position);
            });
            return dialog;
        }

        /**
         * The listener runs before dismiss; if no listener is set, a click only closes the dialog.
         */
        private void notifyItemClick(@NonNull OptionAddDialog dialog, Option itemData, int position) {
            if (mListener != null) {
                mListener.onItemClick(itemData, position);
            }
            dialog.dismiss();
        }


        /**
         * This can be set before or after create, since notifyItemClick reads mListener when the
         * click happens.
         */
        public Builder setItemClickListener(OptionAddDialog.Builder.OnItemClickListener onItemClickListener) {
            mListener = onItemClickListener;
            return this;
        }

    }
}
