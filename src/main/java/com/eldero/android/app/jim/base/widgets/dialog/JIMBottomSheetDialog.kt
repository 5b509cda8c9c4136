/*
 * Builds a bottom sheet dialog that lists string items under an optional title, with a cancel
 * button, and slides the content in and out with a fade. Builder collects the title, items and
 * click listener, then build() creates the dialog and fills its lazily inflated binding before the
 * dialog is shown. show() displays the window and then runs the slide-up animation. dismiss()
 * instead runs the slide-down animation, whose end listener posts the real Dialog dismissal.
 * mIsAnimating makes further dismiss calls return early while that exit animation runs.
 */
package com.eldero.android.app.jim.base.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.databinding.BaseItemBottomSheetBinding
import com.eldero.android.app.jim.base.databinding.BaseLayoutJimBottomSheetDialogBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * The constructor is private, so instances are created only through Builder.
 */
class JIMBottomSheetDialog private constructor(
    context: Context,
    themeResId: Int = R.style.Style_Widget_Dialog_BottomSheet
) : Dialog(context, themeResId) {

    companion object {
        /**
         * Duration in milliseconds, shared by the enter and exit animations.
         */
        private const val mAnimationDuration = 200L

    }

    /**
     * Lazy inflation lets Builder.build() set texts and the list before onCreate installs the root
     * as content.
     */
    val binding by lazy {
        BaseLayoutJimBottomSheetDialogBinding.inflate(layoutInflater)!!
    }

    /**
     * Set only by the exit animation's listener, from its start until its end.
     */
    private var mIsAnimating = false

    class Builder(private val context: Context) {

        /**
         * An empty title hides both the title view and the divider below it.
         */
        private var title = ""

        private val items = mutableListOf<String>()

        /**
         * Called with the clicked item's text and its adapter position.
         */
        private var onItemClickListener: ((String, Int) -> Unit)? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun addItem(item: String): Builder {
            items.add(item)
            return this
        }

        fun addItems(items: List<String>): Builder {
            this.items.addAll(items)
            return this
        }

        fun setOnItemClickListener(listener: (String, Int) -> Unit): Builder {
            this.onItemClickListener = listener
            return this
        }

        fun build(): JIMBottomSheetDialog {
            val dialog = JIMBottomSheetDialog(context)
            val binding = dialog.binding
            binding.tvTitle.apply {
                text = title
                // For example, title "" gives tvTitle gone, while "Share" shows it.
                if (title.isEmpty()) gone() else visible()
            }
            binding.vDividerHorizontal.apply {
                if (title.isEmpty()) gone() else visible()
            }
            binding.rvItems.linear().setup {
                addType<String>(R.layout.base_item_bottom_sheet)
                onBind {
                    getBinding<BaseItemBottomSheetBinding>().apply {
                        btnBottomSheetItem.text = getModel<String>()
                    }
                }
                onClick(R.id.btn_bottom_sheet_item){
                    // The listener runs first, then dismiss() goes through the animated override,
                    // not an immediate close.
                    onItemClickListener?.invoke(getModel(), getBindingAdapterPosition())
                    dialog.dismiss()
                }
            }.models = items
            binding.btnCancel.onAvoidDuplicateClick {
                dialog.dismiss()
            }
            return dialog
        }
    }

    private fun animateDown() {
        val set = AnimationSet(true)
        // Y goes from 0 to 1.0 of the root's own height, so the sheet slides fully down out of
        // view.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f
        )
        set.addAnimation(animation)
        val an2 = AlphaAnimation(1.0f, 0.0f)
        set.addAnimation(an2)
        set.setInterpolator(DecelerateInterpolator())
        set.setDuration(mAnimationDuration)
        // fillAfter keeps the final, hidden state applied until the window is actually dismissed.
        set.fillAfter = true
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mIsAnimating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                mIsAnimating = false
                // The real dismissal is posted instead of run inside the animation callback;
                // super@ skips the override, so it does not animate again.
                binding.root.post {
                    try {
                        super@JIMBottomSheetDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        binding.root.startAnimation(set)
    }

    private fun animateUp() {
        val set = AnimationSet(true)
        // Y starts one full view height below the resting position and ends at 0.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        set.addAnimation(animation)
        val an2 = AlphaAnimation(0.0f, 1.0f)
        set.addAnimation(an2)
        set.setInterpolator(DecelerateInterpolator())
        set.setDuration(mAnimationDuration)
        set.fillAfter = true
        binding.root.startAnimation(set)
    }

    override fun dismiss() {
        // Repeated calls during the exit animation are ignored, so the animation is not restarted.
        if (mIsAnimating) return
        animateDown()
    }

    override fun show() {
        // The window is shown first so the content view is attached before the animation starts on
        // it.
        super.show()
        animateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The attributes are edited and then assigned back, because the window applies them only
        // on reassignment.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM or Gravity.CENTER
        }?.let { params ->
            window?.attributes = params
        }
        setCanceledOnTouchOutside(true)
    }


}
