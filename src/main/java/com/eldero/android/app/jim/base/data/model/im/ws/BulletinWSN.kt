/*
 * Carries a group bulletin and the operation applied to it; both fields become null when missing
 * from the payload.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import com.eldero.android.app.jim.base.data.model.group.GroupBulletin

import kotlinx.serialization.Serializable

@Serializable
data class BulletinWSN(
    val groupNotice: GroupBulletin? = null,    // 公告对象
    val type: BulletinOperateType? = null      // 操作类型
) : JIMWSMessageData()
