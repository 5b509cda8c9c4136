/*
 * Fetches a user's meeting settings and publishes the allowed participant count through maxUser. A
 * failed request, unparsable JSON, or a missing data or meetingSetting object each publishes 100
 * instead, so observers still get a count.
 */
package com.eldero.android.jmeeting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.http.FHttp
import org.json.JSONException
import org.json.JSONObject

/**
 * 创建会议ViewModel
 */
class MeetingCreateViewModel : BaseViewModel() {

    val maxUser = MutableLiveData<Int>()

    /**
     * 请求会议配置
     */
    fun requestMeetingSetting(myId: String) = launchUI {
        val apiService = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/meetingSetting?jmeeting=$myId")
        apiService.execute<String>().onSuccess {
            try {
                // let runs even when the chain yields null, so a missing object falls back to 100;
                // an object without maxUser also yields 100.
                JSONObject(it).optJSONObject("data")?.optJSONObject("meetingSetting").let { js ->
                    maxUser.value = if (js != null) js.optInt("maxUser", 100) else 100
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                maxUser.value = 100
            }
        }.onError {
            maxUser.value = 100
        }
    }

}
