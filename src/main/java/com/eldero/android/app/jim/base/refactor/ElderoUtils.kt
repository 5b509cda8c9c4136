/*
 * Keeps the logged-in user's data in the "user_info" preferences and clears it on logout.
 * TransmittingUserInfo and setUserName write keys that LoginOut removes, together with the two
 * agreement flags. After clearing, LoginOut tells the login service and posts "logout" on RxBus.
 */
package com.eldero.android.app.jim.base.refactor

import android.content.Context
import com.eldero.android.app.jim.base.spi.LoginSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.router.impl.service.ServiceManager

object ElderoUtils {
    @JvmStatic
    fun LoginOut(context: Context) {
        SPUtils.init("user_info").remove("userinfo")
        SPUtils.init("user_info").remove("type")
        SPUtils.init("user_info").remove("username") // 删除用户名
        SPUtils.init("user_info").remove("agreeAppAuth")
        SPUtils.init("user_info").remove("agreeUserAuth")

        // If no service is found, the method returns here: the keys are already removed, but
        // onLogout and the "logout" post are skipped.
        val loginSpi: LoginSpi = ServiceManager[UserSpi::class] ?: return
        loginSpi.onLogout(context = context)
        // Posted after onLogout, so subscribers run once the service has handled the logout.
        RxBus.getInstace().post("logout", null)
    }

    @JvmStatic
    fun TransmittingUserInfo(userInfo: String, type: Int) {
        // Writes the "userinfo" and "type" keys that LoginOut removes.
        SPUtils.init("user_info").putString("userinfo", userInfo)
        SPUtils.init("user_info").putInt("type", type)
    }

    /**
     * 设置当前登录用户名
     */
    @JvmStatic
    fun setUserName(name: String) {
        // LoginOut removes this "username" key as well.
        SPUtils.init("user_info").putString("username", name)
    }
}
