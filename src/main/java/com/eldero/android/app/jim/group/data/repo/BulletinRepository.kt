/*
 * Wraps the group bulletin endpoints as suspend calls that run inside withIO. Each call posts form
 * parameters and suspends in await() until the typed body is decoded. The object keeps no state:
 * the caller supplies the token on every call. Bulletins are addressed by their iid and groups by
 * groupId, and a failed call surfaces as the exception of await().
 */
package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.group.data.api.GroupApi
import com.eldero.android.app.jim.group.data.model.response.BulletinReadStatusResponse
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import java.util.concurrent.TimeUnit

/**
 * 群公告的服务端接口（[GroupApi]），each sending the user's token in the access-token header.
 */
object BulletinRepository {

    /**
     * 群公告列表（分页），newest first; timeout bounds the whole call in milliseconds.
     */
    suspend fun requestGroupNoticeList(
        groupId: String,
        sign: String,
        page: Int,
        size: Int,
        timeout: Long = 0L
    ): List<GroupBulletin> = withIO {
        requestPost<List<GroupBulletin>>(GroupApi.GET_GROUP_NOTICE_LIST) {
            addHeader("access-token", sign)
            param("groupId", groupId)
            param("pageNo", page)
            param("pageSize", size)
            // Only a positive timeout replaces the client's call timeout, so the default 0 keeps
            // the client as it is. For example, 3000 bounds the whole call, from connecting to
            // reading the body, to three seconds.
            if (timeout > 0) setClient { callTimeout(timeout, TimeUnit.MILLISECONDS) }
        }.await()
    }

    /**
     * 公告详情
     */
    suspend fun requestGroupNoticeDetail(sign: String, bulletinId: String): GroupBulletin = withIO {
        requestPost<GroupBulletin>(GroupApi.GET_GROUP_NOTICE_DETAIL) {
            addHeader("access-token", sign)
            param("iid", bulletinId)
        }.await()
    }

    /**
     * 发布公告；returns the new bulletin.
     */
    suspend fun requestCreateGroupNotice(sign: String, groupId: String, content: String): GroupBulletin = withIO {
        requestPost<GroupBulletin>(GroupApi.CREATE_GROUP_NOTICE) {
            addHeader("access-token", sign)
            param("groupId", groupId)
            param("content", content)
        }.await()
    }

    /**
     * Edits one bulletin in place by its iid. The result is the server's Boolean, so false means
     * the change was refused while the call itself succeeded.
     */
    suspend fun requestModifyGroupNotice(sign: String, bulletinId: String, content: String): Boolean = withIO {
        requestPost<Boolean>(GroupApi.MODIFY_GROUP_NOTICE) {
            addHeader("access-token", sign)
            param("iid", bulletinId)
            param("content", content)
        }.await()
    }

    /**
     * Deletes by bulletin iid alone, without a group id. As with modify, false is a refusal that
     * the caller must check.
     */
    suspend fun requestDeleteGroupNotice(sign: String, bulletinId: String): Boolean = withIO {
        requestPost<Boolean>(GroupApi.DELETE_GROUP_NOTICE) {
            addHeader("access-token", sign)
            param("iid", bulletinId)
        }.await()
    }

    /**
     * 公告的已读、未读成员
     */
    suspend fun requestBulletinReadStatus(sign: String, groupId: String, bulletinId: String): BulletinReadStatusResponse = withIO {
        requestPost<BulletinReadStatusResponse>(GroupApi.GET_UNREAD_LIST) {
            addHeader("access-token", sign)
            param("groupId", groupId)
            param("iid", bulletinId)
        }.await()
    }

    /**
     * 置顶公告：the bulletins of the group the user has not yet read or ignored.
     */
    suspend fun requestTopBulletins(accessToken: String, groupId: String): List<GroupBulletin> = withIO {
        requestPost<List<GroupBulletin>>(GroupApi.GET_TOP_BULLETINS) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
        }.await()
    }

    /**
     * 忽略（不再显示）一条置顶公告
     */
    suspend fun requestIgnoreBulletin(accessToken: String, bulletinId: String): Boolean = withIO {
        requestPost<Boolean>(GroupApi.IGNORE_BULLETIN) {
            addHeader("access-token", accessToken)
            param("iid", bulletinId)
        }.await()
    }
}
