/*
 * Handles member-selection intents in a suspend handler. Each intent reads the current user's
 * access token from the user service, calls the group repository, and sends back a copy of the
 * intent holding the outcome. The lifecycle callbacks do nothing.
 */
package com.eldero.android.app.jim.group.domain.selector

import androidx.lifecycle.LifecycleOwner

import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.router.impl.service.service

class SelectFromGroupMembersRequester : GNetMVIDispatcher<SelectFromGroupMembersIntent>() {

    private val userService by lazy { service(UserSpi::class) }
    private val mUserService: UserSpi?
        get() = userService

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override suspend fun onHandle(event: SelectFromGroupMembersIntent) {
        when(event){
            is SelectFromGroupMembersIntent.GetGroupMember -> {
                // Without a user service or a current user, the member request ends here and no
                // result is sent.
                val userInfo = mUserService?.queryCurrentUserInfo() ?: return
                val responseAll = GroupRepository.requestGroupMemberAll(event.groupId, userInfo.accessToken,event.keyword)
                // A null list from the repository becomes an empty list.
                sendResult(event.copy(result = responseAll.list ?: emptyList()))
            }
            is SelectFromGroupMembersIntent.TransferGroup -> {
                // Unlike the member query, a missing user here throws IllegalStateException
                // instead of returning quietly.
                val userInfo = mUserService?.queryCurrentUserInfo() ?: error("转让群聊失败！")
                // 网络请求移交群主权限
                val result = GroupRepository.requestTransferGroup(event.groupId,event.userId,userInfo.accessToken)
                // Only a true response is sent back, so no reply ever carries success = false; a
                // failure throws instead.
                if(result){
                    sendResult(event.copy(success = true))
                }else{
                    error("转让群聊失败！")
                }
            }

        }

    }
}
