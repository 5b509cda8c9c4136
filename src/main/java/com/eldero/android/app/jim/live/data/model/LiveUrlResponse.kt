/*
 * Serializable model nesting WorkbenchShortcutItem lists inside a list of components.
 */
package com.eldero.android.app.jim.live.data.model

import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import kotlinx.serialization.Serializable

/**
 * Absent lists default to empty; an explicit null still yields null.
 */
@Serializable
data class LiveUrlResponse(
    val lists: List<Component>? = emptyList()
) {
    @Serializable
    data class Component(
        val contentConfigs: List<WorkbenchShortcutItem>? = emptyList()
    )
}
