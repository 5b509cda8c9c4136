/*
 * Models group forbidden-speak requests as a closed set of data classes, each holding its inputs
 * plus a result field (a success flag or the fetched whitelist) that defaults to an empty value
 * until a result is known.
 */
package com.eldero.android.app.jim.group.domain.forbiddenspeak

import com.eldero.android.app.jim.group.data.model.forbiddenspeak.SpeakWhiteList

sealed class GroupForbiddenSpeakIntent {

    data class ForbiddenAllSpeak(val groupId: String, val type: Int, val success: Boolean = false) : GroupForbiddenSpeakIntent()

    /**
     * Paged fetch: pageNo picks the page, and pageSize defaults to 10 entries per page.
     */
    data class GetSpeakWhiteList(val groupId: String, val pageNo: Int, val pageSize: Int = 10, val whiteList: List<SpeakWhiteList> = emptyList()) : GroupForbiddenSpeakIntent()

    data class SetSpeakWhiteList(val groupId: String, val memberIds: String, val success: Boolean = false) : GroupForbiddenSpeakIntent()

    data class RemoveSpeakWhiteList(val groupId: String, val iid: String, val success: Boolean = false) : GroupForbiddenSpeakIntent()
}
