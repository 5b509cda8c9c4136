/*
 * Lazily looks up the PushSpi implementation through the router's service function on first
 * access.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.spi.PushSpi
import com.eldero.android.app.router.impl.service.service

private val pushService by lazy { service(PushSpi::class) }
