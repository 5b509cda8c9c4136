/*
 * Builds the success and error callbacks for the in-process meeting query. The success callback
 * parses the response with org.json and reads an inner JSON string with Gson. A false or missing
 * success flag only logs the message, and malformed outer JSON is caught and printed.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.MeetingBean
import com.eldero.android.jmeeting.utils.LogUtil
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the in-process meeting answer: the meeting under data.data is handed to [successCallback];
 * with none running, nothing is called and the message is only logged.
 */
internal fun inProcessMeetingOnSuccess(successCallback: (bean: LiveInfoBean) -> Unit): (String) -> Unit = { s ->
    try {
        val jsonObject = JSONObject(s)
        if (jsonObject.optBoolean("success", false)) {
            jsonObject.optJSONObject("data")?.let {
                // The inner data field is itself a JSON string; when it is missing, the empty
                // string makes Gson return null, so the callback is skipped.
                val bean = Gson().fromJson(it.optString("data", ""), MeetingBean::class.java) as MeetingBean?
                bean?.let { meeting -> successCallback.invoke(meeting.liveInfo) }
            }
        } else {
            LogUtil.i(jsonObject.optString("message"))
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

/** A failed in-process query reports nothing to [successCallback]; the error is logged. */
internal fun inProcessMeetingOnError(successCallback: (bean: LiveInfoBean) -> Unit): (Throwable) -> Unit = {
    LogUtil.i("getInProcessMeeting: ${it.message}")
}
