/*
 * Diff callback that always returns true as the change payload, so every changed item is reported
 * with a non-null payload.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback

class SelectedItemDiffer : ItemDifferCallback {
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return true
    }
}
