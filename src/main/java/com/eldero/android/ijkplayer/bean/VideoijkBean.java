/*
 * Holds one selectable video stream: a label, its address, a description, a selection flag and an
 * icon resource id.
 */
package com.eldero.android.ijkplayer.bean;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class VideoijkBean {
    int id;
    //流
    String stream;
    //流地址
    String url;
    //流地址描述
    String remarks;
    //是否被选择
    boolean select;
    //流标志图标
    int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getStream() {
        return stream;
    }

    public String getUrl() {
        return url;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Equality checks id, stream, url and remarks only, so changing select or icon leaves two
     * beans equal; a null string field equals another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoijkBean videoijkBean = (VideoijkBean) o;
        return id == videoijkBean.id &&
                Objects.equals(stream, videoijkBean.stream) &&
                Objects.equals(url, videoijkBean.url) &&
                Objects.equals(remarks, videoijkBean.remarks);
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with the usual 31 multiplier, counting a null field
        // as 0, so equal beans always share a hash.
        int result = id;
        result = 31 * result + (stream != null ? stream.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (remarks != null ? remarks.hashCode() : 0);
        return result;
    }
}
