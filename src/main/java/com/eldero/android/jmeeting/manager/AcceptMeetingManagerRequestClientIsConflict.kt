package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.http.FHttp

/**
 * 请求服务器客户端是否冲突
 * @param myId 当前登录的用户id
 * @param liveId 会议id
 * @param manager 处理请求结果的会议管理器
 * @param isConflictCallback 是否冲突的回调
 * @param isClosedCallback 是否已关闭的回调
 */
internal suspend fun requestClientIsConflict(
    myId: String,
    liveId: String,
    manager: AcceptMeetingManager,
    isConflictCallback : (Boolean) -> Unit,
    isClosedCallback : (Boolean) -> Unit,
) {
    // myId is sent twice, once in the jmeeting query parameter and once as a form field;
    // clientType 1 is passed as given. Results are handed to ClientIsConflictCallback and
    // ClientIsConflictErrorCallback.
    FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/clientIsConflict?jmeeting=$myId")
        .parameter("liveId", liveId)
        .parameter("myId", myId)
        .parameter("clientType", 1)
        .execute<String>()
        .onSuccess(ClientIsConflictCallback(manager, isConflictCallback, isClosedCallback))
        .onError(ClientIsConflictErrorCallback)
}
