/*
 * Holds gateway path prefixes for several backend services and app id strings as compile-time
 * constants. Being const, they can be used in annotations and string templates. Each path starts
 * and ends with a slash, so an endpoint name can be appended to the prefix with no extra
 * separator.
 */
package com.eldero.android.app.jim.base.data

object JIMServiceApi {

    const val JAGS_URL = "/api-gateway/jpaas-jags-server/interface/"

    const val J_TO_DO_URL = "/api-gateway/jpaas-jtodo-server/interface/"

    const val JIM_WEB_SERVER = "/api-gateway/jpaas-jim-web-server/"

    const val JIM_PUSH_SERVER = "/api-gateway/jpaas-jim-push-server/"

    const val J_M_PORTAL_URL = "/api-gateway/jpaas-jmportal-web-server/interface/"

    const val J_M_PORTAL_APP_ID = "YOUR_PORTAL_APP_ID"

    const val J_M_OPEN_APP_ID = "YOUR_PORTAL_APP_ID"

    const val J_MUBA_SERVER = "/api-gateway/jpaas-jmuba-web-server/"

    const val J_MUBA_APP_ID = "YOUR_MUBA_APP_ID"

    const val J_MS_PN_APP_ID = "YOUR_MS_PN_APP_ID"

    const val J_LEARNING_APP_ID = "YOUR_LEARNING_APP_ID"

    const val J_APPLY_APP_ID = "YOUR_APPLY_APP_ID"
}
