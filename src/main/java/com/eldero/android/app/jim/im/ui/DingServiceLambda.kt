/*
 * Lazily looks up the DingSpi service once, on first read.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.router.impl.service.service

private val dingService by lazy { service(DingSpi::class) }
