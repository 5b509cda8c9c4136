package com.eldero.android.app.jim.message.ui


import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.utils.canAccess

internal suspend fun MessageFragment.openWorkbenchShortcut(shortcut: WorkbenchShortcutItem) {
    if (shortcut.jumpUrl.isNotEmpty() && shortcut.jumpUrl.canAccess()) {
        ARouter.getInstance().build("/chat/InternalMatterActivity")
            .withString("url", shortcut.jumpUrl)
            .withString("keyValue", shortcut.keyValue)
            .withString("title", shortcut.title)
            .navigation()
    }
}
