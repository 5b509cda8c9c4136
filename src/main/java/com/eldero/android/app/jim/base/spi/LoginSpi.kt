/*
 * Login state shared through two mutable properties, plus token refresh in two forms: freshToken
 * returns nothing and updateToken suspends with a success flag. It also covers account status
 * checks, logout, the business card screen and updates to cached user data.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus

// 登录相关
interface LoginSpi {

    var lastTimeOfLoginOrRefreshToken: Long

    var hasUserLoggedIn: Boolean

    fun freshToken()

    suspend fun updateToken(): Boolean

    suspend fun checkUserStatus(): AccountStatus

    fun onLogout(context: Context)

    fun startBusinessCardActivity(context: Context, userId: String, userName: String, userAvatar: String, chatType: ChatType)

    suspend fun updateUserRemarkAndIconsForChatMessage()

    fun saveUserInfoForWeex(userInfo: CurrentUser)

}
