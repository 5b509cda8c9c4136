/*
 * Holds one live session's details (title, anchor name, cover and detail links, start time, state
 * and a list of team entries) as a plain bean with getters and setters and no parcelling. Values
 * are stored and returned as given, so every field stays null until it is set.
 */
package com.eldero.android.app.jim.base.data.model.deprecated;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveBean {

    private String anchorName;
    private String beginTime;
    /**
     * isSyncChatMsg and state are boxed Integers, so they can be null. Unboxing a null into an int
     * throws NullPointerException, so check for null before comparing either as a number.
     */
    private Integer isSyncChatMsg;
    private String liveCoverPic;
    private String liveDetailUrl;
    private String liveId;
    private String liveTitle;
    private Integer state;
    private List<LiveTeamBean> teamList;

    public String getAnchorName() {
        return this.anchorName;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public Integer getIsSyncChatMsg() {
        return this.isSyncChatMsg;
    }

    public String getLiveCoverPic() {
        return this.liveCoverPic;
    }

    public String getLiveDetailUrl() {
        return this.liveDetailUrl;
    }

    public String getLiveId() {
        return this.liveId;
    }

    public String getLiveTitle() {
        return this.liveTitle;
    }

    public Integer getState() {
        return this.state;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes appear in this bean.
     * The setter likewise keeps the caller's own list.
     */
    public List<LiveTeamBean> getTeamList() {
        return this.teamList;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setIsSyncChatMsg(Integer isSyncChatMsg) {
        this.isSyncChatMsg = isSyncChatMsg;
    }

    public void setLiveCoverPic(String liveCoverPic) {
        this.liveCoverPic = liveCoverPic;
    }

    public void setLiveDetailUrl(String liveDetailUrl) {
        this.liveDetailUrl = liveDetailUrl;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTeamList(List<LiveTeamBean> teamList) {
        this.teamList = teamList;
    }
}
