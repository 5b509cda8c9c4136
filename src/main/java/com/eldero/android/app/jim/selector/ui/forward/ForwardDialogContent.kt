package com.eldero.android.app.jim.selector.ui.forward

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem

/**
 * 转发对话框的内容：标题、目标 ID、转发消息及转发目标列表。
 */
data class ForwardDialogContent(
    val forwardTitle: String = "",
    val forwardIds: String = "",
    val forwardMessage: String,
    val forwardTargets: List<SelectedItem>,
)
