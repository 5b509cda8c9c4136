/*
 * A bottom-anchored dialog for picking a forward mode, built only through its Builder, which
 * reports 0 or 1 to the caller's listener and then dismisses. Showing slides the content up while
 * fading it in. Dismissing plays the reverse animation first and calls the platform dismiss only
 * when it ends. A flag drops further dismiss calls while that exit animation runs.
 */
package com.eldero.android.app.jim.im.ui.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import com.eldero.android.app.jim.im.databinding.ImDialogForwardModeBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick

/**
 * 转发模式选择对话框
 */
class ForwardModeDialog private constructor(
    context: Context,
    themeResId: Int = com.eldero.android.app.jim.im.R.style.Style_IM_Dialog_BottomSheet
) : Dialog(context, themeResId) {
    
    companion object {
        /**
         * Length of both the enter and the exit animation, in milliseconds.
         */
        private const val mAnimationDuration: Long = 200
    }
    
    /**
     * Inflated on first access, so the Builder can reach the views before onCreate sets the root
     * as the content view.
     */
    val binding by lazy { ImDialogForwardModeBinding.inflate(layoutInflater) }
    /**
     * True from the start of the exit animation until its end; dismiss calls in between are
     * ignored.
     */
    private var mIsAnimating = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        // Full width, content height, pinned to the bottom edge, so the slide-in appears to come
        // from the bottom of the screen.
        window?.let { window ->
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.attributes = attributes
        }
        
        setCanceledOnTouchOutside(true)
    }
    
    override fun show() {
        super.show()
        animateUp()
    }
    
    /**
     * Every dismiss path, including outside touches and the Builder's clicks, reaches this
     * override and so runs the exit animation first.
     */
    override fun dismiss() {
        if (mIsAnimating) return
        animateDown()
    }
    
    private fun animateUp() {
        // Y moves from one full own height below to the rest position: a 400 px sheet starts 400
        // px lower and rises over 200 ms while alpha goes from 0 to 1.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.duration = mAnimationDuration
        animationSet.fillAfter = true
        
        binding.root.startAnimation(animationSet)
    }
    
    private fun animateDown() {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        )
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.duration = mAnimationDuration
        // fillAfter holds the content off-screen and transparent until the window is actually
        // removed.
        animationSet.fillAfter = true
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) { mIsAnimating = true }
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mIsAnimating = false
                // The real dismiss is posted instead of being called inside the animation
                // callback, and any exception it throws is printed, not propagated.
                binding.root.post {
                    try { super@ForwardModeDialog.dismiss() } catch (e: Exception) { e.printStackTrace() }
                }
            }
        })
        
        binding.root.startAnimation(animationSet)
    }
    
    class Builder(private val context: Context) {
        private var onItemClick: ((Int) -> Unit)? = null
        
        fun setOnItemClickListener(listener: (Int) -> Unit): Builder {
            onItemClick = listener
            return this
        }
        
        fun build(): ForwardModeDialog {
            val dialog = ForwardModeDialog(context)
            // Each option reports its index (0 for tvOneByOne, 1 for tvMerge) and then dismisses;
            // with no listener set, only the dismiss happens.
            dialog.binding.tvOneByOne.onAvoidDuplicateClick {
                onItemClick?.invoke(0)
                dialog.dismiss()
            }
            dialog.binding.tvMerge.onAvoidDuplicateClick {
                onItemClick?.invoke(1)
                dialog.dismiss()
            }
            dialog.binding.btnCancel.onAvoidDuplicateClick { dialog.dismiss() }
            return dialog
        }
    }
}
