package com.eldero.android.app.jim.base.data.model.selector

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

/**
 * 通用已选项模型
 * 统一用于人员、组织、群组选择器
 * 
 * @property id 唯一标识
 * @property name 名称
 * @property avatar 头像URL（用于显示，默认为空）
 * @property type 类型（人员/组织/群组）
 * @property memberCount 成员数量（默认为1）
 */
@kotlinx.serialization.Serializable
data class SelectedItem(
    val id: String = "",
    val name: String = "",
    val avatar: String = "",
    val type: SelectedType = SelectedType.PERSON,
    val memberCount: Int = 1,
    val enSelected: Boolean = true,
    val isSelected: Boolean = false,
    val selectedTime: Long = 0L
) : ItemStableId {
    /**
     * Derived from the id hash widened to Long, so items with equal ids always share a stable ID,
     * while different ids may still collide.
     */
    private val stableId: Long
        get() = id.hashCode().toLong()

    /** 以 id 的哈希码作为列表项的稳定 ID */
    override val itemId: Long get() {
        return stableId
    }

}
