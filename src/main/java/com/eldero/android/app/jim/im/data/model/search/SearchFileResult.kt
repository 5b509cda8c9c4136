/*
 * Carries one file or folder hit of the chat-record search as ready-to-show strings, keeps the
 * search keyword alongside, and gives list adapters a stable id through ItemStableId.
 */
package com.eldero.android.app.jim.im.data.model.search

import androidx.annotation.DrawableRes
import com.eldero.android.platform.recyclerviewx.item.ItemStableId

/**
 * One file or folder found by the chat-record search, laid out like the other search results:
 * the record's id and time, the sender's avatar and title line, the shown time, then the file's
 * name, icon, size, publisher and creation time.
 */
data class SearchFileResult(
    val msgId: String = "",
    val createTime: Long = 0L,
    val avatar: String = "",
    val title: String = "",
    val time: String = "",
    val fileName: String = "",
    @DrawableRes val fileLogo: Int = 0,
    val fileSize: String = "",
    val publisher: String = "",
    val fileCreateTime: String = "",
    val isFolder: Boolean = false,
    val keyword: String = "",
) : ItemStableId {

    /**
     * Derived from msgId alone, like the other search results.
     */
    private val stableId: Long
        get() = msgId.hashCode().toLong()

    /**
     * Two results with the same msgId report the same itemId, whatever their other fields hold.
     */
    override val itemId: Long get() = stableId
}
