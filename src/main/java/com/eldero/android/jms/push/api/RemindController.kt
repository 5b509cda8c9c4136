/*
 * Websocket lifecycle and mandatory-reminder dialog contract mirroring PushApi, except that
 * connect takes no message callback.
 */
package com.eldero.android.jms.push.api

import android.app.Activity
import com.eldero.android.jms.push.bean.RemindMessageBean

interface RemindController {
    fun connect(url: String)
    fun reconnect()
    fun disconnect()
    fun showMandatoryReminderDialog(activity: Activity, message: RemindMessageBean, callback: ((String, String, Int) -> Unit)?)
    fun dismissMandatoryReminderDialog(iid: String)
}
