/*
 * Reports the constant payload true for every changed item pair, whatever actually changed.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback

internal class MessageItemDifferCallback : ItemDifferCallback {
    override fun getChangePayload(oldItem: Any, newItem: Any): Any = true
}
