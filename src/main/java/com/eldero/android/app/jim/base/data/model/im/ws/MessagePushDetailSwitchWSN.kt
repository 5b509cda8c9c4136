/*
 * Payload of a push detail switch notification; absent fields decode as an empty userId and CLOSE.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
data class MessagePushDetailSwitchWSN(
  val userId: String = "",
  val type: MessagePushDetailSwitchType = MessagePushDetailSwitchType.CLOSE,
) : JIMWSMessageData()
