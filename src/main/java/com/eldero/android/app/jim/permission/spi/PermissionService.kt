/*
 * Implements PermissionSpi by checking grants with PermissionX and routing any missing ones to
 * RouterApi's prompt. Each suspend request returns true at once when already granted; otherwise it
 * prompts and then re-reads the grant state for its result. The Sync variants run those requests
 * inside scope and report through a callback.
 */
package com.eldero.android.app.jim.permission.spi

import android.content.Context
import com.eldero.android.app.jim.base.router.RouterApi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.routeApi
import com.permissionx.guolindev.PermissionX
import com.eldero.android.platform.network.utils.scope

@ServiceAnno(PermissionSpi::class)
class PermissionService : PermissionSpi {
    override fun checkPermission(context: Context, permission: String): Boolean {
        return PermissionX.isGranted(context, permission)
    }

    override fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
        // An empty array passes all, so it counts as granted and requestPermissions never prompts
        // for it.
        return permissions.all { checkPermission(context, it) }
    }

    override suspend fun requestPermission(context: Context, permission: String, tipTitle: String, tipContent: String, needDeniedDialog: Boolean): Boolean {
        if (checkPermission(context, permission)) {
            return true
        }
        // The router's result is not used; the grant state is re-read below instead.
        routeApi(RouterApi::class).requestPermission(context, arrayOf(permission), tipTitle, tipContent)
        return checkPermission(context, permission)
    }

    override fun requestPermissionSync(context: Context, permission: String, tipTitle: String, tipContent: String, callback: (granted: Boolean) -> Unit, needDeniedDialog: Boolean) {
        // The granted result reaches callback from inside the scope block, not as a return value.
        scope {
            callback(requestPermission(context, permission, tipTitle, tipContent))
        }
    }

    override suspend fun requestPermissions(context: Context, permissions: Array<String>, tipTitle: String, tipContent: String, needDeniedDialog: Boolean): Boolean {
        if (checkPermissions(context, permissions)) {
            return true
        }
        routeApi(RouterApi::class).requestPermission(context, permissions, tipTitle, tipContent)
        return checkPermissions(context, permissions)
    }

    override fun requestPermissionsSync(context: Context, permissions: Array<String>, tipTitle: String, tipContent: String, callback: (granted: Boolean) -> Unit, needDeniedDialog: Boolean) {
        scope {
            callback(requestPermissions(context, permissions, tipTitle, tipContent))
        }
    }
}
