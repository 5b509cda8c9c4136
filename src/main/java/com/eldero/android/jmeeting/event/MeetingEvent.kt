/*
 * Defines the closed set of in-meeting events, each an immutable data class with one payload, so a
 * when over MeetingEvent can cover every case without an else branch.
 */
package com.eldero.android.jmeeting.event

/**
 * Data classes compare by payload, so two events with equal values are equal.
 */
sealed class MeetingEvent {

    /**
     * 关闭自己的麦克风
     * @param enable false 关闭 true 打开
     */
    data class SetMicrophoneIconState(val enable: Boolean) : MeetingEvent()

    /**
     * 切换会议模式
     */
    data class LiveModeChange(val liveMode: Int) : MeetingEvent()

    /**
     * 指定主窗口
     */
    data class SetMainWindow(val userId: String?) : MeetingEvent()

    /**
     * 重新指定会议主持人
     */
    data class DesignateNewHostForMeeting(val userId: String) : MeetingEvent()

    /**
     * 音频设备切换
     */
    data class AudioDeviceChange(val audioDevice: String) : MeetingEvent()

    /**
     * 显示开始/结束录制二级弹窗
     */
    data class ShowRecordingDialog(val isRecording: Boolean) : MeetingEvent()
}
