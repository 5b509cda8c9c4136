/*
 * ViewHolder whose item view is the root of a ViewBinding; subclasses fill that binding from one
 * item and its position in setData.
 */
package com.eldero.android.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T, B extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {

    protected final String TAG = getClass().getSimpleName();
    public B binding;

    public BaseHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void setData(T data, int position);


}
