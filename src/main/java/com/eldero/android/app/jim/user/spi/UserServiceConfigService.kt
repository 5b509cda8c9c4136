/*
 * Lazily looks up the ConfigSpi implementation through the router's service function on first
 * access.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.router.impl.service.service

private val configService by lazy { service(ConfigSpi::class) }
