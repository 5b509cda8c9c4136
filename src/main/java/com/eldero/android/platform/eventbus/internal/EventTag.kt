/*
 * Declares EventTag as an empty class with no properties or methods.
 */
package com.eldero.android.platform.eventbus.internal

class EventTag
