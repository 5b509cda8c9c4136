/*
 * Collects the supplied user flow in the calling coroutine, handing every emission to an
 * OtherSideUserCollector bound to the same activity until collection ends.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.base.data.model.db.user.User
import kotlinx.coroutines.flow.Flow

internal class OtherSideUserObserver(
    private val otherSideUserFlow: Flow<User?>,
    private val activity: DevChatMsgActivity
) {

    suspend fun observe() {
        otherSideUserFlow.collect(OtherSideUserCollector(activity))
    }
}
