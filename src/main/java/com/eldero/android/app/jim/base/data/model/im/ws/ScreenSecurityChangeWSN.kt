/*
 * Serializable JIMWSMessageData payload carrying a group ID, overall flag and screenshot type;
 * missing fields decode to the empty or zero defaults.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
data class ScreenSecurityChangeWSN(
    val groupId: String = "",             // 群聊ID
    val overall: Int = 0,                     // 是否整体
    val screenShootType: Int = 0          // 截屏类型
) : JIMWSMessageData()
