/*
 * A View click handler whose invoke ignores the view it gets and has no effect.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View

/*** 编辑状态切换时使用的空点击事件 ***/
object ChangeListEditableClick:Function1<View,Unit>{
    override fun invoke(it: View) {
    }
}
