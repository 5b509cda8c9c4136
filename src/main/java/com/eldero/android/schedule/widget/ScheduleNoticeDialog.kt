/*
 * The Builder collects the invitation's fields, and create builds the dialog, fills its text views
 * and wires the three answer buttons to one ResponseRequest. Each button sends its answer for the
 * builder's scheduleId and userId, then dismisses the dialog. onCreate sizes the window when the
 * dialog is first shown.
 */
package com.eldero.android.schedule.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldero.android.schedule.R
import com.eldero.android.schedule.presenter.ResponseRequest

/**
 * An invitation to a schedule: who invites, the title, time and place, and the answers accept,
 * tentative and decline (sent with jschedule-responseSchedule as state "3", "1" and "2").
 */
class ScheduleNoticeDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 85% of the screen width, for example 918px on a screen 1080px wide, with the height
        // fitted to the content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Transparent, so the window's own background does not show around the layout.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    class Builder(private val context: Context) {
        private var scheduleId = ""
        private var userId = ""
        private var inviter = ""
        private var title = ""
        private var time = ""
        private var place = ""

        fun setScheduleId(scheduleId: String) = apply { this.scheduleId = scheduleId }
        fun setUserId(userId: String) = apply { this.userId = userId }
        fun setInviter(inviter: String) = apply { this.inviter = inviter }
        fun setTitle(title: String) = apply { this.title = title }
        fun setTime(time: String) = apply { this.time = time }
        fun setPlace(place: String) = apply { this.place = place }

        /**
         * The texts are copied now, but the buttons read scheduleId and userId from the builder
         * when clicked, so setters called after create still change what is sent.
         */
        fun create(): ScheduleNoticeDialog {
            val dialog = ScheduleNoticeDialog(context)
            dialog.setContentView(R.layout.schedule_notice_dialog)
            // The inviter's name is put before a fixed text; an empty inviter leaves just that
            // text.
            dialog.findViewById<TextView>(R.id.tv_inviter_title)?.text = "${inviter}邀请你参加日程"
            dialog.findViewById<TextView>(R.id.tv_schedule_title)?.text = title
            dialog.findViewById<TextView>(R.id.tv_schedule_time)?.text = time
            // The place row is hidden when no place was set.
            dialog.findViewById<TextView>(R.id.tv_schedule_place)?.apply {
                text = place
                visibility = if (place.isEmpty()) View.GONE else View.VISIBLE
            }
            // One request object serves all three buttons of this dialog.
            val request = ResponseRequest()
            dialog.findViewById<View>(R.id.tv_accept)?.setOnClickListener { respondAccept(this, request, dialog, it) }
            dialog.findViewById<View>(R.id.tv_reject)?.setOnClickListener { respondReject(this, request, dialog, it) }
            // The tentative answer is wired inline and the other two through the companion
            // functions; all three send their answer and then dismiss.
            dialog.findViewById<View>(R.id.tv_tbd)?.setOnClickListener {
                request.responseScheduleRequest(scheduleId, "1", userId)
                dialog.dismiss()
            }
            return dialog
        }

        /**
         * JvmStatic, so Java code can call these as static methods of Builder.
         */
        companion object {
            /** Accept: answers "3" and closes the dialog. */
            @JvmStatic
            fun respondAccept(builder: Builder, request: ResponseRequest, dialog: ScheduleNoticeDialog, view: View) {
                // The dialog closes right after the call, without looking at any result.
                request.responseScheduleRequest(builder.scheduleId, "3", builder.userId)
                dialog.dismiss()
            }

            /** Decline: answers "2" and closes the dialog. */
            @JvmStatic
            fun respondReject(builder: Builder, request: ResponseRequest, dialog: ScheduleNoticeDialog, view: View) {
                request.responseScheduleRequest(builder.scheduleId, "2", builder.userId)
                dialog.dismiss()
            }
        }
    }
}
