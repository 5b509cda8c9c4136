/*
 * Handles a click on a bulletin row. Outside toggle mode it previews the bulletin by the given id;
 * in toggle mode it only flips that row's checked state.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 聊天详情页 通告辅助回调
class BulletinItemClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val holder: BindingAdapter.BindingViewHolder,
) : (android.view.View, String) -> Unit {
    override fun invoke(view: android.view.View, bulletinId: String) {
        if (!adapter.toggleMode) {
            activity.previewBulletin(bulletinId)
        } else {
            // The holder's position is read when the click happens, not stored at construction.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
