/*
 * Parcelable value holding a LiveInfoBean, an inviter id and a dialog flag, with parceling code
 * generated by @Parcelize.
 */
package com.eldero.android.app.jim.base.data.model.event.meeting

import android.os.Parcelable
import com.eldero.android.jmeeting.bean.LiveInfoBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowMeetingNotice(
    val bean: LiveInfoBean,
    val inviterId: String = "",
    val showDialog: Boolean
) : Parcelable
