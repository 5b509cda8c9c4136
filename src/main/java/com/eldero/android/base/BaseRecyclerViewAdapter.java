/*
 * Subclasses supply the binding and the holder for a view type. The adapter inflates rows with the
 * parent's context, binds data by position, and sets a click handler on each bind. notifyRefresh
 * swaps the whole list and redraws everything. notifyMore appends rows and announces only the
 * range it inserted, so rows already on screen stay as they are.
 */
package com.eldero.android.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mInfos: each row is a binding (getBinding) held by a BaseHolder (getHolder)
 * and filled through setData; a tap on a row goes to the item click listener.
 */
public abstract class BaseRecyclerViewAdapter<T, B extends androidx.viewbinding.ViewBinding> extends RecyclerView.Adapter<BaseHolder<T, B>> {

    protected List<T> mInfos = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public abstract B getBinding(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract BaseHolder<T, B> getHolder(B binding, int viewType);

    @NonNull
    @Override
    public BaseHolder<T, B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent's context gives each row the parent's theme.
        B binding = getBinding(LayoutInflater.from(parent.getContext()), parent, viewType);
        return getHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T, B> holder, int position) {
        T data = mInfos.get(position);
        holder.setData(data, position);
        // Set on every bind, replacing the handler from the row's previous data.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not captured at bind, because rows may have
                // moved since; NO_POSITION during a removal or layout skips the click.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(mInfos.get(current), current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }

    /**
     * Replaces the rows.
     */
    public void notifyRefresh(List<T> list) {
        // The copy is made before clearing so that passing getInfos() itself still works; clearing
        // first would empty the very list about to be added back.
        List<T> rows = list == null ? null : new ArrayList<>(list);
        mInfos.clear();
        if (rows != null) {
            mInfos.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows.
     */
    public void notifyMore(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Rows are appended after the current end: with 20 rows and a page of 10,
        // notifyItemRangeInserted(20, 10) is sent.
        int start = mInfos.size();
        mInfos.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
