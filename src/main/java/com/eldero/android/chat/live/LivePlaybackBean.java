/*
 * Plain data holder for a live playback item: ten private fields, each with a getter and a setter
 * and no other logic. Values stay null until set, and nothing is checked or converted.
 */
package com.eldero.android.chat.live;

/**
 * Silences unused-member warnings for accessors that nothing in this class calls.
 */
@SuppressWarnings("unused")
public class LivePlaybackBean {

    /**
     * Kept as a String next to the numeric ctime; no code here keeps the two in step.
     */
    private String createTime;
    private String creatorId;
    private String creatorName;
    /**
     * A boxed Long, unlike the String fields beside it; it is null until set, and unboxing that
     * null into a long throws NullPointerException.
     */
    private Long ctime;
    private String downloadUrl;
    private String iid;
    private String imAppLiveDetailPage;
    private String videoCoverUrl;
    /**
     * Stored as a String and never parsed here, so any numeric use must convert it and deal with
     * malformed or null values.
     */
    private String videoDuration;
    private String videoName;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public Long getCtime() {
        return ctime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIid() {
        return iid;
    }

    public String getImAppLiveDetailPage() {
        return imAppLiveDetailPage;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setImAppLiveDetailPage(String imAppLiveDetailPage) {
        this.imAppLiveDetailPage = imAppLiveDetailPage;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
