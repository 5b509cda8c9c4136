/*
 * Differ callback for the emoji list that reports one fixed change payload.
 */
package com.eldero.android.app.jim.im.ui.widget

import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback

//emoji列表差异处理器
class KeyboardXhsCommonEmojiDiffer : ItemDifferCallback{
    /**
     * Both items are ignored, so every changed pair gets the payload true.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any = true
}
