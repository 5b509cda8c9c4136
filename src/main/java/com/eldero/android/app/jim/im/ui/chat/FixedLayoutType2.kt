/*
 * Ignores receiver and position; every call yields the layout value given at construction.
 */
package com.eldero.android.app.jim.im.ui.chat

class FixedLayoutType2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, position: Int): Int = layout
}
