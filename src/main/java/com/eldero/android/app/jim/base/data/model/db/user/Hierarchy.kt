/*
 * Holds one organisational unit decoded from JSON and linked to its parent unit through parentId;
 * every field has a default, so objects that lack keys such as siteId still decode.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Hierarchy(
    @SerialName("id")
    val hierarchyId: String = "", // 单位id
    val name: String = "",
    val parentId: String = "",
    val includeSub: Int = 0,
    val showState: Int = 0,
    val siteId: String = "",
    val siteName: String = "",
)
