/*
 * Applies each emitted user to the profile screen, storing it in the view state before rendering
 * by account status; null values are skipped.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.user.UserStatus
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取用户信息
 */
internal class UserInfoCollector(private val activity: UserProfileActivity) :
    FlowCollector<User?> {

    override suspend fun emit(value: User?) {
        value?.let {

            activity.viewStates.setUserInfo(it)

            // Inactive, normal and banned users show the hierarchy list and get both renders;
            // retired users hide it and get only the retired info render; other statuses are only
            // stored.
            when (it.getUserStatus()) {
                in arrayOf(UserStatus.INACTIVE, UserStatus.NORMAL, UserStatus.BANNED) -> {
                    activity.binding.rvHierarchyInfo.visible()
                    activity.renderUserInfo()
                    activity.renderUserProfile()
                }

                UserStatus.RETIRED -> {
                    activity.binding.rvHierarchyInfo.gone()
                    activity.renderUserInfo(isRetired = true)
                }

                else -> {}
            }
        }
    }
}
