/*
 * Holds one group's record as an immutable value that kotlinx.serialization decodes from JSON and
 * that Android can pass between components as a Parcelable.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some properties read differently named JSON keys: iid fills groupId, groupNick fills avatar, and
 * screenshot, topMessage and enableApplyGroup fill the last three. Because every property has a
 * default, keys missing from the JSON decode as empty strings, zero or false instead of failing.
 */
@Serializable
@Parcelize
data class Group(
    @SerialName("iid")
    val groupId: String = "",
    val groupName: String = "",
    val groupNickname: String = "",
    @SerialName("groupNick")
    val avatar: String = "",
    val groupType: Int = 0,
    val memberNum: Int = 0,
    val createUid: String = "",
    val groupState: Int = 0,
    val speakWhitelist: Int = 0,
    val groupIntroduce: String = "",
    val groupNotice: String = "",
    val groupTick: String = "",
    val qrCode: String = "",
    val groupLevel: Int = 0,
    val onlineUser: Int = 0,
    val deleted: Boolean = false,
    val isDisturb: Int = 0,
    val highLightWord: String = "",
    val simpleName: String = "",
    @SerialName("screenshot")
    val allowScreenshot: Int = 0,
    @SerialName("topMessage")
    val isTop: Int = 0,
    @SerialName("enableApplyGroup")
    val joinPermission: Int = 0) : Parcelable
