/*
 * Builds a small modal tip. Builder gathers an icon type and text, and create() makes a new
 * FTipDialog on each call. It fills the inflated layout's content container with an optional icon
 * view and an optional text line, centres that container, and sets the root as the dialog's
 * content. The dialog itself only clears its window background.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.FwidgetTipDialogLayoutBinding
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.widget.loading.FLoadingView

/**
 * Centred tip box: an icon (loading spinner, done, error or info) above a line of text.
 */
class FTipDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the theme's window background so that only the content's own background is
        // drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    class Builder(private val context: Context) {

        companion object {
            const val ICON_TYPE_NOTHING = 0
            const val ICON_TYPE_LOADING = 1
            const val ICON_TYPE_SUCCESS = 2
            const val ICON_TYPE_FAIL = 3
            const val ICON_TYPE_INFO = 4
        }

        private var iconType = ICON_TYPE_NOTHING
        private var tipWord: CharSequence? = null

        /**
         * The setters only store values, which are read when create() runs, so one builder can
         * make several dialogs.
         */
        fun setIconType(iconType: Int): Builder {
            this.iconType = iconType
            return this
        }

        fun setTipWord(tipWord: CharSequence?): Builder {
            this.tipWord = tipWord
            return this
        }

        @JvmOverloads
        fun create(cancelable: Boolean = true): FTipDialog {
            val dialog = FTipDialog(context)
            // One flag governs both the back key and a touch outside. Through @JvmOverloads, Java
            // callers also get a create() that passes true.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            val binding = FwidgetTipDialogLayoutBinding.inflate(LayoutInflater.from(context))
            val wrap = binding.contentWrap
            wrap.orientation = LinearLayout.VERTICAL
            wrap.gravity = Gravity.CENTER_HORIZONTAL
            wrap.setBackgroundResource(R.drawable.jm_tip_dialog_bg)
            val padding = 16.dp2px
            wrap.setPadding(padding, padding, padding, padding)
            // A type outside 1 to 4, such as ICON_TYPE_NOTHING, adds no icon view.
            when (iconType) {
                // FLoadingView starts its animator by itself once it is attached to the window.
                ICON_TYPE_LOADING -> wrap.addView(FLoadingView(context).apply { setColor(Color.WHITE) })
                ICON_TYPE_SUCCESS, ICON_TYPE_FAIL, ICON_TYPE_INFO -> wrap.addView(ImageView(context).apply {
                    setImageResource(
                        when (iconType) {
                            ICON_TYPE_SUCCESS -> R.drawable.fwidget_tip_done_icon
                            ICON_TYPE_FAIL -> R.drawable.fwidget_tip_error_icon
                            else -> R.drawable.fwidget_tip_info_icon
                        }
                    )
                })
            }
            // Null or empty text adds no text view, which allows an icon-only dialog.
            if (!tipWord.isNullOrEmpty()) {
                wrap.addView(TextView(context).apply {
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    gravity = Gravity.CENTER
                    text = tipWord
                    if (iconType != ICON_TYPE_NOTHING) setPadding(0, 12.dp2px, 0, 0)
                })
            }
            // The cast succeeds only when contentWrap's XML parent is a RelativeLayout. Otherwise
            // the XML layout params stay as they are.
            val params = wrap.layoutParams as? android.widget.RelativeLayout.LayoutParams
            params?.let {
                it.width = LinearLayout.LayoutParams.WRAP_CONTENT
                it.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT)
                wrap.layoutParams = it
            }
            dialog.setContentView(binding.root)
            return dialog
        }
    }
}
