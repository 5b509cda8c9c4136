/*
 * Returns true as the change payload for every changed pair.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback

class ChatRecordItemDifferCallback : ItemDifferCallback {
    override fun getChangePayload(oldItem: Any, newItem: Any): Any = true
}
