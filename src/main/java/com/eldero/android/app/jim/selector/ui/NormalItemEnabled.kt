/*
 * Predicate for the normal divider: it accepts a holder only when its view type is the normal
 * selector item layout id.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.selector.R
import com.eldero.android.platform.recyclerviewx.BindingAdapter

object NormalItemEnabled : (BindingAdapter.BindingViewHolder) -> Boolean {
    override fun invoke(holder: BindingAdapter.BindingViewHolder): Boolean {
        return holder.itemViewType == R.layout.person_selector_item_normal_selector
    }
}
