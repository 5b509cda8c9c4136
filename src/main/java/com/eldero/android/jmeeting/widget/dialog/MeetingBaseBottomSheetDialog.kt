/*
 * Base for dialogs whose content slides up from below the window while fading in, and slides back
 * down while fading out before the window really closes. Each setContentView overload records the
 * view in mContentView, which both animations need. show() shows the window and then starts the
 * entering animation. dismiss() only starts the exit animation, whose end listener posts the real
 * Dialog.dismiss(). mIsAnimating, true while the exit runs, makes repeated dismiss() calls return
 * early.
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

/**
 * Content must be set through one of the setContentView overloads before show(): while
 * mContentView is null, animateUp does nothing and dismiss() leaves the dialog open.
 */
abstract class MeetingBaseBottomSheetDialog constructor(context: Context, themeResId: Int = R.style.BottomSheet) :
    Dialog(context, themeResId) {

    /**
     * Set only by the exit animation's listener, from its start to its end; the entering animation
     * never sets it.
     */
    var mIsAnimating = false
    var mContentView: View? = null

    companion object {
        private const val mAnimationDuration = 200
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null root means the layout_ attributes on the XML root are not applied.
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
     * The window is shown first so the content view is attached when its animation starts.
     */
    override fun show() {
        super.show()
        animateUp()
    }

    /**
     * Does not call super: the window stays open until the exit animation ends, and a call made
     * while that animation runs is ignored.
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
            // Full width lets the content span the screen horizontally, as a bottom sheet.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
            window.attributes = layoutParams
        }
        setCanceledOnTouchOutside(true)
    }

    private fun animateUp() {
        if (mContentView == null)
            return

        // Y moves from 1.0 to 0.0 of the view's own height, so a 300px tall view starts 300px
        // below its resting place and rises into it.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        val alpha = AlphaAnimation(0.0f, 1.0f)
        // Passing true makes the set's interpolator apply to both children; fillAfter keeps the
        // final, fully visible position after the 200 ms end.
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
        // The reverse of animateUp: Y goes from 0.0 to 1.0 of the view's height while alpha drops
        // to 0.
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
            // fillAfter keeps the view moved out and transparent until the posted close runs.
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
                            // Calling the superclass dismiss() skips this class's override, so the
                            // window closes without starting another animation; any exception it
                            // throws is printed and swallowed.
                            super@MeetingBaseBottomSheetDialog.dismiss()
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
}
