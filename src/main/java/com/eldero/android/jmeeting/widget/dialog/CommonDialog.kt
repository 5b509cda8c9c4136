/*
 * Builds a centered dialog whose width is 80% of the shorter screen side, with an optional title,
 * an optional message and up to two buttons. The Builder stores text, colors, listeners and a
 * message callback. create(cancelable) makes the dialog, inflates CommonDialogBinding, hides each
 * text part that is null or empty, and wires each button to run its listener and then dismiss. A
 * divider between the buttons shows only when both buttons are visible.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.isVisible
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.CommonDialogBinding
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.getScreenHeight
import com.eldero.android.jmeeting.utils.getScreenWidth

/**
 * Private, so it is reached only through Builder.create; it uses the BottomSheet theme by default,
 * but onCreate sets CENTER gravity.
 */
class CommonDialog private constructor(
    context: Context,
    themeResId: Int = R.style.BottomSheet
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {
            val lp = window.attributes
            // Takes the smaller of getScreenWidth and getScreenHeight before scaling: with 1080
            // and 2340 the width is 1080 * 0.8 = 864.
            lp.width = (getScreenWidth().coerceAtMost(getScreenHeight()) * 0.8).toInt()
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
    }

    class Builder(private val mContext: Context) {

        private var mNegativeListener: (() -> Unit)? = null
        private var mPositiveListener: (() -> Unit)? = null

        private var mTitle: CharSequence? = null
        private var message: CharSequence? = null

        private var viewCallback: ((TextView) -> Unit)? = null

        private var messageShowCenter = true

        private var mNegative: CharSequence? = null
        private var mPositive: CharSequence? = null

        /**
         * Passed to each dialog in create; null leaves the dialog without a dismiss listener.
         */
        private var mOnDismissListener: DialogInterface.OnDismissListener? = null

        /**
         * 底部按钮的颜色
         */
        private var mPositiveTextColor = Color.parseColor("#0088FE")
        private var mNegativeTextColor = Color.parseColor("#1677FF")

        fun setTitle(title: CharSequence?): Builder {
            this.mTitle = title
            return this
        }

        fun setMessage(
            message: CharSequence?,
            messageShowCenter: Boolean = true,
            viewCallback: ((TextView) -> Unit)? = null
        ): Builder {
            this.message = message
            this.messageShowCenter = messageShowCenter
            this.viewCallback = viewCallback
            return this
        }

        fun setPositiveButton(
            mPositive: CharSequence?,
            mPositiveListener: (() -> Unit)?
        ): Builder {
            this.mPositive = mPositive
            this.mPositiveListener = mPositiveListener
            return this
        }

        fun setNegativeButton(
            mNegative: CharSequence?,
            mNegativeListener: (() -> Unit)?
        ): Builder {
            this.mNegative = mNegative
            this.mNegativeListener = mNegativeListener
            return this
        }

        fun setPositiveColor(color: Int): Builder {
            this.mPositiveTextColor = color
            return this
        }

        fun setNegativeColor(color: Int): Builder {
            this.mNegativeTextColor = color
            return this
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): Builder {
            this.mOnDismissListener = onDismissListener
            return this
        }

        /**
         * Defaults to cancelable, so the back key can close the dialog.
         */
        fun create(): CommonDialog {
            return create(true)
        }

        fun create(cancelable: Boolean): CommonDialog {
            val dialog = CommonDialog(mContext)
            dialog.setCancelable(cancelable)

            dialog.setOnDismissListener(mOnDismissListener)

            val binding = CommonDialogBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            // The title, the message and each button are hidden when their text is null or empty,
            // e.g. setTitle("") hides the title view.
            binding.dialogTilteTv.changeVisibility(!mTitle.isNullOrEmpty())
            binding.dialogTilteTv.text = mTitle

            binding.dialogMsgTv.changeVisibility(!message.isNullOrEmpty())
            binding.dialogMsgTv.text = message
            binding.dialogMsgTv.gravity = if (messageShowCenter) {
                Gravity.CENTER
            } else {
                Gravity.START
            }
            // Runs after the text and gravity are set, so changes the callback makes to the
            // message view take precedence.
            viewCallback?.invoke(binding.dialogMsgTv)

            binding.dialogNegativeBtn.changeVisibility(!mNegative.isNullOrEmpty())
            binding.dialogNegativeBtn.text = mNegative
            binding.dialogNegativeBtn.setTextColor(mNegativeTextColor)
            // Listener first, then dismiss: the listener runs while the dialog is still showing,
            // and the dialog closes even if no listener was set.
            binding.dialogNegativeBtn.setOnClickListener {
                mNegativeListener?.invoke()
                dialog.dismiss()
            }

            binding.dialogPositiveBtn.changeVisibility(!mPositive.isNullOrEmpty())
            binding.dialogPositiveBtn.text = mPositive
            binding.dialogPositiveBtn.setTextColor(mPositiveTextColor)
            binding.dialogPositiveBtn.setOnClickListener {
                mPositiveListener?.invoke()
                dialog.dismiss()
            }

            // Must come after both button visibilities are set, because isVisible reads their
            // current state; if either button is hidden, the divider is hidden too.
            binding.dialogVerticalDivierView.changeVisibility(
                binding.dialogNegativeBtn.isVisible &&
                        binding.dialogPositiveBtn.isVisible
            )

            return dialog
        }
    }
}
