/*
 * Serializable websocket payload with three required strings: group id, message id and user id.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
data class CollapseMessagePlusOneWSN(
    val groupId:String,
    val msgId: String,
    val userId: String,
) : JIMWSMessageData()
