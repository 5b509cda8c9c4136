/*
 * Serializable user search row: JSON keys "id" and "icon" fill userId and avatar, and every field
 * has a default, so absent keys decode as empty, true, false or zero.
 */
package com.eldero.android.app.jim.selector.data.model

import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 用户搜索结果
 */
@Serializable
data class SearchUserResult(
    @SerialName("id")
    val userId: String = "",
    val name: String = "",
    @SerialName("icon")
    val avatar: String = "",

    val userName: String = "",

    val hierarchicalMechanism: String = "",

    val hierarchicalOrganization: String = "",

    val userPosition: String = "",

    val jobNumber: String = "",

    val mobile: String = "",

    //搜索文案
    val keyword: String = "",

    val enSelected: Boolean = true,

    val isSelected: Boolean = false,

    val selectedTime: Long = 0,
) : ItemStableId {
    /**
     * Derived from userId alone, so rows that differ only in selection state or keyword keep the
     * same item id.
     */
    private val stableId: Long
        get() = userId.hashCode().toLong()

    override val itemId: Long
        get() = stableId
}
