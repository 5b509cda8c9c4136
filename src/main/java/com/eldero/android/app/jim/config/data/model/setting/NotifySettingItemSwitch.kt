/*
 * Immutable model of one switch row in the notification settings list.
 */
package com.eldero.android.app.jim.config.data.model.setting

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

data class NotifySettingItemSwitch(
    val title: String,
    val content: String = "",
    val isChecked: Boolean = false,
    val action: NotifySettingSwitchAction,
) : ItemStableId {

    override val itemId: Long
        get() = stableId

    /**
     * Only title feeds the id, so toggling isChecked keeps the same itemId, while rows with equal
     * titles share one.
     */
    private val stableId = title.hashCode().toLong()

}
