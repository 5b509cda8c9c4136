/*
 * An event bus built on a single BroadcastChannel. Senders launch a coroutine that puts a
 * ChannelEvent (payload plus optional tag) on the channel. Each receiver opens its own
 * subscription inside a lifecycle-bound EventBusScope and filters by payload type and tag. A
 * subscription sees only what is sent after it opens. The Live variants hand each match to a
 * one-off LiveData, so the block runs only while the owner is started. The opt-in and the
 * suppression cover the obsolete BroadcastChannel API.
 */
@file:OptIn(ObsoleteCoroutinesApi::class)
@file:Suppress("DEPRECATION")

package com.eldero.android.platform.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import com.eldero.android.platform.eventbus.internal.EventTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The bus every event goes through; each receiver reads its own subscription of it.
 */
val broadcastChannel: BroadcastChannel<ChannelEvent> = BroadcastChannel(Channel.BUFFERED)

/**
 * The event bus: [channel] opens a new subscription (every event sent after that), [listener]
 * is the bus itself.
 */
object EventBus {

    /** A new subscription to the bus. */
    val channel: ReceiveChannel<ChannelEvent>
        get() = broadcastChannel.openSubscription()

    /** The bus. */
    fun listener(): BroadcastChannel<ChannelEvent> = broadcastChannel
}

/** Sends [event] to every receiver of its type (and of [tag], when receivers filter by tag). */
@JvmOverloads
fun sendEvent(event: Any, tag: String? = null): Job = EventBusScope().launch {
    // Sending runs in its own coroutine so the caller never suspends, although send itself may
    // wait while the BUFFERED channel is full.
    broadcastChannel.send(ChannelEvent(event, tag))
}

/** Sends this event (see [sendEvent]). */
@JvmName("sendThisEvent")
fun Any.sendEvent(tag: String? = null): Job = sendEvent(this, tag)

/** Sends a tag with no event. */
fun sendTag(tag: String?): Job = EventBusScope().launch {
    // The payload is an empty EventTag marker, so a receiveEvent<Any> would take this entry too.
    broadcastChannel.send(ChannelEvent(EventTag(), tag))
}

/**
 * Receives events of type [T] (with one of [tags], or any tag when none are given) on the main
 * thread until this owner reaches [lifeEvent].
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val scope = EventBusScope(this, lifeEvent)
    return scope.launch {
        // consumeEach cancels the subscription when the coroutine ends, so reaching lifeEvent also
        // detaches this receiver from the bus.
        broadcastChannel.openSubscription().consumeEach { channelEvent ->
            val event = channelEvent.event
            // Empty tags accept any tag; otherwise the event's tag must be listed. So
            // receiveEvent<String>("a") gets sendEvent("x", "a") but not sendEvent("x"), whose
            // null tag matches only when null is listed.
            if (event is T && (tags.isEmpty() || tags.contains(channelEvent.tag))) {
                block(event)
            }
        }
    }
}

/**
 * Like [receiveEvent], but an event is handed over only while this owner is started: events sent
 * while it is in the background wait until it returns, and are dropped once it is destroyed.
 */
inline fun <reified T> LifecycleOwner.receiveEventLive(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val owner = this
    val scope = EventBusScope(this, lifeEvent)
    return scope.launch {
        broadcastChannel.openSubscription().consumeEach { channelEvent ->
            val event = channelEvent.event
            if (event is T && (tags.isEmpty() || tags.contains(channelEvent.tag))) {
                // A fresh LiveData per event, so events waiting in the background are each
                // delivered when the owner starts instead of collapsing to the last one; setting
                // value must happen on the main thread.
                val liveData = MutableLiveData<T>()
                // The block runs in its own coroutine because an observer cannot suspend.
                liveData.observe(owner) { scope.launch { block(it) } }
                liveData.value = event
            }
        }
    }
}

/** Receives tags (sent by [sendTag] or with events) until this owner reaches [lifeEvent]. */
fun LifecycleOwner.receiveTag(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job {
    val scope = EventBusScope(this, lifeEvent)
    return scope.launch {
        broadcastChannel.openSubscription().consumeEach { channelEvent ->
            val tag = channelEvent.tag
            // Only EventTag payloads pass, so only sendTag reaches here; a tag sent with sendEvent
            // does not, and a null tag never does.
            if (tag != null && channelEvent.event is EventTag && (tags.isEmpty() || tags.contains(tag))) block(tag)
        }
    }
}

/** Like [receiveTag], handed over only while this owner is started. */
fun LifecycleOwner.receiveTagLive(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job {
    val owner = this
    val scope = EventBusScope(this, lifeEvent)
    return scope.launch {
        broadcastChannel.openSubscription().consumeEach { channelEvent ->
            val tag = channelEvent.tag
            if (tag != null && channelEvent.event is EventTag && (tags.isEmpty() || tags.contains(tag))) {
                val liveData = MutableLiveData<String>()
                liveData.observe(owner, TagLiveObserver { value ->
                    scope.launch { block(value as String) }
                })
                liveData.value = tag
            }
        }
    }
}
