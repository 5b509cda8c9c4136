/*
 * Lazily resolves one UserSpi service shared by every MessageStateHolder.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

internal val MessageStateHolder.userService by lazy { service(UserSpi::class) }
