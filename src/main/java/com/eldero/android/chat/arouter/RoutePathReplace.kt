/*
 * Rewrites ARouter string paths before lookup, sending the Weex navigator path to the
 * NavigatorModule route so that module handles it; every other path, and every Uri, passes through
 * unchanged.
 */
package com.eldero.android.chat.arouter

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService

@Route(path = "/product/RoutePathReplace")
class RoutePathReplace : PathReplaceService {


    override fun forString(path: String): String {
        return when (path) {
            "/weex/WXNavigatorModule" -> "/navigation/NavigatorModule"
            else -> path
        }
    }

    override fun forUri(uri: Uri): Uri {
        return uri
    }

    override fun init(context: Context) {
    }
}
