/*
 * Feeds the user flow into a new UserInfoCollector each time the activity reaches STARTED and
 * cancels collection when it drops below; with a null flow nothing is collected.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.eldero.android.app.jim.base.data.model.db.user.User
import kotlinx.coroutines.flow.Flow

internal class RenderUserProfileJob(
    private val activity: UserProfileActivity, private val user: Flow<User>?
) {

    suspend fun run() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        user?.collect(UserInfoCollector(activity))
    }
}
