package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * ***********************************************************
 *
 * @Description : 通讯录有新的朋友申请
 *
 * ***********************************************************
 */
@Serializable
object FriendshipApplicationWSN : JIMWSMessageData()
