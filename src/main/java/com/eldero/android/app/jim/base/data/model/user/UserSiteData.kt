/*
 * Site id and name read from the JSON keys iid and name; a missing key leaves an empty string.
 */
package com.eldero.android.app.jim.base.data.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserSiteData(
    @SerialName("iid")
    val siteId: String = "",
    @SerialName("name")
    val siteName: String = ""
)
