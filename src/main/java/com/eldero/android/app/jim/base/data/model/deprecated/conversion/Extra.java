/*
 * Holds a flat set of optional detail values, with one getter and one setter per field and no
 * other logic. Ids, states, dates, paths and sizes are strings, counters are ints, one time value
 * is a long, and two flags are booleans. The class is not Parcelable and declares no constructor,
 * so every new instance starts with null strings, zero numbers and false flags, and callers must
 * check for null before using any string.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

public class Extra {

    private String type;

    private String applyId;

    /**
     * The accessors for this field are isFast() and setFast(). JavaBeans-style introspection
     * therefore sees a property named fast, while code that maps by field name sees isFast, and
     * the two can disagree.
     */
    private boolean isFast;

    private String flag;

    /**
     * Kept as a raw string; no date format is checked or parsed here.
     */
    private String fillDate;

    private String applyNumber;

    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int remindWay;

    private String remindPunchTime;

    private String source;

    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int exceptionPunch;

    private String punchState;

    private String originState;

    private String modifyState;

    private String punchTime;

    private String address;

    private String exportType;

    private String jsamExpDownloadPath;

    private String jsamExpEndDate;

    private String jsamExpPreviewPath;

    private String jsamExpStartDate;

    /**
     * Kept as a string, so a caller must parse it before comparing or adding sizes.
     */
    private String fileSize;

    private String jsamExpExportName;

    private String workShift;

    /**
     * absenteeism, early, late and lack are int counts, while firstDay, endDay and betweenDays are
     * strings. Any arithmetic mixing the two groups, such as subtracting late days from a day
     * total, needs the strings parsed first.
     */
    private int absenteeism;

    //应上天数
    private String firstDay;

    //早退
    private int early;

    //实上天数
    private String endDay;

    //迟到
    private int late;

    //请假天数
    private String betweenDays;

    //缺卡
    private int lack;

    /**
     * A long separate from the string punchTime and punchDate; setting one never updates the
     * others.
     */
    private long time;

    private String punchType;

    private String punchDate;

    /**
     * False by default, which is also what a payload without this field leaves in place.
     */
    private boolean errorFlag;

    public int getAbsenteeism() {
        return absenteeism;
    }

    public String getAddress() {
        return address;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyNumber() {
        return applyNumber;
    }

    public String getBetweenDays() {
        return betweenDays;
    }

    public int getEarly() {
        return early;
    }

    public String getEndDay() {
        return endDay;
    }

    public int getExceptionPunch() {
        return exceptionPunch;
    }

    public String getExportType() {
        return exportType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFillDate() {
        return fillDate;
    }

    public String getFirstDay() {
        return firstDay;
    }

    public String getFlag() {
        return flag;
    }

    public String getJsamExpDownloadPath() {
        return jsamExpDownloadPath;
    }

    public String getJsamExpEndDate() {
        return jsamExpEndDate;
    }

    public String getJsamExpExportName() {
        return jsamExpExportName;
    }

    public String getJsamExpPreviewPath() {
        return jsamExpPreviewPath;
    }

    public String getJsamExpStartDate() {
        return jsamExpStartDate;
    }

    public int getLack() {
        return lack;
    }

    public int getLate() {
        return late;
    }

    public String getModifyState() {
        return modifyState;
    }

    public String getOriginState() {
        return originState;
    }

    public String getPunchDate() {
        return punchDate;
    }

    public String getPunchState() {
        return punchState;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public String getPunchType() {
        return punchType;
    }

    public String getRemindPunchTime() {
        return remindPunchTime;
    }

    public int getRemindWay() {
        return remindWay;
    }

    public String getSource() {
        return source;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getWorkShift() {
        return workShift;
    }

    public boolean isErrorFlag() {
        return errorFlag;
    }

    /**
     * Reads the isFast field; the getter name matches the field name here but the setter's does
     * not.
     */
    public boolean isFast() {
        return isFast;
    }

    public void setAbsenteeism(int absenteeism) {
        this.absenteeism = absenteeism;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public void setBetweenDays(String betweenDays) {
        this.betweenDays = betweenDays;
    }

    public void setEarly(int early) {
        this.early = early;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public void setErrorFlag(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    public void setExceptionPunch(int exceptionPunch) {
        this.exceptionPunch = exceptionPunch;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    /**
     * The parameter is named fast, so no this prefix is needed to reach the isFast field.
     */
    public void setFast(boolean fast) {
        isFast = fast;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFillDate(String fillDate) {
        this.fillDate = fillDate;
    }

    public void setFirstDay(String firstDay) {
        this.firstDay = firstDay;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setJsamExpDownloadPath(String jsamExpDownloadPath) {
        this.jsamExpDownloadPath = jsamExpDownloadPath;
    }

    public void setJsamExpEndDate(String jsamExpEndDate) {
        this.jsamExpEndDate = jsamExpEndDate;
    }

    public void setJsamExpExportName(String jsamExpExportName) {
        this.jsamExpExportName = jsamExpExportName;
    }

    public void setJsamExpPreviewPath(String jsamExpPreviewPath) {
        this.jsamExpPreviewPath = jsamExpPreviewPath;
    }

    public void setJsamExpStartDate(String jsamExpStartDate) {
        this.jsamExpStartDate = jsamExpStartDate;
    }

    public void setLack(int lack) {
        this.lack = lack;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public void setModifyState(String modifyState) {
        this.modifyState = modifyState;
    }

    public void setOriginState(String originState) {
        this.originState = originState;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }

    public void setPunchState(String punchState) {
        this.punchState = punchState;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public void setPunchType(String punchType) {
        this.punchType = punchType;
    }

    public void setRemindPunchTime(String remindPunchTime) {
        this.remindPunchTime = remindPunchTime;
    }

    public void setRemindWay(int remindWay) {
        this.remindWay = remindWay;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like every setter here, it stores the reference as given, null included.
     */
    public void setWorkShift(String workShift) {
        this.workShift = workShift;
    }
}
