/*
 * Returns its fixed layout resource id for every item and position, ignoring both arguments.
 */
package com.eldero.android.chat.ui.file.setting

/**
 * 初始化文件列表项目布局2
 */
class FileSettingInitFileListLayout2(
    private val layout: Int // 文件列表项目布局资源id
) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
