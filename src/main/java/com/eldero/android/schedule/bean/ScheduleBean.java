/*
 * Plain holder of one day-view schedule entry, with only getters and setters. Every field except
 * meetingName starts with a non-null default.
 */
package com.eldero.android.schedule.bean;

/**
 * One schedule of the day view (jschedule-findScheduleAndApply): its time ("yyyy-MM-dd HH:mm"),
 * title and colour, this user's response (typeId: "0" none, "1" tentative, "2" declined, "3"
 * accepted; "PENDING"/"DONE" for tasks) and its state (status "2" cancelled). meetingName is filled
 * in later from the schedule's detail.
 */
public class ScheduleBean {
    /**
     * With the empty-string defaults, a field that was never set reads as "" rather than null; a
     * setter can still store null.
     */
    private String taskId = "";
    private String relateId = "";
    private String currentDate = "";
    private String title = "";
    private String start = "";
    private String end = "";
    /**
     * Colour kept when the entry's own colour is never set.
     */
    private String color = "#1677FF";
    private String typeId = "";
    private String status = "";
    /**
     * Starts as null, unlike the other fields, and stays so until setMeetingName is called.
     */
    private String meetingName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }
}
