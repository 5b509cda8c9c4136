/*
 * Holds a group's record (names, notice, counts, timestamps, flags and ids) as a mutable bean that
 * can travel between Android components inside a Parcel. Its Parcel constructor and writeToParcel
 * mirror each other field for field: thirty values go out and come back in one fixed sequence, and
 * CREATOR hands incoming parcels to that constructor. Booleans are packed as single bytes, and
 * ints and longs as their own types, so adding or moving a field means editing both methods in
 * step. Apart from that pair, the class is getters and setters over private fields, with both get
 * and is forms offered for the four booleans.
 */
package com.eldero.android.app.jim.base.data.model.deprecated;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Group implements Parcelable {
    private long createTime;
    private String createUid;
    private String creatorId;
    private long ctime;
    private String delFlag;
    private boolean deleted;
    private boolean enselected;
    private String groupIntroduce;
    private int groupLevel;
    private String groupName;
    private String groupNick;
    private String groupNotice;
    private int groupNumber;
    private int groupState;
    private String groupTick;
    private int groupType;
    private String highLightWord;
    private String iid;
    private int isDisturb;
    private int memberNum;
    private int onlineUser;
    private int ordernum;
    private boolean overrideDefaulTime;
    private String qrCode;
    private int screenshot;
    private boolean selected;
    private int topMessage;
    private long updateTime;
    private String updateUserId;
    private long utime;

    /**
     * Reads fields in the exact order writeToParcel writes them. Any mismatch shifts every later
     * value, for example a string would be read where an int was written.
     */
    public Group(Parcel parcel) {
        // These four get starting values here, but each is read again from the parcel further
        // down, so after construction all four hold the parcelled values.
        this.selected = false;
        this.enselected = true;
        this.topMessage = 0;
        this.screenshot = 0;
        this.iid = parcel.readString();
        this.delFlag = parcel.readString();
        this.ctime = parcel.readLong();
        this.createTime = parcel.readLong();
        this.utime = parcel.readLong();
        this.updateTime = parcel.readLong();
        this.ordernum = parcel.readInt();
        this.creatorId = parcel.readString();
        this.updateUserId = parcel.readString();
        // A boolean arrives as one byte, and any non-zero byte reads as true. The 1 written for
        // true and the 0 written for false therefore round-trip exactly.
        this.overrideDefaulTime = parcel.readByte() != 0;
        this.groupNumber = parcel.readInt();
        this.groupName = parcel.readString();
        this.groupNick = parcel.readString();
        this.groupType = parcel.readInt();
        this.memberNum = parcel.readInt();
        this.createUid = parcel.readString();
        this.groupState = parcel.readInt();
        this.groupIntroduce = parcel.readString();
        this.groupNotice = parcel.readString();
        this.groupTick = parcel.readString();
        this.qrCode = parcel.readString();
        this.groupLevel = parcel.readInt();
        this.onlineUser = parcel.readInt();
        this.deleted = parcel.readByte() != 0;
        // Three boolean bytes follow in a row (deleted, selected, enselected), matching the three
        // writeByte calls in writeToParcel.
        this.selected = parcel.readByte() != 0;
        this.enselected = parcel.readByte() != 0;
        this.isDisturb = parcel.readInt();
        this.highLightWord = parcel.readString();
        this.topMessage = parcel.readInt();
        this.screenshot = parcel.readInt();
    }

    /**
     * 0 means the parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getCreateUid() {
        return this.createUid;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public long getCtime() {
        return this.ctime;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    /**
     * getDeleted and isDeleted both return the same field, as do the get and is pairs for
     * enselected, overrideDefaulTime and selected, so either form gives the same answer.
     */
    public boolean getDeleted() {
        return this.deleted;
    }

    public boolean getEnselected() {
        return this.enselected;
    }

    public String getGroupIntroduce() {
        return this.groupIntroduce;
    }

    public int getGroupLevel() {
        return this.groupLevel;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getGroupNick() {
        return this.groupNick;
    }

    public String getGroupNotice() {
        return this.groupNotice;
    }

    public int getGroupNumber() {
        return this.groupNumber;
    }

    public int getGroupState() {
        return this.groupState;
    }

    public String getGroupTick() {
        return this.groupTick;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public String getHighLightWord() {
        return this.highLightWord;
    }

    public String getIid() {
        return this.iid;
    }

    public int getIsDisturb() {
        return this.isDisturb;
    }

    public int getMemberNum() {
        return this.memberNum;
    }

    public int getOnlineUser() {
        return this.onlineUser;
    }

    public int getOrdernum() {
        return this.ordernum;
    }

    public boolean getOverrideDefaulTime() {
        return this.overrideDefaulTime;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public int getScreenshot() {
        return this.screenshot;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public int getTopMessage() {
        return this.topMessage;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateUserId() {
        return this.updateUserId;
    }

    public long getUtime() {
        return this.utime;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isEnselected() {
        return this.enselected;
    }

    public boolean isOverrideDefaulTime() {
        return this.overrideDefaulTime;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Setters store values as given with no checks, so a null string or a negative count is kept
     * and later parcelled unchanged.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setEnselected(boolean enselected) {
        this.enselected = enselected;
    }

    public void setGroupIntroduce(String groupIntroduce) {
        this.groupIntroduce = groupIntroduce;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public void setGroupTick(String groupTick) {
        this.groupTick = groupTick;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHighLightWord(String highLightWord) {
        this.highLightWord = highLightWord;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setOnlineUser(int onlineUser) {
        this.onlineUser = onlineUser;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setOverrideDefaulTime(boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setScreenshot(int screenshot) {
        this.screenshot = screenshot;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTopMessage(int topMessage) {
        this.topMessage = topMessage;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    /**
     * The sequence starts with iid, delFlag, then four longs (ctime, createTime, utime,
     * updateTime) and ordernum, and continues as below. Strings may be null: Parcel.writeString
     * records a null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.iid);
        parcel.writeString(this.delFlag);
        parcel.writeLong(this.ctime);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.utime);
        parcel.writeLong(this.updateTime);
        parcel.writeInt(this.ordernum);
        parcel.writeString(this.creatorId);
        parcel.writeString(this.updateUserId);
        // true becomes 1 and false becomes 0, the encoding that the constructor's readByte() != 0
        // test decodes.
        parcel.writeByte((byte) (this.overrideDefaulTime ? 1 : 0));
        parcel.writeInt(this.groupNumber);
        parcel.writeString(this.groupName);
        parcel.writeString(this.groupNick);
        parcel.writeInt(this.groupType);
        parcel.writeInt(this.memberNum);
        parcel.writeString(this.createUid);
        parcel.writeInt(this.groupState);
        parcel.writeString(this.groupIntroduce);
        parcel.writeString(this.groupNotice);
        parcel.writeString(this.groupTick);
        parcel.writeString(this.qrCode);
        parcel.writeInt(this.groupLevel);
        parcel.writeInt(this.onlineUser);
        parcel.writeByte((byte) (this.deleted ? 1 : 0));
        parcel.writeByte((byte) (this.selected ? 1 : 0));
        parcel.writeByte((byte) (this.enselected ? 1 : 0));
        parcel.writeInt(this.isDisturb);
        parcel.writeString(this.highLightWord);
        // These last two ints close the record. A new field appended after them must also be read
        // after screenshot in the constructor.
        parcel.writeInt(this.topMessage);
        parcel.writeInt(this.screenshot);
    }

    /**
     * The framework finds this field by the exact name CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray makes a Group array of the requested length filled with
     * nulls.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel parcel) {
            return new Group(parcel);
        }

        @Override
        public Group[] newArray(int i) {
            return new Group[i];
        }
    };
}
