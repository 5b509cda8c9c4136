package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * ***********************************************************
 *
 * @Description : 确认@别人 或 取消@别人
 *
 * ***********************************************************
 */
@Serializable
data class ConfirmAtMessageWSN(
    val groupId:String,
    val msgId: String = "",
    val userName:String = "",
    val type:String = "",
    val userId:String = "",
    val confirmType:Int,
    val chatType:Int = -1
) : JIMWSMessageData()
