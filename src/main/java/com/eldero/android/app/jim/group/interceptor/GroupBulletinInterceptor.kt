/*
 * Registered as a router interceptor that may open the group bulletin editor before a route
 * continues. It reads the owner flag and the groupId from the request bundle and gets the access
 * token from the user service. If any of these is missing, it hands the request on untouched
 * without a network call. Otherwise it asks the bulletin repository for one notice. Every path
 * ends by proceeding with the same request object it received.
 */
package com.eldero.android.app.jim.group.interceptor

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.BulletinRepository
import com.eldero.android.app.router.api.anno.InterceptorAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.RouterInterceptor
import com.eldero.android.app.router.impl.RouterResult
import com.eldero.android.app.router.impl.service.service

@InterceptorAnno("interceptor.group.bulletin")
class GroupBulletinInterceptor : RouterInterceptor {

    private val userService by lazy {
        service(UserSpi::class)
    }

    // A group owner whose group has no bulletin yet is sent to the bulletin editor before the route continues.
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val isOwner = chain.request().bundle.getBoolean("isOwner", false)
        if(!isOwner) {
            return chain.proceed(chain.request())
        }
        val token = userService?.queryCurrentUserInfo()?.accessToken.takeIf {
            !it.isNullOrEmpty()
        } ?: return chain.proceed(chain.request())
        val groupId = chain.request().bundle.getString("groupId", "").takeIf {
            it.isNotEmpty()
        } ?: return chain.proceed(chain.request())
        // Asking for page 1 with size 1 is enough to learn whether any bulletin exists without
        // fetching the whole list.
        val result = BulletinRepository.requestGroupNoticeList(
            groupId = groupId,
            sign = token,
            page = 1,
            size = 1,
            2000L
        )
        if(result.isEmpty()) {
            // rawAliveContext is force-unwrapped, so a request without a live context throws here
            // instead of proceeding.
            Router.with(chain.request().rawAliveContext!!)
                .hostAndPath("group/edit_bulletin")
                .putString("groupId", groupId)
                .requestCodeRandom()
                .resultCodeMatchAwait()
        }
        // This line is reached both when bulletins exist and after the editor call, so the
        // original route always goes on.
        return chain.proceed(chain.request())
    }
}
