/*
 * Orders chat records by their time field, ascending, for sorting record lists.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

class ChatRecordTimeComparator : Comparator<ChatRecord> {
    override fun compare(left: ChatRecord?, right: ChatRecord?): Int {
        // A null record throws through the !! operator.
        return compareValues(left!!.time, right!!.time)
    }
}
