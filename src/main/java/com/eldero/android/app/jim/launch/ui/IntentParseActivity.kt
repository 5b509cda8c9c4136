/*
 * Trampoline activity that turns an incoming deep link into a router navigation. onCreate passes
 * any URI to parseIntent, which forwards hanwebim links and shows a blocking dialog for other
 * schemes.
 */
package com.eldero.android.app.jim.launch.ui

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.router.impl.Router
import com.eldero.android.platform.logdog.LogDog

class IntentParseActivity : FragmentActivity() {

    companion object {
        private const val TAG = "IntentParseActivity"

        // hanwebim://
        const val JIM_SCHEME = "hanwebim"

        // 启动 app
        const val HOST_LAUNCH_APP = "openapp"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        data?.let {
            parseIntent(it)
        }
        // Null data or the hanwebim scheme finishes right after parseIntent starts forwarding; any
        // other scheme keeps the activity open for the dialog, whose button finishes it.
        if (data == null || data.scheme == JIM_SCHEME) {
            finish()
        }
    }

    private fun parseIntent(uri: Uri) {
        val scheme = uri.scheme ?: ""
        val host = uri.host ?: ""

        LogDog.d("scheme: $scheme, host: $host", tag = TAG)

        if (scheme == JIM_SCHEME) {
            if (host == HOST_LAUNCH_APP) {
                Router.with(this)
                    .hostAndPath("launch/launcher")
                    .forward {
                        finish()
                    }
            } else {
                Router.with(this)
                    .hostAndPath("main/main_page")
                    .forward {
                        finish()
                    }
            }
        } else {
            AlertDialog.Builder(this).apply {
                setTitle("提示")
                setMessage("无法识别的意图")
                setPositiveButton("确定") { _, _ -> finish() }
                setCancelable(false)
                show()
            }
        }
    }

}
