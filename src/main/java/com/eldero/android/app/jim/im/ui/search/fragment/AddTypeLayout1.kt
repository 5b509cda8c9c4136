/*
 * Layout chooser that returns its one fixed layout for every item.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

class AddTypeLayout1(private val layout: Int) : (Any, Int) -> Int { override fun invoke(item: Any, index: Int) = layout }
