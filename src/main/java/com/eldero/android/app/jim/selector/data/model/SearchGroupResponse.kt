/*
 * Serializable response model wrapping a list of search group results.
 */
package com.eldero.android.app.jim.selector.data.model

import kotlinx.serialization.Serializable

/**
 * A missing list key decodes to an empty list, not an error.
 */
@Serializable
data class SearchGroupResponse(
    val list: List<SearchGroupResult> = emptyList(),
)
