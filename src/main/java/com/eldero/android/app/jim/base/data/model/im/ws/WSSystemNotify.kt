package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 系统通知信息
 * @param type 通知类型
 * @param typeExplain 通知类型说明
 * @param message 通知内容
 */
@Serializable
data class WSSystemNotify<T>(
    val type:Int = -1,
    val typeExplain:String = "未知类型",
    val message: T? = null,
    val groupId:String = "",
    val userId:String = ""
) : JIMWSMessageData()
