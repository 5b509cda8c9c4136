/*
 * Defines an emoji record that is serializable and stored as a Room row in the emoji table, keyed
 * by emojiKey, and exposes a stable item id.
 */
package com.eldero.android.app.jim.im.data.model.input

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.eldero.android.platform.recyclerviewx.item.ItemStableId

import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "emoji")
data class Emoji(
    @PrimaryKey
    val emojiKey: String = "",
    val emojiPath: String = "",
    val useTime: Long = 0
) : ItemStableId {
    // The stable item id is derived from emojiKey only

    private val stableId: Long
        get() {
            // String.hashCode returns an Int, so the widened Long id always lies within Int range.
            return emojiKey.hashCode().toLong()
        }

    override val itemId: Long
        get() {
            return stableId
        }

}
