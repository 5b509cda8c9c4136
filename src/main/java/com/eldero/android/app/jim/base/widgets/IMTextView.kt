/*
 * Extends MaterialTextView so that every setText runs the text through span helpers for emoji,
 * links, @ mentions or DING participants, and optional rich-text images, then stores it as
 * spannable. Callers configure the view first through setAtMsg, setDingMsg, setRichTextMsg,
 * setIgnoreLink and setEmojiIconSize; these only store state that the next setText reads. The
 * nested LinkMovementClickMethod handles touches. A press on a ClickableSpan, TextReplacementSpan
 * or DingTextReplacementSpan selects it, and a quick release clicks it. An optional draw-time step
 * shortens text that overflows maxLines and ends it with three dots.
 */
package com.eldero.android.app.jim.base.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.setAtSpan
import com.eldero.android.app.jim.base.utils.setDingSpan
import com.eldero.android.app.jim.base.utils.setIMEmojiSpan
import com.eldero.android.app.jim.base.utils.setLinkSpan
import com.eldero.android.app.jim.base.utils.setRichTextSpan
import com.eldero.android.app.jim.base.widgets.span.DingTextReplacementSpan
import com.eldero.android.app.jim.base.widgets.span.TextReplacementSpan
import com.eldero.android.app.router.impl.service.service

class IMTextView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * THREE_DOTS_LENGTH is the length of THREE_DOTS; onDraw removes that many characters before
     * appending the dots.
     */
    companion object {
        private const val THREE_DOTS = "..."
        private const val THREE_DOTS_LENGTH = 3
    }

    /**
     * Read only when rich-text data is set; if the service or its key is absent, AppConfig
     * supplies the key instead.
     */
    private val configService by lazy { service(ConfigSpi::class) }

    // @提及的高亮颜色
    private var atColor: Int = 0

    // 表情大小
    private var emojiIconSize = textSize
    /**
     * userId and readIds are handed to the @ or DING span helper in setText; setAtMsg and
     * setDingMsg fill them.
     */
    private var userId: String? = null
    private var readIds: List<String>? = null

    // 是否忽略链接匹配
    private var ignoreLink: Boolean = false

    // 是否响应链接点击
    private var enableLinkClick = true

    // 是否解决TextView省略号突兀问题
    private var enableEllipsizeWorkaround = false

    // DING消息参与者id
    private var joinIds: List<String>? = null

    /**
     * A non-null value makes setText call setRichTextSpan, which then requires
     * onRichTextImageClick to be non-null because it is unwrapped with !!.
     */
    private var richTextData: List<NormalMsgExtra.FixData>? = null
    private var onRichTextImageClick: ((String, Int) -> Unit)? = null

    init {
        if (attrs != null) {
            val mTypedArrays = context.obtainStyledAttributes(attrs, R.styleable.IMText)
            emojiIconSize = mTypedArrays.getDimension(R.styleable.IMText_emojiIconSize, textSize)
            atColor =
                mTypedArrays.getColor(R.styleable.IMText_atColor, this.currentTextColor)
            enableLinkClick = mTypedArrays.getBoolean(R.styleable.IMText_enableLinkClick, true)
            mTypedArrays.recycle()
        }
        // Built after the attributes are read so it receives the XML enableLinkClick value;
        // setEnableLinkClick later swaps in a fresh instance.
        val liCallback = LinkMovementClickMethod()
        liCallback.setEnableLinkClick(enableLinkClick)
        movementMethod = liCallback
    }

    override fun onDraw(canvas: Canvas) {
        if (enableEllipsizeWorkaround) {
            val layout = layout
            if (layout.lineCount >= maxLines) {
                val text = text
                // The offset just after the last visible character of the last allowed line.
                val lineEnd = layout.getLineVisibleEnd(maxLines - 1)
                // 如果末尾省略出 3 个 字符
                if (lineEnd >= THREE_DOTS_LENGTH && text.length > lineEnd) {
                    var showText = text.subSequence(0, lineEnd).toString()

                    if (!showText.contains("\n")) {
                        showText = showText.substring(0, lineEnd - THREE_DOTS_LENGTH) + THREE_DOTS
                    }
                    // This goes through the setText override below, so spans are rebuilt on the
                    // shortened string before super.onDraw draws it.
                    setText(showText)
                }
            }
        }
        super.onDraw(canvas)
    }

    /**
     * Read only by setText, so call this before setting the text. joinIds is left untouched, so a
     * non-empty value from an earlier setDingMsg still selects the DING span.
     */
    fun setAtMsg(userId: String?, readIds: List<String>?) {
        this.userId = userId
        this.readIds = readIds
    }

    fun setDingMsg(userId: String?, readIds: List<String>?, joinIds: List<String>?) {
        this.userId = userId
        this.readIds = readIds
        this.joinIds = joinIds
    }

    /**
     * 设置自定义的Span图片的大小
     */
    fun setEmojiIconSize(size: Int) {
        // Nothing is redrawn here; the new size applies on the next setText.
        emojiIconSize = size.toFloat()
    }

    /**
     * 设置是否解决TextView省略号突兀问题
     */
    fun setEnableEllipsizeWorkaround(enable: Boolean) {
        this.enableEllipsizeWorkaround = enable
    }

    /**
     * 使用自定义LinkMovementClickMethod替换系统默认Method
     */
    fun setEnableLinkClick(enable: Boolean) {
        this.enableLinkClick = enable
        // Each call creates a separate instance instead of using the shared getInstance, so the
        // toggle affects only this view.
        val liCallback = LinkMovementClickMethod()
        liCallback.setEnableLinkClick(enableLinkClick)
        movementMethod = liCallback
    }

    /**
     * 设置是否忽略链接匹配
     */
    fun setIgnoreLink(ignore: Boolean) {
        this.ignoreLink = ignore
    }

    /**
     *  设置富文本图片
     */
    fun setRichTextMsg(richTextData : List<NormalMsgExtra.FixData>?,onRichTextImageClick : ((String,Int) -> Unit)?){
        this.richTextData = richTextData
        this.onRichTextImageClick = onRichTextImageClick
    }

    override fun setText(charSequence: CharSequence?, bufferType: BufferType?) {
        // Null or empty input leaves builder null, and super.setText then receives null, which
        // TextView shows as empty text.
        val textString = charSequence.takeIf { !it.isNullOrEmpty() }
        var builder : CharSequence? = null
        if (textString != null) {
            val context: Context = getContext()
            builder = SpannableStringBuilder(textString).setIMEmojiSpan(
                context,
                emojiIconSize.toInt(),
                textSize.toInt()
            )

            //设置link
            builder.setLinkSpan(context, ignoreLink, enableLinkClick)
            if (PatternUtils.hasAtMsg(builder)) {
                // Absent or empty joinIds picks the plain @ span; otherwise the DING span also
                // receives the join ids. Both use atColor.
                if (joinIds.isNullOrEmpty()) {
                    builder.setAtSpan(context, atColor, this.userId, this.readIds)
                } else {
                    builder.setDingSpan(context, atColor, this.userId, this.readIds, this.joinIds)
                }
            }
            richTextData?.let {
                builder.setRichTextSpan(this,
                    it,
                    configService?.messageDecryptKey ?:
                    AppConfig.defaultMessageDecryptKey,
                    onRichTextImageClick!!
                )
            }
        }
        // The buffer type is always SPANNABLE, whatever the caller passed, so the movement method
        // can set and clear selections on the stored text.
        super.setText(builder, BufferType.SPANNABLE)
    }

    /**
     * Turns touches on spans into a two-step gesture: a press selects the span under the finger
     * and starts a timer, and a release within CLICK_DELAY clicks it.
     */
    class LinkMovementClickMethod : LinkMovementMethod() {

        companion object {
            private const val CLICK_DELAY = 500L

            /**
             * One instance is shared by every caller of getInstance, so setEnableLinkClick on it
             * applies to all views using it.
             */
            private var sInstance: LinkMovementClickMethod? = null

            /**
             * Creates the instance lazily on first call; the views in this file build their own
             * instances instead.
             */
            @JvmStatic
            fun getInstance(): LinkMovementClickMethod {
                if (sInstance == null) {
                    sInstance = LinkMovementClickMethod()
                }
                return sInstance!!
            }
        }

        /**
         * Time of the last press, or of a late release, that selected a span; a release within
         * CLICK_DELAY of it counts as a click.
         */
        private var lastClickTime = 0L

        private var enableLinkClick = true

        /**
         * Clears any selection when attached, in place of the default initialization.
         */
        override fun initialize(widget: TextView, text: Spannable) {
            Selection.removeSelection(text)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // Only down and up are handled; moves and cancels fall through and return false.
            val action = event.actionMasked
            if (action == ACTION_DOWN || action == ACTION_UP) {
                // Converts the touch point into layout coordinates by removing padding and adding
                // scroll, then finds the character offset under the finger.
                val x = (event.x - widget.totalPaddingLeft + widget.scrollX).toInt()
                val y = (event.y - widget.totalPaddingTop + widget.scrollY).toInt()
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links =
                    buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    // For example, a press at 1000 ms selects the span and records 1000. A release
                    // at 1300 ms is 300 ms later, under 500, so the span is clicked. A release at
                    // 1700 ms would instead reselect the span and restart the timer. With
                    // enableLinkClick false, the release is still consumed but nothing is clicked.
                    if (action == ACTION_UP && System.currentTimeMillis()-lastClickTime< CLICK_DELAY){
                        if (enableLinkClick) {
                            links[0].onClick(widget)
                        }
                    } else {
                        Selection.setSelection(
                            buffer, buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                        )
                        lastClickTime = System.currentTimeMillis()
                    }
                    return true
                } else {
                    // ClickableSpan takes precedence. Replacement spans, then DING replacement
                    // spans, are checked only when no ClickableSpan is at the offset, and
                    // enableLinkClick does not gate them.
                    Selection.removeSelection(buffer)
                    val replacementSpans = buffer.getSpans(off, off, TextReplacementSpan::class.java)
                    if (replacementSpans.isNotEmpty()) {
                        if (action == ACTION_UP && System.currentTimeMillis()-lastClickTime< CLICK_DELAY){
                            replacementSpans[0].onClick()
                        }else{
                            Selection.setSelection(buffer, buffer.getSpanStart(replacementSpans[0]),
                                buffer.getSpanEnd(replacementSpans[0]))
                            lastClickTime = System.currentTimeMillis()
                        }
                        return true
                    }
                    Selection.removeSelection(buffer)
                    val dingReplacementSpans = buffer.getSpans(off, off, DingTextReplacementSpan::class.java)
                    if (dingReplacementSpans.isNotEmpty()) {
                        if (action == ACTION_UP && System.currentTimeMillis()-lastClickTime< CLICK_DELAY){
                            dingReplacementSpans[0].onClick()
                        }else{
                            Selection.setSelection(buffer, buffer.getSpanStart(dingReplacementSpans[0]),
                                buffer.getSpanEnd(dingReplacementSpans[0]))
                            lastClickTime = System.currentTimeMillis()
                        }
                        return true
                    }
                    Selection.removeSelection(buffer)
                }
            }
            // Returns false without calling super, so LinkMovementMethod's default touch handling
            // never runs for these events.
            return false
        }

        /**
         * 设置是否启用响应链接点击
         */
        fun setEnableLinkClick(enable: Boolean) {
            enableLinkClick = enable
        }
    }
}
