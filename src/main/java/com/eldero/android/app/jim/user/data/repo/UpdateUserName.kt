/*
 * Renames the signed-in user on the IO dispatcher by writing the new name into both the
 * current-user row and the user row with the same id. If either row is missing, it returns false
 * before writing anything.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 修改用户昵称
 * @param userName 用户昵称
 */
suspend fun updateUserName(userName: String): Boolean = withContext(Dispatchers.IO) {
    val currentUser: CurrentUser? = userDao.queryCurrentUser()
    if (currentUser == null) return@withContext false
    val user: User? = userDao.queryUser(currentUser.userId)
    if (user == null) return@withContext false
    val currentResult = userDao.updateCurrentUser(
        currentUser.copy(
            userName = userName
        )
    )
    val userResult = userDao.updateUser(
        user.copy(
            userName = userName
        )
    )
    // Both update counts must be positive, so counts of 1 and 0 give false.
    currentResult > 0 && userResult > 0
}
