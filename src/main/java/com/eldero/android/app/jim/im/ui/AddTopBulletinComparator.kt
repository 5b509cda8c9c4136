/*
 * Orders group bulletins newest first: the arguments are swapped, so a larger sendTime sorts
 * earlier.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import java.util.Comparator

class AddTopBulletinComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as GroupBulletin).sendTime, (o1 as GroupBulletin).sendTime)
    }
}
