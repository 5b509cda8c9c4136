/*
 * Holds an event object together with an optional string tag that defaults to null.
 */
package com.eldero.android.platform.eventbus.internal

class ChannelEvent(
    val event: Any,
    val tag: String? = null
)
