/*
 * Callback with one method per target: a URL, an activity with data, or the app.
 */
package com.eldero.android.jms.push.api

interface JmsPushClickActionCallback {
    fun onOpenUrl(url: String?)
    fun onOpenActivity(activityName: String?, data : String?)
    fun onOpenApp()
}
