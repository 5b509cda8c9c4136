/*
 * Wraps an optional Group so it can pass through a Parcel. A leading int flag records whether a
 * group is present, and the Group's own fields follow only when it is. Creator reads the flag
 * first and only then hands the rest to the Group creator, so both sides must keep this order.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

import com.eldero.android.app.jim.base.data.model.db.user.Group
import kotlinx.parcelize.parcelableCreator

data class CreateGroupChatOutput(
    val group: Group? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (group == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            group.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateGroupChatOutput> {
        override fun createFromParcel(parcel: Parcel): CreateGroupChatOutput {
            // A flag of 0 gives a null group. Any other value makes the Group creator read the
            // bytes that follow.
            return CreateGroupChatOutput(
                if (parcel.readInt() == 0) null else parcelableCreator<Group>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreateGroupChatOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateGroupChatOutput> = Creator()
    }
}
