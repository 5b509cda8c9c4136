/*
 * Binds Option entries to RecyclerView rows. getBinding inflates each row, getHolder wraps it in
 * an ItemsHolder, and setData loads the icon and sets the label. The constructor stores the
 * caller's list reference in mInfos.
 */
package com.eldero.android.chat.widget.optionadd;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.databinding.ItemOptionListBinding;
import com.eldero.android.loader.ImageLoader;

import java.util.List;

public class OptionListAdapter extends BaseRecyclerViewAdapter<Option, ItemOptionListBinding> {


    public OptionListAdapter(List<Option> options) {
        mInfos = options;
    }

    @Override
    public ItemOptionListBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // used to build the row's layout params.
        return ItemOptionListBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<Option, ItemOptionListBinding> getHolder(ItemOptionListBinding binding, int viewType) {
        return new ItemsHolder(binding);
    }

    public static class ItemsHolder extends BaseHolder<Option, ItemOptionListBinding> {

        public ItemsHolder(@NonNull ItemOptionListBinding binding) {
            super(binding);
        }

        @Override
        public void setData(Option data, int position) {
            // An empty icon URL falls back to the drawable resource id; a non-empty URL takes
            // priority over any resource id that was also set.
            if(StringUtils.isEmpty(data.getIconUrl())){
                new ImageLoader.Builder().load(data.getIconid()).into(binding.optionIv).show();
            }else{
                new ImageLoader.Builder().load(data.getIconUrl()).into(binding.optionIv).show();
            }

            binding.optionTv.setText(data.getText());
        }
    }
}
