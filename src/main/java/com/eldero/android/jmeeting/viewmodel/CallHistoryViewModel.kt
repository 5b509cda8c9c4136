/*
 * Fetches a page of call history or of unanswered calls from the server and publishes it through
 * two LiveData fields. Each method sends userId, pageNo and a fixed page size of 10 inside
 * launchUI, then parses the response string. Data is kept only when "success" is true and
 * "data.list" is a non-empty array, which Gson turns into CallHistoryBean objects. Every other
 * outcome sets the matching LiveData to null.
 */
package com.eldero.android.jmeeting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.bean.CallHistoryBean
import com.eldero.android.jmeeting.http.FHttp
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject

/**
 * @类说明: 通话记录
 */
class CallHistoryViewModel: BaseViewModel(){

    /**
     * Each request replaces this value, so pages are not accumulated; null means no usable
     * entries.
     */
    val historyList = MutableLiveData<List<CallHistoryBean>>()
    /**
     * Same contract as historyList, for unanswered calls.
     */
    val unResponseList = MutableLiveData<List<CallHistoryBean>>()

    /**
     *  通话记录
     */
    fun requestCallHistoryMeeting(userId: String, pageNo: Int): Job = launchUI {
        FHttp.postJsonString("api-gateway/jpaas-jmeeting-web-server/front/live/getSingleChatHistory?jmeeting=$userId")
            .parameter("userId", userId)
            .parameter("pageNo", pageNo)
            .parameter("pageSize", 10)
            .execute<String>().onSuccess {
                // Reads only "success" here; a non-JSON body yields false instead of throwing.
                val postJson = try {
                    JSONObject(it).optBoolean("success",false)
                }catch (e: JSONException) {
                    e.printStackTrace()
                    false
                }

                if (postJson) {
                    try {
                        val dataJsonObject = JSONObject(it).optJSONObject("data")
                        // A missing "data" gives null through the safe call, while a missing or
                        // non-array "list" throws JSONException, caught below.
                        val list = dataJsonObject?.getJSONArray("list")
                        if (list == null || list.length() <= 0) {
                            historyList.value=null
                        } else {
                            val s = list.toString()
                            // The anonymous TypeToken keeps the generic list type at runtime so
                            // Gson builds CallHistoryBean instances.
                            historyList.value=Gson().fromJson(s, object : TypeToken<List<CallHistoryBean>>() {}.type)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        historyList.value=null
                    }
                } else{
                    historyList.value=null
                }
            }.onError {
                // Request failures also clear the list, so observers cannot tell an error from an
                // empty page.
                historyList.value=null
            }
    }

    /**
     *  未接来电
     */
    fun requestCallUnResponseHistoryMeeting(userId: String, pageNo: Int): Job = launchUI {
        // Same flow as requestCallHistoryMeeting, against the unanswered-call endpoint, writing
        // into unResponseList.
        FHttp.postJsonString("api-gateway/jpaas-jmeeting-web-server/front/live/getUnResponseHistory?jmeeting=$userId")
            .parameter("userId", userId)
            .parameter("pageNo", pageNo)
            .parameter("pageSize", 10)
            .execute<String>().onSuccess {
                val postJson = try {
                    JSONObject(it).optBoolean("success",false)
                }catch (e: JSONException) {
                    e.printStackTrace()
                    false
                }

                if (postJson) {
                    try {
                        val dataJsonObject = JSONObject(it).optJSONObject("data")
                        val list = dataJsonObject?.getJSONArray("list")
                        if (list == null || list.length() <= 0) {
                            unResponseList.value=null
                        } else {
                            val s = list.toString()
                            unResponseList.value=Gson().fromJson(s, object : TypeToken<List<CallHistoryBean>>() {}.type)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        unResponseList.value=null
                    }
                } else{
                    unResponseList.value=null
                }
            }.onError {
                unResponseList.value=null
            }
    }
}
