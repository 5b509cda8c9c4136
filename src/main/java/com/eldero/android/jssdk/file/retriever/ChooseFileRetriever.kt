/*
 * Lets the user pick one file of any type through the system content chooser and reports it as a
 * single File. retrieveFile stores the callback and launches the chooser through the Cordova
 * plugin with REQUEST_CODE. The result then reaches onActivityResult, which resolves the returned
 * Uri to an absolute path before calling back.
 */
package com.eldero.android.jssdk.file.retriever

import android.app.Activity
import android.content.Intent

import com.eldero.android.jssdk.file.util.ChooseFileInterface
import com.eldero.android.jssdk.file.util.GetFilePathFromUri

import org.apache.cordova.CordovaPlugin

import java.io.File

class ChooseFileRetriever(activity: Activity, private val cordovaPlugin: CordovaPlugin) : BaseFileRetriever(activity) {

    /**
     * Nullable, so each callback is skipped when no retrieveFile call has set it.
     */
    var chooseFileInterface: ChooseFileInterface? = null

    companion object {
        private const val REQUEST_CODE = 0x112233
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A non-OK result reports cancel whatever the request code is, while an OK result with
        // another request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE -> {
                    intent?.let { resultIntent ->
                        resultIntent.data?.let {
                            // A null or empty path is reported as a selection failure, the same as
                            // a result with no Uri.
                            val path = GetFilePathFromUri.getFileAbsolutePath(activity, it)
                            if (path.isNullOrEmpty()) {
                                chooseFileInterface?.fail("选取失败")
                            } else {
                                chooseFileInterface?.success(listOf(File(path)))
                            }
                        } ?: run {
                            chooseFileInterface?.fail("选取失败")
                        }
                    } ?: run {
                        // An OK result that carries no intent is reported as cancel.
                        chooseFileInterface?.fail("取消")
                    }
                }
            }
        } else {
            chooseFileInterface?.fail("取消")
        }
    }

    /**
     * 文件选取
     * @param chooseFileInterface 选取结果回调
     */
    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        cordovaPlugin.cordova.startActivityForResult(cordovaPlugin, intent, REQUEST_CODE)
    }

}
