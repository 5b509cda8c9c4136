/*
 * Suspending entry point that triggers UserRepository's update of the user's organizations and
 * returns no result to the caller.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.user.data.repo.UserRepository

/**
 * 更新用户所属机构
 */
suspend fun updateUserOrganizations() {
    UserRepository.updateUserOrganizations()
}
