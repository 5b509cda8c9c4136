/*
 * Opens a bottom sheet with three debugging choices for the weex home centre when the routed view
 * is clicked. Each choice may first write the "weeDebug" flag and "WEEX_BASE_URL" through SPUtils,
 * then calls refreshHomeCenter, which only acts when the click came from a MainActivity. The local
 * choice first asks for an address in an editable dialog, and saving happens only after the user
 * confirms. A separate helper asks for camera and storage permission through the permission
 * service and then starts the scanner.
 */
package com.eldero.android.app.jim.main.ui.weexdebug

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.main.ui.MainActivity
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.eldero.android.widget.dialog.JmDialog
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity

@Route(path = "/weexdebug/AttachSideOnClick")
class AttachSideOnClick : View.OnClickListener {
    /**
     * The type allows null, so the permission service may be missing and is checked before use.
     */
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    override fun onClick(v: View) {
        // 展示底部弹框
        JmBottomSheetDialog.Builder(v.context)
            .setTitle("")
            .addItems(arrayOf("线上调试", "本地调试", "刷新页面"))
            .setItemClickListener { _, which ->
                when (which) {
                    // The which value is the position in the item array. This choice clears the
                    // flag but keeps the stored address, so a later local session shows it again.
                    0 -> {
                        // 线上调试
                        SPUtils.init()
                            .putBoolean("weeDebug", false)
                        refreshHomeCenter(v.context)
                    }

                    1 -> {
                        //本地调试
                        debugWeexLocal(v.context)
                    }

                    // Reloads without changing any stored setting.
                    2 -> {
                        // 刷新页面
                        refreshHomeCenter(v.context)
                    }

                    else -> {
                    }
                }
            }
            .create()
            .show()
    }

    /**
     * 本地调试
     * @param context Context
     */
    private fun debugWeexLocal(context: Context) {
        val oldUrl: String = SPUtils.init().getString("WEEX_BASE_URL", "")
        JmDialog.Builder(context)
            .setTitle("")
            .setMessage("请输入weex地址")
            .setEditText(if (StringUtils.isEmpty(oldUrl)) "http://" else oldUrl)
            .setNegativeButton("取消") { _, _, _ -> }
            .setPositiveButton("确定") { _, _, content ->
                val finalHost = content.trim()
                // The flag and the trimmed address are saved before refreshHomeCenter runs.
                SPUtils.init().putBoolean("weeDebug", true)
                SPUtils.init().putString("WEEX_BASE_URL", finalHost)
                refreshHomeCenter(context)
            }
            .create()
            .show();

    }

    @SuppressLint("CheckResult")
    private fun intentQRCode(context: Context) {
        // Returns silently when no permission service was obtained.
        permissionService ?: return // 权限管理类没有初始化
        // When access is granted, the context is cast to Activity, so a non-Activity context
        // throws. The scanner result returns to that activity with request code 9.
        permissionService.requestPermissionsSync(
            context,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "相机及存储权限使用说明",
            "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n" +
                    "存储权限用于发送或保存照片、视频、文件、语音和日志。",
            { granted ->
                if (granted) {
                    // 跳转扫码界面
                    val intent = Intent(context, CaptureActivity::class.java)
                    (context as Activity).startActivityForResult(intent, 9)
                }
            },
            true
        )
    }

    /**
     * 刷新首页中央区
     * @param context Context
     */
    private fun refreshHomeCenter(context: Context) {
        // From any other context the choices still save their settings, but nothing reloads.
        if (context is MainActivity) {
            context.showWeex()
        }
    }

}
