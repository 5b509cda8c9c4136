/*
 * Collects a reason for rejecting one group application and returns it to the caller as an
 * activity result. The caller launches it with startForResult and an application id. That id is
 * read back from the extras and keys a stored draft in the state holder, which prefills the input.
 * A text watcher enables the send button only for non-empty text of at most MAX_LENGTH characters.
 * Send returns the id and the reason with RESULT_OK, and cancel discards the draft before leaving.
 */
package com.eldero.android.app.jim.group.ui.apply

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import androidx.activity.addCallback
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.RequestCodeConfig
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.databinding.GroupActivityRejectApplyBinding
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.dsl.TextWatcherDsl
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.app.jim.base.R as BaseR

class RejectApplyActivity : BaseJIMActivity<RejectApplyStateHolder, GroupActivityRejectApplyBinding>() {
    companion object {
        /**
         * The error message at the text watcher repeats this number as literal text, so both must
         * change together.
         */
        private const val MAX_LENGTH = 50
        private const val APPLY_IID = "applyId"

        /**
         * The result comes back under "applyIid" and "rejectReason", while the argument goes in
         * under APPLY_IID ("applyId").
         */
        fun startForResult(context: Activity, applyIid: String, requestCode: Int = RequestCodeConfig.REQUEST_CODE_REJECT_APPLY) {
            val pairs = arrayOf(APPLY_IID to applyIid)
            val intent = Intent(context, RejectApplyActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Falls back to an empty string when the extra is absent, and that value is then used as the
     * draft key.
     */
    private val applyIid: String by bundle(APPLY_IID, "")

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        statusBarColor(
            color(BaseR.color.md_theme_light_background)
        )
        darkMode(true)
        initTopToolbar()
        initInput()
    }

    override fun onReceive() {
        super.onReceive()
    }

    override fun onTransmit() = Unit

    private fun initInput() {
        binding.etRejectReason.run {
            setText(viewStates.checkDraft(applyIid))
            hint = "请填写拒绝申请的理由"
            addTextChangedListener(TextWatcherDsl().apply {
                beforeTextChanged { _, _, _, _ -> }
                onTextChanged { _, _, _, _ -> }
                afterTextChanged { s ->
                    val error = s.toString().length > MAX_LENGTH
                    binding.tilRejectReason.error =
                        if (error) "不能超过50个字符" else null
                    binding.btnSend.run {
                        // Disabling both flags blocks the click handler, and the pressed color
                        // serves as the disabled look.
                        if (s.toString().isEmpty() || error) {
                            isClickable = false
                            isEnabled = false
                            backgroundTintList = ColorStateList.valueOf(
                                color(R.color.group_bg_button_apply_agree_press)
                            )
                        } else {
                            isClickable = true
                            isEnabled = true
                            backgroundTintList = ColorStateList.valueOf(
                                color(R.color.group_bg_button_apply_agree)
                            )
                        }
                    }
                }
            })
        }
        // Starts disabled, so send stays unusable until the first text change runs the watcher.
        binding.btnSend.run {
            backgroundTintList = ColorStateList.valueOf(
                color(R.color.group_bg_button_apply_agree_press)
            )
            isClickable = false
            isEnabled = false
            onAvoidDuplicateClick {
                // This is the launching intent, so its original argument extra is returned
                // alongside the two new extras.
                val intent = intent
                intent.putExtra("applyIid", applyIid)
                intent.putExtra("rejectReason", binding.etRejectReason.text.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // The draft is cleared first, then the back dispatcher reaches the callback in
        // initTopToolbar, which finishes.
        binding.btnCancel.onAvoidDuplicateClick {
            viewStates.clearDraft(applyIid)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initTopToolbar() {
        // Shared by system back and both toolbar views, and it finishes without clearing the
        // draft.
        fun onBack() {
            finish()
        }

        binding.includeTopToolbar.root.setBackgroundColor(color(BaseR.color.md_theme_light_background))
        onBackPressedDispatcher.addCallback {
            onBack()
        }
        binding.includeTopToolbar.ivBack.onAvoidDuplicateClick {
            onBack()
        }
        binding.includeTopToolbar.tvBack.onAvoidDuplicateClick {
            onBack()
        }
        binding.includeTopToolbar.tvTitle.text = "拒绝理由"
    }
}
