/*
 * Shows a full-width reminder dialog anchored to the top of the screen, which slides in from above
 * and slides out upward. Builder inflates the layout and fills it from a RemindMessageBean: a
 * colored business name, a title, a body that may be struck through and a row of equal-width
 * buttons. Button clicks, and root clicks when the bean has a detail button, all go through
 * onButtonClick, which notifies the listener, reports the click through NetworkController and then
 * dismisses. The overridden dismiss plays the exit animation and only closes the window when it
 * ends, on the view that setContentView recorded.
 */
package com.eldero.android.jms.hanwebapp

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.eldero.android.jms.hanwebapp.databinding.MandatoryReminderDialogBinding
import com.eldero.android.jms.push.NetworkController
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.jms.push.util.dp2px

class MandatoryReminderDialog @JvmOverloads constructor(
        context: Context,
        themeResId: Int = R.style.ReminderDialog
) : Dialog(context, themeResId) {

    /**
     * Milliseconds, shared by the enter and exit animations.
     */
    private val mAnimationDuration = 200

    private var mContentView: View? = null

    /**
     * True from the start to the end of the exit animation; dismiss calls in that span are
     * ignored.
     */
    private var mIsAnimating = false

    /**
     * Both values are optional; with a null bean, create returns the dialog with only the layout's
     * defaults and no added buttons.
     */
    class Builder constructor(private val mContext: Context) {
        private var mBean: RemindMessageBean? = null
        private var mListener: ((businessType: String, linkUrl: String, linkType: Int) -> Unit)? = null

        fun setRemindMessageBean(bean: RemindMessageBean?): Builder {
            this.mBean = bean
            return this
        }

        fun setOnButtonClickListener(listener: ((businessType: String, linkUrl: String, linkType: Int) -> Unit)?): Builder {
            this.mListener = listener
            return this
        }

        fun create(): MandatoryReminderDialog {
            val dialog = MandatoryReminderDialog(mContext)
            val binding = MandatoryReminderDialogBinding.inflate(dialog.layoutInflater)
            // This goes through the override below, which stores the root for the animations;
            // without it show would not animate and dismiss would never close the dialog.
            dialog.setContentView(binding.root)

            mBean?.let { bean ->
                binding.tvBusinessName.text = bean.businessName
                // Color.parseColor throws on a null or malformed color string, so a bad
                // businessNameColor keeps the layout's default text color.
                try {
                    binding.tvBusinessName.setTextColor(Color.parseColor(bean.businessNameColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.tvMessageTitle.text = bean.title
                binding.tvMessageContent.text = bean.body?.trim()
                //绘制删除线
                if (bean.strikeout == 1) {
                    // Only a strikeout of 1 sets the flag; any other value clears it, so the
                    // result never depends on the flag's earlier state.
                    binding.tvMessageContent.paintFlags =
                            binding.tvMessageContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.tvMessageContent.paintFlags =
                            binding.tvMessageContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }

                //触达码为A02_01时，默认添加一个忽略按钮
                if ("A02_01" == bean.touchCode) {
                    // Added before the bean's buttons, so it sits leftmost; it only dismisses,
                    // with no listener call or report.
                    binding.llBtns.addView(TextView(mContext).apply {
                        // Zero width with weight 1 splits the row evenly: the ignore button plus
                        // two bean buttons each get a third.
                        layoutParams = LinearLayout.LayoutParams(0, 35.dp2px, 1f)
                        setTextColor(Color.BLACK)
                        textSize = 16f
                        text = "忽略"
                        gravity = Gravity.CENTER
                        maxLines = 1
                        setBackgroundResource(R.drawable.remind_dialog_btn_default_bg)
                        setOnClickListener { dialog.dismiss() }
                    })
                }

                bean.buttons.forEachIndexed { index, buttonBean ->
                    binding.llBtns.addView(TextView(mContext).apply {
                        layoutParams = LinearLayout.LayoutParams(0, 35.dp2px, 1f)
                        textSize = 16f
                        text = buttonBean.name
                        gravity = Gravity.CENTER
                        maxLines = 1
                        setTextColor(
                                if (index == bean.buttons.size - 1) {
                                    Color.WHITE
                                } else {
                                    Color.BLACK
                                }
                        )
                        setBackgroundResource(
                                if (index == bean.buttons.size - 1) {
                                    R.drawable.remind_dialog_btn_blue_bg
                                } else {
                                    R.drawable.remind_dialog_btn_default_bg
                                }
                        )
                        // The builder is passed so the companion function can read its private
                        // listener.
                        setOnClickListener { onButtonClick(this@Builder, bean, buttonBean, dialog, it) }
                    })
                }

                // With a detail button, the whole root becomes clickable and runs the same path
                // using the detail button's link.
                bean.detailButton?.let { buttonBean ->
                    binding.root.setOnClickListener { onButtonClick(this@Builder, bean, buttonBean, dialog, it) }
                }
            }

            return dialog
        }

        companion object {
            /**
             * A button's (or the root's) click: the listener gets the business type, the button's
             * link (empty when it has none) and link type, then the click is reported with iid and
             * touchCode (empty strings when either is null) and the dialog closes.
             */
            @JvmStatic
            fun onButtonClick(
                    builder: Builder,
                    bean: RemindMessageBean,
                    buttonBean: RemindMessageBean.ButtonBean,
                    dialog: MandatoryReminderDialog,
                    view: View
            ) {
                // A null listener skips only this call; the report and the dismiss still happen.
                builder.mListener?.invoke(
                        bean.businessType,
                        buttonBean.appActionUrl ?: "",
                        buttonBean.linkType
                )
                NetworkController.pushMessage(
                        bean.iid ?: "",
                        bean.touchCode ?: ""
                )
                // This is the animated override, so the window closes once the exit animation
                // ends.
                dialog.dismiss()
            }
        }
    }

    override fun dismiss() {
        // Stops a second tap from restarting the slide-out halfway through.
        if (mIsAnimating) return
        animateDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // Full width and top gravity keep the window where the slide from above ends.
            attributes = (attributes as WindowManager.LayoutParams).also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        }
        // Outside touches are ignored, so only the buttons or the root click path close the
        // dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun setContentView(view: View) {
        mContentView = view
        super.setContentView(view)
    }

    override fun show() {
        // The window is shown first so the content view is attached before its animation starts.
        super.show()
        animateUp()
    }

    private fun animateUp() {
        if (mContentView == null) return
        val set = AnimationSet(true)
        // 从上方滑入
        val translate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        )
        //透明度
        val alphaAnim = AlphaAnimation(0f, 1f)
        set.addAnimation(translate)
        set.addAnimation(alphaAnim)

        set.run {
            interpolator = DecelerateInterpolator()
            duration = mAnimationDuration.toLong()
            // fillAfter keeps the final position and opacity instead of snapping back to the
            // starting state.
            fillAfter = true
        }

        mContentView!!.startAnimation(set)
    }

    private fun animateDown() {
        if (mContentView == null) return
        val set = AnimationSet(true)
        // 向上滑出
        val translate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f
        )
        //透明度
        val alphaAnim = AlphaAnimation(1f, 0f)
        set.addAnimation(translate)
        set.addAnimation(alphaAnim)

        set.run {
            interpolator = DecelerateInterpolator()
            duration = mAnimationDuration.toLong()
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    mIsAnimating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    mIsAnimating = false
                    // Posting runs the real dismiss after the animation callback returns; the call
                    // to super skips the override, which would otherwise start the animation
                    // again, and any exception it throws is only printed.
                    mContentView!!.post {
                        try {
                            super@MandatoryReminderDialog.dismiss()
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
