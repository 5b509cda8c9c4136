/*
 * One sub-message of a combined message, an int type code plus a content string, carried inside
 * Extras through writeTypedList and createTypedArrayList.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

public class FixData implements Parcelable {
    // 消息体为Fix类型时，Fixdata的子消息字段
    private int msgType; // 消息类型
    private String content;

    /**
     * Reads msgType and then content; this order must stay the same as in writeToParcel.
     */
    public FixData(Parcel in) {
        msgType = in.readInt();
        content = in.readString();
    }

    public FixData() {
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Extras passes this CREATOR to createTypedArrayList to rebuild each element of its list.
     */
    public static final Creator<FixData> CREATOR = new Creator<FixData>() {
        @Override
        public FixData createFromParcel(Parcel in) {
            return new FixData(in);
        }

        @Override
        public FixData[] newArray(int size) {
            return new FixData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(msgType);
        parcel.writeString(content);
    }
}
