/*
 * Extends AppCompatEditText so that every text change re-runs the shared emoji and @-mention span
 * helpers. The emoji icon size and the mention color come from the IMText styleable attributes, or
 * from the public setters later on. For the copy menu action it replaces the platform copy: the
 * selected range is passed through MessageContentUtil.changeContent and placed on the clipboard as
 * plain text.
 */
package com.eldero.android.app.jim.base.widgets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.setAtSpan
import com.eldero.android.app.jim.base.utils.setIMEmojiSpan

class IMEditText @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Starts at the view's text size; init or setEmojiIconSize can replace it.
     */
    private var emojiIconSize = textSize
    private var atColor: Int = 0

    init {
        if (attrs != null) {
            // An absent attribute falls back to the text size for emoji and to the current text
            // color for mentions; with no attrs at all, atColor stays 0.
            val mTypedArrays = context.obtainStyledAttributes(attrs, R.styleable.IMText)
            emojiIconSize = mTypedArrays.getDimension(R.styleable.IMText_emojiIconSize, textSize)
            atColor =
                mTypedArrays.getColor(
                    R.styleable.IMText_atColor,
                    this.currentTextColor
                )
            mTypedArrays.recycle()
        }
        isFocusable = true
        isFocusableInTouchMode = true
    }

    private fun updateText() {
        // Null or empty text returns early, so the span helpers never run on an empty buffer.
        val charSequence = text.takeIf { it.isNullOrEmpty().not() } ?: return
        val builder = charSequence.setIMEmojiSpan(
            getContext(),
            emojiIconSize.toInt(),
            textSize.toInt()
        )

        // The mention helper runs only when PatternUtils reports an @ message in the built text.
        if (PatternUtils.hasAtMsg(builder)) {
            builder.setAtSpan(getContext(), atColor)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        updateText()
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.copy) {
            // minOf and maxOf order the two ends, because a selection dragged backwards has
            // selectionStart greater than selectionEnd. With no selection both ends are equal and
            // an empty string is copied. Returning true skips the platform copy.
            val msgText = MessageContentUtil.changeContent(this.text?.subSequence(minOf(selectionStart, selectionEnd), maxOf(selectionStart, selectionEnd)).toString(), false, null)
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("label", msgText)
            clipboardManager.setPrimaryClip(clipData)
            return true
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     *  设置AT颜色
     */
    fun setAtColor(@ColorInt color: Int) {
        atColor = color
        updateText()
    }

    /**
     * 设置emojiIcon的size
     */
    fun setEmojiIconSize(size: Float) {
        emojiIconSize = size
        updateText()
    }
}
