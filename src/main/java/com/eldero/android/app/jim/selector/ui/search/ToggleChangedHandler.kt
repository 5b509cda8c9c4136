/*
 * Asks the adapter to rebind the row at the changed position, so the binder runs again and redraws
 * its check icon.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.platform.recyclerviewx.BindingAdapter

class ToggleChangedHandler(private val adapter: BindingAdapter) : Function3<Int, Boolean, Boolean, Unit> {

    override fun invoke(position: Int, isChecked: Boolean, isFromUser: Boolean) {
        adapter.notifyItemChanged(position)
    }

}
