/*
 * Maps workbench jump strings to the app's built-in shortcut screens.
 */
package com.eldero.android.app.jim.base.data.model.workbench

/**
 * App内置工作台快捷方式的枚举
 */
enum class BuiltInWorkbenchShortcut(val jumpUrl: String) {
    CALENDAR("calendar"),
    WORKLOG("worklog"),
    MEETING("meeting");

    companion object {
        /**
         * Matching is exact, so "Calendar" or any unlisted string returns null.
         */
        fun fromUrl(jumpUrl: String): BuiltInWorkbenchShortcut? =
            entries.firstOrNull { it.jumpUrl == jumpUrl }
    }
}
