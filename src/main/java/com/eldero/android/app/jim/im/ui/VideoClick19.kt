/*
 * Click callback for a video chat item. Outside toggle mode it uses ARouter to open the
 * video-browse route, passing the record's content, name and avatar as string extras. In toggle
 * mode it flips the checked state of the holder's row.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

private class VideoClick19(
    private val adapter: BindingAdapter,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!adapter.toggleMode) {
            ARouter.getInstance().build("/photobrowse/VideoBrowseActivity")
                .withString("videoUrl", chatRecord.content)
                .withString("name", chatRecord.name)
                .withString("icon", chatRecord.avatar)
                .navigation()
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
