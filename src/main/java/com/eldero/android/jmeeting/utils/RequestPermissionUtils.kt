/*
 * Wraps PermissionX so callers can request camera, microphone, phone-state, storage and overlay
 * permissions from either a FragmentActivity or a Fragment. Each request function first gets a
 * mediator from getPermissionMediator. It then chains the permission list, an optional reason
 * dialog, a dialog that sends the user to system settings, and finally request, whose callback
 * runs the caller's lambda. When no usable host is passed, the chain is never built, so no dialog
 * appears and no callback runs. The two Context extension properties at the end only read the
 * current grant state and never prompt.
 */
package com.eldero.android.jmeeting.utils

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 用于申请各种权限
 */
object RequestPermissionUtils {

    /**
     * 申请相机、录音权限
     */
    fun requestCameraAndAudioPermission(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onGranted: (() -> Unit)? = null,
    ) {
        // A null mediator skips the whole chain silently, and onGranted is not called.
        getPermissionMediator(activity, fragment)?.apply {
            // Both permissions go out in one request, so allGranted is true only when camera and
            // microphone are both granted. explainReasonBeforeRequest makes the reason dialog
            // appear before the system prompt.
            permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, _ ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "视频会议需要您授予麦克风和相机权限才能正常使用",
                        "授予",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "你已禁止授予视频会议 相机和麦克风 权限，可能会造成功能不可用，如需使用请到设置里授予权限",
                        "前往设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        // Partial grants and denials produce no callback at all, so callers cannot
                        // tell them apart from a skipped request.
                        onGranted?.invoke()
                    }
                }
        }
    }

    /**
     * 申请录音权限
     */
    fun requestRecordAudioPermission(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null,
    ) {
        // Same host selection as the other requests; without a usable host neither onGranted nor
        // onDenied runs.
        getPermissionMediator(activity, fragment)?.apply {
            permissions(Manifest.permission.RECORD_AUDIO)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, _ ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "语音通话需要您授予麦克风权限才能正常使用",
                        "授予",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "你已禁止授予视频会议 麦克风 权限，可能会造成功能不可用，如需使用请到设置里授予权限",
                        "前往设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        onGranted?.invoke()
                    } else {
                        // Runs for any outcome where RECORD_AUDIO ends up not granted, including
                        // the user dismissing the reason dialog.
                        onDenied?.invoke()
                    }
                }
        }
    }

    /**
     * 申请相机权限
     */
    fun requestCameraPermission(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onGranted: (() -> Unit)? = null,
    ) {
        getPermissionMediator(activity, fragment)?.apply {
            // There is no reason dialog here, so the system prompt appears directly; the user sees
            // a dialog only after denying permanently, when the settings dialog is offered.
            permissions(Manifest.permission.CAMERA)
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "你已禁止授予视频会议 相机 权限，可能会造成功能不可用，如需使用请到设置里授予权限",
                        "前往设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        // As with the other requests, denial is not reported to the caller.
                        onGranted?.invoke()
                    }
                }
        }
    }

    /**
     * 申请电话权限
     */
    fun requestPhoneStatePermission(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
    ) {
        getPermissionMediator(activity, fragment)?.apply {
            // The result is not reported, so callers must check the grant state themselves before
            // relying on it.
            permissions(Manifest.permission.READ_PHONE_STATE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, _ ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "语音通话需要您授予电话权限，用于获取电话状态",
                        "授予",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "你已禁止授予视频会议 电话 权限，可能会造成功能不可用，如需使用请到设置里授予权限",
                        "前往设置",
                        "取消"
                    )
                }
                .request(null)
        }
    }

    /**
     * 申请存储权限 , 保存二维码需要
     */
    fun requestExternalStoragePermission(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onGranted: (() -> Unit)? = null,
    ) {
        getPermissionMediator(activity, fragment)?.apply {
            // Read and write are requested together; onGranted needs both.
            permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, _ ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "保存闪会二维码需要您授予存储权限才能正常使用",
                        "授予",
                        "取消"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "你已禁止授予视频会议读/写存储的权限，导致下载功能不可用，如需使用请到设置里授予权限",
                        "前往设置",
                        "取消"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        // Only a full grant of both storage permissions reaches the caller.
                        onGranted?.invoke()
                    }
                }
        }
    }

    /**
     * 申请悬浮窗权限
     */
    fun requestSystemAlertWindowPermission(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onGranted: (() -> Unit)? = null,
    ) {
        // SYSTEM_ALERT_WINDOW is not a runtime permission, so PermissionX routes it through the
        // overlay settings screen instead of the system prompt.
        getPermissionMediator(activity, fragment)?.apply {
            // For this special permission PermissionX shows the explain dialog before sending the
            // user to the overlay settings, and again each time they come back without it.
            permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "你的手机未授予视频会议悬浮窗权限，通话最小化无法正常使用",
                        "开启",
                        "拒绝"
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        // Runs only after the overlay permission is actually granted.
                        onGranted?.invoke()
                    }
                }
        }
    }

    /**
     * 优先使用未结束的 activity，否则使用 fragment
     */
    private fun getPermissionMediator(activity: FragmentActivity? = null, fragment: Fragment? = null) =
        when {
            // The activity wins only when it is non-null and not finishing. For example, a
            // finishing activity plus a null fragment falls through to null, and the request is
            // dropped.
            activity?.isFinishing == false -> PermissionX.init(activity)
            // Reached when the activity is null or finishing.
            fragment != null -> PermissionX.init(fragment)
            else -> null
        }
}


/**
 * Context 获取是否有相机权限
 */
val Context.cameraIsGranted: Boolean
    get() = PermissionX.isGranted(this, Manifest.permission.CAMERA)

/**
 * Context 获取是否有录音权限
 */
val Context.recordAudioIsGranted: Boolean
    get() = PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO)
