/*
 * Holds one shared, nullable slot per push callback type; each write replaces the previous
 * callback, and null means none is set.
 */
package com.eldero.android.jms.push

import com.eldero.android.jms.push.api.JmsPushAliasCallback
import com.eldero.android.jms.push.api.JmsPushClickActionCallback
import com.eldero.android.jms.push.api.JmsPushClickCallback
import com.eldero.android.jms.push.api.JmsPushRegisterCallback
import com.eldero.android.jms.push.api.JmsPushSettingCallback
import com.eldero.android.jms.push.api.JmsReceiveMessageCallback

/**
 * 保存消推 SDK 内部所有回调函数的类
 */
internal object CallbackManager {
    @Volatile
    var aliasCallback: JmsPushAliasCallback? = null

    @Volatile
    var registerCallback: JmsPushRegisterCallback? = null

    @Volatile
    var receiveMessageCallback: JmsReceiveMessageCallback? = null

    @Volatile
    var clickActionCallback: JmsPushClickActionCallback? = null

    @Volatile
    var settingCallback: JmsPushSettingCallback? = null

    @Volatile
    var clickCallback: JmsPushClickCallback? = null
}
