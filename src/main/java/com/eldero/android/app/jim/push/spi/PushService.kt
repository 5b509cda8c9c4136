/*
 * Registers or unbinds a user's push token: each call runs inside scope, reads the HMS token from
 * the chat service and posts it through PushRepository, with type 0 for register and 1 for
 * unregister.
 */
package com.eldero.android.app.jim.push.spi

import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.PushSpi
import com.eldero.android.app.jim.push.data.repo.PushRepository
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.utils.scope

/**
 * 推送相关
 */
@ServiceAnno(PushSpi::class)
class PushService : PushSpi {

    /**
     * Resolved once, on first access; may be null.
     */
    private val chatService: ChatSpi? by lazy { service(ChatSpi::class) }

    /**
     * 向jim平台注册当前设备的推送token
     *
     * @param  userId String 用户id
     */
    override fun sendTokenForRegister(userId: String) {
        scope {
            // A null service or token becomes empty, so the repository sends userId in its place.
            val hmsToken = chatService?.getHmsToken() ?: ""
            PushRepository.sendTokenForPush(userId, 0, hmsToken)
        }
    }

    /**
     * 解绑推送token
     *
     * @param  userId String 用户id
     */
    override fun sendTokenForUnregister(userId: String) {
        scope {
            val hmsToken = chatService?.getHmsToken() ?: ""
            PushRepository.sendTokenForPush(userId, 1, hmsToken)
        }
    }
}
