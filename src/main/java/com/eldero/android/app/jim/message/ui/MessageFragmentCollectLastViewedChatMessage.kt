/*
 * Watches the last-viewed chat message, stored as an id and a list index, and scrolls the message
 * list to its top when that message has moved.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter

internal suspend fun MessageFragment.collectLastViewedChatMessage() {
    viewStates.lastViewedChatMessage.collect {
        it ?: return@collect
        val (iid, _) = it
        if (iid.isEmpty()) return@collect
        val oldData = binding.rvMessage.getBindingAdapter().models
        if (oldData != null) {
            val index = oldData.indexOfFirst { model -> (model as? ChatMessage)?.iid == iid }
            // Example: recorded at index 3 but now found at 5 scrolls; found at 3, or not found,
            // does not.
            if (index != -1 && index != it.second) {
                binding.rvMessage.postDelayed({ binding.rvMessage.smoothScrollToPosition(0) }, 450)
            }
        }
        viewStates.markViewed("", 0)
    }
}
