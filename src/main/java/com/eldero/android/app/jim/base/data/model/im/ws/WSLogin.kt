/*
 * Login reply payload: the JSON key code maps to status, and a missing code decodes as SUCCESS.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WSLogin(@SerialName("code") val status: WSLoginStatus = WSLoginStatus.SUCCESS, val msg: String = "") : JIMWSMessageData()
