/*
 * Lazily looks up the UserSpi service once, on first access, and reuses it.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

val userService: UserSpi by lazy {
    service(UserSpi::class)
}
