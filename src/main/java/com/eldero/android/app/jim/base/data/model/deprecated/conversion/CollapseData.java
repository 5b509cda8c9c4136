/*
 * Describes a collapsed run of messages: the collapsed message id, the ids in its range, a group
 * id, a repeat-display flag, a typed item list and a fastjson object of items. Only msgId,
 * collapseIds, groupId and showOneMoreTime pass through the Parcel, in that write order.
 * collapseItemList and collapseItems are never written, so a copy rebuilt by CREATOR always has
 * both null.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

@Keep
public class CollapseData implements Parcelable {

    private boolean showOneMoreTime = false;

    //折叠的消息id
    private String msgId;

    //消息的范围id
    private List<String> collapseIds;

    private String groupId;

    //展示的列表
    private List<CollapseItem> collapseItemList;

    //json字符串转换
    private JSONObject collapseItems;

    /**
     * Sets the item list to null explicitly; showOneMoreTime also starts false.
     */
    public CollapseData() {
        collapseItemList = null;
    }

    public int describeContents() {
        return 0;
    }

    public List<String> getCollapseIds() {
        return collapseIds;
    }

    public List<CollapseItem> getCollapseItemList() {
        return collapseItemList;
    }

    public JSONObject getCollapseItems() {
        return collapseItems;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean isShowOneMoreTime() {
        return showOneMoreTime;
    }

    public void setCollapseIds(List<String> collapseIds) {
        this.collapseIds = collapseIds;
    }

    public void setCollapseItemList(List<CollapseItem> collapseItemList) {
        this.collapseItemList = collapseItemList;
    }

    public void setCollapseItems(JSONObject collapseItems) {
        this.collapseItems = collapseItems;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setShowOneMoreTime(boolean showOneMoreTime) {
        this.showOneMoreTime = showOneMoreTime;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(msgId);
        // The read side uses createStringArrayList, which builds a new list, so a rebuilt copy
        // does not share this list.
        parcel.writeStringList(collapseIds);
        parcel.writeString(groupId);
        // Stores the boolean as byte 1 or 0; the Parcel constructor treats any nonzero byte as
        // true.
        parcel.writeByte(showOneMoreTime ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CollapseData> CREATOR = new Creator<CollapseData>() {
        public CollapseData createFromParcel(Parcel parcel) {
            return new CollapseData(parcel);
        }

        public CollapseData[] newArray(int size) {
            return new CollapseData[size];
        }
    };

    public CollapseData(Parcel parcel) {
        msgId = parcel.readString();
        collapseIds = parcel.createStringArrayList();
        groupId = parcel.readString();
        showOneMoreTime = parcel.readByte() != 0;
    }
}
