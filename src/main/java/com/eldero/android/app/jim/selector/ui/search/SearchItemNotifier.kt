/*
 * Builds a callback that redraws the row at the given position and ignores both flags.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal fun SearchItemNotifier(adapter: BindingAdapter): (Int, Boolean, Boolean) -> Unit = { position, _, _ ->
    adapter.notifyItemChanged(position)
}
