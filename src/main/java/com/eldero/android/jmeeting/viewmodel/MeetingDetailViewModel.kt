/*
 * Loads the stored details of one past meeting and publishes the parsed bean through detailBean. A
 * failed request or unparsable JSON instead sets the inherited _uiState to LoadError. The userId
 * goes into both the query string and the parameters.
 */
package com.eldero.android.jmeeting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.http.FHttp
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.Gson

/**
 * 会议详情ViewModel
 */
class MeetingDetailViewModel : BaseViewModel() {

    val detailBean = MutableLiveData<MeetingDetailBean>()

    /**
     * 请求会议详情数据
     */
    fun requestDetail(liveId: String, userId: String) = launchUI {
        val apiService = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/getLiveHistoryInfo?jmeeting=$userId")
            .parameter("liveId", liveId).parameter("myId", userId)
        apiService.execute<String>().onSuccess {
            try {
                // A missing data field gives an empty string, which Gson turns into a null bean,
                // so detailBean can receive null rather than LoadError.
                val detailStr = JSONObject(it).optString("data", "")
                val bean = Gson().fromJson(detailStr, MeetingDetailBean::class.java)
                detailBean.value = bean
            } catch (e: JSONException) {
                e.printStackTrace()
                _uiState.value = UiState.LoadError
            }
        }.onError {
            _uiState.value = UiState.LoadError
        }
    }

}
