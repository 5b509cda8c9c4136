/*
 * Declares a facade in which registration, enable, disable and alias calls report through
 * dedicated callback interfaces, while the websocket and mandatory-reminder dialog methods deal in
 * RemindMessageBean. Unlike Controller, deleteAlias here takes no alias argument.
 */
package com.eldero.android.jms.push.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.eldero.android.jms.push.bean.RemindMessageBean

interface PushApi {
    fun register(context: Context, callback: JmsPushRegisterCallback)
    fun enable(context: Context, callback: JmsPushSettingCallback)
    fun disable(context: Context, callback: JmsPushSettingCallback)
    fun setAlias(context: Context, alias : String, callback: JmsPushAliasCallback)
    fun deleteAlias(context: Context, callback: JmsPushAliasCallback)
    fun handleMsgClickAction(bundle: Bundle, handle : JmsPushClickActionCallback)
    fun responseMsgClick(iid: String, touchCode: String, button: String, callback: JmsPushClickCallback)
    fun connectWebsocket(url: String, callback: JmsReceiveMessageCallback)
    fun reConnectWebsocket()
    fun disConnectWebsocket()
    /**
     * The dialog callback's String, String and Int parameters are unnamed, and the callback is
     * nullable, so callers may pass null.
     */
    fun showMandatoryReminderDialog(activity: Activity, message: RemindMessageBean, callback: ((String, String, Int) -> Unit)?)
    fun dismissMandatoryReminderDialog(iid: String)
}
