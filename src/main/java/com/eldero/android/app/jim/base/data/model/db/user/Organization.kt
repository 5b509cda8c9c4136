/*
 * Holds one organization record that can be serialized and shown as a list item, with its stable
 * item id taken from organizationId.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.Serializable

@Serializable
data class Organization(
    val organizationId : String = "",
    val name : String = "",
    val parentId : String = "",
    val includeSub : Int = 0,
    val showState : Int = 0,
    val siteId : String = "",
    val siteName : String = "",
    val icon : String = ""
    ):ItemStableId {
    /**
     * Derived from organizationId alone, so two records with the same id share an item id even
     * when other fields differ.
     */
    private val stableId: Long
        get() = organizationId.hashCode().toLong()

    override val itemId: Long get() = stableId
}
