/*
 * Turns contact intents into results. onHandle matches each ContactIntent, pulls a flow from a
 * lazily looked-up service, and sends back a copy of the intent carrying that data as a StateFlow,
 * or null when the service or flow is missing. The lifecycle callbacks are empty, so work happens
 * only through onHandle.
 */
package com.eldero.android.app.jim.contact.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope

class ContactRequester : GNetMVIDispatcher<ContactIntent>() {
    private val userService by lazy { service(UserSpi::class) }
    private val configService by lazy { service(ConfigSpi::class) }
    private val messageService by lazy { service(MessageSpi::class) }
    /**
     * Unlike the services above, this reads configService when the requester is constructed, so
     * the config lookup runs at creation. It falls back to 5000 ms when there is no service or no
     * setting.
     */
    private val defaultTimeout = configService?.stateFlowTimeout ?: 5000L

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * collect suspends until the source flow completes, so handling one intent can keep running
     * for as long as its flow keeps emitting.
     */
    override suspend fun onHandle(event: ContactIntent) {
        when (event) {
            is ContactIntent.LoadCurrentUser -> {
                val flow = userService?.queryCurrentUserInfoFlow()
                if (flow != null) {
                    // Each emission sends a new result whose StateFlow starts with that user and
                    // re-shares the same source flow in viewModelScope. It stays active until the
                    // timeout after its last subscriber leaves.
                    flow.collect { user ->
                        sendResult(
                            event.copy(
                                userInfo = flow.stateIn(
                                    this.viewModelScope,
                                    SharingStarted.WhileSubscribed(defaultTimeout),
                                    user
                                )
                            )
                        )
                    }
                } else {
                    // No service or flow available: report the intent without a user state
                    sendResult(event.copy(userInfo = null))
                }
                return
            }

            is ContactIntent.LoadMessages -> {
                val flow = messageService?.queryChatMessagesFlow()
                if (flow != null) {
                    // As with users, each message list emitted sends one result with its own
                    // StateFlow, starting from that list.
                    flow.collect { messages ->
                        sendResult(
                            event.copy(
                                chatMessages = flow.stateIn(
                                    this.viewModelScope,
                                    SharingStarted.WhileSubscribed(defaultTimeout),
                                    messages
                                )
                            )
                        )
                    }
                } else {
                    // No service or flow available: report the intent without a message state
                    sendResult(event.copy(chatMessages = null))
                }
                return
            }

        }
    }
}
