/*
 * Tap callback for video rows that, outside toggle mode, opens the video browser through ARouter
 * with extras taken from the captured record.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * While the adapter is in toggle mode, a tap toggles this row's checked state instead of opening
 * the video browser with the record's content, name and avatar.
 */
class VideoClickListener(private val adapter: BindingAdapter, private val chatRecord: ChatRecord, private val holder: BindingAdapter.BindingViewHolder) : (View) -> Unit {
    /**
     * The clicked View is not read.
     */
    override operator fun invoke(it: View) {
        if (!adapter.`toggleMode`) {
            // The route path and the extra keys videoUrl, name and icon must match what the target
            // activity reads.
            ARouter.getInstance().build("/photobrowse/VideoBrowseActivity")
                    .withString("videoUrl", chatRecord.`content`)
                    .withString("name", chatRecord.`name`)
                    .withString("icon", chatRecord.`avatar`)
                    .navigation()
        } else {
            // The position is read at click time, so it follows the row even if the list has
            // shifted since binding.
            adapter.`checkedSwitch`(holder.`bindingAdapterPosition`)
        }
    }
}
