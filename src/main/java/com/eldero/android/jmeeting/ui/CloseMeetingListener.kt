/*
 * Carries out the choices of the close-meeting dialog: leaving as host hands the host role to
 * another member where one qualifies, and otherwise just requests leaving; closing publishes close
 * data to the room and asks the view model to end the meeting.
 */
package com.eldero.android.jmeeting.ui

import androidx.lifecycle.lifecycleScope
import com.eldero.android.jmeeting.utils.publishCloseData
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog
import com.eldero.android.jmeeting.widget.dialog.MeetingDesignateHostDialog
import kotlinx.coroutines.launch

/**
 * 关闭会议按钮点击监听
 *
 */
class CloseMeetingListener(private val activity: MeetingRoomKitActivity) : MeetingCloseDialog.Builder.OnItemClickListener {

    override fun onLeave() {
        when {
            activity.myId == activity.hostId -> {
                    when {
                        // With three or more members, the host picks the new host from a dialog
                        // that lists every member except the first entry.
                        activity.membersList.size > 2 -> {
                            MeetingDesignateHostDialog.Builder(activity)
                                    .setMemberList(activity.membersList.subList(1, activity.membersList.size))
                                    .setListener {
                                        activity.viewModel.requestDesignateHost(activity.liveId, activity.myId, it)
                                    }
                                    .create().show()
                        }
                        // With exactly two members, the second is designated automatically, but
                        // only when its userType is 0.
                        activity.membersList.size > 1 && activity.membersList[1].userType == 0 -> {
                            activity.viewModel.requestDesignateHost(activity.liveId, activity.myId, activity.membersList[1].userId)
                        }
                        else -> activity.viewModel.requestLeaveMeeting(activity.liveId, activity.myId)
                    }

            }
            else -> activity.viewModel.requestLeaveMeeting(activity.liveId, activity.myId)
        }
    }

    override fun onClose() {
        activity.lifecycleScope.launch {
            val users = activity.viewModel.room.localParticipant
            val roomId = activity.liveId
            publishCloseData(users, roomId)
        }
        // Runs right after the publish is launched and does not wait for it to finish.
        activity.viewModel.requestCloseMeeting(activity.liveId, activity.myId)
    }

}
