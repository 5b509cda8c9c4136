/*
 * Holds one group hit from a search, read by kotlinx.serialization where some properties take
 * differently named JSON keys, such as avatar from "groupNick", plus UI-only selection flags that
 * default to selectable and unselected.
 */
package com.eldero.android.app.jim.selector.data.model

import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 搜索群组结果类
 * @property enSelected 是否可被选择/勾选
 * @property isSelected 是否已选择
 * @property selectedTime 选择时间戳
 */
@Serializable
data class SearchGroupResult(
    @SerialName("iid") val groupId: String = "",
    val groupName: String = "",
    @SerialName("groupNick") val avatar: String = "",
    val memberNum: Int = 0,

    val searchNum: Int = 0, //搜索结果子类型匹配数
    @SerialName("imRealName") val includeUserRealName: String = "", //包含命中关键字的人员名称（实名）
    @SerialName("userNames") val includeUserNames: List<String> = emptyList(), //包含命中关键字的人员名称（会话昵称）
    val groupState: Int = 0,
    val keyword: String = "",

    // UI保持相关字段
    val enSelected: Boolean = true,
    val isSelected: Boolean = false,
    val selectedTime: Long = 0L
) : ItemStableId {
    /**
     * Two results with the same groupId report the same itemId, whatever their selection state.
     */
    override val itemId: Long
        get() = stableId

    /**
     * The Int hash of groupId is widened to Long, so the value stays within Int range.
     */
    private val stableId: Long
        get() = this.groupId.hashCode().toLong()
}
