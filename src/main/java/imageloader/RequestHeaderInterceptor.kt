/*
 * Coil interceptor that reads a header map anew for each image request and sets every entry on a
 * copy of the request before passing it down the chain. The nested Factory supplies that map from
 * the signed-in user's access token.
 */
package imageloader

import coil.intercept.Interceptor
import coil.request.ImageResult
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

/**
 * 图片加载拦截器：给每个图片请求加上请求头（登录用户的 access-token），
 * 以便加载需要登录才能访问的头像、图片等资源。
 */
class RequestHeaderInterceptor(private val headers: () -> Map<String, String>) : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val extra = headers()
        // An empty map passes the original request through unchanged.
        if (extra.isEmpty()) return chain.proceed(chain.request)
        val request = chain.request.newBuilder().apply {
            extra.forEach { (name, value) -> setHeader(name, value) }
        }.build()
        return chain.proceed(request)
    }

    /** 使用当前登录用户的 access-token 的拦截器 */
    class Factory : Interceptor by RequestHeaderInterceptor({
        /**
         * A missing UserSpi service, no cached user or an empty token all give an empty map, so
         * nothing is added.
         */
        val token = service(UserSpi::class)?.cachedCurrentUserInfo?.accessToken.orEmpty()
        if (token.isEmpty()) emptyMap() else mapOf("access-token" to token)
    })
}
