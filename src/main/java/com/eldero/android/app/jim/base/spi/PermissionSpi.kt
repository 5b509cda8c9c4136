/*
 * Permission contract for the app's modules. The check calls return a Boolean at once. The request
 * calls come in suspend and callback forms and take a title and text for a tip.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context

/**
 * 权限检查服务
 */
interface PermissionSpi {
    fun checkPermission(context: Context, permission: String): Boolean

    /**
     * The whole permissions array yields a single Boolean.
     */
    fun checkPermissions(context: Context, permissions: Array<String>): Boolean

    /**
     * needDeniedDialog defaults to true in all four request methods, so a caller that omits it
     * gets the true case.
     */
    fun requestPermissionSync(context: Context, permission: String, tipTitle: String, tipContent: String, callback: (Boolean) -> Unit, needDeniedDialog: Boolean = true)

    suspend fun requestPermission(context: Context, permission: String, tipTitle: String, tipContent: String, needDeniedDialog: Boolean = true): Boolean

    fun requestPermissionsSync(context: Context, permissions: Array<String>, tipTitle: String, tipContent: String, callback: (Boolean) -> Unit, needDeniedDialog: Boolean = true)

    suspend fun requestPermissions(context: Context, permissions: Array<String>, tipTitle: String, tipContent: String, needDeniedDialog: Boolean = true): Boolean

}
