/*
 * Lets JavaScript take or choose pictures, record video or audio, or pick a file, and then upload
 * the result or return it as base64. execute stores the callback and activity and runs chooseFile
 * on the UI thread. chooseFile keeps the upload settings in fields, picks a BaseFileRetriever for
 * chooseType and requests storage permission. On grant, handleStoragePermission starts the
 * retriever with chooseFileInterface, whose success checks file sizes and then uploads or encodes
 * while a loading dialog is shown. Activity results are forwarded to the retriever, and onDestroy
 * releases the dialog and the retriever.
 */
package com.eldero.android.jssdk.file

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.widgets.dialog.JmTipDialog
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.jssdk.file.retriever.BaseFileRetriever
import com.eldero.android.jssdk.file.retriever.ChooseFileRetriever
import com.eldero.android.jssdk.file.retriever.ChooseImageFileRetriever
import com.eldero.android.jssdk.file.retriever.TakingPicturesFileRetriever
import com.eldero.android.jssdk.file.retriever.TakingRecordingFileRetriever
import com.eldero.android.jssdk.file.retriever.TakingVideoFileRetriever
import com.eldero.android.jssdk.file.util.ChooseFileInterface
import com.eldero.android.jssdk.file.util.Utils
import com.eldero.android.platform.tiptools.toast.toast
import io.reactivex.disposables.Disposable
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * 图片拍摄/选择
 * 视频、音频拍摄
 * 并上传
 */
class ChooseFilePlugin : CordovaPlugin() {
    /**
     * Replaced on every execute, so only the latest request's callback receives the answer from
     * chooseFileInterface.
     */
    protected lateinit var mCallbackContext: CallbackContext
    /**
     * Kept between calls so that a later stopAndTakingRecordingUpload can reach a recording
     * retriever started earlier, and so that activity results can be forwarded to it.
     */
    private var fileRetriever: BaseFileRetriever? = null
    private lateinit var activity: Activity
    private var mDisposable: Disposable? = null
    private var mTipDialog: JmTipDialog? = null
    private var url: String? = null
    private var fileKey: String? = null
    private var params: JSONObject? = null
    private var header: JSONObject? = null
    /**
     * 0 uploads the files and 1 returns them as base64; the value is read by chooseFileInterface
     * after the retriever reports.
     */
    private var transmissionType = 0
    /**
     * The limit is in megabytes. optInt gives 0 when the key is absent, and with 0 every file
     * longer than 0 bytes is rejected.
     */
    private var maxSize = 0

    private val permissionService = ServiceManager.get(PermissionSpi::class)

    /**
     * 图片拍摄／图片选择／视频拍摄／录音
     */
    private fun chooseFile(array: JSONArray) {
        // Without a permission service chooseFile returns before doing anything, and this
        // request's callback gets no answer.
        permissionService ?: return
        val json = array.optJSONObject(0)
        var chooseType: String = json.optString("chooseType")
        // This type only stops a recording that is already running; it changes no stored settings
        // and requests no permission.
        if ("stopAndTakingRecordingUpload" == chooseType) {
            if (fileRetriever is TakingRecordingFileRetriever) {
                activity.runOnUiThread { (fileRetriever as TakingRecordingFileRetriever).stopAndTakingRecording() }
            }
            return
        }

        //参数
        url = json.optString("url")
        fileKey = json.optString("fileKey")
        params = json.optJSONObject("params")
        header = json.optJSONObject("header")
        transmissionType = json.optInt("transmissionType") // 返回结果类型,0:直接上传,1:返回base64编码
        maxSize = json.optInt("maxSize")  // 文件限制大小
        val maxSelectNum = json.optInt("maxSelectNum")
        //视频/语音拍摄需要的参数
        val minTime = json.optInt("minTime")
        val maxTime = json.optInt("maxTime")
        // A chooseType that matches none of these cases leaves fileRetriever as an earlier call
        // set it.
        when (chooseType) {
            "takingPicturesUpload" -> {
                fileRetriever = TakingPicturesFileRetriever(activity, this)
            }
            "chooseImageUpload" -> {
                fileRetriever = ChooseImageFileRetriever(activity, this, maxSelectNum)
            }
            "takingVideoUpload" -> {
                fileRetriever = TakingVideoFileRetriever(activity, this, minTime, maxTime)
            }
            "startRecordingUpload" -> {
                // maxTime is widened to Long for the recording retriever; minTime goes only to the
                // video retriever.
                fileRetriever = TakingRecordingFileRetriever(activity, maxTime.toLong())
            }
            "chooseFileUpload" -> {
                fileRetriever = ChooseFileRetriever(activity, this)
            }
        }

        // 检查权限
        permissionService.requestPermissionsSync(cordova.activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), "存储权限使用说明", "存储权限用于发送或保存照片、视频、文件、语音和日志。", { granted -> handleStoragePermission(this, granted) }, false)
    }

    // 媒体资源处理回调
    private val chooseFileInterface = object : ChooseFileInterface {
        // A retriever failure answers the stored callback with an error and hides any loading
        // dialog.
        override fun fail(message: String?) {
            mCallbackContext.error(message)
            dismissLoading()
        }

        override fun success(file: List<File>) {
            // The dialog appears before the size check; the oversize exit, both upload callbacks
            // and the base64 branch each dismiss it afterwards.
            showLoading()

            var isMaxSize = false
            for (i in file.indices) {
                // For maxSize 2 the limit is 2 × 1024 × 1024 = 2,097,152 bytes, so a file of
                // 2,097,153 bytes ends the loop and the whole batch is rejected.
                if (FileUtils.getFileLength(file[i]) > maxSize * 1024 * 1024.toLong()) {
                    isMaxSize = true
                    break
                }
            }

            if (isMaxSize) {
                mCallbackContext.error("存在有超出最大值的文件")
                dismissLoading()
                return
            }

            //成功后的操作
            when (transmissionType) {
                0 -> {  //直接上传
                    // Either the failure or the success of the upload arrives through
                    // RequestCallBack, and each dismisses the dialog after answering.
                    Utils.uploadFile(url ?: "", header, params, fileKey ?: "file", file, object : RequestCallBack<String>() {
                        override fun onFail(code: Int, message: String) {
                            mCallbackContext.error(message)
                            dismissLoading()
                        }

                        override fun onSuccess(result: String) {
                            mCallbackContext.success(result)
                            dismissLoading()
                        }
                    })
                }

                1 -> {  //返回base64
                    // The whole batch is encoded here and answered at once, without any network
                    // call.
                    val result = Utils.successBase64(file)
                    mCallbackContext.success(result)
                    dismissLoading()
                }
            }
        }
    }

    override fun execute(action: String, array: JSONArray, callbackContext: CallbackContext): Boolean {
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            toast("媒体资源组件未被开启")
            return true
        }
        mCallbackContext = callbackContext
        activity = cordova.activity
        // Only chooseFileUpload starts any work, yet every action, including unknown ones and the
        // disabled case, returns true.
        if (action == "chooseFileUpload") {
            try {
                // The try covers only the posting of this block; an exception thrown inside
                // chooseFile happens later on the UI thread and is not caught here.
                activity.runOnUiThread {
                    chooseFile(array)
                }
                return true
            } catch (e: Exception) {
                mCallbackContext.error(e.message)
            }
        }
        return true
    }

    private fun dismissLoading() {
        if (mTipDialog != null && mTipDialog!!.isShowing) {
            mTipDialog!!.dismiss()
        }
    }

    private fun showLoading() {
        // Runs on the UI thread because success may be called from another thread; the dialog is
        // built once and reused by later calls.
        activity.runOnUiThread {
            if (mTipDialog != null) {
                mTipDialog!!.show()
            } else {
                mTipDialog = JmTipDialog.Builder(cordova.activity)
                    .setIconType(1)
                    .setTipWord("请稍后").create()
            }
            mTipDialog!!.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its requestCode, goes to the current retriever if there is one.
        fileRetriever?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        //取消弹框
        dismissLoading()
        mTipDialog = null

        if (mDisposable != null) {
            mDisposable!!.dispose()
            mDisposable = null
        }

        //销毁文件获取器
        if (fileRetriever != null) {
            fileRetriever!!.onDestroy()
            fileRetriever = null
        }
        super.onDestroy()
    }

    companion object {
        /** The storage permission's answer: the file is retrieved, or the failure answered. */
        @JvmStatic
        fun handleStoragePermission(plugin: ChooseFilePlugin, granted: Boolean): Any {
            if (granted) {
                // 获取文件
                plugin.fileRetriever!!.retrieveFile(plugin.chooseFileInterface)
            } else {
                // A refusal answers with an error, and no retriever is started.
                plugin.mCallbackContext.error("未开启存储权限")
            }
            return Unit
        }
    }
}
