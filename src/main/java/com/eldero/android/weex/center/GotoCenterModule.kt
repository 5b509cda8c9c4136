/*
 * Opens a user's profile page from a Weex page. When no userId is given it falls back to the
 * cached signed-in user, and it fails when neither source yields an id.
 */
package com.eldero.android.weex.center

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule
import org.json.JSONObject

/**
 * The "DHCenterModule" module: opens a person's own page (their profile) from a Weex page. With
 * no userId it opens the signed-in user's.
 */
class GotoCenterModule : WXModule() {

    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * @param options {"userId": "...", "name": "..."}
     */
    @JSMethod
    fun gotoCenter(options: String?, callback: JSCallback?) {
        val context = mWXSDKInstance.context
        val user = userService
        if (context == null || user == null) {
            WeexCallback.error(callback, "打开失败")
            return
        }
        val json = try {
            // Null or empty options become {}, and malformed JSON is treated the same way, so bad
            // input falls back to the current user instead of erroring.
            JSONObject(options?.ifEmpty { null } ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        val current = user.cachedCurrentUserInfo
        val userId = json.optString("userId").ifEmpty { current?.userId ?: "" }
        // The cached name is used only when the id is the current user's. {"userId":"u2"} for
        // another user opens with an empty name.
        val name = json.optString("name").ifEmpty { if (userId == current?.userId) current?.name ?: "" else "" }
        // Empty here means no id was passed and no user is cached, which is reported as not signed
        // in.
        if (userId.isEmpty()) {
            WeexCallback.error(callback, "用户未登录")
            return
        }
        user.startUserProfileActivity(context, userId, name)
        WeexCallback.success(callback, "")
    }
}
