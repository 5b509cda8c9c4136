/*
 * Kotlinx serialization model of a response holding group ids, do-not-disturb users and
 * special-attention users, with every list defaulting to empty so that missing JSON keys still
 * decode.
 */
package com.eldero.android.app.jim.user.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AllSpecialAttentionAndNoDisturbResponse(
    val groupIds: List<String> = emptyList(),
    val userIds: List<NoDisturbUser> = emptyList(),
    val attentionUserIds : List<SpecialAttentionUser> = emptyList()
)
{
    /**
     * Both nested types read the JSON key acceptId into userId.
     */
    @Serializable
    data class SpecialAttentionUser(
        @SerialName("acceptId")
        val userId: String = ""
    )

    @Serializable
    data class NoDisturbUser(
        @SerialName("acceptId")
        val userId: String = ""
    )
}
