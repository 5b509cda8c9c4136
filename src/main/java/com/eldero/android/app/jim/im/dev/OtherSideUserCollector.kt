/*
 * For each non-null User emitted, refreshes the activity's toolbar first and then loads
 * single-chat records; null emissions do nothing.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.im.ChatType
import kotlinx.coroutines.flow.FlowCollector

internal class OtherSideUserCollector(private val activity: DevChatMsgActivity) :
    FlowCollector<User?> {

    override suspend fun emit(value: User?) {
        if (value != null) {
            activity.updateTopToolbar(value)
            activity.loadChatRecords(ChatType.SINGLE)
        }
    }
}
