/*
 * Shows each DepictBean as one row of subtitle and content in the update dialog's list. The
 * constructor copies the given items into the adapter's own list, onCreateViewHolder inflates a
 * row and caches its two text views in MessageHolder, and onBindViewHolder copies one item's texts
 * into those views.
 */
package com.eldero.android.appupdate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

class UpdateMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<UpdateBean.DepictBean> list = new ArrayList<>();

    /**
     * Copies the items, so later changes to the caller's list do not change the rows; a null list
     * throws from addAll.
     */
    public UpdateMessageAdapter(List<UpdateBean.DepictBean> data) {
        list.clear();
        list.addAll(data);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MessageHolder.
        MessageHolder viewHolder = (MessageHolder) holder;
        MessageHolder.getSubTitleTv(viewHolder).setText(list.get(position).getSubtitle());
        MessageHolder.getContentTv(viewHolder).setText(list.get(position).getContent());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new MessageHolder(view);
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        private TextView subTitleTv;
        private TextView contentTv;

        public MessageHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so that binding does not search the view tree again for
            // each row.
            subTitleTv = itemView.findViewById(R.id.tv_subtitle);
            contentTv = itemView.findViewById(R.id.tv_content);
        }

        public static TextView getContentTv(MessageHolder instance) {
            return instance.contentTv;
        }

        public static TextView getSubTitleTv(MessageHolder instance) {
            return instance.subTitleTv;
        }
    }
}
