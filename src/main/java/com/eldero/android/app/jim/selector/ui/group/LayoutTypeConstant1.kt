package com.eldero.android.app.jim.selector.ui.group

import androidx.annotation.LayoutRes

// Maps every model to the same item layout.
class LayoutTypeConstant1(
    @LayoutRes private val layout: Int,
) : (Any, Int) -> Int {
    /**
     * Position and model are ignored, so the list has a single view type.
     */
    override fun invoke(model: Any, position: Int) = layout
}
