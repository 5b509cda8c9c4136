/*
 * Holds a share selection, an items string plus an optional message. It crosses a Parcel by
 * writing both strings in order, and Creator reads them back in that same order.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

data class SelectForShareOutput(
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

    class Creator : Parcelable.Creator<SelectForShareOutput> {
        override fun createFromParcel(parcel: Parcel): SelectForShareOutput {
            // extraMessage is read without an assertion, so a null written by writeToParcel
            // returns as null.
            return SelectForShareOutput(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectForShareOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectForShareOutput> = Creator()
    }
}
