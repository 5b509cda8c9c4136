/*
 * Behaves like ChatRecordToggleClick: it flips the checked state of the tapped row at its current
 * adapter position.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.recyclerviewx.BindingAdapter

class ChatRecordToggleClickSecond(private val adapter: BindingAdapter) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        adapter.checkedSwitch(holder.bindingAdapterPosition)
    }
}
