/*
 * Looks up the registered PermissionSpi service and casts it to that interface.
 */
package com.eldero.android.app.jim.attendance

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.service

internal fun createPermissionService() = service(PermissionSpi::class) as PermissionSpi
