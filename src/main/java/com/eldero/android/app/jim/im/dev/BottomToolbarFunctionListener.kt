/*
 * A no-op callback that takes a ChatFunction and its position and ignores both arguments.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.im.data.model.input.ChatFunction

internal object BottomToolbarFunctionListener : (ChatFunction, Int) -> Unit {

    override fun invoke(data: ChatFunction, position: Int) {

    }
}
