/*
 * Serializable holder for user search results; an absent list field decodes as empty.
 */
package com.eldero.android.app.jim.selector.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchUserResponse(
    val list: List<SearchUserResult> = emptyList()
)
