/*
 * Shows a forced-exit dialog for certain account states and, on confirmation, notifies the server
 * and logs the user out. showForceExitDialog maps the type to a message, refuses to stack a second
 * visible dialog and builds one whose positive button calls confirmForceExit. confirmForceExit
 * posts the token to confirmToLogin and then calls logout, which delegates to UserSpi. The dialog
 * reference lives in an object-level field shared by all callers.
 */
package com.eldero.android.chat.utils

import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.base.spi.PushSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.widget.ForceExitDialog
import com.eldero.android.http.HttpUtils

object updateUtil {
    private var mForceExitDialog: ForceExitDialog? = null

    /**
     * Logout is called regardless of the request's outcome, because the request callbacks do
     * nothing.
     */
    fun confirmForceExit(token:String,context: FragmentActivity,type:Int,hint1:String,hint2:String) {
        confirmToLogin(token)
        logout(
            context,
            ServiceManager.get(UserSpi::class)!!,
            ServiceManager.get(PushSpi::class)!!
        )
    }

    fun confirmToLogin(token: String) {
        HttpUtils.post(
            "/api-gateway/jpaas-jim-web-server/manager/app/confirmToLogin",
            mapOf(
                "access-token" to token
            )
        ).execute(object : RequestCallBack<String>() {
            // Both results are ignored, so a failed confirm still ends in a local logout.
            override fun onSuccess(t: String?) {
            }

            override fun onFail(code: Int, msg: String?) {
            }

        })
    }

    fun logout(activity: FragmentActivity, userService: UserSpi, pushService: PushSpi) {
        userService.onLogout(activity)
    }
    fun showForceExitDialog(token:String,type:Int,activity: FragmentActivity) {

        // Only types 2 and 3 produce a dialog; any other type returns without showing anything.
        val message = when (type) {
            2 -> {
                "账号已停用，请退出登录。"
            }
            3 -> {
                "账号已限制登录设备数量，请重新登录。"
            }

            else -> {
                return
            }
        }
        // A dialog that is still visible blocks a new one, while a dismissed one is simply
        // replaced below.
        mForceExitDialog?.run {
            if (isShowing) {
                return
            }
        }
        mForceExitDialog = ForceExitDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("确认") { type, hint1, hint2 ->
                confirmForceExit(token, activity, type, hint1, hint2)
            }
            .create(false)
        mForceExitDialog?.show()
    }


}
