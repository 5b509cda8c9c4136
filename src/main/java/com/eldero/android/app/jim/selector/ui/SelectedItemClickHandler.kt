/*
 * Click handler for a selected item: it opens the PersonSelectedDetail dialog on the selector's
 * fragment manager, registered under the tag ForwardSelectedDetail.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.ui.forward.PersonSelectedDetail
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class SelectedItemClickHandler(private val selector: PersonSelector) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val selectedItem = holder.getModel<SelectedItem>()
        // The tag lets the fragment manager look this dialog up again later.
        PersonSelectedDetail.newInstance().show(selector.supportFragmentManager, "ForwardSelectedDetail")
    }
}
