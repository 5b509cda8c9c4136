/*
 * Packs a meeting's live info and its WebRTC call link into one Parcelable so it can travel
 * between Android components. The parcel holds the live info record, then wsUrl, token, roomId, a
 * member count and each member record, with no length prefix for the nested beans. Reading works
 * only if every constructor consumes fields in exactly the order its writeToParcel wrote them.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MeetingBean(var liveInfo: LiveInfoBean, var webrtcCallLink: WebrtcCallLinkBean) : Parcelable {
    /**
     * Reads liveInfo before webrtcCallLink, matching writeToParcel below; swapping either side
     * would misread every following field.
     */
    constructor(parcel: Parcel) : this(LiveInfoBean.CREATOR.createFromParcel(parcel), WebrtcCallLinkBean.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        liveInfo.writeToParcel(parcel, flags)
        webrtcCallLink.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingBean> {
        override fun createFromParcel(parcel: Parcel): MeetingBean {
            return MeetingBean(parcel)
        }

        override fun newArray(size: Int): Array<MeetingBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class WebrtcCallLinkBean(var wsUrl: String?, var token: String?, var roomId: String, var userBeanList: MutableList<MemberBean>) : Parcelable {
        /**
         * wsUrl and token may be null, but roomId uses !!, so a parcel holding null in that slot
         * throws here.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString()!!, mutableListOf()) {
            // Members are stored as a count followed by each member's fields
            val size = parcel.readInt()
            for (index in 0 until size) {
                userBeanList.add(MemberBean.CREATOR.createFromParcel(parcel))
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(wsUrl)
            parcel.writeString(token)
            parcel.writeString(roomId)
            // The count tells the reader where the list ends; two members write 2 and then two
            // records, while an empty list writes 0 and the reader adds nothing.
            parcel.writeInt(userBeanList.size)
            for (member in userBeanList) {
                member.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WebrtcCallLinkBean> {
            override fun createFromParcel(parcel: Parcel): WebrtcCallLinkBean {
                return WebrtcCallLinkBean(parcel)
            }

            override fun newArray(size: Int): Array<WebrtcCallLinkBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
