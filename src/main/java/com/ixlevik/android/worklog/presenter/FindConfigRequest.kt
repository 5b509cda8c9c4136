package com.ixlevik.android.worklog.presenter

import com.eldero.android.callback.RequestCallBack

/**
 * The work_log/findConfig request's answer, passed to [callback]; a failure keeps the defaults.
 */
class FindConfigRequest(private val callback: (String?) -> Unit) : RequestCallBack<String>() {
    override fun onSuccess(data: String?) {
        callback(data)
    }

    override fun onFail(code: Int, fail: String?) {
    }
}
