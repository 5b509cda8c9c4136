/*
 * Moves a single selected-items string through a Parcel by hand. writeToParcel writes the string,
 * Creator reads it back, and CREATOR exposes Creator as the static field Android looks up when
 * unparcelling.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

data class CreateGroupChatInput(
    val selectedItems: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectedItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateGroupChatInput> {
        override fun createFromParcel(parcel: Parcel): CreateGroupChatInput {
            // The non-null assertion holds for parcels written here, because selectedItems is
            // non-null and is always written.
            return CreateGroupChatInput(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreateGroupChatInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateGroupChatInput> = Creator()
    }
}
