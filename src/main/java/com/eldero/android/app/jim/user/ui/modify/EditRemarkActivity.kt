/*
 * Screen for editing the remark stored for a user. It reads the user id and current remark from
 * the launch extras, prefills the text field and opens the keyboard. The toolbar's save action
 * sends a modify request through EditRemarkRequester inside a dialog scope whose catch handler
 * toasts errors. The outcome returns through onReceive, which closes the screen on success.
 * Callers launch it with start.
 */
package com.eldero.android.app.jim.user.ui.modify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.user.databinding.UserActivityEditRemarkBinding
import com.eldero.android.app.jim.user.domain.EditRemarkIntent
import com.eldero.android.app.jim.user.domain.EditRemarkRequester
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.softinput.showSoftInput
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast

class EditRemarkActivity : BaseJIMActivity<StateHolder,UserActivityEditRemarkBinding>() {

    private val requester:EditRemarkRequester by viewModels()

    /**
     * Both extras fall back to an empty string when absent.
     */
    private val userId:String by bundle(USER_ID, "")
    private val remark:String by bundle(REMARK, "")

    override fun initView() {
        super.initView()
        statusBarColor(this,Color.WHITE)
        darkMode(this,true)
        initTopToolbar()
        initEditText()
    }

    override fun onTransmit() {

    }

    override fun onReceive() {
        super.onReceive()
        // A true result closes the screen; a false one only toasts, so the user can edit and
        // retry.
        requester.receive(this) {
            when(it){
                is EditRemarkIntent.RequestModifyRemark -> {
                    if (it.result){
                        toast("保存成功")
                        finish()
                    }else{
                        toast("保存失败")
                    }
                }
            }
        }
    }

    private fun initEditText(){
        binding.etRemarkContent.apply {
            setText(remark)
            // The field is prefilled before the keyboard is shown.
            showSoftInput(this)
        }
    }

    private fun initTopToolbar(){
        binding.includeTopToolbar.apply {
            root.setBackgroundColor(Color.WHITE)
            // The back arrow and back text both route through the dispatcher, so every back path
            // ends in this single finish callback.
            onBackPressedDispatcher.addCallback { finish() }
            ivBack.onAvoidDuplicateClick { onBackPressedDispatcher.onBackPressed() }
            tvBack.onAvoidDuplicateClick { onBackPressedDispatcher.onBackPressed() }
            tvTitle.text = "修改备注"
            tvOperation.apply {
                text = "保存"
                onAvoidDuplicateClick {
                    // Only a null or empty text is rejected; whitespace such as "  " passes and is
                    // sent as is.
                    if (binding.etRemarkContent.text.isNullOrEmpty()){
                        toast("备注不能为空")
                    }else{
                        // Exceptions from the request reach this catch and show their message, or
                        // a generic failure text when the message is null.
                        requester.transmit(dialogScope(this@EditRemarkActivity).catch {
                            toast(it.message ?: "保存失败")
                        }, EditRemarkIntent.RequestModifyRemark(
                            userId,binding.etRemarkContent.text.toString()
                        ))
                    }
                }
            }
        }
    }

    companion object{

        const val USER_ID = "userId"
        const val REMARK = "remark"
        fun start(context: Context,userId:String,remark:String){
            val params = arrayOf<Pair<String, Any?>>(USER_ID to userId, REMARK to remark)
            val intent = Intent(context, EditRemarkActivity::class.java)
            if (params.isNotEmpty()) intent.withArguments(*params)
            // newTask is applied only when the context is not an Activity, because the platform
            // requires a new task when starting from a non-Activity context.
            if (context is Activity)null else intent.newTask()
            context.startActivity(intent)
        }
    }
}
