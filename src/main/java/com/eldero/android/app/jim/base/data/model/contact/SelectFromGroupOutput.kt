/*
 * Carries a selected-members string, an optional message and a finish flag through a Parcel.
 * writeToParcel and Creator handle the three values in matching order.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

data class SelectFromGroupOutput(
    val selectedMembers: String = "",
    val extraMessage: String? = null,
    val finish : Boolean = false,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectedMembers)
        out.writeString(extraMessage)
        // finish is stored as int 1 or 0. Creator maps any non-zero value back to true, so 1 gives
        // finish = true and 0 gives false.
        out.writeInt(if (finish) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelectFromGroupOutput> {
        override fun createFromParcel(parcel: Parcel): SelectFromGroupOutput {
            return SelectFromGroupOutput(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SelectFromGroupOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectFromGroupOutput> = Creator()
    }
}
