/*
 * Moves a required items string and an optional extra message through a Parcel using hand-written
 * writeToParcel and Creator methods. Both strings are written and read in the same order, so
 * reordering either side would swap the two values on arrival.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

data class SelectForForwardOutput(
    val selectedItems: String = "",
    val extraMessage: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectedItems)
        out.writeString(extraMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelectForForwardOutput> {
        override fun createFromParcel(parcel: Parcel): SelectForForwardOutput {
            // Only the first read is asserted, since extraMessage may legitimately come back null.
            return SelectForForwardOutput(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectForForwardOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectForForwardOutput> = Creator()
    }
}
