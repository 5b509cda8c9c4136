/*
 * Maps meeting kinds to the int codes stored in liveType.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
enum class LiveType(val value:Int){
    AUDIO_MEETING(0),//语音会议
    VIDEO_MEETING(1),//视频会议
}
