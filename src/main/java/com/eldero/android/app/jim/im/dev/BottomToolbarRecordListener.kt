/*
 * A no-op callback that receives a ChatRecord, ignores it and returns Unit.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

internal object BottomToolbarRecordListener : (ChatRecord) -> Unit {

    override fun invoke(p1: ChatRecord) {

    }
}
