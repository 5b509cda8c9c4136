/*
 * Plain record of one live entry: id, name, icon, creation time, sponsor and counts.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
data class ToadyMeetingBean(
    var liveId:String,
    var icon:String,
    var liveName:String,
    var createTime:String,
    var liveSponsorName:String,
    var liveSponsorId:String,
    var liveType : Int,
    var livingNums:Int
)
