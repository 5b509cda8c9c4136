/*
 * Lazily looks up the MessageSpi implementation through the router's service function on first
 * access.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.router.impl.service.service

private val messageService by lazy { service(MessageSpi::class) }
