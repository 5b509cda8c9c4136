/*
 * Handles person-selector requests. onHandle branches on the request type, loads data through the
 * repository or the message service, and sends back a copy of the same request with its result
 * filled in. The lifecycle callbacks do nothing. If a needed service is missing, or no current
 * user is returned, the request ends without sending any result.
 */
package com.eldero.android.app.jim.selector.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.selector.data.PersonSelectorRepository
import com.eldero.android.app.router.impl.service.service

class PersonSelectorRequester : GNetMVIDispatcher<PersonSelectorIntent>() {

    /**
     * Both services are resolved lazily on first use and may be null, so each branch guards them.
     */
    private val messageService: MessageSpi? by lazy {  service(MessageSpi::class) }
    private val userService: UserSpi? by lazy {  service(UserSpi::class) }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override suspend fun onHandle(event: PersonSelectorIntent) {
        when (event) {
            is PersonSelectorIntent.GetRecentForwardList -> {
                val user = userService?.queryCurrentUserInfo() ?: return
                val data = PersonSelectorRepository.requestRecentForwardList(user.accessToken, event.pageNo, event.pageSize).map {
                    // Only one-to-one entries get a remark and icon, with missing values turned
                    // into empty strings. Group entries pass through unchanged.
                    if (it.chatType == ChatType.SINGLE) {
                        val remarkAndIcon = userService?.getUserRemarkAndIcon(it.id)
                        it.copy(remark = remarkAndIcon?.remark ?: "", icon = remarkAndIcon?.icon ?: "")
                    } else {
                        it
                    }
                }
                sendResult(event.copy(result = data))
            }
            is PersonSelectorIntent.GetRecentChatList -> {
                val messages = messageService?.getChatMessages() ?: return
                // Keeps single and group chats and drops messages with any other chat type code.
                val data = messages.filter { cm ->
                    cm.chatType == ChatType.SINGLE.code || cm.chatType == ChatType.GROUP.code
                }
                sendResult(event.copy(result = data))
            }
            is PersonSelectorIntent.GetRecentPrivateChatList -> {
                val messages = messageService?.getChatMessages() ?: return
                val data = messages.filter { cm ->
                    cm.chatType == ChatType.SINGLE.code
                }
                sendResult(event.copy(result = data))
            }
        }
    }
}
