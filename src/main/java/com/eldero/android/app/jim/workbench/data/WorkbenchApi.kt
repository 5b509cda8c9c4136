/*
 * Holds the relative gateway path for fetching the shortcut list.
 */
package com.eldero.android.app.jim.workbench.data

object WorkbenchApi {
    const val GET_SHORTCUT_LIST = "/api-gateway/jpaas-jmportal-web-server/interface/showcomponent"
}
