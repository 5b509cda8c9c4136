/*
 * Asks the user for runtime permissions passed in the launching intent and reports the outcome
 * through the activity result. initView fills the fields from intent extras through
 * GRouter.inject, and initData then reads them. initData first clears remembered denials for
 * permissions that are now granted. If a requested permission is still remembered as denied, it
 * shows a blocking dialog that leads to the app details settings page and does not ask again.
 * Otherwise it shows a top tip banner and requests through PermissionX, and it adds any new
 * denials to PermissionPrefs.deniedPermissions so that the next launch takes the dialog path.
 */
package com.eldero.android.app.jim.permission.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.permission.R
import com.eldero.android.app.jim.permission.databinding.PermissionActivityPermissionRequestBinding
import com.eldero.android.app.jim.permission.internal.PermissionPrefs
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.AttrValueAutowiredAnno
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.service.service
import com.permissionx.guolindev.PermissionX
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.tiptools.toast.toast

/**
 * Callers open this screen by this route, and extras whose keys match the field names below set
 * the fields.
 */
@RouterAnno(hostAndPath = "permission/request")
class PermissionRequestActivity :
    BaseActivity<StateHolder, PermissionActivityPermissionRequestBinding>() {

    /**
     * 权限
     */
    @AttrValueAutowiredAnno
    var permissions: Array<String>? = null

    /**
     * 提示标题
     */
    @AttrValueAutowiredAnno
    var tipTitle: String? = null

    /**
     * 提示内容
     */
    @AttrValueAutowiredAnno
    var tipContent: String? = null

    /**
     * Stays true unless the launching intent carries a "needDeniedDialog" extra.
     */
    @AttrValueAutowiredAnno
    var needDeniedDialog: Boolean = true

    /**
     * Looked up on first access and then kept; when it is null, checkPermissions returns at once
     * and no remembered denial is cleared.
     */
    private val permissionService: PermissionSpi? by lazy {
        service(PermissionSpi::class)
    }

    /**
     * Removes from the persisted denied set each permission that the service now reports as
     * granted, for example one the user enabled in settings, so that it goes through a normal
     * request and not the settings dialog.
     */
    private fun checkPermissions(permissionList: List<String>) {
        if (null == permissionService) return

        permissionList.forEach {
            if (permissionService!!.checkPermission(this, it)) {
                PermissionPrefs.deniedPermissions.remove(it)
            }
        }
    }

    /**
     * Returns the requested permissions that are still in the persisted denied set, in request
     * order; a non-empty result makes initData show the settings dialog and skip the request.
     */
    private fun existDeniedPermission(permissionList: List<String>): List<String> {
        return permissionList.asSequence()
            .filter {
                PermissionPrefs.deniedPermissions.contains(it)
            }.toList()
    }

    /**
     * Joins a display label for each permission with "、", and a permission missing from the
     * mapping is shown as its raw string; for CAMERA and an unknown "x.Y" the result is the camera
     * label, "、", then "x.Y".
     */
    private fun getPermissionNames(deniedList: List<String>): String {
        return buildString {
            deniedList.forEach { p ->
                val name = when (p) {
                    "android.permission.READ_CALENDAR" -> "读取日历"
                    "android.permission.WRITE_CALENDAR" -> "写入日历"

                    "android.permission.READ_PHONE_STATE",
                    -> "读取手机状态"

                    "android.permission.READ_CALL_LOG" -> "读取通话记录"
                    "android.permission.WRITE_CALL_LOG" -> "写入通话记录"

                    "android.permission.USE_FULL_SCREEN_INTENT" -> "全屏意图"

                    "android.permission.READ_SMS" -> "读取短信"
                    "android.permission.RECEIVE_WAP_PUSH" -> "接收WAP推送"
                    "android.permission.RECEIVE_MMS" -> "接收彩信"

                    "android.permission.RECEIVE_SMS" -> "接收短信"
                    "android.permission.SEND_SMS" -> "发送短信"

                    "android.permission.CAMERA" -> "相机"
                    "android.permission.RECORD_AUDIO" -> "录音"
                    "android.permission.READ_CONTACTS" -> "读取联系人"
                    "android.permission.WRITE_CONTACTS" -> "写入联系人"

                    "android.permission.ACCESS_FINE_LOCATION" -> "定位"
                    "android.permission.ACCESS_COARSE_LOCATION" -> "访问粗略位置"

                    Manifest.permission.BLUETOOTH -> "蓝牙"

                    "android.permission.BODY_SENSORS" -> "传感器"
                    "android.permission.WRITE_SETTINGS" -> "修改系统设置"
                    "android.permission.ACCESS_WIFI_STATE" -> "访问WIFI状态"
                    "android.permission.CHANGE_WIFI_STATE" -> "修改WIFI状态"
                    "android.permission.ACCESS_NETWORK_STATE" -> "访问网络状态"
                    "android.permission.CHANGE_NETWORK_STATE" -> "修改网络状态"

                    "android.permission.SYSTEM_ALERT_WINDOW" -> "悬浮窗"

                    Manifest.permission.BLUETOOTH_ADMIN -> "蓝牙管理"
                    Manifest.permission.BLUETOOTH_PRIVILEGED -> "蓝牙特权"

                    Manifest.permission.ACCESS_NOTIFICATION_POLICY -> "修改通知策略"
                    Manifest.permission.CHANGE_WIFI_MULTICAST_STATE -> "修改WIFI多播状态"

                    Manifest.permission.NFC -> "NFC"
                    Manifest.permission.USE_SIP -> "SIP"

                    // external storage
                    Manifest.permission.READ_EXTERNAL_STORAGE -> "读取外部存储"
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> "写入外部存储"
                    Manifest.permission.ACCESS_MEDIA_LOCATION -> "访问媒体位置"

                    "android.permission.READ_MEDIA_IMAGES" -> "读取图片"
                    "android.permission.USE_FINGERPRINT" -> "指纹识别"
                    "android.permission.USE_BIOMETRIC" -> "生物识别"

                    Manifest.permission.FOREGROUND_SERVICE -> "前台服务"
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION -> "后台访问位置"

                    Manifest.permission.REQUEST_INSTALL_PACKAGES -> "安装应用"

                    else -> p
                }

                append(name).append("、")
            }
            // Removes the separator after the last label; with an empty list nothing was appended
            // and the index here would be -1.
            deleteCharAt(length - 1)
        }
    }

    private fun showPermissionDeniedDialog(tipList: List<String>) {
        AlertDialog.Builder(this).apply {
            val deniedTitles = getPermissionNames(tipList)

            // The string resource is a template whose argument is the joined label list.
            val deniedTip = getString(R.string.permission_tip_while_denied, deniedTitles);
            setMessage(deniedTip)

            setPositiveButton(getString(R.string.permission_tip_set_now)) { d, _ ->
                d.dismiss()

                // The activity finishes from the forward callback, and this path sets no result of
                // its own.
                Router.with(this@PermissionRequestActivity)
                    .hostAndPath("system/app_details_settings")
                    .forward {
                        finish()
                    }
            }
            // Declining reports RESULT_CANCELED, so the caller can tell that nothing was
            // requested.
            setNegativeButton(getString(R.string.permission_tip_cancel)) { d, _ ->
                d.dismiss()

                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            // Back presses and outside taps cannot dismiss the dialog, so it ends only through one
            // of its two buttons.
            setCancelable(false)
            // The button colors are set on the instance that show() returns, because AlertDialog
            // creates its buttons only once it is shown.
            show().also {
                it.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(getColor(R.color.permission_tip_cancel))
                it.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(getColor(R.color.permission_tip_set_now))
            }
        }
    }

    private fun showPermissionDeniedToast(tipList: List<String>) {
        val deniedTitles = getPermissionNames(tipList)

        val deniedTip = getString(R.string.permission_toast_while_denied, deniedTitles);
        toast(deniedTip)

        // RESULT_OK is also returned after a partial denial, so the caller must re-check
        // permissions and not rely on the result code alone.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * initView calls finish() on a null or empty array but does not return, so this method
     * returns early in that case.
     */
    override fun initData() {
        if (permissions.isNullOrEmpty()) return
        val permissionList = permissions!!.toList()

        // Must run before existDeniedPermission so that permissions granted outside the app are
        // not still treated as denied.
        checkPermissions(permissionList)

        val tipList = existDeniedPermission(permissionList)
        // Returning here means the system prompt never appears while any requested permission is
        // remembered as denied.
        if (tipList.isNotEmpty()) {
            showPermissionDeniedDialog(tipList)
            return
        }

        // The banner stays visible during the system prompt; the title falls back to a string
        // resource and the content falls back to empty.
        binding.run {
            clTopTipPermissionRequestTopTip.visible()
            tvTitlePermissionRequestTopTip.text =
                (tipTitle ?: getString(R.string.permission_request_top_tip_title))
            tvContentPermissionRequestTopTip.text = (tipContent ?: "")
        }

        PermissionX.init(this)
            .permissions(permissionList)
            .request { allGranted, _, deniedList ->
                binding.clTopTipPermissionRequestTopTip.gone()
                if (allGranted) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showPermissionDeniedToast(deniedList)
                    // This runs after showPermissionDeniedToast has called finish, which does not
                    // stop this callback, so the denials are still saved.
                    PermissionPrefs.deniedPermissions.addAll(deniedList)
                }
            }
    }

    override fun initView() {
        // Injection must come before the null check, because the fields are empty until the extras
        // are copied in.
        GRouter.inject(this)
        // There is no return after finish, so initData repeats this check itself.
        if (permissions.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onReceive() {
    }

    override fun onTransmit() {
    }
}
