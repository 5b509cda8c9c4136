package com.eldero.android.platform.eventbus.internal

/**
 * Pairs an event with an optional tag; the tag is null when none is given.
 */
internal class ChannelEvent<T>(
    val event: T,
    val tag: String? = null
)
