package com.eldero.android.app.jim.message.ui

import android.gov.nist.core.net.a_2

import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.utils.canAccess

internal suspend fun MessageFragment.openWorkbenchShortcut(shortcut: WorkbenchShortcutItem) {
    if (shortcut.jumpUrl.isNotEmpty() && shortcut.jumpUrl.canAccess()) {
        a_2.e("/chat/InternalMatterActivity")
            .withString("url", shortcut.jumpUrl)
            .withString("keyValue", shortcut.keyValue)
            .withString("title", shortcut.title)
            .navigation()
    }
}
