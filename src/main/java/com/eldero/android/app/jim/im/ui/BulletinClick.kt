/*
 * Handles a tap on a bulletin: outside the adapter's toggle mode it calls activity.previewBulletin
 * with the tapped id, and in toggle mode it flips this row's check instead.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class BulletinClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View, String) -> Unit {
    override fun invoke(v: View, bulletinId: String) {
        if (!adapter.toggleMode) activity.previewBulletin(bulletinId) else adapter.checkedSwitch(
            holder.bindingAdapterPosition)
    }
}
