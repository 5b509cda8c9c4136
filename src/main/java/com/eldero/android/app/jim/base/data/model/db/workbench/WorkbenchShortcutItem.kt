package com.eldero.android.app.jim.base.data.model.db.workbench

import kotlinx.serialization.Serializable

/**
 * 工作台快捷入口表（workbench_shortcut），以 iid 为主键；siteId 与 channelId 为保存时写入的归属
 */
@Serializable
data class WorkbenchShortcutItem(
    val iid: Long = 0L,
    val title: String = "",
    val iconPath: String = "",
    val jumpUrl: String = "",
    val descriptionName: String = "",
    val unreadNum: Int = 0,       // 未读数
    val keyValue: String = "",
    val siteId: String = "",
    val channelId: String = ""
)
