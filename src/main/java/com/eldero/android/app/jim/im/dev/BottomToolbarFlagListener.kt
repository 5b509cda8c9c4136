/*
 * A no-op callback that takes a Boolean and an Int and ignores both.
 */
package com.eldero.android.app.jim.im.dev

internal object BottomToolbarFlagListener : (Boolean, Int) -> Unit {

    override fun invoke(p1: Boolean, p2: Int) {

    }
}
