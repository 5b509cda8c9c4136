/*
 * Holds one entry's display data as received from the server and lets Android pass it between
 * components as a Parcelable. Fields start from their initializer defaults and are filled by
 * setters or by JSON binding in MainPageModel. writeToParcel flattens them, and the Parcel
 * constructor rebuilds them, in one fixed order. @Keep stops code shrinking from dropping or
 * renaming members, which reflection-based binding depends on. The class is marked deprecated in
 * favor of User.
 */
package com.eldero.android.chat.mainpage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * @Description: 注意，已停用，使用 {@link User} 会话页信息，均由本接口返回
 *
 */
@Deprecated(since = "2.0.13, 使用 User 代替")
@Keep
public class UserPage implements Parcelable {

    /**
     * isDisturb : 是否免打扰
     * topMessage : 是否会话置顶
     * userState : 用户状态
     * hireDate : 入职时间
     */


    private String id;
    /**
     * String fields stay null unless set, except showDetail and offlinePushType, which start as
     * empty strings.
     */
    private String name;
    private String icon;
    private String userName;
    private String remark;
    /**
     * specialAttention and block are plain ints written with writeInt; this class puts no range on
     * them.
     */
    private int specialAttention;
    private int block;
    private String mobile;
    private int chatNum;
    private String content;
    /**
     * Goes into the parcel as a single byte rather than as a boolean.
     */
    private boolean isFriend;
    /**
     * Starts as "" so a new instance returns a non-null value from getShowDetail until a setter or
     * parcel read stores null.
     */
    private String showDetail = "";
    private String showDetailForAll;
    private String relationId;
    private int chatType;
    /**
     * The initial 0 holds for objects built through the no-arg constructor until a setter or
     * binding replaces it.
     */
    private int isDisturb = 0;
    private String groupName;
    private String hierarchicalOrganization;
    private String userPosition;
    private String msgId;
    private String extra;
    /**
     * A long written with writeLong; this class fixes no unit for it.
     */
    private long time;
    private String jobNumber;
    private String hierarchicalMechanism;
    /**
     * Follows the same default rule as isDisturb: 0 until set.
     */
    private int topMessage = 0;
    private String email;
    private String offlinePushType  = "";
    /**
     * The only int field with a non-zero default, so a fresh instance reports 1.
     */
    private int userState = 1;
    /**
     * A long that stays 0 on a fresh instance until set.
     */
    private long hireDate = 0;

    public int getTopMessage() {
        return topMessage;
    }

    public void setTopMessage(int topMessage) {
        this.topMessage = topMessage;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public long getHireDate() {
        return hireDate;
    }

    public void setHireDate(long hireDate) {
        this.hireDate = hireDate;
    }

    public String getOfflinePushType() {
        return offlinePushType;
    }

    public void setOfflinePushType(String offlinePushType) {
        this.offlinePushType = offlinePushType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemark() {
        return remark;
    }

    public int getSpecialAttention() {
        return specialAttention;
    }

    public int getBlock() {
        return block;
    }

    public String getMobile() {
        return mobile;
    }

    public int getChatNum() {
        return chatNum;
    }

    public String getContent() {
        return content;
    }

    /**
     * Boolean getter named after the field itself; the matching setter is setFriend.
     */
    public boolean isFriend() {
        return isFriend;
    }

    public String getShowDetail() {
        return showDetail;
    }

    public String getShowDetailForAll() {
        return showDetailForAll;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getChatType() {
        return chatType;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHierarchicalOrganization() {
        return hierarchicalOrganization;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getExtra() {
        return extra;
    }

    public long getTime() {
        return time;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getHierarchicalMechanism() {
        return hierarchicalMechanism;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpecialAttention(int specialAttention) {
        this.specialAttention = specialAttention;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setShowDetail(String showDetail) {
        this.showDetail = showDetail;
    }

    public void setShowDetailForAll(String showDetailForAll) {
        this.showDetailForAll = showDetailForAll;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHierarchicalOrganization(String hierarchicalOrganization) {
        this.hierarchicalOrganization = hierarchicalOrganization;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setHierarchicalMechanism(String hierarchicalMechanism) {
        this.hierarchicalMechanism = hierarchicalMechanism;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        parcel.writeString(this.userName);
        parcel.writeString(this.remark);
        parcel.writeInt(this.specialAttention);
        parcel.writeInt(this.block);
        parcel.writeString(this.mobile);
        parcel.writeInt(this.chatNum);
        parcel.writeString(this.content);
        // true is written as byte 1 and false as byte 0.
        parcel.writeByte((byte) (this.isFriend ? 1 : 0));
        parcel.writeString(this.showDetail);
        parcel.writeString(this.showDetailForAll);
        parcel.writeString(this.relationId);
        parcel.writeInt(this.chatType);
        parcel.writeInt(this.isDisturb);
        parcel.writeString(this.groupName);
        parcel.writeString(this.hierarchicalOrganization);
        parcel.writeString(this.userPosition);
        parcel.writeString(this.msgId);
        parcel.writeString(this.extra);
        parcel.writeLong(this.time);
        parcel.writeString(this.jobNumber);
        parcel.writeString(this.hierarchicalMechanism);
        // The last five values (topMessage, email, offlinePushType, userState, hireDate) follow
        // hierarchicalMechanism, matching the tail of the read sequence.
        parcel.writeInt(this.topMessage);
        parcel.writeString(this.email);
        parcel.writeString(this.offlinePushType);
        parcel.writeInt(this.userState);
        parcel.writeLong(this.hireDate);
    }

    /**
     * Used by JSON binding and by callers that fill fields through setters; the initializer
     * defaults apply.
     */
    public UserPage() {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel; the parcel must be positioned
     * at its first value.
     */
    public UserPage(Parcel in) {
        this.isDisturb = 0;
        this.topMessage = 0;
        this.offlinePushType  = "";
        this.userState = 1;
        this.hireDate = 0;
        // Each read consumes the next value, so this sequence must match writeToParcel exactly.
        // For example, reading time as an int instead of a long would shift the jobNumber read
        // that follows.
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.userName = in.readString();
        this.remark = in.readString();
        this.specialAttention = in.readInt();
        this.block = in.readInt();
        this.mobile = in.readString();
        this.chatNum = in.readInt();
        this.content = in.readString();
        // Any non-zero byte reads as true, so byte 1 from writeToParcel restores true.
        this.isFriend = in.readByte() != 0;
        this.showDetail = in.readString();
        this.showDetailForAll = in.readString();
        this.relationId = in.readString();
        this.chatType = in.readInt();
        this.isDisturb = in.readInt();
        this.groupName = in.readString();
        this.hierarchicalOrganization = in.readString();
        this.userPosition = in.readString();
        this.msgId = in.readString();
        this.extra = in.readString();
        this.time = in.readLong();
        this.jobNumber = in.readString();
        this.hierarchicalMechanism = in.readString();
        this.topMessage = in.readInt();
        this.email = in.readString();
        this.offlinePushType = in.readString();
        this.userState = in.readInt();
        this.hireDate = in.readLong();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel UserPage values, for example
     * from an Intent extra.
     */
    public static final Parcelable.Creator<UserPage> CREATOR = new Parcelable.Creator<UserPage>() {
        @Override
        public UserPage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            return new UserPage(source);
        }

        @Override
        public UserPage[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new UserPage[size];
        }
    };
}
