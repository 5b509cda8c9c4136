/*
 * Only the URL is used. Headers, type and length are not read, and the system picks the app that
 * opens the link.
 */
package com.eldero.android.jssdk.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.eldero.android.platform.tiptools.toast.toast

/**
 * A web page's download in the H5 containers: the link is handed to the system (a browser or the
 * app that opens its type), which downloads it.
 */
class MyDownLoadListener(private val context: Context) : DownloadListener {

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Starting an activity from a context that isn't an Activity needs a new task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app can take the link, the user gets a toast instead of a crash.
            toast("未找到可以下载此文件的应用")
        }
    }
}
