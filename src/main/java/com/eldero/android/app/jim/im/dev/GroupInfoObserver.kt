/*
 * Collects the supplied group flow in the calling coroutine, handing every emission to a
 * GroupInfoCollector bound to the same activity until collection ends.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.base.data.model.db.user.Group
import kotlinx.coroutines.flow.Flow

internal class GroupInfoObserver(
    private val groupInfoFlow: Flow<Group?>,
    private val activity: DevChatMsgActivity
) {

    suspend fun observe() {
        groupInfoFlow.collect(GroupInfoCollector(activity))
    }
}
