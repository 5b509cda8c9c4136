/*
 * Sends push tokens, user aliases, message clicks and touch codes to a backend through JmsNetwork,
 * with each request run as a coroutine on one IO-backed scope owned by this singleton. The token
 * and alias methods write PushConfig synchronously before launching, so the local state changes
 * whether or not the request succeeds. Results come back through caller callbacks, usually as a
 * success flag. Any exception is turned into a false or null result and logged through
 * handleException instead of being thrown.
 */
package com.eldero.android.jms.push

import app.network.JmsNetwork

import com.google.gson.JsonSyntaxException

import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog

import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

internal object NetworkController {

    /**
     * Every request launches here, and each launch catches Exception itself, so request failures
     * are logged rather than escaping into this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
        功能描述:异常处理
        @params [e] 异常
        @return 无
    **/
    private fun handleException(e: Exception) {
        // The first matching branch wins, so order decides the label: a ConnectException is a
        // SocketException but is logged as ConnectException because it is tested first, and
        // retrofit's HttpException is caught before the broader RuntimeException branch.
        when (e) {
            is HttpException -> JmsLog.e(TAG, "HttpException: ${e.code()}, ${e.message()}")
            is ConnectException -> JmsLog.e(TAG, "ConnectException: $e")
            is JsonSyntaxException -> JmsLog.e(TAG, "JsonSyntaxException: $e")
            is SocketTimeoutException -> JmsLog.e(TAG, "SocketTimeoutException: $e")
            is SSLHandshakeException -> JmsLog.e(TAG, "SSLHandshakeException: $e")
            is UnknownHostException -> JmsLog.e(TAG, "UnknownHostException: $e")
            is UnknownServiceException -> JmsLog.e(TAG, "UnknownServiceException: $e")
            is URISyntaxException -> JmsLog.e(TAG, "URISyntaxException: $e")
            is MalformedURLException -> JmsLog.e(TAG, "MalformedURLException: $e")
            is ProtocolException -> JmsLog.e(TAG, "ProtocolException: $e")
            is SocketException -> JmsLog.e(TAG, "SocketException: $e")
            is PortUnreachableException -> JmsLog.e(TAG, "PortUnreachableException: $e")
            is NoRouteToHostException -> JmsLog.e(TAG, "NoRouteToHostException: $e")
            is HttpRetryException -> JmsLog.e(TAG, "HttpRetryException: $e")
            is RuntimeException -> JmsLog.e(TAG, "RuntimeException: $e")
            else -> JmsLog.e(TAG, "Unknown Exception: $e")
        }
    }

    /**
        功能描述: 上报用户令牌以及用户别名
        @params [token] 令牌信息
        @params [alias] 用户别名
        @params [deviceType] 设备类型
        @return 无
    **/
    fun sendRegTokenAndAliasToServer(
        token: String = PushConfig.TOKEN,
        alias: String,
        deviceType: PushDevice,
        callback: (user: Boolean) -> Unit
    ) {
        // The method returns here without calling the callback, so a caller waiting on it gets no
        // result. The default token is read from PushConfig.TOKEN at call time.
        if (token.isEmpty()) {
            JmsLog.e(TAG, "sendRegTokenAndAliasToServer: token is null")
            return
        }

        JmsLog.i(TAG, "sendRegTokenAndAliasToServer: token = $token, alias = $alias, deviceType = $deviceType")
        // Token and alias are stored before the request, so they stay set even when the report
        // fails.
        PushConfig.setPushToken(deviceType, token)
        PushConfig.ALIAS = alias

        // The callback runs on an IO worker thread, not the main thread.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = JmsNetwork.reportTokenWithUser(token, alias, deviceType, "")
                // If the callback itself throws, the catch below runs and the callback is called a
                // second time with false.
                callback(response.success)
            } catch (e: Exception) {
                callback(false)
                handleException(e)
            }
        }
    }

    /**
        功能描述: 上报设备令牌到服务器上
        @params [token] 令牌信息
        @params [deviceType] 设备类型
        @return 无
    **/
    fun sendRegTokenToServer(token: String, deviceType: PushDevice, callback: (user: Boolean) -> Unit) {
        // Unlike the other token methods, this one has no empty-token check, so an empty token is
        // stored and sent.
        JmsLog.i(TAG, "sendRegTokenToServer: token = $token, deviceType = $deviceType")
        PushConfig.setPushToken(deviceType, token)

        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = JmsNetwork.reportDeviceToken(token, deviceType, "")
                callback(response.success)
            } catch (e: Exception) {
                callback(false)
                handleException(e)
            }
        }
    }

    /**
        功能描述: 删除用户信息
        @params [alias] 用户别名
        @return 无
    **/
    fun deleteRegTokenAndAliasFromServer(alias:String, deviceType: PushDevice, callback: (user: Boolean) -> Unit) {
        // The token is taken from PushConfig, so it must have been set by an earlier registration.
        val token = PushConfig.TOKEN

        if (token.isEmpty()) {
            JmsLog.e(TAG, "deleteRegTokenAndAliasFromServer: token is null")
            return
        }

        JmsLog.i(TAG, "deleteRegTokenAndAliasFromServer: token = $token, alias = $alias, deviceType = $deviceType")

        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = JmsNetwork.reportUserToken(token, alias, deviceType, "")
                if (response.success) {
                    callback(true)
                } else {
                    callback(false)
                }
            } catch (e: Exception) {
                callback(false)
                handleException(e)
            }
        }
        // The alias is cleared as soon as the request is launched, before the server answers and
        // whatever the result. The early return above skips this line, so the alias is kept when
        // the token is empty.
        PushConfig.ALIAS = ""
    }

    /**
        功能描述: 点击消息上报
        @params [msgId] 消息id
        @return 无
    **/
    fun sendMsgClickToServer(msgId: String, pushType: String, equipmentType: String, callback: (user: Boolean, code: Long, msg: String?) -> Unit) {
        JmsLog.i(TAG, "sendMsgClickToServer: msgId = $msgId, pushType = $pushType, equipmentType = $equipmentType")

        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = JmsNetwork.reportMessageAck(msgId, pushType, equipmentType, "")
                // Success reports code 0 and an empty message. A server failure passes on its own
                // code and message, and an exception reports false with code 0.
                if (response.success) {
                    callback(true, 0, "")
                } else {
                    callback(false, response.code.toLong(), response.message)
                }
            } catch (e: Exception) {
                callback(false, 0, "")
                handleException(e)
            }
        }
    }


    /**
        功能描述: 获取最新消息
        @params [userId] 用户id
        @return 无
    **/
    fun findMessage(userId:String, callback: (data: String?) -> Unit) {
        // No dispatcher is given, so the scope's IO dispatcher runs the request.
        coroutineScope.launch {
            val messageData = try {
                JmsNetwork.findMessage(userId, "")
            } catch (e: Exception) {
                handleException(e)
                null
            }
            // This is the only method that hands its result back on the main thread. The data is
            // null when the request threw.
            withContext(Dispatchers.Main) {
                callback(messageData)
            }
        }
    }


    /**
     * The touch code is sent without waiting: the caller gets no callback, and the response is
     * ignored.
     */
    fun pushMessage(iid :String , touchCode:String) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                JmsNetwork.pushTouchCode(iid, touchCode, "")
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * This works like pushMessage: it runs in the background, has no callback, and only logs
     * failures.
     */
    fun updateTouchState(iid :String , touchCode:String) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                JmsNetwork.updateTouchState(iid, touchCode, "")
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    private const val TAG = "NetworkController"
}
