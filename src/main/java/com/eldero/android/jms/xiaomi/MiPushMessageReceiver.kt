/*
 * Receives Xiaomi push SDK callbacks and keeps the latest message content, target and command
 * arguments in instance fields. Message callbacks only record data. onCommandResult and
 * onReceiveRegisterResult also act on SDK results. A successful alias set or unset is mirrored to
 * the server through NetworkController and reported on CallbackManager.aliasCallback. A successful
 * registration uploads the reg id, with PushConfig.ALIAS if it is set, and manageUploadTokenResult
 * turns the upload outcome into a registerCallback success or failure.
 */
package com.eldero.android.jms.xiaomi

import android.content.Context
import android.text.TextUtils
import com.eldero.android.jms.push.CallbackManager
import com.eldero.android.jms.push.NetworkController
import com.eldero.android.jms.push.PushConfig
import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog
import com.xiaomi.mipush.sdk.ErrorCode
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * The SDK calls the overrides below and decides when they run. All state lives in fields of this
 * instance, so values seen in one callback are readable in later callbacks on the same object
 * only.
 */
class MiPushMessageReceiver: PushMessageReceiver() {

    /**
     * Content of the most recent message, overwritten by each of the three message callbacks
     * whatever its target.
     */
    private var mMessage: String? = null
    /**
     * mTopic, mAlias and mUserAccount are not cleared between messages, so they can hold values
     * left from earlier messages or commands.
     */
    private var mTopic: String? = null
    private var mAlias: String? = null
    private var mUserAccount: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null
    /**
     * Set from the first command argument on a successful register, and shown in the upload log
     * lines of manageUploadTokenResult.
     */
    private var mRegId: String? = null
    private val mResultCode = -1L
    private var mReason: String? = null
    private var mCommand: String? = null

    override fun onReceivePassThroughMessage(
        context: Context?,
        message: MiPushMessage
    ) {
        JmsLog.i(TAG, "onReceivePassThroughMessage= $message")
        mMessage = message.content
        // Only the first non-empty target is stored, in the order topic, alias, user account. For
        // example, a message with topic "news" and alias "a" updates mTopic only.
        // TextUtils.isEmpty treats both null and "" as absent.
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: MiPushMessage
    ) {
        JmsLog.i(TAG, "onNotificationMessageClicked= $message")
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        message: MiPushMessage
    ) {
        JmsLog.i(TAG, "onNotificationMessageArrived= $message")
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    override fun onCommandResult(
        context: Context?,
        message: MiPushCommandMessage
    ) {
        JmsLog.i(TAG, "onCommandResult= $message")
        val command = message.command
        val arguments = message.commandArguments
        // A null or empty argument list gives cmdArg1 null. cmdArg2 needs at least two entries, so
        // a one-element list gives cmdArg2 null.
        val cmdArg1 = if (arguments != null && arguments.isNotEmpty()) {
            arguments[0]
        } else {
            null
        }
        val cmdArg2 = if (arguments != null && arguments.size > 1) {
            arguments[1]
        } else {
            null
        }
        // Commands are matched against the MiPushClient constants. Any other command changes
        // nothing and sends no callback.
        if (MiPushClient.COMMAND_REGISTER == command) {
            if (message.resultCode == ErrorCode.SUCCESS.toLong()) {
                mRegId = cmdArg1
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS == command) {
            if (message.resultCode == ErrorCode.SUCCESS.toLong()) {
                mAlias = cmdArg1
                // The server is contacted only after the SDK reports success. The boolean from
                // NetworkController decides whether aliasCallback gets true or false, and the code
                // passed along is still the SDK's resultCode.
                NetworkController.sendRegTokenAndAliasToServer(alias = mAlias!!, deviceType = PushDevice.XIAOMI) {
                    if (it) {
                        JmsLog.i(TAG, "别名设置成功")
                        CallbackManager.aliasCallback?.onMessage(true, message.resultCode, "别名设置成功")
                    } else {
                        JmsLog.e(TAG, "别名设置失败")
                        CallbackManager.aliasCallback?.onMessage(false, message.resultCode, "别名设置失败，${message.reason?:"unknown reason"}")
                    }
                }
            } else {
                JmsLog.e(TAG, "设置别名失败")
                // When the SDK reports failure, no server call is made and the SDK reason is
                // forwarded, or "unknown reason" if it has none.
                CallbackManager.aliasCallback?.onMessage(false, message.resultCode, "设置别名失败，${message.reason?:"unknown reason"}")
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS == command) {
            if (message.resultCode == ErrorCode.SUCCESS.toLong()) {
                // On unset, mAlias takes the alias named in the command, and that value is then
                // deleted on the server for this device type.
                mAlias = cmdArg1
                NetworkController.deleteRegTokenAndAliasFromServer(alias = mAlias!!, PushDevice.XIAOMI) {
                    if (it) {
                        JmsLog.i(TAG, "别名解绑成功")
                        CallbackManager.aliasCallback?.onMessage(true, message.resultCode, "别名解绑成功")
                    } else {
                        JmsLog.e(TAG, "别名解绑失败")
                        CallbackManager.aliasCallback?.onMessage(false, message.resultCode, "别名解绑失败，${message.reason?:"unknown reason"}")
                    }
                }
            } else {
                JmsLog.e(TAG, "别名解绑失败")
                CallbackManager.aliasCallback?.onMessage(false, message.resultCode, "别名解绑失败，${message.reason?:"unknown reason"}")
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC == command) {
            // On failure the method returns early, so the topic and accept-time fields keep their
            // previous values.
            if (message.resultCode != ErrorCode.SUCCESS.toLong()) return
            mTopic = cmdArg1
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC == command) {
            if (message.resultCode != ErrorCode.SUCCESS.toLong()) return
            mTopic = cmdArg1
        } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME == command) {
            if (message.resultCode != ErrorCode.SUCCESS.toLong()) return
            // The accept-time command carries two arguments, read in order as start and end.
            mStartTime = cmdArg1
            mEndTime = cmdArg2
        }
    }

    override fun onReceiveRegisterResult(
        context: Context?,
        message: MiPushCommandMessage
    ) {
        JmsLog.i(TAG, "onReceiveRegisterResult= $message")
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = if (arguments != null && arguments.isNotEmpty()) {
            arguments[0]
        } else {
            null
        }
        // Only the register command is handled here. Any other command is ignored.
        if (MiPushClient.COMMAND_REGISTER == command) {
            if (message.resultCode == ErrorCode.SUCCESS.toLong()) {
                mRegId = cmdArg1
                if (mRegId != null) {
                    // PushConfig.ALIAS picks the upload. An empty alias sends only the token, and
                    // a non-empty one sends token and alias in a single request. Both results go
                    // through manageUploadTokenResult.
                    val alias = PushConfig.ALIAS
                    if (alias.isEmpty()) {
                        NetworkController.sendRegTokenToServer(
                            token = mRegId!!,
                            deviceType = PushDevice.XIAOMI
                        )  {
                            manageUploadTokenResult(it, message.resultCode, message.reason ?: "unknown reason")
                        }
                    } else {
                        NetworkController.sendRegTokenAndAliasToServer(mRegId!!, alias, PushDevice.XIAOMI) {
                            manageUploadTokenResult(it, message.resultCode, message.reason ?: "unknown reason")
                        }
                    }
                } else {
                    // A success code with no first argument is still reported to registerCallback
                    // as a failure, using the SDK's code and reason.
                    JmsLog.e(TAG, "注册失败，错误码：${message.resultCode}")
                    CallbackManager.registerCallback?.onFailed(message.resultCode, message.reason ?: "unknown reason")
                }
            } else {
                JmsLog.e(TAG, "注册失败，错误码：${message.resultCode}")
                CallbackManager.registerCallback?.onFailed(message.resultCode, message.reason ?: "unknown reason")
            }
        }
    }

    /**
     * Maps the server upload result to registerCallback: true calls onSuccess, false calls
     * onFailed. The code and reason it receives come from the SDK register message, not from the
     * upload.
     */
    private fun manageUploadTokenResult(success: Boolean, resultCode: Long, reason: String) {
        if (success) {
            JmsLog.i(TAG, "Token 上传成功，token= $mRegId")
            CallbackManager.registerCallback?.onSuccess()
        } else {
            JmsLog.e(TAG, "Token 上传失败，token= $mRegId，错误码：$resultCode，错误信息：$reason")
            CallbackManager.registerCallback?.onFailed(resultCode, reason)
        }
    }

    companion object {
        const val TAG = "MiPushMessageReceiver"
    }
}
