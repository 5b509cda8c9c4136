/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.eldero.android.app.jim.im.dev

internal object BottomToolbarEmptyAction : () -> Unit {

    override fun invoke() {

    }
}
