/*
 * Holds one hierarchical record as plain string and integer fields for kotlinx serialization.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills in any missing key instead of failing.
 */
@Serializable
data class HierarchicalData(
    val id: String = "",
    val includeSub: Int = 1,
    val name: String = "",
    val parentId: String = "",
    val showState: Int = 0,
    val siteId: String = "",
    val siteName: String = "",
)
