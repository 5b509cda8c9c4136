/*
 * A bottom dialog offering leave, close and cancel actions, built only through its nested Builder.
 * It repeats the slide-and-fade logic of MeetingBaseBottomSheetDialog while extending Dialog
 * directly. show() animates the content in; dismiss() animates it out and closes the window from
 * the animation's end listener. Builder stores a listener and two flags, and create() inflates the
 * binding, sets it as content, and picks which rows are visible from the flags. Each action row
 * calls its listener method first and then dismisses the dialog.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.DialogMeetingCloseBinding
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.visible

/**
 * The private constructor leaves Builder.create() as the only way to get an instance.
 */
class MeetingCloseDialog private constructor(context: Context, themeResId: Int = R.style.BottomSheet) :
    Dialog(context, themeResId) {

    /**
     * True only from the start to the end of the exit animation, and dismiss() returns early while
     * it is set.
     */
    private var mIsAnimating = false
    private var mContentView: View? = null

    companion object {
        private const val mAnimationDuration = 200
    }

    override fun setContentView(layoutResID: Int) {
        val view = layoutInflater.inflate(layoutResID, null)
        mContentView = view
        super.setContentView(view!!)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        mContentView = view
        super.setContentView(view, params)
    }

    override fun setContentView(view: View) {
        mContentView = view
        super.setContentView(view)
    }

    /**
     * Shows the window first so the content is attached, then slides it up.
     */
    override fun show() {
        super.show()
        animateUp()
    }

    /**
     * The real close happens in animateDown's end listener, and without content set, this call
     * leaves the dialog open.
     */
    override fun dismiss() {
        if (mIsAnimating)
            return
        animateDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
    }

    private fun animateUp() {
        if (mContentView == null)
            return

        // Starts one full view height below the resting place, e.g. 400px for a 400px view, and
        // rises to 0.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        val alpha = AlphaAnimation(0.0f, 1.0f)
        val set = AnimationSet(true).apply {
            addAnimation(translate)
            addAnimation(alpha)
            interpolator = DecelerateInterpolator()
            duration = mAnimationDuration.toLong()
            fillAfter = true
        }
        mContentView!!.startAnimation(set)
    }

    private fun animateDown() {
        if (mContentView == null) return
        // Ends one view height below, and fillAfter holds that hidden state until the posted close
        // runs.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        val alpha = AlphaAnimation(1.0f, 0.0f)
        val set = AnimationSet(true).apply {
            addAnimation(translate)
            addAnimation(alpha)
            interpolator = DecelerateInterpolator()
            duration = mAnimationDuration.toLong()
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    mIsAnimating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    mIsAnimating = false
                    // Really close the dialog once the slide-out animation has finished
                    mContentView!!.post {
                        try {
                            // Goes past this class's dismiss() override so the window closes
                            // without another animation, and exceptions are printed, not rethrown.
                            super@MeetingCloseDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            })
        }
        mContentView!!.startAnimation(set)
    }

    /**
     * The flags and listener are read only inside create(), so setters called after create() do
     * not change an already built dialog.
     */
    class Builder(private val mContext: Context) {

        /**
         * The two action callbacks; the cancel button calls neither.
         */
        interface OnItemClickListener {
            fun onLeave()
            fun onClose();
        }

        private var mListener: OnItemClickListener? = null
        /**
         * When true, the close row is shown.
         */
        private var isAnchor = false
        /**
         * Matters only together with isAnchor: both true hides the leave row.
         */
        private var isSingle = false

        fun setItemClickListener(listener: OnItemClickListener?): Builder{
            this.mListener = listener
            return this
        }

        fun setAnchor(isAnchor: Boolean): Builder{
            this.isAnchor = isAnchor
            return this
        }

        fun setSingle(isSingle: Boolean): Builder{
            this.isSingle = isSingle
            return this
        }

        fun create(): MeetingCloseDialog{
            val dialog = MeetingCloseDialog(mContext)
            // Passing binding.root through setContentView(View) stores it in mContentView, which
            // both animations need.
            val binding = DialogMeetingCloseBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            binding.apply {
                dialogCancelBtn.setOnClickListener { dialog.dismiss() }
                val tvLevel = tvLevel
                // Resulting rows: anchor and single show close only; anchor alone shows leave and
                // close; non-anchor shows leave only, whatever isSingle is.
                if (isAnchor && isSingle) {
                    tvLevel.gone()
                } else {
                    tvLevel.visible()
                }
                tvLevel.setOnClickListener{
                    // The listener runs before the exit animation starts; with no listener set,
                    // the click only dismisses.
                    mListener?.onLeave()
                    dialog.dismiss()
                }
                val tvClose = tvClose
                if (isAnchor) {
                    tvClose.visible()
                } else {
                    tvClose.gone()
                }
                tvClose.setOnClickListener {
                    mListener?.onClose()
                    dialog.dismiss()
                }
            }
            // The caller still has to call show() on the returned dialog.
            return dialog
        }

        companion object {
            /** The cancel button's click: closes [dialog] (after its slide-out). */
            @JvmStatic
            fun onButtonClick(builder: Builder, dialog: MeetingCloseDialog, view: View) {
                dialog.dismiss()
            }
        }
    }
}
