/*
 * Declares a field-less singleton message type, serializable as a JIMWSMessageData subtype.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
object ChangeOfFriendshipWSN : JIMWSMessageData()
