/*
 * Carries one chat message as a plain bean of getters and setters with no logic of its own: its
 * type, sender, ids, two timestamps, title, link and icon, withdrawal state, pin value, read and
 * confirmation lists, unread count, expiry days and two attached detail objects. Chat itself is
 * not Parcelable; only the nested ConfirmInfo is, so confirmation entries can travel through a
 * Parcel while the whole message cannot. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Chat {
    // 消息类型
    private int msgType;

    /**
     * msg and content are separate fields with their own accessors; setting one never changes the
     * other.
     */
    private String msg;

    // 发送用户id
    private String speaker;
    // 发送用户名称
    private String username;

    // 会话类型
    private int chatType;

    /**
     * time and createTime are independent longs; nothing here derives one from the other.
     */
    private long time;

    private String content;

    // 消息id
    private String msgId;

    private long createTime;

    // 用户id
    private String userid;

    // 运营消息标题
    private String title;

    // 运营消息链接
    private String link;

    // 是否撤回
    private int isWithdraw = 0;

    // 撤回消息发送者
    private String withdrawName;

    // 置顶
    private int ding = -1;

    // 运营消息icon
    private String icon;

    // 小程序链接
    private String appLink;

    /**
     * Null until setReadIds is called, since it has no initializer.
     */
    private List<String> readIds;

    // 文件状态
    private String fileState = "";

    // 红点角标显示数字
    private int unReadNum;

    // 阅读确认列表
    private List<ConfirmInfo> confirmInfoList;

    // 消息过期天数
    private int expireDayNum = -1;

    /**
     * extras and extra are two distinct objects of different types, each null until its own setter
     * is called.
     */
    private Extras extras;
    private Extra extra;

    /**
     * Keeps the field defaults: isWithdraw 0, ding -1, fileState non-null and expireDayNum -1,
     * while the other references stay null and the other numbers 0.
     */
    public Chat() {
    }

    public String getAppLink() {
        return appLink;
    }

    public int getChatType() {
        return chatType;
    }

    public List<ConfirmInfo> getConfirmInfoList() {
        return confirmInfoList;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns -1 unless setDing has been called, so a stored 0 can be told apart from an unset
     * value.
     */
    public int getDing() {
        return ding;
    }

    /**
     * Returns -1 until set, which keeps an unset expiry separate from an expiry of 0 days.
     */
    public int getExpireDayNum() {
        return expireDayNum;
    }

    public Extra getExtra() {
        return extra;
    }

    public Extras getExtras() {
        return extras;
    }

    public String getFileState() {
        return fileState;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsWithdraw() {
        return isWithdraw;
    }

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this message.
     */
    public List<String> getReadIds() {
        return readIds;
    }

    public String getSpeaker() {
        return speaker;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getWithdrawName() {
        return withdrawName;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setConfirmInfoList(List<ConfirmInfo> confirmInfoList) {
        this.confirmInfoList = confirmInfoList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDing(int ding) {
        this.ding = ding;
    }

    public void setExpireDayNum(int expireDayNum) {
        this.expireDayNum = expireDayNum;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public void setFileState(String fileState) {
        this.fileState = fileState;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The parameter withDraw is stored in isWithdraw; 0 is the default before any call.
     */
    public void setIsWithdraw(int withDraw) {
        this.isWithdraw = withDraw;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReadIds(List<String> readIds) {
        this.readIds = readIds;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWithdrawName(String withDrawName) {
        this.withdrawName = withDrawName;
    }

    //内部类(阅读确认)
    public static class ConfirmInfo implements Parcelable {

        private String userName;
        private String userId;

        public int describeContents() {
            return 0;
        }

        /**
         * Reads userId first and then userName, the order writeToParcel uses. Swapping either side
         * would silently exchange the two values, because both are strings.
         */
        public ConfirmInfo(Parcel parcel) {
            userId = parcel.readString();
            userName = parcel.readString();
        }

        public ConfirmInfo() {
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(userId);
            parcel.writeString(userName);
        }

        /**
         * Used by Parcel to rebuild entries; newArray only allocates an array of the requested
         * size with null slots.
         */
        public static final Creator<ConfirmInfo> CREATOR = new Creator<ConfirmInfo>() {
            public ConfirmInfo createFromParcel(Parcel parcel) {
                return new ConfirmInfo(parcel);
            }

            public ConfirmInfo[] newArray(int size) {
                return new ConfirmInfo[size];
            }
        };
    }
}
