/*
 * Carries a live room's details and its host, member and room-setting data, and flattens them into
 * an Android Parcel so they can be passed between components. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * change together. Nullable Int and nested bean fields are preceded by a 0/1 presence flag. The
 * nested beans are written inline by their own writeToParcel and read back through their own
 * CREATOR.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveInfoBean(
    var iid: String,//直播间id
    var liveName: String,//直播间名称
    var liveCreatorId: String,//主持人id
    var liveCreatorName: String,//直播创建主持人名称
    var hostId: String? = null,//主持人id
    var hostName: String? = null,//创建直播间的主持人
    var liveType: Int,//直播类型,参考{@link LiveType}
    var userType: Int = 0,//1.主持人,2.嘉宾,3-参会人
    var liveMode: Int = 0,//直播模式 0普通,1平台录制（原直播转点播， ）,2回放
    var createTime: Long = 0L,//开始时间
    var liveUrl: String? = null,
    var token: String? = null,
    var recordingStatus: Int? = null,
    var creator: ChatMemberBean? = null,//会议主持人
    var member: ChatMemberBean? = null,//当前参会人，进入会议室需要以creator和member的身份获取im融云token
    var roomSetting: RoomSettingBean? = null,
) : Parcelable {
    /**
     * Field order here must match the argument order read in createFromParcel exactly; adding,
     * removing or reordering a field on one side shifts every later read on the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iid)
        parcel.writeString(liveName)
        parcel.writeString(liveCreatorId)
        parcel.writeString(liveCreatorName)
        parcel.writeString(hostId)
        parcel.writeString(hostName)
        parcel.writeInt(liveType)
        parcel.writeInt(userType)
        parcel.writeInt(liveMode)
        parcel.writeLong(createTime)
        parcel.writeString(liveUrl)
        parcel.writeString(token)
        // A parcel has no null form for an Int, so a flag goes first: recordingStatus 3 writes 1
        // then 3, while null writes only 0.
        if (recordingStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recordingStatus!!)
        }
        if (creator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline without a class name, so the reader must call ChatMemberBean's
            // creator directly at this same position.
            creator!!.writeToParcel(parcel, flags)
        }
        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            member!!.writeToParcel(parcel, flags)
        }
        if (roomSetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            roomSetting!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class ChatMemberBean(
        var imUserId: String?,
        var imRealName: String?,
        var iconUrl: String?,
        var liveUrl: String?,//房间被占用后弹出的重定向的最终地址
        var token: String?,
    ) : Parcelable {
        /**
         * Five strings, any of which may be null; they are read back in this order by the creator
         * below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imUserId)
            parcel.writeString(imRealName)
            parcel.writeString(iconUrl)
            parcel.writeString(liveUrl)
            parcel.writeString(token)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ChatMemberBean> {
            override fun createFromParcel(parcel: Parcel): ChatMemberBean {
                return ChatMemberBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChatMemberBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class RoomSettingBean(
        var mainWindow: String?,//WINDOW, GALLERY
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mainWindow)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RoomSettingBean> {
            override fun createFromParcel(parcel: Parcel): RoomSettingBean {
                return RoomSettingBean(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RoomSettingBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveInfoBean> {
        /**
         * Kotlin evaluates arguments left to right, so each read follows the write order. The
         * first four strings are asserted with !! to fit the non-null constructor types, so a
         * parcel with null in those slots throws here.
         */
        override fun createFromParcel(parcel: Parcel): LiveInfoBean {
            return LiveInfoBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // Flag 0 means the writer saw null and wrote no payload, so nothing more is
                    // read for this field.
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // creator and member use the same reader, so only their position tells them
                    // apart: creator is read first, then member.
                    ChatMemberBean.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ChatMemberBean.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The last read must match the last write; the stream ends after the room
                    // setting.
                    RoomSettingBean.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<LiveInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
