/*
 * Holds one schedule entry used for conflict checks: user account, schedule name, an int conflict
 * flag, start and end times kept as raw strings, an index and a state. Each field has a plain
 * getter and setter that stores or returns the value unchanged, with no parsing, validation or
 * defaults beyond Java's (null strings, 0 ints).
 */
package com.eldero.android.schedule.bean;

import androidx.annotation.Keep;

/*
 * 功能描述：日程冲突使用schedulebean
 *
 * ======================================================== <br>
 */
@Keep
public class ConflictScheduleBean {
    /*
     *    用户账号
     */
    private String userId;
    /*
     *    日程名称
     */
    private String scheduleName;
    /*
     *    冲突标记
     */
    private int beClash;
    /*
     *    开始时间
     */
    private String startTime;
    /*
     *    结束时间
     */
    private String endTime;
    /**
     * Has no meaning attached in this class; it stays 0 until setIndex is called, and setIndex
     * accepts any int, negatives included.
     */
    private int index;
    /*
     *    状态
     */
    private String state;

    /**
     * Returns the conflict flag exactly as stored; a new object reports 0, and this class assigns
     * no meaning to particular values.
     */
    public int getBeClash() {
        return beClash;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIndex() {
        return index;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public void setBeClash(int beClash) {
        this.beClash = beClash;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
