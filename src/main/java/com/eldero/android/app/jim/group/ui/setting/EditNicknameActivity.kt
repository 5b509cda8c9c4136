/*
 * Lets the user edit their nickname in a group and hands the saved value back to the caller. start
 * launches it for a result, passing the group id and current nickname as extras, which the bundle
 * delegates read back. The save button checks the text and sends a SaveNickname intent to the
 * requester view model. onReceive listens for the reply: on success it returns the new nickname
 * with RESULT_OK and finishes, otherwise it shows a toast.
 */
package com.eldero.android.app.jim.group.ui.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.group.databinding.GroupActivityEditNicknameBinding
import com.eldero.android.app.jim.group.domain.setting.EditNicknameIntent
import com.eldero.android.app.jim.group.domain.setting.EditNicknameRequester
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.softinput.showSoftInput
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast

class EditNicknameActivity : BaseJIMActivity<StateHolder, GroupActivityEditNicknameBinding>() {

    // Read from the launching intent under the property names
    private val groupId: String? by bundle()
    private val groupNickname: String? by bundle()

    private val requester by viewModels<EditNicknameRequester>()

    private fun initEditText() = with(binding) {
        etNicknameContent.setText(groupNickname)
        etNicknameContent.showSoftInput()
    }

    private fun initTopToolbar() = with(binding) {
        includeTopToolbar.root.setBackgroundColor(Color.WHITE)
        // Finishes without calling setResult, so the caller gets the default canceled result. Both
        // toolbar back views go through the dispatcher to reach this callback.
        onBackPressedDispatcher.addCallback { finish() }
        includeTopToolbar.ivBack.onAvoidDuplicateClick { onBackPressedDispatcher.onBackPressed() }
        includeTopToolbar.tvBack.onAvoidDuplicateClick { onBackPressedDispatcher.onBackPressed() }
        includeTopToolbar.tvTitle.text = "我在本群的昵称"
        includeTopToolbar.tvOperation.text = "保存"

        includeTopToolbar.tvOperation.onAvoidDuplicateClick {
            // Only empty text is rejected here; text made only of spaces still gets sent.
            if (etNicknameContent.text.isNullOrEmpty()) {
                "昵称不能为空".toast()
            } else {
                // If the request throws, the catch toasts the exception message, or the fallback
                // text when the message is null.
                requester.transmit(
                    dialogScope().catch {
                        (it.message ?: "保存失败").toast()
                    },
                    EditNicknameIntent.SaveNickname(groupId!!, etNicknameContent.text.toString())
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initEditText()
    }

    override fun onTransmit() {

    }

    override fun onReceive() {
        super.onReceive()
        requester.receive(this) {
            when (it) {
                is EditNicknameIntent.SaveNickname -> {
                    // A null success counts as failure here, since it is compared against true.
                    if (it.success == true) {
                        // The result extra reuses the launch key, so the caller reads the saved
                        // nickname under "groupNickname".
                        setResult(Activity.RESULT_OK, Intent().putExtra(GROUP_NICKNAME, it.groupNickname))
                        finish()
                    } else {
                        "保存失败".toast()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These keys must equal the delegated property names above, since bundle() looks the
         * extras up by property name.
         */
        private const val GROUP_ID = "groupId"
        private const val GROUP_NICKNAME = "groupNickname"
        const val REQUEST_SAVE_NICKNAME = 1002

        @JvmStatic
        fun start(context: Activity, groupId: String, groupNickname: String?) {
            val params = arrayOf(GROUP_ID to groupId, GROUP_NICKNAME to groupNickname)
            val intent = Intent(context, EditNicknameActivity::class.java)
            if (params.isNotEmpty()) {
                intent.withArguments(*params)
            }
            // The caller matches this result in onActivityResult by the request code 1002.
            context.startActivityForResult(intent, REQUEST_SAVE_NICKNAME)
        }
    }

}
