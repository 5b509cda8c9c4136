/*
 * Carries one schedule search result: ids, name, a long start date, start and end times as
 * strings, two separate status fields, a long creation time and a grouping Date. The two
 * constructors differ only in whether groupDate is set; all accessors store and return values
 * unchanged, with no conversion between the long and string time fields.
 */
package com.eldero.android.schedule.bean;

import java.util.Date;

/*
 * 功能描述：搜索
 *
 * ======================================================== <br>
 */
public class SearchScheduleBean {
    /**
     * Leaves groupDate and every String field null, and startDate and ctime at 0, until setters
     * are called.
     */
    public SearchScheduleBean() {
    }

    /**
     * Sets only groupDate; every other field keeps its default, so an object built this way
     * carries a date and nothing else.
     */
    public SearchScheduleBean(Date groupDate) {
        this.groupDate = groupDate;
    }

    private String scheduleId;
    private String scheduleName;
    /**
     * A long while startTime and endTime are Strings; nothing here derives one from the other, so
     * setting one leaves the others as they were.
     */
    private long   startDate;
    private String startTime;
    private String endTime;
    /**
     * status and state are independent fields; neither setter touches the other.
     */
    private String status;
    private String relateId;
    private String state;
    private long   ctime;
    private Date groupDate;

    public long getCtime() {
        return ctime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the same Date object that was stored, not a copy, so changing it through either
     * reference changes what this bean holds.
     */
    public Date getGroupDate() {
        return groupDate;
    }

    public String getRelateId() {
        return relateId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupDate(Date groupDate) {
        this.groupDate = groupDate;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
