/*
 * Drives the meeting members screen's network calls: inviting more attendees, loading meeting
 * settings, loading the attendee list, and setting or clearing the main window. Each public method
 * starts a coroutine through launchUI and posts to a gateway path with myId as a query parameter.
 * It then hands the raw string reply to a private parser, which writes into the LiveData fields or
 * shows a toast. Screens observe maxUser, membersList and mainWindow. A failed member load is
 * reported through the base class's _uiState as LoadError.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.platform.tiptools.toast.toast
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MeetingMembersViewModel : BaseViewModel() {

    /**
     * Meeting capacity. It falls back to 100 when the request fails, the reply can't be parsed, or
     * the field is absent.
     */
    val maxUser = MutableLiveData<Int>()
    val membersList = MutableLiveData<List<MemberBean>>()
    /**
     * Holds the user id shown in the main window, or null after a cancel.
     */
    val mainWindow = MutableLiveData<String>()

    //邀请参会人功能
    fun requestCallAgain(
        myId: String,
        liveId: String,
        organizationList: MutableList<String>,
        friendList: MutableList<String>
    ) = launchUI {
        // groupIds is always sent as an empty array and reCall is always true; organizationList is
        // sent under mechanismId.
        val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/addMeetingPeople?jmeeting=$myId")
            .json(
                JSONObject()
                    .put("myId", myId)
                    .put("liveId", liveId)
                    .put("groupIds", JSONArray(ArrayList<String>()))
                    .put("friendIds", JSONArray(friendList))
                    .put("mechanismId", JSONArray(organizationList))
                    .put("reCall", true)
                    .toString()
            )
        // Failures are ignored. Only a reply that arrives leads to a toast with its message.
        request.execute<String>()
            .onSuccess { code ->
                parsingAdd(code)
            }
            .onError {
            }
    }

    //获取会议设置
    fun requestMeetingSeeting(myId: String) = launchUI {
        val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/meetingSetting?jmeeting=$myId")
        request.execute<String>()
            .onSuccess { code ->
                parsingSetting(code)
            }
            .onError { maxUser.value = 100 }
    }

    //获取参会人
    fun requestMeetingUsers(liveId: String, myId: String) = launchUI {
        // Unlike the other calls, liveId is passed through parameter() rather than a JSON body.
        val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/getMeetingUsers?jmeeting=$myId")
            .parameter("liveId", liveId)
        request.execute<String>()
            .onSuccess { code ->
                parsingMembers(code)
            }
            .onError { _uiState.value = UiState.LoadError }
    }

    /**
     * 大屏/取消大屏接口
     */
    fun requestRoomSetting(
        liveId: String,
        myId: String,
        targetUserId: String,
        isCancelMainWindow: Boolean
    ) = launchUI {

        val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/setting/roomSetting?jmeeting=$myId")
            .json(
                JSONObject()
                    .put("liveId", liveId)
                    .put("userId", myId)
                    .put("mainWindow", targetUserId)
                    .put("cancel", isCancelMainWindow)
                    .toString()

            )
        // runCatching swallows parse errors, so a malformed reply leaves mainWindow unchanged and
        // shows nothing.
        request.execute<String>()
            .onSuccess { code ->
                runCatching {
                    val codeJO = JSONObject(code)
                    if (codeJO.optBoolean("success")) {
                        // On cancel the value becomes null, so observers must accept null.
                        mainWindow.value = if (isCancelMainWindow) null else targetUserId
                    } else {
                        val message = codeJO.optString("message")
                        message.toast()
                    }
                }
            }
            .onError { }
    }

    private fun parsingSetting(code: String) {
        try {
            val s = JSONObject(code)
            val data = s.optJSONObject("data")
            val meetingSetting = data?.optJSONObject("meetingSetting")
            // Each missing level falls back to 100; for example, {"data":{}} yields 100.
            val maxUser = meetingSetting?.optInt("maxUser", 100) ?: 100
            this.maxUser.value = maxUser
        } catch (e: JSONException) {
            e.printStackTrace()
            maxUser.value = 100
        }
    }

    private fun parsingMembers(code: String) {
        try {
            val s = JSONObject(code)
            var flag = false
            val data = s.optJSONArray("data")
            // A missing or empty data array counts as a load error rather than an empty list, so
            // membersList keeps its previous value.
            if (null != data && data.length() > 0) {
                val list = ArrayList<MemberBean>()
                val length = data.length()
                for (i in 0 until length) {
                    val optJSONObject = data.optJSONObject(i)
                    val id = optJSONObject.optString("id", "")
                    val remark = optJSONObject.optString("remark", "")
                    val icon = optJSONObject.optString("icon", "")
                    val userType = optJSONObject.optInt("userType", 0)
                    // Only id, remark, icon and userType come from the reply; the other
                    // constructor arguments are fixed at false, false and 0.
                    val friendBean = MemberBean(id, remark, icon, false, false, 0, userType)
                    list.add(friendBean)
                }

                membersList.value = list
                flag = true
            }
            if (!flag) {
                _uiState.value = UiState.LoadError
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }

    private fun parsingAdd(code: String) {
        try {
            val s = JSONObject(code)
            // Shows the server message without checking any success flag, so errors and successes
            // look alike.
            Toast.makeText(
                FUtils.getApp(),
                s.optString("message", ""),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
