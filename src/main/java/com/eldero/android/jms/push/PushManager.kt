/*
 * Routes push-notification operations to a vendor-specific channel controller chosen for the
 * current device, falling back to the Xiaomi controller, and relays each vendor's results to the
 * caller's callbacks. The init block creates controllers once: Xiaomi always, the others only when
 * their PushConfig flag is set. Each call first stores the caller's callback in CallbackManager,
 * then dispatches, and the controller answers through a method reference that forwards to that
 * stored callback. Registration picks a channel by device brand, while enable, disable and alias
 * calls pick it by PushConfig.REGISTERED_DEVICE. Click handling reads payload keys from a Xiaomi
 * message or a Bundle, and the websocket and reminder-dialog calls go to a separate
 * RemindController.
 */
package com.eldero.android.jms.push

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.eldero.android.jms.hanwebapp.ElderoAppController
import com.eldero.android.jms.push.api.Controller
import com.eldero.android.jms.push.api.JmsPushAliasCallback
import com.eldero.android.jms.push.api.JmsPushClickActionCallback
import com.eldero.android.jms.push.api.JmsPushClickCallback
import com.eldero.android.jms.push.api.JmsPushRegisterCallback
import com.eldero.android.jms.push.api.JmsPushSettingCallback
import com.eldero.android.jms.push.api.JmsReceiveMessageCallback
import com.eldero.android.jms.push.api.PushApi
import com.eldero.android.jms.push.api.RemindController
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.jms.push.enumclz.ClickActionType
import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog
import com.eldero.android.jms.push.util.isHuawei
import com.eldero.android.jms.push.util.isMeizu
import com.eldero.android.jms.push.util.isOppo
import com.eldero.android.jms.push.util.isVivo
import com.xiaomi.mipush.sdk.MiPushMessage
import java.lang.reflect.Proxy
import com.eldero.android.jms.xiaomi.XiaoMiController

class PushManager : PushApi {

    companion object {
        private const val TAG = "PushManager"
    }

    /**
     * Channel controllers, each null when not created. Every one except mElderoAppController is
     * replaced by a dynamic proxy after creation, so calls made through these fields pass through
     * ProxyController.
     */
    private var mXiaoMiController: Controller? = null
    private var mHuaWeiController: Controller? = null
    private var mOppoController: Controller? = null
    private var mVivoController: Controller? = null
    private var mMeiZuController: Controller? = null
    /**
     * Websocket and reminder-dialog controller, created only when PushConfig.REGISTER_HANWEBAPP is
     * set. It is never wrapped in a proxy. When it is null, every websocket and dialog method does
     * nothing, and connectWebsocket also logs an error.
     */
    private var mElderoAppController: RemindController? = null

    init {
        // The Xiaomi controller is created unconditionally because registerByDefault and the
        // OTHERS/XIAOMI branches depend on it.
        getXiaoMiController()
        if (PushConfig.REGISTER_HUAWEI) {
            getHuaWeiController()
        }
        if (PushConfig.REGISTER_MEIZU) {
            getMeiZuController()
        }
        if (PushConfig.REGISTER_OPPO) {
            getOppoController()
        }
        if (PushConfig.REGISTER_VIVO) {
            getVivoController()
        }
        if (PushConfig.REGISTER_HANWEBAPP) {
            getElderoAppController()
        }
    }

    @Suppress("UnsafeCast")
    private fun getXiaoMiController() {
        // XiaoMiController is referenced directly rather than loaded by name, so only the
        // reflective instantiation can fail here. Any of the caught failures leaves the field null
        // and is logged.
        mXiaoMiController = try {
            XiaoMiController::class.java.newInstance()
        } catch (e: ClassNotFoundException) {
            JmsLog.e("XiaoMiController not found")
            null
        } catch (e: IllegalAccessException) {
            JmsLog.e("XiaoMiController IllegalAccessException")
            null
        } catch (e: InstantiationException) {
            JmsLog.e("XiaoMiController InstantiationException")
            null
        }

        mXiaoMiController?.let {
            // The proxy implements the interfaces that the concrete class declares, and it routes
            // every interface call through ProxyController(it) before the call reaches the real
            // instance.
            mXiaoMiController = Proxy.newProxyInstance(
                it::class.java.classLoader,
                it::class.java.interfaces,
                ProxyController(it)
            ) as Controller
        }
    }

    @Suppress("UnsafeCast")
    private fun getHuaWeiController() {
        mHuaWeiController = try {
            // Loading by fully qualified name lets this class compile and run without the Huawei
            // module. A ClassNotFoundException just leaves mHuaWeiController null, and register
            // then falls back to the default channel on Huawei devices.
            val clazz = Class.forName("com.eldero.android.jms.huawei.HuaWeiController")
            clazz.newInstance() as Controller
        } catch (e: ClassNotFoundException) {
            JmsLog.e("HuaWeiController not found")
            null
        } catch (e: IllegalAccessException) {
            JmsLog.e("HuaWeiController IllegalAccessException")
            null
        } catch (e: InstantiationException) {
            JmsLog.e("HuaWeiController InstantiationException")
            null
        }

        mHuaWeiController?.let {
            mHuaWeiController = Proxy.newProxyInstance(
                it::class.java.classLoader,
                it::class.java.interfaces,
                ProxyController(it)
            ) as Controller
        }
    }

    @Suppress("UnsafeCast")
    private fun getOppoController() {
        mOppoController = try {
            // Loaded by name, like the Huawei controller. If this fails, Oppo devices register
            // through the Xiaomi default channel.
            val clazz = Class.forName("com.eldero.android.jms.oppo.OppoController")
            clazz.newInstance() as Controller
        } catch (e: ClassNotFoundException) {
            JmsLog.e("OppoController not found")
            null
        } catch (e: IllegalAccessException) {
            JmsLog.e("OppoController IllegalAccessException")
            null
        } catch (e: InstantiationException) {
            JmsLog.e("OppoController InstantiationException")
            null
        }

        mOppoController?.let {
            mOppoController = Proxy.newProxyInstance(
                it::class.java.classLoader,
                it::class.java.interfaces,
                ProxyController(it)
            ) as Controller
        }
    }

    @Suppress("UnsafeCast")
    private fun getVivoController() {
        mVivoController = try {
            // Loaded by name. A missing class leaves mVivoController null, so Vivo devices fall
            // back to the default channel.
            val clazz = Class.forName("com.eldero.android.jms.vivo.VivoController")
            clazz.newInstance() as Controller
        } catch (e: ClassNotFoundException) {
            JmsLog.e("VivoController not found")
            null
        } catch (e: IllegalAccessException) {
            JmsLog.e("VivoController IllegalAccessException")
            null
        } catch (e: InstantiationException) {
            JmsLog.e("VivoController InstantiationException")
            null
        }

        mVivoController?.let {
            mVivoController = Proxy.newProxyInstance(
                it::class.java.classLoader,
                it::class.java.interfaces,
                ProxyController(it)
            ) as Controller
        }
    }

    @Suppress("UnsafeCast")
    private fun getMeiZuController() {
        mMeiZuController = try {
            // Loaded by name. A missing class leaves mMeiZuController null, so Meizu devices fall
            // back to the default channel.
            val clazz = Class.forName("com.eldero.android.jms.meizu.MeiZuController")
            clazz.newInstance() as Controller
        } catch (e: ClassNotFoundException) {
            JmsLog.e("MeiZuController not found")
            null
        } catch (e: IllegalAccessException) {
            JmsLog.e("MeiZuController IllegalAccessException")
            null
        } catch (e: InstantiationException) {
            JmsLog.e("MeiZuController InstantiationException")
            null
        }

        mMeiZuController?.let {
            mMeiZuController = Proxy.newProxyInstance(
                it::class.java.classLoader,
                it::class.java.interfaces,
                ProxyController(it)
            ) as Controller
        }
    }

    private fun getElderoAppController() {
        mElderoAppController = try {
            ElderoAppController::class.java.newInstance()
        } catch (e: ClassNotFoundException) {
            JmsLog.e("ElderoAppController not found")
            null
        } catch (e: IllegalAccessException) {
            JmsLog.e("ElderoAppController IllegalAccessException")
            null
        } catch (e: InstantiationException) {
            JmsLog.e("ElderoAppController InstantiationException")
            null
        }
    }

    /**
     * Handles clicks for payloads that are not Xiaomi messages, reading plain string extras from
     * the Bundle. Each missing key becomes an empty string. The action code is compared with the
     * string form of each ClickActionType value, and if nothing matches, no callback fires.
     */
    private fun handleOtherMsgClickAction(bundle: Bundle) {
        val clickAction = bundle.getString("clickAction") ?: ""
        val webUrl = bundle.getString("webUrl") ?: ""
        val clientPage = bundle.getString("clientPage") ?: ""
        val clientParams = bundle.getString("clientPageParams") ?: ""
        JmsLog.i(
            TAG,
            "handleMsgClickAction clickAction=$clickAction, webUrl=$webUrl, clientPage=$clientPage, clientParams=$clientParams"
        )
        when {
            clickAction == ClickActionType.OPEN_APP.value.toString() -> {
                CallbackManager.clickActionCallback?.onOpenApp()
            }
            clickAction == ClickActionType.OPEN_URL.value.toString() -> {
                CallbackManager.clickActionCallback?.onOpenUrl(webUrl)
            }
            clickAction == ClickActionType.OPEN_ACTIVITY.value.toString() -> {
                CallbackManager.clickActionCallback?.onOpenActivity(clientPage, clientParams)
            }
        }
    }

    /**
     * Handles clicks from a MiPushMessage by reading its extra map. When extra is null or empty,
     * nothing happens.
     */
    private fun handleXiaomiMsgClickAction(message: MiPushMessage) {
        message.extra?.let {
            JmsLog.i(TAG, "handleXiaomiMsgClickAction extra=$it")
            if (it.isNotEmpty()) {
                val clickAction = it["clickAction"] ?: ""
                val webUrl = it["webUrl"] ?: ""
                val clientPage = it["clientPage"] ?: ""
                val clientParams = it["clientPageParams"] ?: ""
                JmsLog.i(
                    TAG,
                    "handleXiaomiMsgClickAction clickAction=$clickAction, webUrl=$webUrl, clientPage=$clientPage, clientParams=$clientParams"
                )
                // This branch uses the literal codes "0", "1" and "2" (open app, open URL, open
                // activity) rather than ClickActionType. Any other code, including an absent key
                // read as "", fires no callback.
                when (clickAction) {
                    "0" -> {
                        CallbackManager.clickActionCallback?.onOpenApp()
                    }
                    "1" -> {
                        CallbackManager.clickActionCallback?.onOpenUrl(webUrl)
                    }
                    "2" -> {
                        CallbackManager.clickActionCallback?.onOpenActivity(clientPage, clientParams)
                    }
                }
            }
        }
    }

    /**
     * Brand checks run in a fixed order: Huawei, Meizu, Oppo, Vivo. Only the first matching brand
     * is considered. Example: on an Oppo device with REGISTER_OPPO false, mOppoController is null,
     * the let block is skipped, and control reaches registerByDefault.
     */
    override fun register(context: Context, callback: JmsPushRegisterCallback) {
        CallbackManager.registerCallback = callback
        //厂商通道
        when {
            isHuawei() -> {//华为
                mHuaWeiController?.let {
                    it.register(context)
                    // This return exits register itself, not just the lambda, so the default
                    // channel is skipped once a vendor controller has accepted the registration.
                    return
                }
            }
            isMeizu() -> {//魅族
                mMeiZuController?.let {
                    it.register(context)
                    return
                }
            }
            isOppo() -> {//oppo
                mOppoController?.let {
                    it.register(context)
                    return
                }
            }
            isVivo() -> {//vivo
                mVivoController?.let {
                    it.register(context)
                    return
                }
            }
        }
        //默认通道
        registerByDefault(context)
    }

    private fun registerByDefault(context: Context) {
        JmsLog.i("registerByDefault")
        // Registers through the Xiaomi controller. If that controller could not be created, only
        // an error is logged, and the stored register callback is never invoked from here.
        mXiaoMiController?.register(context) ?: JmsLog.e(
            TAG,
            "registerByDefault failed, please check implementation of SDK"
        )
    }

    /**
     * The channel is chosen by PushConfig.REGISTERED_DEVICE, not by brand detection. OTHERS and
     * XIAOMI share the Xiaomi controller. If no branch matches or the chosen controller is null,
     * the stored setting callback is never called.
     */
    override fun disable(context: Context, callback: JmsPushSettingCallback) {
        CallbackManager.settingCallback = callback
        when {
            PushConfig.REGISTERED_DEVICE == PushDevice.OTHERS.value
                || PushConfig.REGISTERED_DEVICE == PushDevice.XIAOMI.value -> {//其他、小米
                // The controller reports through manageSettingCallback, which reads
                // CallbackManager at answer time. A result therefore goes to whichever setting
                // callback was stored most recently.
                mXiaoMiController?.disable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.HUAWEI.value -> {//华为
                mHuaWeiController?.disable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.MEIZU.value -> {//魅族
                mMeiZuController?.disable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.OPPO.value -> {//oppo
                mOppoController?.disable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.VIVO.value -> {//vivo
                mVivoController?.disable(context, this::manageSettingCallback)
            }
        }
    }

    /**
     * Mirrors disable: same channel selection and the same forwarding through
     * manageSettingCallback.
     */
    override fun enable(context: Context, callback: JmsPushSettingCallback) {
        CallbackManager.settingCallback = callback
        when {
            PushConfig.REGISTERED_DEVICE == PushDevice.OTHERS.value
                || PushConfig.REGISTERED_DEVICE == PushDevice.XIAOMI.value -> {//其他、小米
                mXiaoMiController?.enable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.HUAWEI.value -> {//华为
                mHuaWeiController?.enable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.MEIZU.value -> {//魅族
                mMeiZuController?.enable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.OPPO.value -> {//oppo
                mOppoController?.enable(context, this::manageSettingCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.VIVO.value -> {//vivo
                mVivoController?.enable(context, this::manageSettingCallback)
            }
        }
    }

    /**
     * Converts the controller's (result, code, msg) answer into onSuccess or onFailure. A null
     * code becomes -1. Example: (false, null, "x") produces onFailure(-1, "x").
     */
    private fun manageSettingCallback(result: Boolean, code: Long?, msg: String) {
        if (result) {
            CallbackManager.settingCallback?.onSuccess()
        } else {
            CallbackManager.settingCallback?.onFailure(code ?: -1, msg)
        }
    }

    /**
     * Dispatches on REGISTERED_DEVICE like enable and disable. The alias result reaches the caller
     * via manageAliasCallback.
     */
    override fun setAlias(context: Context, alias: String, callback: JmsPushAliasCallback) {
        CallbackManager.aliasCallback = callback
        when {
            PushConfig.REGISTERED_DEVICE == PushDevice.OTHERS.value
                || PushConfig.REGISTERED_DEVICE == PushDevice.XIAOMI.value -> {//其他、小米
                mXiaoMiController?.setAlias(context, alias, this::manageAliasCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.HUAWEI.value -> {//华为
                mHuaWeiController?.setAlias(context, alias, this::manageAliasCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.MEIZU.value -> {//魅族
                mMeiZuController?.setAlias(context, alias, this::manageAliasCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.OPPO.value -> {//oppo
                mOppoController?.setAlias(context, alias, this::manageAliasCallback)
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.VIVO.value -> {//vivo
                mVivoController?.setAlias(context, alias, this::manageAliasCallback)
            }
        }
    }

    /**
     * Deletes the alias held in PushConfig.ALIAS. This method takes no alias argument.
     */
    override fun deleteAlias(context: Context, callback: JmsPushAliasCallback) {
        CallbackManager.aliasCallback = callback
        if (PushConfig.ALIAS.isEmpty()) {
            // An empty stored alias is reported straight to this callback with code -1, and no
            // controller is called.
            callback.onMessage(false, -1, "alias is empty")
            return
        }
        when {
            PushConfig.REGISTERED_DEVICE == PushDevice.OTHERS.value
                || PushConfig.REGISTERED_DEVICE == PushDevice.XIAOMI.value -> {//其他、小米
                mXiaoMiController?.deleteAlias(
                    context, PushConfig.ALIAS, this::manageAliasCallback
                )
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.HUAWEI.value -> {//华为
                mHuaWeiController?.deleteAlias(
                    context, PushConfig.ALIAS, this::manageAliasCallback
                )
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.MEIZU.value -> {//魅族
                mMeiZuController?.deleteAlias(
                    context, PushConfig.ALIAS, this::manageAliasCallback
                )
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.OPPO.value -> {//oppo
                mOppoController?.deleteAlias(
                    context, PushConfig.ALIAS, this::manageAliasCallback
                )
            }
            PushConfig.REGISTERED_DEVICE == PushDevice.VIVO.value -> {//vivo
                mVivoController?.deleteAlias(
                    context, PushConfig.ALIAS, this::manageAliasCallback
                )
            }
        }
    }

    /**
     * Passes the result through unchanged, substituting -1 when code is null.
     */
    private fun manageAliasCallback(result: Boolean, code: Long?, msg: String) {
        CallbackManager.aliasCallback?.onMessage(result, code ?: -1, msg)
    }

    /**
     * A MiPushMessage stored under "key_message" selects the Xiaomi path. Any other serializable
     * value, or none at all, falls back to reading plain Bundle extras.
     */
    override fun handleMsgClickAction(bundle: Bundle, callback: JmsPushClickActionCallback) {
        CallbackManager.clickActionCallback = callback
        bundle.getSerializable("key_message")?.let {
            if (it is MiPushMessage) {
                handleXiaomiMsgClickAction(it)
            } else {
                handleOtherMsgClickAction(bundle)
            }
        } ?: let {
            handleOtherMsgClickAction(bundle)
        }
    }

    /**
     * Reports a notification click to the server through NetworkController, then turns the reply
     * into onSuccess or onFailure on the stored click callback.
     */
    override fun responseMsgClick(
        msgId: String,
        type: String,
        equipmentType: String,
        callback: JmsPushClickCallback
    ) {
        JmsLog.i(TAG, "responseMsgClick msgId=$msgId")
        CallbackManager.clickCallback = callback
        NetworkController.sendMsgClickToServer(msgId, type, equipmentType) { result, code, msg ->
            JmsLog.i(TAG, "responseMsgClick result=$result, code=$code, msg=$msg")
            if (result) {
                CallbackManager.clickCallback?.onSuccess()
            } else {
                // A null message from the network layer is replaced with "unknown error", so
                // onFailure always receives a non-null text.
                CallbackManager.clickCallback?.onFailure(code, msg ?: "unknown error")
            }
        }
    }

    /**
     * The receive-message callback is stored before the null check, so it stays set even when no
     * RemindController exists and the connection is never attempted.
     */
    override fun connectWebsocket(userId: String, callback: JmsReceiveMessageCallback) {
        JmsLog.i("registerByElderoApp")
        CallbackManager.receiveMessageCallback = callback
        mElderoAppController?.connect(userId)
            ?: JmsLog.e(TAG, "registerByElderoApp failed, please check implementation of SDK")
    }

    override fun disConnectWebsocket() {
        mElderoAppController?.disconnect()
    }

    override fun reConnectWebsocket() {
        mElderoAppController?.reconnect()
    }


    /**
     * Forwards straight to the RemindController. The optional callback is passed through
     * untouched, and nothing happens when that controller is null.
     */
    override fun showMandatoryReminderDialog(
        activity: Activity,
        bean: RemindMessageBean,
        callback: ((title: String, summary: String, type: Int) -> Unit)?
    ) {
        mElderoAppController?.showMandatoryReminderDialog(activity, bean, callback)
    }

    /**
     * Delegates dismissal, keyed by iid, to the RemindController. This does nothing when that
     * controller is null.
     */
    override fun dismissMandatoryReminderDialog(iid: String) {
        mElderoAppController?.dismissMandatoryReminderDialog(iid)
    }

}
