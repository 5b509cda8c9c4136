/*
 * Lazily looks up the IMSpi implementation through the router's service function on first access.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.router.impl.service.service

private val imService by lazy { service(IMSpi::class) }
