/*
 * A chat input bar that switches between typed text, a hold-to-record voice button, an emoji panel
 * and a grid of extra functions, and can also show a preview of the message being replied to. The
 * constructor inflates the layout, registers for keyboard-height changes when the context is an
 * AppCompatActivity, builds the grids and wires the click handlers. Both send buttons hand the raw
 * text and the current reply record to onSendBtnClickListener, and sends are throttled through
 * sendTime and sendInterval. The hosting screen sets the callbacks through the setters and calls
 * destroy when it is finished with the view.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.getImageSize
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.input.ChatFunction
import com.eldero.android.app.jim.im.data.model.input.ChatFunction.Album
import com.eldero.android.app.jim.im.data.model.input.ChatFunctionItem
import com.eldero.android.app.jim.im.data.model.input.Emoji
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.jim.im.databinding.ImItemChatEmojiBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatFunctionBinding
import com.eldero.android.app.jim.im.databinding.ImViewKeyboardXhsBinding
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.dsl.TextWatcherDsl
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.grid
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.softinput.showSoftInput
import com.eldero.android.platform.tiptools.toast.toast
import java.util.regex.Matcher

/***
 *@Description IM底部输入框和更多布局
 ***/
class KeyboardXhsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KeyboardChangeListener.KeyBoardListener {

    /**
     * Minimum gap in milliseconds between two accepted sends; both send handlers compare it with
     * the time since sendTime.
     */
    val sendInterval: Long by lazy { 1000L }
    var binding: ImViewKeyboardXhsBinding
    /**
     * Stays null when the context is not an AppCompatActivity, and then nothing here ever calls
     * onKeyboardChange.
     */
    var keyboardChangeListener: KeyboardChangeListener? = null

    /**
     * The callbacks below stay null until their setters are called, and a null callback is simply
     * skipped by the invoke?.
     */
    internal var onAtInputListener: (() -> Unit)? = null
    internal var onSendBtnClickListener: ((text: String, replyChatRecord: ChatRecord?) -> Unit)? = null
    internal var onChatFunctionItemClickListener: ((menuType: ChatFunction, position: Int) -> Unit)? = null
    internal var onKeyboardChangeListener: ((isShow: Boolean, keyboardHeight: Int) -> Unit)? = null
    internal var onReplyClickListener: ((ChatRecord) -> Unit)? = null

    /**
     * Set by showReplyContent, passed along with each accepted send, and cleared after that send
     * or by the cancel button.
     */
    var replyChatRecord: ChatRecord? = null

    /**
     * Time of the last accepted send, starting at 0 so the first send always passes (now - 0 >
     * 1000).
     */
    var sendTime: Long = 0L

    init {
        // Inflated first, because initView and initData both read binding.
        binding = ImViewKeyboardXhsBinding.inflate(LayoutInflater.from(context), this, true)

        val activity = context as? AppCompatActivity
        if (activity != null) {
            keyboardChangeListener = KeyboardChangeListener(activity)
            keyboardChangeListener?.setKeyBoardListener(this)
        }

        // initView runs before initData, because grid().setup must create the adapters before
        // models are assigned through bindingAdapter.
        initView()
        initData()
    }

    /**
     * Builds the one-line preview of a replied-to message: a bracketed label for media types, a
     * file name for FILE and FOLDER, and text for everything else.
     */
    fun getShowContent(replyChatRecord: ChatRecord): String {
        return when (replyChatRecord.msgType) {
            MsgType.VOICE -> "[语音]"
            MsgType.VIDEO -> "[视频]"
            MsgType.CARD -> "[分享名片]"
            MsgType.FORWARD -> "[转发消息]"
            MsgType.FILE -> {
                val uri = Uri.parse(replyChatRecord.content)
                // An opaque URI has no query, so the label falls back to "[]".
                val fileName = if (uri.isOpaque) "" else uri.getQueryParameter("content").orEmpty()
                "[$fileName]"
            }
            MsgType.FOLDER -> {
                val uri = Uri.parse(replyChatRecord.content)
                val fileName = if (uri.isOpaque) "" else uri.getQueryParameter("fileName").orEmpty()
                // The extension is cut from the first dot, so "report.pdf" gives dotIndex 6, type
                // ".pdf" and the label "[report]". The replace call removes every occurrence of
                // that suffix.
                val dotIndex = fileName.indexOf(".")
                val type = if (dotIndex >= 0) fileName.substring(dotIndex) else ""
                "[${if (type.isEmpty()) fileName else fileName.replace(type, "")}]"
            }
            MsgType.SHARE_CARD -> "[分享] ${replyChatRecord.content}"
            else -> {
                // Trailing empty pieces are dropped so trailing newlines do not count toward the
                // limit. "a\nb\nc\nd\ne" gives five lines and becomes "a\nb\nc\nd..."; four lines
                // or fewer return the content unchanged.
                val arr = replyChatRecord.content.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (arr.size > 4) arr[0] + "\n" + arr[1] + "\n" + arr[2] + "\n" + arr[3] + "..." else replyChatRecord.content
            }
        }
    }

    fun initData() {
        // Default function grid with three entries. showVideoMeet and showCallPhone replace this
        // list with a four-entry one.
        binding.rvMore.bindingAdapter.models =
            listOf(
                ChatFunctionItem(Album()),
                ChatFunctionItem(com.eldero.android.app.jim.im.data.model.input.ChatFunction.Camera()),
                ChatFunctionItem(com.eldero.android.app.jim.im.data.model.input.ChatFunction.File()),
            )
        binding.rvEmoji.bindingAdapter.models = ChatRepository.getEmojiList()
    }

    fun initRvEmoji() {
        // Both emoji grids use six columns; only the recently-used grid gets a differ, because its
        // list is reassigned each time the panel opens.
        binding.rvCommonEmoji.grid(6).setup {
            isNestedScrollingEnabled = false
            addType<Emoji>(R.layout.im_item_chat_emoji)
            onBind(KeyboardXhsCommonEmojiBinder(this@KeyboardXhsView))
            itemDifferCallback = KeyboardXhsCommonEmojiDiffer()
        }
        binding.rvEmoji.grid(6).setup {
            isNestedScrollingEnabled = false
            addType<Emoji>(R.layout.im_item_chat_emoji)
            onBind(KeyboardXhsEmojiBinder(this@KeyboardXhsView))
        }
    }

    fun initRvMore() {
        // Four columns with scrolling turned off, so the function grid keeps the height of all its
        // rows.
        binding.rvMore.grid(4, scrollEnabled = false).setup {
            addType<ChatFunctionItem>(R.layout.im_item_chat_function)
            onBind(KeyboardXhsRvMoreBinder(this@KeyboardXhsView))
        }
    }

    fun initView() {
        initRvMore()
        initRvEmoji()

        // Voice mode shows the record button in place of the text field, closes both panels and
        // the keyboard, and swaps the mode icons.
        binding.btnVoice.onAvoidDuplicateClick {
            binding.btnVoice.setImageResource(R.drawable.im_icon_btn_text)
            binding.btnText.setImageResource(R.drawable.im_ic_emoji)
            binding.btnVoice.gone()
            binding.btnText.visible()
            binding.etContent.gone()
            binding.recordBtn.visible()
            binding.emojiRl.gone()
            binding.rvMore.gone()

            binding.btnSend.gone()
            binding.btnMultimedia.visible()

            binding.etContent.hideSoftInput()
            binding.etContent.setSelection(0)
        }

        // Text mode restores the field, puts the cursor at the end of the existing text, takes
        // focus and opens the keyboard.
        binding.btnText.onAvoidDuplicateClick {
            binding.btnText.setImageResource(R.drawable.im_ic_emoji)
            binding.btnVoice.setImageResource(R.drawable.im_icon_btn_voice)
            binding.etContent.visible()
            binding.rvMore.gone()
            binding.recordBtn.gone()
            binding.btnText.gone()
            binding.btnVoice.visible()
            binding.emojiRl.gone()

            binding.etContent.setSelection(binding.etContent.text?.length ?: 0)
            if (!binding.etContent.hasFocus()) {
                binding.etContent.requestFocus()
            }
            binding.etContent.showSoftInput()

        }

        //文本内容监听：显示和隐藏发送按钮，输入单个 @ 时通知选择成员
        binding.etContent.addTextChangedListener(TextWatcherDsl().apply {
            // Only onTextChanged does work; KeyboardXhsTextChanged receives the binding and this
            // view so it can update the controls.
            beforeTextChanged(KeyboardXhsBeforeTextChangedNoop)
            onTextChanged(KeyboardXhsTextChanged(binding, this@KeyboardXhsView))
            afterTextChanged(KeyboardXhsTextChangedNoop)
        })

        // The length check uses getContentEt, which strips leading newlines, while the callback
        // receives the unstripped text.
        binding.btnSend.onAvoidDuplicateClick {
            if (onSendBtnClickListener == null) return@onAvoidDuplicateClick
            //判断文本字数是否超长
            if (getContentEt().length > 5000) {
                toast("字数超过上限")
                return@onAvoidDuplicateClick
            }
            val now = System.currentTimeMillis()
            // With sendTime 10_000 and now 10_800 the gap is 800, which is not more than 1000, so
            // the toast is shown and nothing is sent.
            if (now - sendTime > sendInterval) {
                onSendBtnClickListener?.invoke(binding.etContent.text.toString(), replyChatRecord)
                // Clearing the field also fires the text watcher, and the reply preview is dropped
                // so the next message is not sent as a reply.
                binding.etContent.setText("")
                replyChatRecord = null
                binding.rlReply.gone()
                sendTime = now
            } else {
                toast("消息发送过于频繁，请稍后再试")
            }
        }

        // Opening the function grid drops focus and the keyboard and closes the emoji panel, so
        // only one panel is open at a time.
        binding.btnMultimedia.onAvoidDuplicateClick {
            binding.rvMore.visible()
            binding.btnSend.gone()
            binding.etContent.clearFocus()
            binding.etContent.hideSoftInput()
            binding.emojiRl.gone()
        }

        // Opening the emoji panel closes the keyboard and the function grid, shows the send button
        // and reloads the recently used emojis.
        binding.emojiBtn.onAvoidDuplicateClick {
            binding.etContent.hideSoftInput()
            binding.emojiRl.visible()
            binding.rvMore.gone()
            binding.btnSend.visible()
            showCommonEmoji()
        }

        // Deletes through a simulated backspace, so the field handles it as typing would.
        binding.ivEmojiDelete.onAvoidDuplicateClick {
            deleteKeyCode()
        }

        // Unlike btnSend, this path needs non-empty text after leading newlines are stripped, and
        // it has no 5000-character check.
        binding.emojiSendTv.onAvoidDuplicateClick {
            if (onSendBtnClickListener != null && !StringUtils.isEmpty(getContentEt())) {
                val now = System.currentTimeMillis()
                if (now - sendTime > sendInterval) {
                    onSendBtnClickListener?.invoke(binding.etContent.text.toString(), replyChatRecord)
                    binding.etContent.setText("")
                    replyChatRecord = null
                    binding.rlReply.gone()
                    sendTime = now
                } else {
                    toast("消息发送过于频繁，请稍后再试")
                }
            }
        }

        binding.ivReplyCancel.onAvoidDuplicateClick {
            replyChatRecord = null
            binding.rlReply.gone()
        }
    }

    /**
     * Only leading "\n" characters are removed: "\n\nhi" becomes "hi" and "\n" becomes "". Spaces
     * and other whitespace are kept.
     */
    fun getContentEt(): String {
        var content = binding.etContent.text.toString()

        // 去掉开头的换行符
        while (content.startsWith("\n")) {
            content = content.substring(1)
        }
        return content
    }

    fun setContentEt(content: String) {
        binding.etContent.setText(content)
    }

    /**
     * Lines up the bottom of the reply divider with the thumbnail for image replies, or with the
     * text otherwise. addRule on the same verb replaces its earlier anchor, so the last call
     * decides.
     */
    fun setVerticalDivider(record: ChatRecord) {
        when (record.msgType) {
            MsgType.IMAGE -> {
                val params = binding.verticalDivider.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_reply_image)
                binding.verticalDivider.layoutParams = params
            }
            MsgType.REPLY -> {
                val replyMsgType = record.extras?.replyMsgType
                if (replyMsgType == MsgType.IMAGE) {
                    val params = binding.verticalDivider.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_reply_image)
                    binding.verticalDivider.layoutParams = params
                }else{
                    val params = binding.verticalDivider.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_reply_content)
                    binding.verticalDivider.layoutParams = params
                }
            }
            else -> {
                val params = binding.verticalDivider.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_reply_content)
                binding.verticalDivider.layoutParams = params
            }
        }
    }

    /**
     * Runs in the activity's lifecycle scope, so it does nothing when the context is not an
     * AppCompatActivity. A stored recent list switches the panel to the common grid with send and
     * delete shown; otherwise it falls back to the full grid.
     */
    fun showCommonEmoji() {
        val activity = context as? AppCompatActivity
        if (activity != null) {
            activity.scopeLife {
                val description = ChatRepository.getRecentlyUsed()?.description

                // The recent description is a comma-separated list of ids and only the first 24
                // are kept: 30 ids give 24. The null-or-empty check keeps "".split from producing
                // one blank id.
                val emojiIds: List<String>? = if (!description.isNullOrEmpty()) description.split(",")
                    .filterIndexed { index, s -> index < 24 } else null

                if (emojiIds != null && emojiIds.isNotEmpty()) {
                    binding.rvCommonEmoji.bindingAdapter.models = ChatRepository.getEmoji(
                        emojiIds
                    )
                    binding.rvEmoji.gone()
                    binding.rvCommonEmoji.visible()
                    // The title is formatted with the number of ids kept, not with the number of
                    // emojis that getEmoji returned.
                    binding.tvCommonTitle.text = binding.tvCommonTitle.context.getString(
                        com.eldero.android.app.jim.R.string.im_more_emoji,
                        emojiIds.size
                    )
                    binding.emojiSendTv.visible()
                    binding.ivEmojiDelete.visible()
                    val params = binding.tvCommonTitle.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.CENTER_VERTICAL)
                    binding.tvCommonTitle.layoutParams = params
                } else {
                    binding.tvCommonTitle.text = binding.tvCommonTitle.context.getString(com.eldero.android.app.jim.R.string.im_emoji)
                    binding.rvEmoji.visible()
                    binding.rvCommonEmoji.gone()
                    val params = binding.tvCommonTitle.layoutParams as RelativeLayout.LayoutParams
                    // A subject of 0 removes the CENTER_VERTICAL rule added in the other branch.
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                    binding.tvCommonTitle.layoutParams = params
                    binding.emojiSendTv.gone()
                    binding.ivEmojiDelete.gone()
                }
            }
        }
    }

    /**
     * Stores the record for the next send and fills the preview. For REPLY records the name comes
     * from extras.replyName, otherwise from record.name, and the nickName argument is used when
     * that value is empty or null.
     */
    fun showReplyContent(replyChatRecord: ChatRecord, nickName: String?) {
        this.replyChatRecord = replyChatRecord
        binding.rlReply.visible()
        binding.tvReplyName.text = if (replyChatRecord.msgType == MsgType.REPLY) replyChatRecord.extras?.replyName?.ifEmpty {
            nickName
        } ?: nickName else replyChatRecord.name.ifEmpty { nickName } ?: nickName
        setVerticalDivider(replyChatRecord)
        when (replyChatRecord.msgType) {
            MsgType.IMAGE -> {
                showReplyImage(replyChatRecord)
            }
            MsgType.REPLY -> {
                val msgType = replyChatRecord.extras?.replyMsgType
                if (msgType == MsgType.IMAGE) {
                    showReplyImage(replyChatRecord)
                } else {
                    binding.tvReplyContent.visible()
                    // Quoted replies show extras.replyContent directly; every other non-image type
                    // goes through getShowContent.
                    binding.tvReplyContent.setIgnoreLink(true)
                    binding.tvReplyContent.setEnableEllipsizeWorkaround(true)
                    binding.tvReplyContent.text = replyChatRecord.extras?.replyContent

                    binding.ivReplyImage.gone()
                }
            }
            else -> {
                binding.tvReplyContent.visible()
                binding.tvReplyContent.setIgnoreLink(true)
                binding.tvReplyContent.setEnableEllipsizeWorkaround(true)
                binding.tvReplyContent.text = getShowContent(replyChatRecord)

                binding.ivReplyImage.gone()
            }
        }
        // The keyboard is opened last so the user can type the reply right after the preview
        // appears.
        binding.etContent.showSoftInput()

    }

    /**
     * When speaking is forbidden, hide runs first so any open panel or keyboard closes before the
     * controls are disabled.
     */
    fun forbiddenSpeak(forbidden: Boolean) {
        if (forbidden) {
            hide()
        }
        binding.btnVoice.isEnabled = !forbidden
        binding.btnText.isEnabled = !forbidden
        binding.etContent.isEnabled = !forbidden
        binding.emojiBtn.isEnabled = !forbidden
        binding.btnSend.isEnabled = !forbidden
        binding.btnMultimedia.isEnabled = !forbidden
        binding.etContent.hint = if (forbidden) {
            "禁言中"
        } else {
            "请输入..."
        }
    }

    /**
     * Resets to text mode with both panels closed and focus cleared. The keyboard is only hidden
     * while the field is attached to a window.
     */
    fun hide() {
        if (binding.etContent.windowToken != null) binding.etContent.hideSoftInput()
        binding.btnVoice.visible()
        binding.btnText.gone()
        binding.etContent.visible()
        binding.recordBtn.gone()
        binding.rvMore.gone()
        binding.emojiRl.gone()

        val length = getContentEt().length
        // emojiRl was set gone just above, so here the send button depends only on whether the
        // stripped text is non-empty.
        if (length > 0 && binding.emojiRl.visibility == GONE) {
            binding.btnSend.visible()
        } else {
            binding.btnSend.gone()
        }

        binding.etContent.clearFocus()
    }

    /**
     * Returns true when the event point lies outside this view's bounds in window coordinates. The
     * event x/y are compared directly with those bounds, and points on an edge count as outside.
     */
    fun isShouldHideView(event: MotionEvent): Boolean {
        val location = intArrayOf(0, 0)
        getLocationInWindow(location)
        val left: Int = location[0]
        val top: Int = location[1]
        val bottom = top + height
        val right = left + width
        return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
    }

    fun getInputText(): String {
        return binding.etContent.text.toString()
    }

    /**
     * A positive height means the keyboard opened, so both panels close. The send button shows
     * only when there is text and the emoji panel is gone. Listeners get isShow as height != 0.
     */
    override fun onKeyboardChange(keyboardHeight: Int) {
        //弹出键盘
        if (keyboardHeight > 0) {
            binding.rvMore.gone()
            binding.emojiRl.gone()
        }

        val length = getContentEt().length
        if (length > 0) {
            if (binding.emojiRl.visibility == GONE) {
                binding.btnSend.visible()
            } else {
                binding.btnSend.gone()
            }
        } else {
            binding.btnSend.gone()
        }

        onKeyboardChangeListener?.invoke(keyboardHeight != 0, keyboardHeight)
    }

    fun showReplyImage(record: ChatRecord) {
        when {
            // A "longGraph=1" marker anywhere in the content shows the long-image badge.
            record.content.contains("longGraph=1") -> binding.tvLongChart.visible()
            else -> binding.tvLongChart.gone()
        }
        binding.tvReplyContent.gone()
        // getImageSize returns width and height as a pair, which are converted from dp to px
        // before being set on the thumbnail.
        val pair = record.content.getImageSize(90, 90, 48, 48)
        binding.ivReplyImage.visible()
        val layoutParams = binding.ivReplyImage.layoutParams
        layoutParams.width = pair.first.toInt().dpToPx()
        layoutParams.height = pair.second.toInt().dpToPx()
        binding.ivReplyImage.layoutParams = layoutParams
        // Coil loads the content string with a crossfade, the default image as placeholder and
        // error drawable, and 2dp rounded corners.
        binding.ivReplyImage.load(record.content) {
            crossfade(true)
            placeholder(com.eldero.android.app.jim.base.R.drawable.load_default_image)
            error(com.eldero.android.app.jim.base.R.drawable.load_default_image)
            val radius = 2f.dpToPx()
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        }
        // Each call replaces the thumbnail's click handler, so it always reports the record shown
        // most recently.
        binding.ivReplyImage.onAvoidDuplicateClick {
            onReplyClickListener?.invoke(record)
        }
    }

    fun setOnReplyClickListener(listener: (ChatRecord) -> Unit) {
        onReplyClickListener = listener
    }

    fun setOnRecordListener(listener: RecorderButton.OnResultListener?) {
        binding.recordBtn.setOnResultListener(listener)
    }

    fun setOnAtInputListener(listener: () -> Unit) {
        onAtInputListener = listener
    }

    fun setOnChatFunctionItemClickListener(listener: (ChatFunction, Int) -> Unit) {
        onChatFunctionItemClickListener = listener
    }

    fun setOnKeyboardChangeListener(listener: (Boolean, Int) -> Unit) {
        onKeyboardChangeListener = listener
    }

    /**
     * Inserts at the cursor. A negative selection or a cursor at the end appends instead, which
     * has the same effect when the index equals the length.
     */
    fun addContentEt(text: String?) {
        val index = binding.etContent.selectionStart
        val editable = binding.etContent.editableText;//获取EditText的文字
        if (index < 0 || index >= editable.length) {//光标不在文字中间时,直接将字符拼接到文字后面
            editable.append(text);
        } else {
            editable.insert(index, text);//光标定位在文字某个位置,就将字符插入
        }
    }

    /**
     * Only ACTION_DOWN is dispatched, so the field applies one backspace.
     */
    fun deleteKeyCode() {
        binding.etContent.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    /**
     * Releases the keyboard listener and the recorder; the host has to call this, because nothing
     * here does.
     */
    fun destroy() {
        keyboardChangeListener?.destroy()
        binding.recordBtn.destroy()
    }

    /**
     * 根据输入框最后 @ 出现的位置 .
     * 过滤掉其它出现的 @
     */
    fun getAtMsg(text:String?): String? {
        // Every match is scanned and only the last one's full text is kept, so the result is the
        // last @ entry or null when nothing matches.
        val matcher: Matcher = PatternUtils.AT_MSG.matcher(text)
        var atMsg: String?=null
        while (matcher.find()) {
            atMsg = matcher.group(0)
        }
        return atMsg
    }

    fun setOnSendBtnClickListener(listener: (String, ChatRecord?) -> Unit) {
        onSendBtnClickListener = listener
    }

    /**
     * 在输入框添加被@的用户
     */
    fun addAtMembers(members: List<Pair<String, String>>) {
        // Leading newlines are removed from the existing text before the mentions are appended,
        // and the cursor is then moved to the end. Each mention is its @_{...}_@ marker, which the
        // field shows as "@name".
        setContentEt(getContentEt() + members.joinToString("", transform = KeyboardXhsAtMemberMarker))
        // The cursor goes to the end of the rebuilt text, after the appended mentions.
        binding.etContent.setSelection(getContentEt().length)
    }

    /**
     * Replaces the grid list rather than adding to it, so after showVideoMeet and then
     * showCallPhone only the phone entry remains.
     */
    fun showVideoMeet() {
        binding.rvMore.bindingAdapter.models =
            listOf(
                ChatFunctionItem(Album()),
                ChatFunctionItem(com.eldero.android.app.jim.im.data.model.input.ChatFunction.Camera()),
                ChatFunctionItem(com.eldero.android.app.jim.im.data.model.input.ChatFunction.File()),
                ChatFunctionItem(ChatFunction.VideoCall())
            )
    }

    fun showCallPhone() {
        binding.rvMore.bindingAdapter.models =
            listOf(
                ChatFunctionItem(Album()),
                ChatFunctionItem(com.eldero.android.app.jim.im.data.model.input.ChatFunction.Camera()),
                ChatFunctionItem(com.eldero.android.app.jim.im.data.model.input.ChatFunction.File()),
                ChatFunctionItem(ChatFunction.PhoneCall())
            )
    }

    /**
     * Opens the keyboard on the text field without changing the input mode or closing any panel.
     */
    fun showSoftInput() {
        binding.etContent.showSoftInput()
    }

}
