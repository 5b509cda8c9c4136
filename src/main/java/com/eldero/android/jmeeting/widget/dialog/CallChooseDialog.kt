/*
 * Shows a full-width dialog pinned to the bottom of the screen that slides up and fades in when
 * shown, and slides down and fades out before it really closes. The Builder is the only way to get
 * an instance. It inflates the binding and passes its root through setContentView, which stores it
 * in mContentView for both animations. It then fills in the caller name, picks the visible rows
 * and wires each row to a listener call followed by dismiss. The real Dialog.dismiss is posted to
 * the content view once the exit animation ends.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.DialogCallChooseBinding
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.setSingleClick

/**
 * Private, so instances come only from Builder.create; the theme defaults to R.style.BottomSheet.
 */
class CallChooseDialog private constructor(
    context: Context,
    themeResId: Int = R.style.BottomSheet
) : Dialog(context, themeResId) {

    /**
     * True only while the exit animation runs; the entrance animation never sets it. While it is
     * true, more dismiss calls return at once, so the exit animation is not restarted.
     */
    private var mIsAnimating = false

    /**
     * The view both animations run on; every setContentView overload stores it here. If it stays
     * null, show displays without animation and dismiss returns without closing the dialog.
     */
    private var mContentView: View? = null

    companion object {
        private const val mAnimationDuration = 200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 使dialog位于屏幕最底
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.attributes = lp
        }
        setCanceledOnTouchOutside(true)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating here, rather than passing the id to super, keeps a reference to the root so
        // the animations can target it.
        val view = layoutInflater.inflate(layoutResID, null)
        mContentView = view
        super.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        mContentView = view
        super.setContentView(view, params)
    }

    override fun setContentView(view: View) {
        mContentView = view
        super.setContentView(view)
    }

    override fun show() {
        super.show()
        animateUp()
    }

    override fun dismiss() {
        if (mIsAnimating) {
            return
        }
        animateDown()
    }

    /**
     * 从下到上 动画
     */
    private fun animateUp() {
        val contentView = mContentView
        if (contentView == null) {
            return
        }
        // 动画效果   使内容区从底部开始到默认的位置
        val translateAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        // Together with the translate above, which starts one full own height lower (a 600 px tall
        // sheet begins 600 px down) and ends at 0, the content rises into place while fading from
        // transparent to opaque.
        val alphaAnim = AlphaAnimation(0.0f, 1f)

        val animSet = AnimationSet(true)
        animSet.addAnimation(translateAnim)
        animSet.addAnimation(alphaAnim)
        animSet.setInterpolator(DecelerateInterpolator())
        animSet.setDuration(mAnimationDuration.toLong())
        animSet.setFillAfter(true)
        contentView.startAnimation(animSet)
    }

    /**
     * 由上至下 动画
     */
    private fun animateDown() {
        val contentView = mContentView
        if (contentView == null) {
            return
        }
        // Mirror of the entrance: the Y offset goes from 0 to one own height, so the sheet leaves
        // through the bottom edge while fading out.
        val translateAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        val alphaAnim = AlphaAnimation(1f, 0f)

        val animSet = AnimationSet(true)
        animSet.addAnimation(translateAnim)
        animSet.addAnimation(alphaAnim)
        animSet.setInterpolator(DecelerateInterpolator())
        animSet.setDuration(mAnimationDuration.toLong())
        // fillAfter keeps the sheet off-screen and transparent after the animation ends, until the
        // posted dismiss closes the window, instead of snapping back into view.
        animSet.setFillAfter(true)
        // 设置监听  在回调中执行dismiss
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mIsAnimating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                mIsAnimating = false
                // 执行dismiss
                mContentView!!.post {
                    // Posting defers the real close to a later message on the view's thread, after
                    // this callback has returned; any exception from it is printed instead of
                    // thrown.
                    try {
                        super@CallChooseDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        contentView.startAnimation(animSet)
    }

    /**
     * The name and visibility flags are copied into the views during create, but the click lambdas
     * read mListener only when clicked, so a listener set after create still receives the calls.
     */
    class Builder(private val mContext: Context) {
        private var mListener: OnItemClickListener? = null
        private var userName = ""

        private var hasChat = true
        private var hasPhoneCall = true

        fun setUserName(name: String): Builder {
            this.userName = name
            return this
        }

        fun setHasChat(hasChat: Boolean) :Builder{
            this.hasChat = hasChat
            return this
        }

        fun setHasPhoneCall(hasPhoneCall: Boolean): Builder {
            this.hasPhoneCall = hasPhoneCall
            return this
        }

        fun setItemClickListener(listener: OnItemClickListener?): Builder {
            mListener = listener
            return this
        }

        fun create(): CallChooseDialog {
            val dialog = CallChooseDialog(mContext)

            val binding = DialogCallChooseBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            // An empty userName leaves only the fixed prefix in the title.
            binding.tvCallName.text = "呼叫 ${userName}"
            binding.tvChatCall.changeVisibility(hasChat)
            binding.lineChatCall.changeVisibility(hasChat)

            // The phone row appears only when chat is off and phone is on: hasChat=true,
            // hasPhoneCall=true hides it; hasChat=false, hasPhoneCall=true shows it;
            // hasChat=false, hasPhoneCall=false hides both rows.
            binding.tvPhoneCall.changeVisibility(!hasChat && hasPhoneCall)
            binding.linePhoneCall.changeVisibility(!hasChat && hasPhoneCall)
            // Each option row first notifies the listener, if any, then starts the animated
            // dismiss.
            binding.tvChatCall.setSingleClick {
                mListener?.onChat()
                dialog.dismiss()
            }

            binding.tvAudioCall.setSingleClick {
                mListener?.onAudioCall()
                dialog.dismiss()
            }

            binding.tvVideoCall.setSingleClick {
                mListener?.onVideoCall()
                dialog.dismiss()
            }

            binding.tvPhoneCall.setSingleClick {
                mListener?.onPhoneCall()
                dialog.dismiss()
            }

            binding.tvCancel.setOnClickListener {
                dialog.dismiss()
            }

            return dialog
        }


        companion object {
            /** The cancel button's click: closes [dialog] without telling the listener. */
            @JvmStatic
            fun dismissOnClick(dialog: CallChooseDialog, view: View) {
                dialog.dismiss()
            }
        }

        interface OnItemClickListener {

            fun onChat()

            fun onAudioCall()

            fun onVideoCall()

            fun onPhoneCall()
        }

    }
}
