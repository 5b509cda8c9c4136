/*
 * Relays UpdateOrganizationPopWindowState events from the channel to block, with the same tag
 * filter and lifecycle-bound LiveData hand-off. The for loop ends only when the channel closes, so
 * the calling coroutine stays suspended here until then.
 */
package com.eldero.android.app.jim.message.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowState
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * 从事件通道接收 [UpdateOrganizationPopWindowState]，按标签过滤后在 [owner] 的生命周期内交给 [block] 处理。
 */
internal suspend fun MessageFragment.MessageFragmentOnReceiveEventInlinedReceiveEventLiveDefault6(
    tags: Array<String>,
    owner: LifecycleOwner,
    scope: EventBusScope,
    block: suspend CoroutineScope.(UpdateOrganizationPopWindowState) -> Unit,
    channel: ReceiveChannel<ChannelEvent>
) {
    for (channelEvent in channel) {
        val event = channelEvent.event
        if (event is UpdateOrganizationPopWindowState) {
            // 为空时接收全部
            if (tags.isNotEmpty() && !tags.contains(channelEvent.tag)) {
                continue
            }
            val live = MutableLiveData<UpdateOrganizationPopWindowState>()
            // If owner is already destroyed, observe registers nothing and this event is silently
            // dropped.
            live.observe(owner, Observer {
                // block runs in its own coroutine of scope, so a slow handler does not delay
                // reading the next channel event.
                scope.launch { block.invoke(this, it) }
            })
            live.value = event
        }
    }
}
