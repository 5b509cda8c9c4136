package com.eldero.android.app.jim.group.ui.setting

/**
 * run [addType] to provide the layout resource id by item
 *
 */
class AddTypeLayoutFunction2(private val layout: Int) : (Any, Int) -> Int {

    // region (Any, Int) -> Int

    override fun invoke(item: Any, position: Int): Int {
        // Every item and position maps to the same layout, whatever is passed in.
        return layout
    }

    // endregion (Any, Int) -> Int
}
