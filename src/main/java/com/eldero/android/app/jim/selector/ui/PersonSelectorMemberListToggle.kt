/*
 * Refreshes the whole list on each call, whatever position and flags it receives.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class PersonSelectorMemberListToggle(
    private val setup: BindingAdapter
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, isChecked: Boolean, isInit: Boolean) {
        setup.notifyDataSetChanged()
    }
}
