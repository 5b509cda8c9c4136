/*
 * Lazily looks up the GroupSpi implementation through the router's service function on first
 * access.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.router.impl.service.service

private val groupService by lazy { service(GroupSpi::class) }
