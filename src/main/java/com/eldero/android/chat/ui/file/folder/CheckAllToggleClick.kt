/*
 * Click callback that checks every adapter item while the label reads 全选 and unchecks every item
 * otherwise, so the label text decides the direction.
 */
package com.eldero.android.chat.ui.file.folder

import android.view.View

import com.google.android.material.textview.MaterialTextView
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 全选/取消全选点击回调
 */
private class CheckAllToggleClick(
    private val view: MaterialTextView,
    private val adapter: BindingAdapter,
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        if (view.text == "全选") {
            adapter.checkedAll();
        } else {
            adapter.checkedAll(false);
        }
    }
}
