/*
 * Collects the current user and stores it in the view states when non-null, then asks the
 * requester to load messages.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.contact.domain.ContactIntent
import kotlinx.coroutines.flow.FlowCollector

/** 收集当前用户信息并触发消息拉取。 */
internal class UserInfoCollector(private val fragment: ContactFragment) :
    FlowCollector<CurrentUser?> {
    /**
     * 同步当前用户信息后加载会话列表。
     * @param userInfo 当前登录用户信息，可能为空。
     */
    override suspend fun emit(userInfo: CurrentUser?) {
        userInfo?.let {
            fragment.viewStates.userInfo = it
        }
        // LoadMessages is sent on every emission, even a null user; a null value leaves the
        // previously stored userInfo in place.
        fragment.requester.transmit(ContactIntent.LoadMessages())
    }
}
