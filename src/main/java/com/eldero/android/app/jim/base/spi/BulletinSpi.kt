/*
 * Suspending requests for pinned group bulletins, the caller's group list and ignoring a bulletin,
 * each taking the caller's access token. The page number and size default to 0.
 */
package com.eldero.android.app.jim.base.spi

import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.group.GroupPartial

// 置顶公告
interface BulletinSpi {

    suspend fun requestTopBulletins(accessToken: String, groupId: String): List<GroupBulletin>

    suspend fun requestMyGroupList(accessToken: String, keyword: String, pageNo: Int = 0, pageSize: Int = 0): List<GroupPartial>

    suspend fun requestIgnoreBulletin(accessToken: String, bulletinId: String): Boolean

}
