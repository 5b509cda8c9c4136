/*
 * Two-argument function mapping any item and position to one fixed layout.
 */
package com.eldero.android.app.jim.im.ui.widget

import kotlin.jvm.internal.Lambda

//固定返回该类型的条目布局
class KeyboardXhsViewEmojiType2(private val layout: Int): Lambda<Int>(2), (Any, Int) -> Int {
    /**
     * Host and index are ignored; the constructor layout is always returned.
     */
    override fun invoke(host: Any, i: Int): Int {
        return layout
    }
}
