/*
 * Returns a chooser that ignores its arguments and always yields layout.
 */
package com.eldero.android.app.jim.selector.ui.search

internal fun AddTypeLayout1(layout: Int): (Any, Int) -> Int = { _, _ -> layout }
