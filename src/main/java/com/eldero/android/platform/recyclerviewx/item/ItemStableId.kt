/*
 * Lets a model expose a Long id that, together with its class, identifies it across list updates.
 */
package com.eldero.android.platform.recyclerviewx.item

/**
 * 列表数据模型的稳定 id：[com.eldero.android.platform.recyclerviewx.BindingAdapter.getItemId] 返回它，
 * 默认的 [com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback] 也用它判断是否同一条目
 */
interface ItemStableId {
    val itemId: Long
}
