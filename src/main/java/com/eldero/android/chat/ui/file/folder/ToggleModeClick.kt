/*
 * Clears every check before flipping selection mode, so entering or leaving the mode starts with
 * nothing selected.
 */
package com.eldero.android.chat.ui.file.folder

import android.view.View

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 进入/退出 选择模式点击回调
 */
private class ToggleModeClick(
    private val adapter: BindingAdapter,
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        adapter.checkedAll(false);
        adapter.toggle();
    }
}
