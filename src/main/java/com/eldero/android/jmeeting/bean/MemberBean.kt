/*
 * Describes one member by identity, media flags, state and type, and copies it through an Android
 * Parcel by hand. writeToParcel emits the fields in a fixed order, and the nested Creator reads
 * them back in that same order.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MemberBean(
    var userId: String = "",
    var name: String? = "",
    var icon: String? = "",
    var audioOpen: Boolean = false,
    var videoOpen: Boolean = false,
    var state: Int = 0,
    //用户类型，-1第三方，0内部
    var userType: Int = 0,
    var isSharing: Boolean = false,
    var isSpeaking: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 and are read back as != 0, so any change to this order must also
     * be made in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(name)
        out.writeString(icon)
        out.writeInt(if (audioOpen) 1 else 0)
        out.writeInt(if (videoOpen) 1 else 0)
        out.writeInt(state)
        out.writeInt(userType)
        out.writeInt(if (isSharing) 1 else 0)
        out.writeInt(if (isSpeaking) 1 else 0)
    }

    class Creator : Parcelable.Creator<MemberBean> {
        override fun createFromParcel(parcel: Parcel): MemberBean {
            // Arguments follow constructor order, which equals the write order; userId is asserted
            // non-null because it is always written from a non-null field.
            return MemberBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                    parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }


        override fun newArray(size: Int): Array<MemberBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable framework looks
         * up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MemberBean> = Creator()
    }
}
