/*
 * Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout). Every version that Maven
 * Central serves is built on the old support library's RecyclerView, which this AndroidX build
 * cannot link against. Written from the app's only caller, base/BaseDelegateAdapter: a
 * sub-adapter is a plain AndroidX RecyclerView.Adapter that also names the LayoutHelper laying out
 * its part of the list; this stand-in keeps the sub-adapters in order and shows them one after
 * another in a single list.
 */
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Adapter> adapters = new ArrayList<>();

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
        notifyDataSetChanged();
    }

    public void setAdapters(List<Adapter> list) {
        adapters.clear();
        if (list != null) {
            adapters.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        adapters.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** The view type carries the sub-adapter's index above the sub-adapter's own type. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            Adapter adapter = adapters.get(i);
            if (position < adapter.getItemCount()) {
                // The type is index×1000 plus the sub-type, so sub-types must lie in 0..999;
                // vlayout pairs the two by a Cantor function instead.
                return i * 1000 + adapter.getItemViewType(position);
            }
            position -= adapter.getItemCount();
        }
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(viewType / 1000).onCreateViewHolder(parent, viewType % 1000);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Adapter adapter : adapters) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= adapter.getItemCount();
        }
    }

    /** A part of the list: an adapter of its own with the helper that lays it out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * Never called here, so all parts show as one plain list; vlayout hands these helpers to
         * its VirtualLayoutManager.
         */
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
