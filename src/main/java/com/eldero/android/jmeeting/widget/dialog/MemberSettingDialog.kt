/*
 * Shows a bottom sheet of actions for one meeting member, and it can only be built through
 * Builder. create() inflates the layout, fills in the name and wires the mute and see-TA rows to
 * the listener, each closing the sheet after it fires. show() slides the content up while fading
 * it in. dismiss() instead starts the reverse animation and closes the real window only after that
 * animation ends. Every setContentView overload records the content view, because both animations
 * run on it, and mIsAnimating makes dismiss() ignore calls while the slide-down runs.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.DialogMemberSettingBinding
import com.eldero.android.jmeeting.utils.setSingleClick

/**
 * 描述：设置与会成员状态底部弹窗
 */
class MemberSettingDialog private constructor(context: Context, themeResId: Int = R.style.BottomSheet) : Dialog(context, themeResId) {
    /**
     * Target view of both animations; while null, animateUp and animateDown return without
     * animating.
     */
    private var mContentView: View? = null
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd of the slide-down.
     */
    private var mIsAnimating = false

    companion object {
        /**
         * Length in milliseconds of both the slide-up and the slide-down.
         */
        private const val mAnimationDuration = 200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is stretched to full width and pinned to the bottom so the sheet hugs the
        // lower screen edge.
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.attributes = lp
        }
        setCanceledOnTouchOutside(true)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent ignores the root's own layout params; the window attributes
        // from onCreate set the width instead.
        val view = layoutInflater.inflate(layoutResID, null)
        mContentView = view
        super.setContentView(view)
    }

    override fun show() {
        // The parent show() runs first so the content is attached before its animation starts.
        super.show()
        animateUp()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        mContentView = view
        super.setContentView(view, params)
    }

    override fun setContentView(view: View) {
        mContentView = view
        super.setContentView(view)
    }

    /**
     * Holds settings until create(); changing them afterwards does not affect a dialog already
     * created.
     */
    class Builder(private val mContext: Context) {
        private var mIsMainWindow = false
        private var mName: String = ""
        private var mListener: OnItemClickListener? = null
        fun setItemClickListener(listener: OnItemClickListener?): Builder {
            mListener = listener
            return this
        }

        fun setName(name: String): Builder {
            mName = name
            return this
        }

        fun setIsMainWindow(isMainWindow: Boolean): Builder {
            mIsMainWindow = isMainWindow
            return this
        }

        fun create(): MemberSettingDialog {
            val dialog = MemberSettingDialog(mContext)
            val binding = DialogMemberSettingBinding.inflate(dialog.layoutInflater)
            val view = binding.root
            dialog.setContentView(view)
            binding.tvMemberName.text = mName
            // With no listener set, tapping only closes the sheet.
            binding.tvSetMute.setSingleClick {
                mListener?.onMute()
                dialog.dismiss()
            }
            // The label follows mIsMainWindow, and the same flag goes to onSeeTA so the caller
            // knows which of the two actions was shown.
            binding.tvSetSeeTa.text = if (mIsMainWindow) "取消全员看TA" else "全员看TA"
            binding.tvSetSeeTa.setSingleClick {
                mListener?.onSeeTA(mIsMainWindow)
                dialog.dismiss()
            }
            binding.tvCancel.setOnClickListener { onCancelClick(dialog, it) }
            return dialog
        }

        private fun onCancelClick(dialog: MemberSettingDialog, view: View) {
            dialog.dismiss()
        }

        interface OnItemClickListener {
            fun onMute()
            fun onSeeTA(isMainWindow: Boolean)
        }
    }

    /**
     * Routes closing through the slide-down; the window itself is removed later by
     * dismissAfterAnimation.
     */
    override fun dismiss() {
        if (mIsAnimating) {
            return
        }
        animateDown()
    }

    private fun animateUp() {
        val contentView = mContentView ?: return
        // Y moves from one full view height below (1f) to its place (0f); with AnimationSet(true),
        // both parts share the decelerate curve.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        val alpha = AlphaAnimation(0f, 1f)
        val set = AnimationSet(true)
        set.addAnimation(translate)
        set.addAnimation(alpha)
        set.interpolator = DecelerateInterpolator()
        set.duration = mAnimationDuration.toLong()
        // Keeps the end state once the animation finishes instead of snapping back.
        set.fillAfter = true
        contentView.startAnimation(set)
    }

    private fun animateDown() {
        val contentView = mContentView ?: return
        // Mirrors animateUp: the view moves down by its own height while fading to 0, and
        // fillAfter keeps it hidden until the window is gone.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        val alpha = AlphaAnimation(1f, 0f)
        val set = AnimationSet(true)
        set.addAnimation(translate)
        set.addAnimation(alpha)
        set.interpolator = DecelerateInterpolator()
        set.duration = mAnimationDuration.toLong()
        set.fillAfter = true
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                mIsAnimating = false
                // Posting defers the real dismissal until after this callback returns.
                mContentView!!.post { dismissAfterAnimation() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                mIsAnimating = true
            }
        })
        contentView.startAnimation(set)
    }

    private fun dismissAfterAnimation() {
        // Calls Dialog's own dismiss, skipping the animated override; any exception is printed
        // instead of thrown.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
