/*
 * Lazily looks up the MainSpi implementation through the router's service function on first
 * access.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.router.impl.service.service

private val mainService by lazy { service(MainSpi::class) }
