package com.eldero.android.app.jim.im.data.model.chatrecord

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The getUnReadPeople answer, the counterpart of [ReadListResponse]: the ids of the group members
 * who have not read a message. A missing field decodes as an empty list.
 */
@Serializable
data class UnReadListResponse(
    @SerialName("UnReadPeople")
    val unReadList: List<String> = emptyList(),
)
