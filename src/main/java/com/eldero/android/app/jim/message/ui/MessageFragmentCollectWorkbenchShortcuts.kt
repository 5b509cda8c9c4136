/*
 * Shows each emitted workbench shortcut list, then posts an event on the app bus asking for the
 * pending count to refresh.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.utils.RxBus

internal suspend fun MessageFragment.collectWorkbenchShortcuts() {
    viewStates.workbenchShortcuts.collect {
        showWorkbenchShortcuts(it)
        RxBus.getInstace().post("refreshPendingCountForWeex", "refreshPendingCountForWeex")
    }
}
