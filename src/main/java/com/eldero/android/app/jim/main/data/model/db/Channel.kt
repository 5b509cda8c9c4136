package com.eldero.android.app.jim.main.data.model.db

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Channel (
    val iid: Long = 0,
    @SerialName("coltype")
    val colType: String?,
    val weexOffline: String?,
    @SerialName("firstpic")
    val firstPic: String?,
    @SerialName("havenew")
    val haveNew: String?,
    @SerialName("orderid")
    val orderId: String?,
    val backgroundImage: String?,
    @SerialName("weexurl")
    val weexUrl: String?,
    val xcxPropertyContent: String?,
    val type: String?,
    @SerialName("islogin")
    val isLogin: String?,
    @SerialName("hudongurl")
    val hudongUrl: String?,
    @SerialName("hudongtype")
    val hudongType: String?,
    val name: String?,
    @SerialName("channeltype")
    val channelType: String?,
    val compoundPic: String?,
    val id: String?,
    val propertyContent: String?,
    val siteId: String = ""
)
