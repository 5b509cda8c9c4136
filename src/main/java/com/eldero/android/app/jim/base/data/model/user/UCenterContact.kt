package com.eldero.android.app.jim.base.data.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 组织架构中的联系人；enSelected、isSelected 为选择器中的状态
 */
@Serializable
@Parcelize
data class UCenterContact(
    /** 用户id */
    val id: String = "",
    /** 姓名 */
    val name: String = "",
    /** 备注 */
    val remark: String = "",
    /** 头像 */
    val avatar: String = "",
    /** 职务 */
    val userPosition: String = "",
    /** 是否可选 */
    val enSelected: Boolean = true,
    /** 是否已选中 */
    val isSelected: Boolean = false
) : Parcelable
