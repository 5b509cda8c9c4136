/*
 * Orders chat records by their time value, earlier records first, for use in sorting.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

class ChatRecordTimeComparator : Comparator<ChatRecord> {

    override fun compare(first: ChatRecord, second: ChatRecord): Int =
        compareValues(first.time, second.time)
}
