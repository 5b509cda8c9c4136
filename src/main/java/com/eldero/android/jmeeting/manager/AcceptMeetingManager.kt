/*
 * Drives the meeting and call flows against the server: each request method builds an
 * authenticated POST or GET, attaches handlers for the reply and for transport failure, and
 * launches it on the main dispatcher. Successful create and accept replies are parsed into meeting
 * beans and lead to startService, which hands the live info and audio/video flags to
 * MeetingService. Creating a meeting chains into accepting it, so the creator joins through the
 * same accept path as an invitee. Other methods look up in-progress meetings or calls, deny or
 * close a call, and check room conflicts, reporting back through caller lambdas, toasts and
 * FlowBus channels.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.LiveType
import com.eldero.android.jmeeting.bean.MeetingBean
import com.eldero.android.jmeeting.http.Constants
import com.eldero.android.jmeeting.http.request.GetRequest
import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.startRequest
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.LogUtil
import com.eldero.android.jmeeting.utils.bus.FlowBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext

/**
 * Every request method launches in a fresh job of this scope, so release() stops no request: the
 * notice dialogs' answer, deny and close requests go on after dismiss has released it.
 */
class AcceptMeetingManager : CoroutineScope {
    /**
     * The getter builds a new SupervisorJob on each read, so every launch gets its own parent job
     * and one failing request cannot cancel another; there is no shared job through which to
     * cancel them as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate

    /**
     * Handles the accept reply: on success:true the data object is mapped to LiveInfoBean, the
     * meeting service is started for myId with the given flags, and then callSuccess runs. If
     * success is true but data is absent, neither callback runs. success:false calls callFail
     * before toasting the server message, and a body that is not JSON only calls callFail.
     */
    internal fun parsingAccept(
        context: Context,
        requestResult: String,
        myId: String,
        audioOpen: Boolean,
        videoOpen: Boolean,
        callSuccess: (() -> Unit)?,
        callFail: (() -> Unit)?
    ) {
        try {
            val jsonObject = JSONObject(requestResult)
            val status = jsonObject.optBoolean("success", false)
            if (status) {
                jsonObject.optJSONObject("data")?.let {
                    val bean = Gson().fromJson(it.toString(), LiveInfoBean::class.java) as LiveInfoBean
                    // The service start is requested before callSuccess, so the caller's success
                    // step runs after the meeting has been launched.
                    startService(context, myId, bean = bean, audioOpen = audioOpen, videoOpen = videoOpen)
                    callSuccess?.invoke()
                }
            } else {
                callFail?.invoke()
                Toast.makeText(FUtils.app, jsonObject.optString("message", ""), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callFail?.invoke()
        }
    }

    /**
     * Handles the create reply: the data field is read as a string, parsed into MeetingBean, and
     * its liveInfo creator id and iid are passed to requestAccept. The caller's callbacks
     * therefore fire from the accept result, not from creation. On success:false the message is
     * toasted and then callFail runs.
     */
    internal fun parsingCreate(
        context: Context,
        requestResult: String,
        audioOpen: Boolean,
        videoOpen: Boolean,
        callSuccess: (() -> Unit)?,
        callFail: (() -> Unit)?
    ) {
        try {
            val jsonObject = JSONObject(requestResult)
            val status = jsonObject.optBoolean("success", false)
            if (status) {
                val data = jsonObject.optString("data", "")
                // The nullable cast lets a null parse result skip the accept step; in that case
                // neither callback runs.
                val bean= Gson().fromJson(data, MeetingBean::class.java) as MeetingBean?
                bean?.let {
                    requestAccept(
                        context,
                        it.liveInfo.liveCreatorId,
                        it.liveInfo.iid,
                        audioOpen = audioOpen,
                        videoOpen = videoOpen,
                        acceptSuccess = {
                            callSuccess?.invoke()
                        },
                        acceptFail = {
                            callFail?.invoke()
                        })
                }
            } else {
                Toast.makeText(FUtils.app, jsonObject.optString("message", ""), Toast.LENGTH_SHORT).show()
                callFail?.invoke()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callFail?.invoke()
        }
    }

    fun requestCreateMeeting(
        context: Context,
        liveName: String,
        liveCreatorId: String,
        liveCreatorName: String,
        liveType: LiveType,
        friendIds: List<String> = ArrayList(),
        mechanismId: List<String> = ArrayList(),
        audioOpen: Boolean = false,
        videoOpen: Boolean = false,
        acceptSuccess: (() -> Unit)?,
        acceptFail: (() -> Unit)?
    ): Job = launch {
        // Lists are sent as comma-joined strings, so friendIds [a, b] becomes "a,b", and liveType
        // is sent through its toString. The request is authorized with liveCreatorId. Transport
        // failures call acceptFail directly, while server replies go through parsingCreate.
        val request = PostRequest.ofAuth(Constants.LIVE_CREATE, liveCreatorId)
            .appendBody("liveName", liveName)
            .appendBody("liveCreatorId", liveCreatorId)
            .appendBody("liveCreatorName", liveCreatorName)
            .appendBody("liveType", "$liveType")
            .appendBody("invitationFriendIdList", friendIds.toTypedArray().joinToString(","))
            .appendBody("mechanismId", mechanismId.toTypedArray().joinToString(","))
            .setOnSuccess { s: String ->
                parsingCreate(
                    context,
                    s,
                    audioOpen = audioOpen,
                    videoOpen = videoOpen,
                    callSuccess = acceptSuccess,
                    callFail = acceptFail
                )
            }
            .setOnFail {
                acceptFail?.invoke()
            }
        startRequest(request)
    }

    /**
     * 语音通话
     */
    fun requestCreateVoiceCall(
        context: Context,
        liveCreatorId: String,
        liveCreatorName: String,
        answerUserId: String,
        answerUserPhone: String,
        audioOpen: Boolean,
        successCallback: ((LiveInfoBean) -> Unit)?,
        callFail: (() -> Unit)?
    ): Job = launch {
        // Invites answerUserId to a call from liveCreatorId. On success the returned MeetingBean's
        // liveInfo starts the meeting service with answerUserPhone and is then handed to
        // successCallback. A null bean runs neither callback.
        val request = PostRequest.ofAuth(Constants.INVITE_USER, liveCreatorId)
            .appendBody("answerUserId", answerUserId)
            .appendBody("liveCreatorId", liveCreatorId)
            .appendBody("liveCreatorName", liveCreatorName)
            .setOnSuccess { s: String ->
                val jsonObject = JSONObject(s)
                val status = jsonObject.optBoolean("success", false)
                if (status) {
                    val data = jsonObject.optString("data", "")
                    val meetingBean= Gson().fromJson(data, MeetingBean::class.java) as MeetingBean?
                    if (meetingBean != null) {
                        // videoOpen is passed as true here whatever the caller's flags; only
                        // audioOpen comes from the parameter.
                        startService(context, liveCreatorId, answerUserPhone, audioOpen = audioOpen, videoOpen = true, bean = meetingBean.liveInfo)
                        successCallback?.invoke(meetingBean.liveInfo)
                    }
                } else {
                    // A 403 status with a callback present is treated as a call already in
                    // progress: that call is fetched instead, and its live info goes to
                    // successCallback.
                    if (jsonObject?.optInt("status", -1) == 403 && successCallback != null) {
                        // With a null successCallback a 403 falls through to callFail. callFail is
                        // not called on this path.
                        requestInProcessCall(liveCreatorId, successCallback)
                        return@setOnSuccess
                    }
                    Toast.makeText(FUtils.app, jsonObject.optString("message",""), Toast.LENGTH_SHORT).show()
                    callFail?.invoke()
                }
            }
            .setOnFail {
                callFail?.invoke()
            }
        startRequest(request)
    }

    fun requestInProcessCall(
        myId: String,
        successCallback: (LiveInfoBean) -> Unit
    ): Job = launch {
        // Looks up the caller's in-progress invite, sending myId as both id and liveCreatorId. The
        // MeetingBean sits as a JSON string under data.data, so the reply is unwrapped twice:
        // first the outer data object, then its data string. No fail handler is set, so transport
        // failures reach no callback, and success:false only toasts the message.
        val request = PostRequest.ofAuth(Constants.INSPECT_INVITE_USER, myId)
            .appendBody("id", myId)
            .appendBody("liveCreatorId", myId)
            .setOnSuccess { s: String ->
                val jsonObject = JSONObject(s)
                if (jsonObject.optBoolean("success", false)) {
                    jsonObject.optJSONObject("data")?.let {
                        var data = it.optString("data", "")
                        val bean = Gson().fromJson(data, MeetingBean::class.java) as MeetingBean?
                        bean?.let { liveInfoBean -> successCallback.invoke(bean.liveInfo) }
                    }
                } else {
                    Toast.makeText(FUtils.app, jsonObject.optString("message",""), Toast.LENGTH_SHORT).show()
                }
            }
        startRequest(request)
    }

    /**
     * 创建私聊视频会议
     */
    fun requestCreatePrivateMeeting(
        context: Context,
        creatorId: String,
        creatorName: String,
        inviterId: String,
        callSuccess: (() -> Unit)?,
        callFail: (() -> Unit)?
    ) {
        // Creates a video meeting named from creatorName plus a fixed suffix, invites only
        // inviterId, and joins with audio on and video left at its false default. The callbacks
        // follow the create-then-accept chain. The Job returned by requestCreateMeeting is
        // dropped, so callers cannot cancel it.
        requestCreateMeeting(
            context,
            "${creatorName}发起的视频会议",
            creatorId,
            creatorName,
            LiveType.VIDEO_MEETING,
            friendIds = mutableListOf(inviterId),
            audioOpen = true,
            acceptSuccess = callSuccess,
            acceptFail = callFail
        )
    }



    /**
     * 查询是否有正在进行的会议
     */
    fun requestInProcessMeeting(
        myId: String,
        successCallback: (LiveInfoBean) -> Unit
    ): Job = launch {
        // Uses the same nested data.data layout as requestInProcessCall, but sends a GET with myId
        // as a query. success:false is only logged, and successCallback runs only when a meeting
        // bean parses.
        val request = GetRequest.ofAuth(Constants.LIVE_IN_PROGRESS, myId).appendQuery("myId", myId).setOnSuccess { s: String ->
                val jsonObject = JSONObject(s)
                if (jsonObject.optBoolean("success", false)) {
                    jsonObject.optJSONObject("data")?.let {
                        val bean = Gson().fromJson(it.optString("data", ""), MeetingBean::class.java) as MeetingBean?
                        bean?.let { liveInfoBean -> successCallback.invoke(bean.liveInfo) }
                    }
                } else {
                    LogUtil.i(jsonObject.optString("message"))
                }
            }
        startRequest(request)
    }

    /**
     * 接受会议邀请
     */
    fun requestAccept(
        context: Context,
        myId: String,
        liveId: String,
        mode: Int = 0,
        publicName: String = "",
        audioOpen: Boolean,
        videoOpen: Boolean,
        acceptSuccess: (() -> Unit)?,
        acceptFail: (() -> Unit)?
    ): Job = launch {
        // mode and publicName default to 0 and an empty name and are sent as given. The handlers
        // are the callback classes, which route the reply to parsingAccept on this manager and
        // send transport failures straight to acceptFail.
        val post = PostRequest.ofAuth(Constants.ACCEPT, myId)
            .appendBody("id", myId)
            .appendBody("liveId", liveId)
            .appendBody("mode", "$mode")
            .appendBody("publicName", publicName)
        val request = post.setOnSuccess(AcceptRequestSuccessCallback(this@AcceptMeetingManager, context, myId, audioOpen, videoOpen, acceptSuccess, acceptFail)).setOnFail(AcceptRequestFailCallback(acceptFail))
        startRequest(request)
    }

    /**
     * 接听语音通话：acceptSingleChatMeeting 返回通话信息及双方的房间地址后启动会议服务
     */
    fun requestAcceptSingle(context: Context, liveId: String, myId: String): Job =
        launch {
            // Arguments pass myId before liveId, the reverse of this method's own parameter order.
            requestAcceptSingleCoroutine(myId, liveId, this@AcceptMeetingManager, context)
        }

    /**
     * 拒绝
     */
    fun requestDeny(
        liveId: String,
        myId: String,
        liveType: Int
    ): Job = launch {
        // liveType is sent as its number, the success body is only logged, and no fail handler is
        // attached, so the caller learns nothing of the outcome.
        val request = PostRequest.ofAuth(Constants.DENY, myId)
            .appendBody("id", myId)
            .appendBody("liveId", liveId)
            .appendBody("liveType", "$liveType")
            .setOnSuccess { s: String ->
                LogUtil.i("----拒绝$s----")
            }
        startRequest(request)
    }

    /**
     * 关闭会议或通话
     */
    fun requestCloseVoiceCall(
        liveId: String,
        myId: String,
        mode: Int,
        onClosed:  (() -> Unit)? = null
    ): Job = launch {
        // Runs onClosed only when the reply has success:true; otherwise the server message is
        // toasted, and a body that is not JSON is only printed. Transport failures have no
        // handler.
        val request = GetRequest.ofAuth(Constants.CLOSE_VOICE_CALL, myId)
            .appendQuery("id", myId)
            .appendQuery("liveId", liveId)
            .appendQuery("mode", "$mode")
            .setOnSuccess { s: String ->
                try {
                    val jsonObject = JSONObject(s)
                    if (jsonObject.optBoolean("success", false)) {
                        onClosed?.invoke()
                    } else
                        Toast.makeText(FUtils.app, jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        startRequest(request)
    }


    /**
     * 判断用户是否已经存在其他会议房间
     */
    fun requestClientIsConflict(
        liveId: String,
        myId: String,
        isConflictCallback: (Boolean) -> Unit,
        closedCallback: ((Boolean) -> Unit)? = null
    ): Job = launch {
        // Replies go to parsingConflict. There is no fail handler, so a transport failure reaches
        // neither callback.
        val request = GetRequest.ofAuth(Constants.CLIENT_IS_CONFLICT, myId)
            .appendQuery("id", myId)
            .appendQuery("liveId", liveId)
            .setOnSuccess { s: String ->
                parsingConflict(s, isConflictCallback, closedCallback)
            }
        startRequest(request)
    }

    /**
     * Requires a data object; without one getJSONObject throws, and the catch leaves both
     * callbacks uncalled. A missing isClosed counts as open, so isConflictCallback gets
     * isConflict, which is false when absent. isClosed true instead calls closedCallback with true
     * and shows a fixed notice.
     */
    internal fun parsingConflict(
        requestResult: String,
        isConflictCallback: (Boolean) -> Unit,
        closedCallback: ((Boolean) -> Unit)?
    ) {
        try {
            val jsonObject = JSONObject(requestResult).getJSONObject("data")
            if (!jsonObject.optBoolean("isClosed", false)) {
                isConflictCallback.invoke(jsonObject.optBoolean("isConflict", false))
            } else {
                closedCallback?.invoke(true)
                Toast.makeText(FUtils.app, "会议已结束", Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun startService(
        context: Context,
        myId: String,
        answerUserPhone: String? = "",
        bean: LiveInfoBean?,
        audioOpen: Boolean,
        videoOpen: Boolean
    ) {
        // Packs the caller's id, the optional phone, the live info and the media flags as extras
        // for MeetingService. answerUserPhone defaults to empty and may also be null.
        val intent = Intent(context, MeetingService::class.java)
            .putExtra("myId", myId)
            .putExtra("answerUserPhone", answerUserPhone)
            .putExtra("liveInfoBean", bean)
            .putExtra("audioOpen", audioOpen)
            .putExtra("videoOpen", videoOpen)
        // From API 26 a background start needs startForegroundService, after which the service
        // must call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    fun leaveMeeting(
        message: String?
    ) {
        // Posts message on the FlowBus channel keyed "exit"; the manager does nothing else to
        // leave.
        FlowBus.with<String>("exit").post(this, message)
    }

    fun openMeeting(
    ){
        // Signals the "openMeeting" FlowBus channel with true; nothing else happens here.
        FlowBus.with<Boolean>("openMeeting").post(this, true)
    }

    fun release() {
        // This cancels only a fresh job; requests in flight and later launches still run.
        coroutineContext.cancel()
    }
}
