/*
 * Holds one organization group record that kotlinx.serialization can decode, Android can pass
 * between components as a Parcelable, and a recycler list can show, with its stable item id taken
 * from the hash of the organization id.
 */
package com.eldero.android.app.jim.base.data.model.user

import android.os.Parcelable
import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys; only iid is mutable.
 */
@Serializable
@Parcelize
data class UCenterGroup(
    /** 组织id */
    var iid: String = "",
    /** 组织名称 */
    val mechanismName: String = "",
    /** 父组织id */
    val pid: String = "",
    /** 是否包含子组织(1=包含，0=不包含) */
    val includeSub: Int = 0,
    /** 组织展示状态(1=是展示组织，0=不是展示组织) */
    val showState: Int = 0,
    /** 组织成员数量 */
    val memberNum: Int = 0,
    /** 组织别名 */
    val simpleName: String = "",
    /** 站点id */
    val siteId: String = "",
    /** 组织图标 */
    val icon: String = "",
    /** 是否删除(false=未删除,true=已删除） */
    val deleted: Boolean = false,
    /** 组织是否可选(true=可选，false=不可选) */
    val enSelected: Boolean = true,
    /** 组织是否已选中 */
    val isSelected: Boolean = false): ItemStableId, Parcelable {

    /** ID */
    private val stableId: Long
        get() = iid.hashCode().toLong()

    /**
     * Equal iid strings always give equal ids, but different strings can hash alike, and
     * reassigning iid changes the id.
     */
    override val itemId: Long
        get() = stableId
}
