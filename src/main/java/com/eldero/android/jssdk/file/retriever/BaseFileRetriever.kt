/*
 * Base for retrievers that launch a picker from an Activity and report picked files to a
 * ChooseFileInterface; results arrive only if the host forwards onActivityResult to the retriever.
 */
package com.eldero.android.jssdk.file.retriever

import android.app.Activity
import android.content.Intent

import com.eldero.android.jssdk.file.util.ChooseFileInterface

abstract class BaseFileRetriever(val activity: Activity) {

    /**
     * 文件选取
     * @param chooseFileInterface 选取结果回调
     */
    abstract fun retrieveFile(chooseFileInterface: ChooseFileInterface)

    /**
     * 在Activity或Plugin的onActivityResult中回调此方法
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

    }

    open fun onDestroy() {

    }

}
