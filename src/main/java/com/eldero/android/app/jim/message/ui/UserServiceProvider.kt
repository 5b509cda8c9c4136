/*
 * Looks up the UserSpi service through the router's service function; the result may be null.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

internal object UserServiceProvider : () -> UserSpi? {
    override fun invoke(): UserSpi? = service(UserSpi::class)
}
