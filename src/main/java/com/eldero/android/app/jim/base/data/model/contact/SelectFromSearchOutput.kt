/*
 * Returns the result of a member search as a Parcelable: the chosen members, an optional message
 * and a finish flag. writeToParcel and the Creator must keep the same field order.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

data class SelectFromSearchOutput(
    val selectedMembers: String = "",
    val extraMessage: String? = null,
    val finish: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(selectedMembers)
            // extraMessage may be null; writeString stores null and the Creator reads it back
            // without a non-null assertion, unlike selectedMembers.
            writeString(extraMessage)
            writeInt(if (finish) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<SelectFromSearchOutput> {
        override fun createFromParcel(parcel: Parcel): SelectFromSearchOutput {
            return SelectFromSearchOutput(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectFromSearchOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectFromSearchOutput> = Creator()
    }
}
