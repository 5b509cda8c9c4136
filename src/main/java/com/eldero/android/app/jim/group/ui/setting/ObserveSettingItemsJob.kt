package com.eldero.android.app.jim.group.ui.setting

/**
 * 收集设置项并刷新列表
 */
internal suspend fun GroupChatSettingActivity.observeSettingItemsJob() = viewStates.settingItems.collect(
    SettingItemsCollector(this)
)
