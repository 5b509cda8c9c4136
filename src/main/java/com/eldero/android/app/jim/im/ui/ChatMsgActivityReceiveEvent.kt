/*
 * Drains an event channel, keeping only SelectedAtMembers events with a matching tag, and hands
 * each to block through a fresh LiveData observed by this lifecycle owner. LiveData dispatches
 * only while the owner is at least STARTED, so delivery waits until then; block runs as a
 * coroutine in the given EventBusScope.
 */
package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedAtMembers
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * 功能：接收指定tag的SelectedAtMembers事件，并在生命周期内交由block处理
 * @param tags Array<out String> 标签，为空时接收所有标签
 * @param eventChannel ReceiveChannel<ChannelEvent> 事件通道
 * @param scope EventBusScope
 * @param block 处理方法
 */
suspend fun LifecycleOwner.receiveEventWithoutSubscribe(
    tags: Array<out String>,
    eventChannel: ReceiveChannel<ChannelEvent>,
    scope: EventBusScope,
    block: suspend CoroutineScope.(event: Any?) -> Unit
) {
    // Loops until the channel is closed, keeping the caller suspended meanwhile.
    for (channelEvent in eventChannel) {
        if (channelEvent.event is SelectedAtMembers) {
            // An empty tags array accepts every tag; with ["b"], an event tagged "a" is skipped.
            if (tags.isEmpty() || tags.contains(channelEvent.tag)) {
                // A new LiveData per event means no earlier event is replayed to this observer.
                val liveData = MutableLiveData<Any>()
                liveData.observe(this) { scope.launch { block(it) } }
                // setValue must run on the main thread, so this loop must run there too.
                liveData.value = channelEvent.event
            }
        }
    }
}
