/*
 * Serializable response shape: components in lists, each holding shortcut items in contentConfigs;
 * absent fields decode to empty lists.
 */
package com.eldero.android.app.jim.workbench.data.model.response

import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import kotlinx.serialization.Serializable

@Serializable
data class WorkbenchShortcutsResponse(
    val lists: List<Component>? = emptyList()
) {

    @Serializable
    data class Component(
        val contentConfigs: List<WorkbenchShortcutItem>? = emptyList()
    )
}
