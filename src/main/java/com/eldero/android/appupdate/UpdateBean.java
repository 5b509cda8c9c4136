/*
 * Holds one version-update record (build, version, title, description, download address and an
 * integer update type) plus DepictBean, a subtitle and content pair. UpdateMessageAdapter shows
 * one DepictBean per row through its getters. Both classes have only plain fields with getters,
 * setters and no-argument constructors, so an instance can be created empty and filled field by
 * field.
 */
package com.eldero.android.appupdate;

import androidx.annotation.Keep;

@Keep
class UpdateBean {
    private String build;
    private String downloadUrl;
    private String title;
    private String updateDescription;
    /**
     * An int, so it reads 0 until setUpdateType is called.
     */
    private int updateType;
    private String version;


    public String getBuild() {
        return this.build;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdateDescription() {
        return this.updateDescription;
    }

    public int getUpdateType() {
        return this.updateType;
    }

    public String getVersion() {
        return this.version;
    }

    public void setBuild(String str) {
        this.build = str;
    }

    public void setDownloadUrl(String str) {
        this.downloadUrl = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setUpdateDescription(String str) {
        this.updateDescription = str;
    }

    public void setUpdateType(int i) {
        this.updateType = i;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    public UpdateBean() {
    }

    @Keep
    public static class DepictBean {
        private String subtitle;
        private String content;

        public DepictBean() {
        }

        public String getContent() {
            return content;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Sets both fields at once; the no-argument constructor leaves both null, and the adapter
         * then passes null to setText.
         */
        public DepictBean(String subtitle, String content) {
            this.subtitle = subtitle;
            this.content = content;
        }
    }
}
