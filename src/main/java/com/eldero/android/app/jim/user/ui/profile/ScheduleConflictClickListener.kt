/*
 * On click, builds a JSON request naming this user and hands it, with the activity and the
 * layout's simple class name, to the chat service to open the schedule conflict screen; nothing
 * happens when no chat service is available.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.data.model.db.user.User

internal class ScheduleConflictClickListener(
    private val activity: UserProfileActivity, private val compat: LinearLayoutCompat, private val userInfo: User
) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.viewStates.chatService?.let {
            val js = JSONObject().apply {
                this["startTime"] = userInfo.userId
                this["endTime"] = userInfo.name
                // An empty schedule id is sent, and users lists only this user's id.
                this["scheduleId"] = ""
                val arr = JSONArray().apply {
                    add(userInfo.userId)
                }
                this["users"] = arr
            }
            it.startScheduleConflictActivity(
                activity,
                js.toJSONString(),
                compat.javaClass.simpleName
            )
        }
    }
}
