/*
 * Shows or hides the keyboard's common-emoji title and list for each emitted emoji list, and gives
 * non-empty lists to the list's adapter to diff.
 */
package com.eldero.android.app.jim.im.ui.widget

import com.eldero.android.app.jim.im.data.model.input.Emoji
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class CommonEmojiCollector(private val view: KeyboardXhsView) : FlowCollector<List<Emoji>> {
    override suspend fun emit(value: List<Emoji>) {
        // An empty list hides both views and leaves the adapter's previous models untouched.
        if (value.isNullOrEmpty()) {
            view.binding.tvCommonTitle.gone()
            view.binding.rvCommonEmoji.gone()
        } else {
            view.binding.tvCommonTitle.visible()
            view.binding.rvCommonEmoji.visible()
            view.binding.rvCommonEmoji.bindingAdapter.setDifferModels(value)
        }
    }
}
