/*
 * Returns the same layout for every model and position, the one given at construction.
 */
package com.eldero.android.app.jim.message.ui

@Suppress("UNCHECKED_CAST")
private class MessageFragmentWorkbenchShortcutLayout1(private val layout: Int) :
    Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int) = layout
}
