/*
 * Forwards a tab's text to the activity's read-status dialog for this record's message, passing 1
 * where ReadStatusTabLambda0 passes 0.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import kotlin.jvm.functions.Function1

internal class ReadStatusTabLambda1(
    val chatRecord: ChatRecord,
    val activity: ChatMsgActivity
) : Function1<String, Unit> {
    override fun invoke(tabContent: String) {
        activity.showReadStatusDialog(
            tabContent,
            1,
            chatRecord.msgId
        )
    }
}
