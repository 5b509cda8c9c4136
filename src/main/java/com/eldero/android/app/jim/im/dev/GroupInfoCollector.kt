/*
 * For each non-null Group emitted, refreshes the activity's toolbar first and then loads group
 * chat records; null emissions do nothing.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.im.ChatType
import kotlinx.coroutines.flow.FlowCollector

internal class GroupInfoCollector(private val activity: DevChatMsgActivity) :
    FlowCollector<Group?> {

    override suspend fun emit(value: Group?) {
        if (value != null) {
            activity.updateTopToolbar(value)
            activity.loadChatRecords(ChatType.GROUP)
        }
    }
}
