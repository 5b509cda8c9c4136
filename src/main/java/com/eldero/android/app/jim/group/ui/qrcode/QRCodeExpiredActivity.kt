/*
 * Shows a screen that reports an expired QR code, with a message that the caller supplies. start
 * stores the message in the intent extras under MESSAGE, and the delegated message property reads
 * it back; if it is absent, the body shows a fixed default warning. The close icon, the system
 * back action and the confirmation button all lead to onBack, which finishes the activity.
 * initView sets the status bar colour and dark mode before it builds the toolbar and the body.
 */
package com.eldero.android.app.jim.group.ui.qrcode

import android.content.Context
import androidx.activity.addCallback
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.group.R as GroupR
import com.eldero.android.app.jim.group.databinding.GroupActivityQrcodeExpiredBinding
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.drawable
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.startActivity
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor

class QRCodeExpiredActivity : BaseJIMActivity<StateHolder, GroupActivityQrcodeExpiredBinding>() {

    companion object {
        /**
         * This key has to equal the property name "message", because the bundle delegate looks up
         * the extra by property name.
         */
        private const val MESSAGE = "message"

        @JvmStatic
        fun start(context: Context, message: String) {
            context.startActivity<QRCodeExpiredActivity>(
                MESSAGE to message
            )
        }

        private fun onBack(activity: QRCodeExpiredActivity) {
            activity.finish()
        }
    }

    // Read from the launching intent's extras under the property name
    private val message by bundle<String>()

    private fun initTopToolbar() {
        // An enabled callback takes the place of the default back behaviour, so every back press
        // goes through onBack.
        onBackPressedDispatcher.addCallback {
            onBack(this@QRCodeExpiredActivity)
        }
        binding.ivBack.run {
            setImageDrawable(this@QRCodeExpiredActivity.drawable(GroupR.drawable.group_ic_close_top_toolbar))
            onAvoidDuplicateClick {
                onBack(this@QRCodeExpiredActivity)
            }
        }
    }

    private fun initBody() {
        binding.tvWarning.text = message ?: "二维码已过期"
        binding.btnIKnow.run {
            text = "我知道了"
            onAvoidDuplicateClick {
                // The button goes through the dispatcher so that it follows the same path as a
                // system back press and reaches the callback that initTopToolbar registers.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onTransmit() {

    }

    override fun initView() {
        super.initView()
        statusBarColor(this, color(BaseR.color.md_theme_light_background))
        darkMode(this, true)
        initTopToolbar()
        initBody()
    }
}
