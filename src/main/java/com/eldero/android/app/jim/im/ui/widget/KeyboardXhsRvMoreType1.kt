/*
 * Item-type callback returning the same fixed layout for every receiver and position.
 */
package com.eldero.android.app.jim.im.ui.widget

class KeyboardXhsRvMoreType1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int) = layout
}
