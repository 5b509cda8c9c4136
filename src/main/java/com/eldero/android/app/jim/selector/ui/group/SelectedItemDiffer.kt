/*
 * Diff callback that returns true as the change payload for every pair of old and new items.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback

class SelectedItemDiffer : ItemDifferCallback {
    override fun getChangePayload(
        oldItem: Any,
        newItem: Any
    ): Any {
        return true
    }
}
