/*
 * Groups the inputs for joining; by default the user type is internal and audio and video start
 * off.
 */
package com.eldero.android.jmeeting.bean

data class JoinConfParam(
    var liveId: String,
    var myId: String,
    var userType: UserType = UserType.INTERNAL_USER,
    var publicName: String = "",
    var audioOpen: Boolean = false,
    var videoOpen: Boolean = false
)
