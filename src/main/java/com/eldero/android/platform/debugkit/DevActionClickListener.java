/*
 * Click listener that routes a click to one of two targets chosen by kind, passing the three
 * stored objects as cast arguments.
 */
package com.eldero.android.platform.debugkit;

import android.view.View;

import com.eldero.android.platform.recyclerviewx.BindingAdapter;

/**
 * 架子点击事件辅助类
 */
public final class DevActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DevActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View it) {
        // Kind 0 calls the fragment's function handler; any other kind dispatches to the adapter
        // with the holder and the clicked view. Objects of the wrong type throw
        // ClassCastException.
        switch (this.kind){
            case 0:   ((DevFragment) this.second).onFunctionClick((DevFunction) this.first, (String) this.third); break;
            default: ((BindingAdapter) this.second).dispatchClick((BindingAdapter.BindingViewHolder) this.third, it); break;
        }
    }
}
