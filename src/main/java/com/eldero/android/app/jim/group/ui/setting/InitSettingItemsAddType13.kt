/*
 * Returns the layout value given at construction for any model and position.
 */
package com.eldero.android.app.jim.group.ui.setting

import kotlin.jvm.functions.Function2

class InitSettingItemsAddType13(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
