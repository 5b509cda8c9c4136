/*
 * Models a serialized response with a success flag, a numeric code and optional nested site data;
 * any absent key decodes to its declared default instead of failing.
 */
package com.eldero.android.app.jim.user.data.model.response

import com.eldero.android.app.jim.base.data.model.user.UserSiteData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserFindSiteResponse(
    val success: Boolean = false,
    val code: Int = 0,
    val data: UserFindSite? = null
) {
    @Serializable
    data class UserFindSite(
        @SerialName(value = "siteflag") val siteFlag: String = "",
        val siteList: List<UserSiteData> = emptyList()
    )
}
