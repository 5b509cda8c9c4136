/*
 * Loads a user's meetings for today, a page of their past meetings, and checks whether joining a
 * live meeting conflicts with another client, publishing results through LiveData. Each request
 * runs inside launchUI, posts to FHttp with a myId parameter, and hands the response string to a
 * success or error callback. The list parsers turn the JSON into beans with Gson; a null list
 * means a request error, a false success flag, or an empty array alike. The conflict check also
 * drives _uiState: Loading first, LoadError on failure.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.HistoryMeetingBean
import com.eldero.android.jmeeting.bean.ToadyMeetingBean
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.utils.FUtils

import org.json.JSONException
import org.json.JSONObject

class MeetingHistoryViewModel : BaseViewModel() {

    val toadyList = MutableLiveData<List<ToadyMeetingBean>?>()
    val historyList = MutableLiveData<List<HistoryMeetingBean>?>()
    /**
     * Set only when the meeting is still open; a closed meeting refreshes toadyList instead.
     */
    val isConflict = MutableLiveData<Boolean>()

    fun requestToadyMeeting(userId : String) = launchUI {
        FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/getUserLivingMeeting?jmeeting=$userId",
            success = {
                parsingToday(it)
            },
            error = {
                toadyList.value = null
            }
        ){
            // The user id is sent twice, as the jmeeting query value and as the myId form
            // parameter.
            parameter("myId",userId)
        }
    }

    /**
     * 获取用户历史会议列表
     */
    fun requestHistoryMeeting(userId : String, pageNo : Int) = launchUI {
        FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/getUserHistoryMeeting?jmeeting=$userId",
            success = {
                parsingHistory(it)
            },
            error = {
                historyList.value = null
            }
        ){
            parameter("myId",userId)
            parameter("pageNo",pageNo)
            // Page size is fixed at 10, while pageNo is passed through unchanged.
            parameter("pageSize",10)
        }
    }


    /**
     * 查询客户端是否冲突，会议已结束时刷新今日会议
     */
    fun requestClientIsConflict(liveId: String, myId: String) = launchUI {
        _uiState.value = UiState.Loading
        FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/clientIsConflict?jmeeting=$myId",
            success = {
                try {
                    // getJSONObject throws JSONException when data is missing or not an object,
                    // which ends in LoadError.
                    val data = JSONObject(it).getJSONObject("data")
                    // A missing isClosed counts as open, and a missing isConflict reports false.
                    if (!data.optBoolean("isClosed", false)) {
                        isConflict.value = data.optBoolean("isConflict", false)
                    } else {
                        _uiState.value = UiState.LoadComplete
                        Toast.makeText(FUtils.getApp(), "会议已结束", Toast.LENGTH_SHORT).show()
                        // Reloads today's meetings, whose result lands in toadyList through
                        // parsingToday.
                        requestToadyMeeting(myId)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    _uiState.value = UiState.LoadError
                }
            },
            error = {
                _uiState.value = UiState.LoadError
            }
        ){
            parameter("liveId",liveId)
            parameter("myId",myId)
            parameter("clientType",1)
        }
    }




    private fun parsingToday(jsonString: String?) {
        try {
            val jsonObject = JSONObject(jsonString)
            if (jsonObject.optBoolean("success", false)) {
                // getJSONArray throws rather than returning null, so a missing data array goes to
                // the catch; an empty array fails takeIf, e.g. {"success":true,"data":[]} sets
                // null.
                jsonObject.getJSONArray("data")?.takeIf { it.length() > 0 }?.let {
                    val listBean: List<ToadyMeetingBean> = Gson().fromJson(
                        it.toString(),
                        object : TypeToken<List<ToadyMeetingBean>>() {}.type
                    )
                    toadyList.value = listBean
                } ?: run { toadyList.value = null }
            } else { toadyList.value = null }
        } catch (e: JSONException) { e.printStackTrace(); toadyList.value = null }
    }
    private fun parsingHistory(jsonString: String?) {
        try {
            val jsonObject = JSONObject(jsonString)
            if (jsonObject.optBoolean("success", false)) {
                // optJSONObject yields null when data is absent, making the chain null; a data
                // object without list throws instead.
                jsonObject.optJSONObject("data")?.getJSONArray("list")?.takeIf { it.length() > 0 }?.let {
                    val listBean: List<HistoryMeetingBean> = Gson().fromJson(
                        it.toString(),
                        object : TypeToken<List<HistoryMeetingBean>>() {}.type
                    )
                    historyList.value = listBean
                } ?: run { historyList.value = null }
            } else { historyList.value = null }
        } catch (e: JSONException) { e.printStackTrace(); historyList.value = null }
    }
}
