/*
 * Gives each record's view type by calling its getItemViewType, ignoring position.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

/**
 * 获取ChatRecord的itemViewType，用于多布局区分item
 */
data object ChatRecordItemViewType : (ChatRecord, Int) -> Int {
    override fun invoke(record: ChatRecord, position: Int): Int {
        return record.getItemViewType()
    }
}
