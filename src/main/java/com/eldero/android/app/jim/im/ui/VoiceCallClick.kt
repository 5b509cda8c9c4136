/*
 * Outside toggle mode, a tap starts activity.createSingleVoiceCall. In toggle mode it passes the
 * row's current bindingAdapterPosition to adapter.checkedSwitch.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class VoiceCallClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!adapter.toggleMode) activity.createSingleVoiceCall() else adapter.checkedSwitch(holder.bindingAdapterPosition)
    }
}
