/*
 * Lazily opens the user database on first use and shares its user-info DAO.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.user.data.db.UserDatabase
import com.eldero.android.app.jim.user.data.db.UserInfoDao

val userDao: UserInfoDao by lazy {
    UserDatabase.getInstance().userInfoDao()
}
