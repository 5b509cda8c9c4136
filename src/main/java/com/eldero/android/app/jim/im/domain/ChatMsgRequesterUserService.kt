/*
 * Looks up the UserSpi service on each call; the result is nullable.
 */
package com.eldero.android.app.jim.im.domain

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

internal object ChatMsgRequesterUserService : () -> UserSpi? {
    override fun invoke() = service(UserSpi::class)
}
