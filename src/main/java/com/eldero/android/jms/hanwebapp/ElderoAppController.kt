/*
 * Keeps one push WebSocket per user and turns what arrives on it into reminder callbacks and
 * touch-state reports. connect() builds a GScope and a JMSWsService through SocketX on a shared
 * OkHttp client, then launches the event and message collectors in that scope. disconnect()
 * cancels the scope and drops the service. Live frames pass their "data" object to handleMessage.
 * Each Connected state also fetches stored messages and passes their "notification" object to the
 * same method. The class also tracks the current mandatory reminder dialog and the iid it was
 * shown for.
 */
package com.eldero.android.jms.hanwebapp

import android.app.Activity
import android.util.Log
import com.eldero.android.jms.push.CallbackManager
import com.eldero.android.jms.push.NetworkController
import com.eldero.android.jms.push.PushConfig
import com.eldero.android.jms.push.api.RemindController
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.jms.push.util.JmsLog
import com.eldero.android.platform.socketx.Event
import com.eldero.android.platform.socketx.Lifecycle
import com.eldero.android.platform.socketx.OkHttpClientUtils
import com.eldero.android.platform.socketx.SocketX
import com.eldero.android.platform.socketx.State
import com.eldero.android.platform.socketx.WebSocket
import com.eldero.android.platform.socketx.retry.LinearBackoffStrategy
import com.eldero.android.platform.socketx.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import json.JsonMapper
import java.util.concurrent.TimeUnit
import com.eldero.android.platform.network.scope.GScope

@Suppress("EXPERIMENTAL_API_USAGE")
class ElderoAppController : RemindController {

    /**
     * Only the codes A02, A05 and A06 are handled. Each code is looked up in touchMap to get a
     * touch code, which selects an array in messageBodies. For example, with remindCodes
     * ["A01","A02"], touchMap {"A02":"t1"} and messageBodies {"t1":[m0,m1]}, A01 is skipped. m0
     * goes to the app callback and is reported, and m1 is only reported.
     */
    private fun handleMessage(json: JSONObject) {
        // A missing remindCodes array becomes an empty one, so the loop runs zero times.
        val remindCodes = json.optJSONArray("remindCodes") ?: JSONArray()
        val touchMap = json.optJSONObject("touchMap")
        val messageBodies = json.optJSONObject("messageBodies")
        val mapper = JsonMapper()

        for (i in 0 until remindCodes.length()) {
            val remindCode = remindCodes.optString(i)
            if ("A02" != remindCode
                && "A05" != remindCode
                && "A06" != remindCode
            ) {
                continue
            }

            val touchCode = touchMap?.optString(remindCode) ?: ""
            messageBodies?.optJSONArray(touchCode)?.also { messages ->
                if (json.length() > 0) {
                    // Only the first element reaches the app callback. If fromJson returns null,
                    // both the callback and the report are skipped.
                    val messageBean =
                        mapper.fromJson(RemindMessageBean::class.java, messages.optString(0))
                    messageBean?.also {
                        // 回调给应用层消息处理
                        CallbackManager.receiveMessageCallback?.handleMessage(it)
                        // 上报消息接收情况的状态
                        if ("A02" == remindCode) {
                            // A null iid or touchCode is passed on as an empty string.
                            val iid = it.iid ?: ""
                            val code = it.touchCode ?: ""
                            NetworkController.updateTouchState(iid, code)
                        }
                    }

                    // Elements from index 1 onward are parsed only to report A02 touch state and
                    // are never delivered to the callback. A one-element array gives an empty
                    // range here.
                    for (ii in 1.until(messages.length())) {
                        val otherMessageBean =
                            mapper.fromJson(RemindMessageBean::class.java, messages.optString(ii))
                        otherMessageBean?.also {
                            if ("A02" == remindCode) {
                                val iid = it.iid ?: ""
                                val code = it.touchCode ?: ""
                                NetworkController.updateTouchState(iid, code)
                            }
                        }
                    }

                }
            }

        }
    }


    /**
     * Shared by every connection this controller builds and kept across disconnects. It pings
     * every 15 seconds and logs each request at basic level.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(15L, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        .build()

    /**
     * Owns both collectors and is null while disconnected. Cancelling it stops both flows.
     */
    private var coroutineScope: GScope? = null
    private var wsService: JMSWsService? = null
    /**
     * User of the current connection, compared in connect() to skip rebuilding for the same user.
     */
    private var userId: String = ""

    private var dialog :MandatoryReminderDialog? = null
    /**
     * iid of the bean behind the last shown dialog, matched by dismissMandatoryReminderDialog.
     */
    private var iid :String? =null

    /**
     * Turns each lifecycle, socket and state event into a log line. An error in the flow is logged
     * and ends this collection. The scope is force-unwrapped, so this runs only after connect()
     * has set it.
     */
    private fun observeEvent() {
        wsService?.observeEvent()
            ?.onEach { event ->
                val eventDescription = when (event) {
                    is Event.OnLifecycle.StateChange -> {
                        when (event.state) {
                            is Lifecycle.State.Started -> ("🌝 生命周期开始")
                            is Lifecycle.State.Stopped -> ("🌚 生命周期停止")
                            is Lifecycle.State.Destroyed -> ("💥 生命周期终止")
                        }
                    }
                    is Event.OnLifecycle.Terminate -> "💥 生命周期终止"
                    is Event.OnWebSocket.Event -> {
                        when (event.event) {
                            is WebSocket.Event.OnConnectionOpened -> "🛰️ WS 连接已打开"

                            is WebSocket.Event.OnMessageReceived -> "🛰️ 收到 WS 消息"
                            is WebSocket.Event.OnConnectionClosing -> "🛰️ 正在关闭 WS 连接"
                            is WebSocket.Event.OnConnectionClosed -> "🛰️ WS 连接已关闭"
                            is WebSocket.Event.OnConnectionFailed -> "🛰️ WS 连接失败"
                        }
                    }
                    is Event.OnWebSocket.Terminate -> "🛰️ WS 连接已终止"
                    is Event.OnStateChange -> {
                        when (event.state) {
                            is State.WaitingToRetry -> "💤 等待重连"
                            is State.Connecting -> "⏳ 正在连接"
                            is State.Connected -> {
                                // Runs on every transition to Connected, including after backoff
                                // retries, so stored messages are fetched again on each
                                // reconnection.
                                onConnected()
                                "🛫 已连接"
                            }
                            is State.Disconnecting -> "正在断开连接"
                            is State.Disconnected -> "🛬 已断开连接"
                            is State.Destroyed -> "💥 已销毁"
                        }
                    }
                    is Event.OnRetry -> "WebSocket 重连"
                }
                Log.i("JmsWs", "WebSocket 事件：$eventDescription")
            }
            ?.catch { error ->
                Log.i("JmsWs", "error：$error")
            }
            ?.launchIn(coroutineScope!!)
    }

    private fun observeMessage() {
        wsService?.observeMessage()
            ?.onEach { message ->
                Log.i("JmsWs", "收到 WebSocket 消息：$message")
                // Only the "data" object of each frame is handled. A frame that is not a JSON
                // object is logged and skipped, and collection continues.
                val data = try {
                    JSONObject(message).optJSONObject("data")
                } catch (e: JSONException) {
                    Log.i("JmsWs", "error：$e")
                    null
                }
                data?.also {
                    handleMessage(it)
                }
            }
            ?.catch { error ->
                Log.i("JmsWs", "error：$error")
            }
            ?.launchIn(coroutineScope!!)
    }

    private fun onConnected() {
        JmsLog.i("onConnected")
        // A null response is ignored.
        NetworkController.findMessage(userId) {
            it?.also {response ->
                val json = JSONObject(response)
                val notification = json.optJSONObject("notification")
                notification?.also {
                    handleMessage(it)
                }
            }
        }
    }

    override fun connect(userId: String) {
        // Both fields being set means a connection is already active.
        if (wsService != null && coroutineScope != null) {
            if (this.userId == userId) return
            // A different user cancels the old collectors before the service is rebuilt.
            disconnect()
        }
        this.userId = userId
        // A repeated connect() for the same userId keeps the existing service and collectors. A
        // different userId tears them down and builds a new service with that userId's URL.
        if (wsService == null || coroutineScope == null) {
            coroutineScope = GScope()
            // The socket URL is JMS_WS_URL with the userId appended, and retries wait a linear
            // 1000 ms backoff.
            wsService = SocketX.Builder()
                .webSocketFactory(
                    OkHttpClientUtils.newWebSocketFactory(
                        client,
                        PushConfig.JMS_WS_URL + userId
                    )
                )
                .backoffStrategy(LinearBackoffStrategy(1000L)) // 重连间隔
                .addStreamAdapterFactory(CoroutinesStreamAdapterFactory()) // 接收协程流
                .build()
                .create(JMSWsService::class.java)
        }
        observeEvent()
        observeMessage()
    }

    /**
     * After this, connect() rebuilds even for the same userId, since wsService is null. An open
     * dialog is left as is.
     */
    override fun disconnect() {
        coroutineScope?.cancel()
        coroutineScope = null
        wsService = null
    }

    override fun showMandatoryReminderDialog(
        activity: Activity,
        bean: RemindMessageBean,
        onButtonClick: ((String, String, Int) -> Unit)?
    ) {
        JmsLog.i("showMandatoryReminderDialog")
        // The old dialog is closed before its reference is replaced, so it is not left on screen
        // with no handle.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        iid = bean.iid
        dialog = MandatoryReminderDialog.Builder(activity)
            .setRemindMessageBean(bean)
            .setOnButtonClickListener(onButtonClick)
            .create()
        dialog?.show()
    }

    override fun reconnect() {
    }

    /**
     * Only the dialog shown for this iid is closed. Any other iid is ignored.
     */
    override fun dismissMandatoryReminderDialog(iid: String) {
        if (this.iid == iid) {
            dialog?.dismiss()
        }
    }

}
