/*
 * Forwards a tab's text to the activity's read-status dialog for this record's message, passing 0
 * where ReadStatusTabLambda1 passes 1.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import kotlin.jvm.functions.Function1

internal class ReadStatusTabLambda0(
    val chatRecord: ChatRecord,
    val activity: ChatMsgActivity
) : Function1<String, Unit> {
    override fun invoke(tabContent: String) {
        activity.showReadStatusDialog(
            tabContent,
            0,
            chatRecord.msgId
        )
    }
}
