/*
 * Passes each emitted list of setting item models to the activity's rvConversationSetting list
 * through setModels, once per emission.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.platform.recyclerviewx.utils.setModels

import kotlinx.coroutines.flow.FlowCollector

internal class SettingItemsCollector(private val activity: GroupChatSettingActivity) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) = activity.binding.rvConversationSetting.setModels(value)
}
