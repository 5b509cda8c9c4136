package com.eldero.android.app.jim.im.ui

import android.gov.nist.core.c_2
import android.view.View
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class MobileUrlClick(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View, String) -> Unit {
    override fun invoke(v: View, singleMobileUrl: String) {
        // In multi-select mode the tap selects the row instead of opening the url.
        if (!adapter.toggleMode) {
            // The url is handed to the in-app page route under the key "url".
            c_2.q("/chat/InternalMatterActivity", "url", singleMobileUrl)
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
