/*
 * Holds the extra fields of a message (sender and receiver names, display text, vote, live-stream,
 * forward or recall, quick-reply, card, link, combined-message, collapse, ding and share-card
 * data) and carries them across Android Parcels. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order with matching read and write calls, because a Parcel
 * stores no field names. Nested user, card, link and collapse objects go through their own
 * Parcelable code. liveInfo is left out of both sides, so it is never carried across a Parcel.
 * getNormalMsgFixData turns the stored FixData list into NormalMsgExtra.FixData objects.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.app.jim.base.data.model.deprecated.LiveBean;
import com.eldero.android.app.jim.base.data.model.im.MsgType;
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra;

import java.util.ArrayList;
import java.util.List;

public class Extras implements Parcelable {
    /**
     * sendName : admin
     * type : 0
     * toName : user
     * showContent : admin:你好
     * content : 你好
     * sendUser : {"id":"4","name":"admin"}
     */

    private String sendName;
    /**
     * type is written as a plain int, so any value passes through a parcel unchanged.
     */
    private int type;
    private String toName;
    private String showContent;
    private String content;
    private SendUser sendUser;

    private String fromName;
    private ReadUser readUser;
    // "time": "00:01:02"
    private String time;
    private int chatType;
    /**
     * forwardIds, joinUserIds and userNames go through writeStringList and createStringArrayList,
     * so a null list comes back null and an empty list comes back empty.
     */
    private List<String> forwardIds;
    private List<String> joinUserIds;
    // 投票相关
    private String title;
    private String scheduleId;
    private List<String> userNames;
    private long createTime;

    //  0普通 1预热 2直播  3回放
    private int liveType;

    private String liveSponsorName; // 发起人名称
    private String liveId;
    private String liveName;
    /**
     * liveInfo exists only in memory: writeToParcel skips it and the Parcel constructor never sets
     * it.
     */
    private LiveBean liveInfo;  // 直播详情数据（内部Service间使用，非实体数据）

    // 消息转发和撤回
    private int isRedirect; // 0.转发  1.撤回
    private String redirectMsgId;

    // 快捷回复语标记
    private String replyId;
    private String replyName;
    private String replyContent;
    private int replyMsgType;

    // 卡片搜索过滤用
    private JMSCard jmsCard;    // JMS卡片数据
    private int linkMsg;   // 普通链接消息标记
    private LinkData linkData;  // 链接实体数据
    private int fixMsg;   // 多条消息组合标记
    /**
     * Every element is rebuilt through FixData.CREATOR, so only what FixData.writeToParcel writes
     * is carried.
     */
    private List<FixData> fixData; // 多条消息实体数据

    // 合集卡片
    private CollapseData collapseData;

    // 叮叮
    // 叮叮标记（-1-无叮叮，0-已读定，1-未读叮）
    private int ding = -1;

    // 分享卡片
    private ShareCard shareCardData;

    /**
     * Each read takes the next value in the Parcel, so this sequence must match writeToParcel call
     * for call; adding or removing one read shifts every later field.
     */
    public Extras(Parcel in) {
        sendName = in.readString();
        type = in.readInt();
        toName = in.readString();
        showContent = in.readString();
        forwardIds = in.createStringArrayList();
        fromName = in.readString();
        chatType = in.readInt();
        // ding is read early in the sequence and replaces the -1 initializer; an object that never
        // set ding writes -1, so -1 comes back.
        ding = in.readInt();
        joinUserIds = in.createStringArrayList();
        userNames = in.createStringArrayList();
        createTime = in.readLong();
        // readParcelable reads the class name written by writeParcelable and loads it with this
        // class loader; a null sendUser on the writing side comes back as null.
        sendUser = in.readParcelable(com.eldero.android.app.jim.base.data.model.deprecated.conversion.SendUser.class.getClassLoader());
        readUser = in.readParcelable(com.eldero.android.app.jim.base.data.model.deprecated.conversion.ReadUser.class.getClassLoader());
        title = in.readString();
        content = in.readString();
        scheduleId = in.readString();
        liveId = in.readString();
        liveName = in.readString();
        liveType = in.readInt();
        liveSponsorName = in.readString();
        time = in.readString();
        isRedirect = in.readInt();
        redirectMsgId = in.readString();
        jmsCard = in.readParcelable(com.eldero.android.app.jim.base.data.model.deprecated.conversion.JMSCard.class.getClassLoader());
        linkMsg = in.readInt();
        linkData = in.readParcelable(com.eldero.android.app.jim.base.data.model.deprecated.conversion.LinkData.class.getClassLoader());
        fixMsg = in.readInt();
        // This read matches writeTypedList, so a null list comes back as null rather than empty.
        fixData = in.createTypedArrayList(com.eldero.android.app.jim.base.data.model.deprecated.conversion.FixData.CREATOR);
        replyId = in.readString();
        replyName = in.readString();
        replyContent = in.readString();
        replyMsgType = in.readInt();
        collapseData = in.readParcelable(com.eldero.android.app.jim.base.data.model.deprecated.conversion.CollapseData.class.getClassLoader());
        // shareCardData is the last field read. Any new field must be appended after it here and
        // after it in writeToParcel as well.
        shareCardData = in.readParcelable(com.eldero.android.app.jim.base.data.model.deprecated.conversion.ShareCard.class.getClassLoader());
    }

    /**
     * Fields keep their Java defaults (ints 0, references null), except ding, which starts at -1.
     */
    public Extras() {
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SendUser getSendUser() {
        return sendUser;
    }

    public void setSendUser(SendUser sendUser) {
        this.sendUser = sendUser;
    }

    public ReadUser getReadUser() {
        return readUser;
    }

    public void setReadUser(ReadUser readUser) {
        this.readUser = readUser;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * object and in the next writeToParcel.
     */
    public List<String> getForwardIds() {
        return forwardIds;
    }

    public void setForwardIds(List<String> forwardIds) {
        this.forwardIds = forwardIds;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public List<String> getJoinUserIds() {
        return joinUserIds;
    }

    public void setJoinUserIds(List<String> joinUserIds) {
        this.joinUserIds = joinUserIds;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }

    public JMSCard getJmsCard() {
        return jmsCard;
    }

    public void setJmsCard(JMSCard jmsCard) {
        this.jmsCard = jmsCard;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveSponsorName() {
        return liveSponsorName;
    }

    public void setLiveSponsorName(String liveSponsorName) {
        this.liveSponsorName = liveSponsorName;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(int isRedirect) {
        this.isRedirect = isRedirect;
    }

    public String getRedirectMsgId() {
        return redirectMsgId;
    }

    public void setRedirectMsgId(String redirectMsgId) {
        this.redirectMsgId = redirectMsgId;
    }

    public int getLinkMsg() {
        return linkMsg;
    }

    public void setLinkMsg(int linkMsg) {
        this.linkMsg = linkMsg;
    }

    /**
     * After this object has crossed a Parcel this returns null, because liveInfo is neither
     * written nor read.
     */
    public LiveBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public int getFixMsg() {
        return fixMsg;
    }

    public void setFixMsg(int fixMsg) {
        this.fixMsg = fixMsg;
    }

    /**
     * May return null; getNormalMsgFixData returns an empty list in that case instead.
     */
    public List<FixData> getFixData() {
        return fixData;
    }

    public void setFixData(List<FixData> fixData) {
        this.fixData = fixData;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getReplyMsgType() {
        return replyMsgType;
    }

    public void setReplyMsgType(int replyMsgType) {
        this.replyMsgType = replyMsgType;
    }

    public CollapseData getCollapseData() {
        return collapseData;
    }

    public void setCollapseData(CollapseData collapseData) {
        this.collapseData = collapseData;
    }

    public ShareCard getShareCardData() {
        return shareCardData;
    }

    public void setShareCardData(ShareCard shareCardData) {
        this.shareCardData = shareCardData;
    }

    /**
     * Returns -1 when nothing set ding: a new object keeps the initializer, and a parcelled one
     * gets back the -1 that was written.
     */
    public int getDing() {
        return ding;
    }

    public void setDing(int ding) {
        this.ding = ding;
    }

    /**
     * Android looks up this static CREATOR field to rebuild Extras from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<Extras> CREATOR = new Creator<Extras>() {
        @Override
        public Extras createFromParcel(Parcel in) {
            return new Extras(in);
        }

        @Override
        public Extras[] newArray(int size) {
            return new Extras[size];
        }
    };

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sendName);
        parcel.writeInt(type);
        parcel.writeString(toName);
        parcel.writeString(showContent);
        parcel.writeStringList(forwardIds);
        parcel.writeString(fromName);
        parcel.writeInt(chatType);
        parcel.writeInt(ding);
        parcel.writeStringList(joinUserIds);
        parcel.writeStringList(userNames);
        parcel.writeLong(createTime);
        // writeParcelable writes the class name before the object, or a null marker, which is why
        // the reading side passes a class loader here and not a CREATOR.
        parcel.writeParcelable(sendUser, i);
        parcel.writeParcelable(readUser, i);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(scheduleId);
        parcel.writeString(liveId);
        parcel.writeString(liveName);
        parcel.writeInt(liveType);
        parcel.writeString(liveSponsorName);
        parcel.writeString(time);
        parcel.writeInt(isRedirect);
        parcel.writeString(redirectMsgId);
        parcel.writeParcelable(jmsCard, i);
        parcel.writeInt(linkMsg);
        parcel.writeParcelable(linkData, i);
        parcel.writeInt(fixMsg);
        // writeTypedList writes the size, or -1 for a null list, then each element without a class
        // name, matching createTypedArrayList with FixData.CREATOR on the reading side.
        parcel.writeTypedList(fixData);
        parcel.writeString(replyId);
        parcel.writeString(replyName);
        parcel.writeString(replyContent);
        parcel.writeInt(replyMsgType);
        parcel.writeParcelable(collapseData, i);
        parcel.writeParcelable(shareCardData, i);
    }

    // 将旧结构的FixData转换为新结构NormalMsgExtra.FixData
    public List<NormalMsgExtra.FixData> getNormalMsgFixData() {
        // A new list is built on each call, so changes to it do not touch fixData; with fixData
        // null the result is empty, not null.
        List<NormalMsgExtra.FixData> normalFixDataList = new ArrayList<>();

        if (fixData != null) {
            for (FixData fix : fixData) {
                // Each FixData's int msgType is mapped through MsgType.Companion.fromCode and its
                // content is passed unchanged, so a stored list of two entries yields two new
                // entries in the same order.
                NormalMsgExtra.FixData newFixData = new NormalMsgExtra.FixData(MsgType.Companion.fromCode(fix.getMsgType()), fix.getContent());
                normalFixDataList.add(newFixData);
            }
        }
        return normalFixDataList;
    }
}
