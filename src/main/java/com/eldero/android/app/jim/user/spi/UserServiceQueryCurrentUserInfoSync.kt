/*
 * Supplies the current user, preferring UserPrefs.cacheUserInfo over a UserRepository query, and
 * updates the cached session state whenever a user is found.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.user.data.repo.UserRepository
import com.eldero.android.app.jim.user.internal.UserPrefs

/**
 * 查询当前用户信息
 */
internal suspend fun queryCurrentUserInfoSync(callback: (CurrentUser?) -> Unit) {
    // 优先使用缓存的用户信息，否则从仓库查询
    (if (UserPrefs.cacheUserInfo != null) UserPrefs.cacheUserInfo
    else UserRepository.queryCurrentUserInfo()).also {
        // A null user leaves UserPrefs untouched but is still passed to the callback.
        if (it != null) {
            UserPrefs.cacheUserInfo = it
            // The organization is read from the repository again on every call, even when the user
            // came from the cache.
            UserPrefs.currentOrganization =
                UserRepository.queryCurrentOrganization()
            UserPrefs.hasUserLoggedIn = true
        }

        callback(it)
    }
}
