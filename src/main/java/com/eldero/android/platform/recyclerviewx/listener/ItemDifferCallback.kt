/*
 * Supplies the three comparisons a list diff makes between old and new models. Every method has a
 * default, so the DEFAULT companion is a ready callback, and an implementation overrides only what
 * differs.
 */
package com.eldero.android.platform.recyclerviewx.listener

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

/**
 * setDifferModels 比较新旧数据时使用的回调
 */
interface ItemDifferCallback {

    /**
     * 是否为同一条目：两者都带稳定 id 时比较 id，否则比较 equals
     */
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ItemStableId && newItem is ItemStableId) {
            // The class is checked too, so two model types that share an itemId count as different
            // items.
            oldItem.javaClass == newItem.javaClass && oldItem.itemId == newItem.itemId
        } else oldItem == newItem
    }

    /**
     * 同一条目的内容是否未变
     */
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * 内容变化时的局部刷新数据；null 表示整条重新绑定
     */
    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null

    companion object DEFAULT : ItemDifferCallback
}
