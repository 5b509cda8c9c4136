/*
 * Collects a Boolean flow and swaps the toolbar's left control: true hides the back text and shows
 * the close icon, false does the reverse.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import kotlinx.coroutines.flow.FlowCollector

/**
 * 标题栏左边【返回】、【关闭】按钮切换
 * */
internal class BackCloseCollector(private val selector: PersonSelector) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val includeTopToolbar = selector.binding.includeTopToolbar
        // Each branch shows one of the two controls and hides the other, so exactly one is visible
        // after every emission.
        if (value) {
            includeTopToolbar.tvBack.gone()
            includeTopToolbar.ivClose.visible()
        } else {
            includeTopToolbar.tvBack.visible()
            includeTopToolbar.ivClose.gone()
        }
    }

}
