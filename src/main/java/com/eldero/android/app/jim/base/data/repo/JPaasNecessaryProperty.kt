/*
 * Writes the fields every JPaas request body carries into a JSONObject and returns that same
 * object. The mobile id comes from ConfigSpi. The site id (under two key spellings), client type
 * and app version are added only when UserSpi returns a current user. Callers can use either the
 * extension form or the plain function form.
 */
package com.eldero.android.app.jim.base.data.repo

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import org.json.JSONObject

/**
 * Adds the common request fields in place and returns the same object; if either service is
 * unavailable the object is returned unchanged.
 */
suspend fun JSONObject.addNecessaryPropertyForJPaas(): JSONObject {
    return apply {
        // Both services are looked up before anything is written, so a missing UserSpi leaves even
        // mobileId unset. These returns exit the whole function, not just the apply block.
        val configSpi = service<ConfigSpi>() ?: return this
        val userSpi = service<UserSpi>() ?: return this
        this.put("mobileId", configSpi.mobileId)
        //用户相关
        userSpi.queryCurrentUserInfo()?.let { user ->
            this.put("siteid", user.siteId)
            // Both key spellings are written, so servers reading either casing get the site id;
            // user fields are added only when a current user exists.
            this.put("siteId", user.siteId)
            this.put("clienttype", "3")
            this.put("version", AppConfig.versionName)
        }
    }
}

/**
 * Same as [JSONObject.addNecessaryPropertyForJPaas], for callers that pass the object as an argument.
 */
@JvmName("addNecessaryPropertyForJPaasTo")
suspend fun addNecessaryPropertyForJPaas(json: JSONObject): JSONObject = json.addNecessaryPropertyForJPaas()
