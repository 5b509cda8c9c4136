/*
 * Holds the details shown for one meeting, with the playback and recording fields defaulting to
 * null when absent. Only the nested remark type is Parcelable; it writes id, remark and icon as
 * nullable strings and reads them back in that same order.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MeetingDetailBean(
        var liveName: String, var liveCreatorName: String, var ctimeStr: String, var meetingDuration: String,
        var joinNum: Int, var closeTimeStr: String, var liveType: Int, var remarkList: MutableList<RemarkBean>,
        var playbackId: String? = null, var playBackName: String? = null, var recordingInterval: String? = null,
        var recordingDuration: String? = null
) {

    @Keep
    data class RemarkBean(
            var id: String?, var remark: String?, var icon: String?
    ) : Parcelable {
        /**
         * Reads the three strings in the order writeToParcel writes them, so a null written for
         * any field comes back as null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(remark)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RemarkBean> {
            override fun createFromParcel(parcel: Parcel): RemarkBean {
                return RemarkBean(parcel)
            }

            override fun newArray(size: Int): Array<RemarkBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
