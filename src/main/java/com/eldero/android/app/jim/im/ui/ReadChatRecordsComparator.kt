/*
 * Sorts chat records oldest first by ascending time; an element that is not a ChatRecord fails the
 * cast.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import java.util.Comparator

class ReadChatRecordsComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as ChatRecord).time, (o2 as ChatRecord).time)
    }
}
