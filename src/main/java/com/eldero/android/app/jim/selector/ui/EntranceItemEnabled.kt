/*
 * Predicate for the entrance divider: it accepts a holder only when its view type is the entrance
 * item layout id, since view types here are layout resource ids.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.BindingAdapter

object EntranceItemEnabled : (BindingAdapter.BindingViewHolder) -> Boolean {
    override fun invoke(holder: BindingAdapter.BindingViewHolder): Boolean {
        return holder.itemViewType == R.layout.person_selector_item_entrance
    }
}
