/*
 * Shows a list of chat records as rows in a RecyclerView, one row per Chat, sorted by time, with a
 * date or date range shown above the first row. notifyData replaces and sorts the records;
 * onBindViewHolder hands each record to DetailHolder.setData, which hides every content view and
 * then shows only those for the record's MsgType. Voice rows each own a MediaPlayer, and the
 * adapter's curHolder remembers the last tapped voice row so that tapping another one stops it;
 * destroy releases the players of all bound holders. File and folder taps go to listeners set by
 * the host, while images, videos, cards and links open other screens through ARouter or the user
 * service.
 */
package com.eldero.android.chat.forwarddetail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Extras
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.LinkData
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.ShareCard
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.refactor.DeprecatedConfig
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.screenWidth
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BaseHolder
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.conversation.adapter.ConversationManager
import com.eldero.android.chat.conversation.adapter.RichTextManager
import com.eldero.android.chat.conversation.adapter.ShareCardManager
import com.eldero.android.chat.databinding.AdapterForwardDetailBinding
import com.eldero.android.loader.ImageLoader
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog

import com.alibaba.android.arouter.launcher.ARouter

import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * All rows use one layout; the kind of row is chosen in DetailHolder.setData by showing and hiding
 * views, and the records live in mInfos, which comes from the base adapter.
 */
class ForwardDetailAdapter : BaseRecyclerViewAdapter<Chat, AdapterForwardDetailBinding>() {
    /**
     * Header label built by notifyData and shown only on the row at position 0; it stays null
     * until notifyData gets a non-empty list.
     */
    private var topTime: String? = null
    /**
     * Gets the holder added on every bind, so a recycled holder can be listed more than once;
     * destroy walks this list to release every player.
     */
    private val holderList: MutableList<DetailHolder> = ArrayList()
    /**
     * Holder whose voice icon was tapped last, used so that a tap on another row first stops this
     * one.
     */
    private var curHolder: DetailHolder? = null
    private var onFileClickListener: OnFileClickListener? = null
    private var onFolderClickListener: OnFolderClickListener? = null
    /**
     * Suffixes for which getFileType returns 2 (preview and edit); the match is exact and
     * case-sensitive, so "PDF" is not found.
     */
    private val editorArr = arrayOf("xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf")
    /**
     * Suffixes for which getFileType returns 1 (preview only); the editor suffixes are listed here
     * too but are found in editorArr first, so in effect only "txt" and "xml" give 1.
     */
    private val previewArr = arrayOf("xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "txt", "xml")
    /**
     * Nullable; when it is null, setData shows the record's own username and a tap on a user card
     * does nothing.
     */
    private val userService: UserSpi? = ServiceManager.get(UserSpi::class)

    /**
     * Pauses and releases the player of each holder in holderList and resets its voice icon and
     * seek bar; meant for when the hosting screen is torn down.
     */
    fun destroy() {
        for (holder in holderList) {
            holder.releaseAudio()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(list: List<Chat>?) {
        // A null or empty list leaves the current records, header and display as they were.
        if (list != null && !list.isEmpty()) {
            mInfos.clear()
            mInfos.addAll(list)
            // Ascending by time, so index 0 holds the earliest record and the last index the
            // latest, which the header below relies on.
            mInfos.sortWith(Comparator { o1, o2 -> compareByTime(o1, o2) })
            val startTime: Long = mInfos.get(0).time
            val endTime: Long = mInfos.get(mInfos.size - 1).time
            // A span above 86,400,000 ms shows "start - end", otherwise only the end date; for
            // example times 0 and 90,000,000 give a range, while 0 and 3,600,000 give one date.
            if (endTime - startTime > 24 * 60 * 60 * 1000) {
                topTime = TimeUtils.formatDate3(startTime) + " - " + TimeUtils.formatDate3(endTime)
            } else {
                topTime = TimeUtils.formatDate3(endTime)
            }
            // The whole list was replaced, so every row is rebound.
            notifyDataSetChanged()
        }
    }

    fun setOnFileClickListener(onFileClickListener: OnFileClickListener?) {
        this.onFileClickListener = onFileClickListener
    }

    fun setOnFolderClickListener(onFolderClickListener: OnFolderClickListener?) {
        this.onFolderClickListener = onFolderClickListener
    }

    /**
     * The position is ignored, since every row inflates the same layout.
     */
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup, position: Int): AdapterForwardDetailBinding {
        return AdapterForwardDetailBinding.inflate(inflater, parent, false)
    }

    /**
     * Always a DetailHolder, which onBindViewHolder relies on when it casts.
     */
    override fun getHolder(binding: AdapterForwardDetailBinding, position: Int): BaseHolder<Chat, AdapterForwardDetailBinding> {
        return DetailHolder(binding)
    }

    /**
     * Binding also registers the holder for destroy and replaces the voice icon's click listener,
     * so the listener always reads the record now at this position.
     */
    override fun onBindViewHolder(holder: BaseHolder<Chat, AdapterForwardDetailBinding>, position: Int) {
        val detailHolder = holder as DetailHolder
        holderList.add(detailHolder)
        detailHolder.setData(mInfos.get(position), position)
        detailHolder.binding.voiceIv.setOnClickListener {
            // 切换到其他语音时，先停止正在播放的语音
            val previousHolder = curHolder
            // A tap on the same row is not treated as a switch; it falls through to
            // playOrPauseAudio, which toggles pause and play.
            if (previousHolder != null && previousHolder != detailHolder) {
                previousHolder.onChangeAudio()
            }
            // The content of a voice record is its audio URL; setDuration reads the length from
            // the query of the same URL.
            detailHolder.playOrPauseAudio(mInfos.get(position).content)
            curHolder = detailHolder
        }
    }

    /**
     * Binds one record into the row. isPlaying and player hold this row's own playback state; the
     * player is made on the first tap on the voice icon and is released whenever the holder is
     * bound again or the adapter is destroyed.
     */
    inner class DetailHolder(binding: AdapterForwardDetailBinding) : BaseHolder<Chat, AdapterForwardDetailBinding>(binding) {
        /**
         * True while playback should run; the seek bar reads it when a drag ends to decide whether
         * to resume.
         */
        private var isPlaying = false
        /**
         * Null until the first tap, and again after releaseAudio.
         */
        private var player: MediaPlayer? = null

        /**
         * Fills the shared header, avatar, name and time first, then clears every content view and
         * shows only the views for this record's type; several types return early, and then the
         * image click listener at the end is not set.
         */
        public override fun setData(data: Chat, position: Int) {
            // Only the first row shows the date header, though every row gets its text.
            binding?.topTime?.visibility = if (position == 0) {
                View.VISIBLE
            } else View.GONE
            binding?.tvTime?.text = topTime
            ImageLoader.Builder()
                    .load(data.icon)
                    .roundedCorners(6)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.ivItemAvator)
                    .show()
            // Without the user service the raw username is shown; otherwise the name is resolved
            // through bindCurrentUserName and, for other senders, bindUserRemarkName.
            if (userService == null) {
                binding?.tvItemName?.text = data.username
            } else {
                // 优先以最新的自己信息为准
                userService.queryCurrentUserInfoSync { currentUser -> bindCurrentUserName(data, currentUser) }
            }
            // The time is formatted with a month, day, hour and minute pattern.
            binding?.tvItemTime?.text = TimeUtils.formatDate(data.time, "MM月dd日 HH:mm")
            // Every content view is hidden first because holders are recycled; each message type
            // below re-shows only its own views, so a row never keeps views left over from an
            // earlier type. Likewise the player of a voice message the holder showed before is
            // released, so that a tap plays this row's own audio.
            releaseAudio()
            binding?.llContent?.visibility = View.GONE
            binding?.rlReply?.visibility = View.GONE
            binding?.tvContent?.visibility = View.GONE
            binding?.ivContent?.visibility = View.GONE
            binding?.videoFl?.visibility = View.GONE
            binding?.voiceLl?.visibility = View.GONE
            binding?.rlUserCard?.visibility = View.GONE
            binding?.rlFile?.visibility = View.GONE
            binding?.tvLongChart?.visibility = View.GONE
            binding?.jmRoundClLinkCard?.visibility = View.GONE
            binding?.jmRoundClLinkCardInside?.visibility = View.GONE
            binding?.jmRoundClSingleLink?.visibility = View.GONE
            binding?.jmRoundClFolder?.visibility = View.GONE
            binding?.tvLongChartReply?.visibility = View.GONE
            binding?.jmRoundClShareCard?.visibility = View.GONE
            // The numeric msgType is mapped to MsgType; a type not listed reaches else and shows
            // none of the content views.
            when (MsgType.fromCode(data.msgType)) {
                // Plain text, mentions, live share cards and rich text all render through
                // showContent without a link card.
                MsgType.TEXT, MsgType.AT, MsgType.LIVE_SHARE_CARD, MsgType.RICH_TEXT -> showContent(data, false)
                MsgType.REPLY -> {
                    binding?.llContent?.visibility = View.VISIBLE
                    binding?.rlReply?.visibility = View.VISIBLE
                    binding?.tvContent?.visibility = View.VISIBLE
                    // A reply bubble is fixed at 75% of the screen width on a white rounded
                    // background, unlike the transparent background of plain text.
                    val param: ViewGroup.LayoutParams = binding!!.llContent.layoutParams
                    param.width = (screenWidth * 0.75).toInt()
                    binding.llContent.setBackgroundResource(R.drawable.bg_white_ra4)
                    binding.tvContent.setEmojiIconSize(dpToPx(24))
                    binding.tvContent.setPadding(
                            dpToPx(12), dpToPx(9),
                            dpToPx(12), dpToPx(9)
                    )
                    binding.tvContent.setAtMsg(null, null)
                    binding.tvContent.text = data.content
                    // The quoted part, meaning the replied-to name, divider and quote, is filled
                    // only when the record has extras.
                    if (data.extras != null) {
                        binding.tvReplyName.text = data.extras!!.replyName
                        setDividerForReply(data)
                        // A quoted image shows a thumbnail through showReplyImage; any other
                        // quoted type shows replyContent as text with links ignored.
                        if (data.extras!!.replyMsgType != MsgType.IMAGE.code) {
                            binding.tvReplyContent.visibility = View.VISIBLE
                            binding.ivReplyImage.visibility = View.GONE
                            binding.tvReplyContent.setIgnoreLink(true)
                            binding.tvReplyContent.setAtMsg(null, null)
                            binding.tvReplyContent.text = data.extras!!.replyContent
                        } else {
                            showReplyImage(data)
                        }
                    }
                }
                MsgType.IMAGE -> {
                    // Empty content returns from setData with no content view shown.
                    if (StringUtils.isEmpty(data.content)) {
                        return
                    }
                    // "longGraph=1" in the URL marks a long image; it shows the long-image label
                    // and makes setImageSize read the thumbnail dimensions.
                    if (data.content.contains("longGraph=1")) {
                        binding?.tvLongChart?.visibility = View.VISIBLE
                    } else {
                        binding?.tvLongChart?.visibility = View.GONE
                    }
                    binding?.ivContent?.visibility = View.VISIBLE
                    // The view is sized before loading, so Glide center-crops into that box and
                    // then rounds the corners by 8 dp.
                    setImageSize(data.content)
                    val option = RequestOptions()
                            .transform(
                                    MultiTransformation(
                                            CenterCrop(),
                                            RoundedCorners(dpToPx(8))
                                    )
                            )
                    Glide.with(binding!!.ivContent)
                            .load(data.content)
                            .apply(option)
                            .error(R.drawable.load_default_image)
                            .into(binding.ivContent)
                }
                // The seek bar works in milliseconds, with its maximum set by setDuration; a drag
                // pauses the player, a release seeks to the new spot and resumes only if isPlaying
                // was true, so a paused track stays paused at the new position.
                MsgType.VOICE -> {
                    binding?.voiceLl?.visibility = View.VISIBLE
                    binding?.voiceSb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            if (player != null) {
                                player!!.pause()
                            }
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            if (player != null) {
                                player!!.seekTo(seekBar.progress)
                                if (isPlaying) {
                                    player!!.start()
                                    setProgress()
                                }
                            }
                        }
                    })
                    // Sets the seek bar maximum and the mm:ss label from the URL's duration,
                    // before any audio is loaded.
                    setDuration(data.content)
                }
                // The video cover is shown in the image view, inside the video frame, both sized
                // like an image; a tap on it goes through onImageRowClick to the video browser.
                MsgType.VIDEO -> {
                    binding?.ivContent?.visibility = View.VISIBLE
                    binding?.videoFl?.visibility = View.VISIBLE
                    setImageSize(data.content)
                    ConversationManager.loadVideoCover(data.content, binding!!.ivContent)
                }
                // Card content is JSON with name, type, icon and id; type "user" shows a personal
                // card with its badge, and any other type is shown as a group card. A parse error
                // is caught and logged.
                MsgType.CARD -> try {
                    val card: JSONObject? = JSON.parseObject(data.content)
                    if (card != null) {
                        binding?.rlUserCard?.layoutParams?.width = (screenWidth * 0.75).toInt()
                        binding?.rlUserCard?.visibility = View.VISIBLE
                        binding?.nameTv?.text = card.getString("name")
                        if ("user" == card.getString("type")) {
                            binding?.iidcardIv?.visibility = View.VISIBLE
                            binding?.iidcardTv?.text = "名片"
                        } else {
                            binding?.iidcardIv?.visibility = View.GONE
                            binding?.iidcardTv?.text = "群名片"
                        }
                        ImageLoader.Builder()
                                .load(card.getString("icon"))
                                .roundedCorners(4)
                                .error(R.drawable.ic_default_avatar)
                                .into(binding.avatarIv)
                                .show()
                        binding?.rlUserCard?.setOnClickListener { v -> onUserCardClick(card, v) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Forwarded bundles and bulletins show a fixed notice on a transparent background
                // instead of their content.
                MsgType.FORWARD -> {
                    binding?.llContent?.visibility = View.VISIBLE
                    binding?.llContent?.setBackgroundColor(Color.TRANSPARENT)
                    binding?.tvContent?.visibility = View.VISIBLE
                    binding?.tvContent?.text = "[转发消息]该类型消息被应用设置为不可转发"
                }
                // File content is a URI whose query carries fileName and fileSize; the frame is
                // shown and sized to 75% of the screen before the content is checked.
                MsgType.FILE -> {
                    binding?.rlFile?.visibility = View.VISIBLE
                    binding?.rlFile?.layoutParams?.width = (screenWidth * 0.75).toInt()
                    // Null content returns with the frame shown empty.
                    if (data.content == null) {
                        return
                    }
                    var fileName: String? = ""
                    var fileLength: String? = ""
                    val uri: Uri = Uri.parse(data.content)
                    // Opaque URIs such as "mailto:x" have no query part, so the name and size stay
                    // empty; so does the name of an address without a fileName.
                    if (!uri.isOpaque()) {
                        fileName = uri.getQueryParameter("fileName") ?: ""
                        fileLength = uri.getQueryParameter("fileSize")
                    }
                    // 文件名
                    binding?.tvFileName?.text = fileName

                    // 文件大小
                    if (!StringUtils.isEmpty(fileLength)) {
                        try {
                            // fileSize is a byte count, e.g. "2048" becomes "2.0KB"; a non-numeric
                            // size is logged and the size label is not set.
                            fileLength = byte2FitMemorySize(java.lang.Long.valueOf(fileLength))
                            binding?.tvFileLength?.text = fileLength
                        } catch (numberFormatException: NumberFormatException) {
                            numberFormatException.printStackTrace()
                        }
                    }

                    // 文件类型对应的图标
                    ConversationModel.setFileTypeImg(binding.ivFileType, fileName)
                    // Deleted and expired files are checked here, inside onFileRowClick, and not
                    // when the row is bound.
                    binding.fileRl.onAvoidDuplicateClick { v: View -> onFileRowClick(data, v) }

                    // 预览
                    binding?.tvFilePreview?.setOnClickListener { v: View -> triggerFileRowClick(v) }
                    // Edit goes straight to onFileEditClick; for deleted or expired files the
                    // button row is hidden further down.
                    binding?.tvEditorLl?.setOnClickListener { v: View -> onFileEditRowClick(data, v) }
                    // 0 hides both buttons, 1 shows preview only, 2 shows preview and edit; e.g.
                    // "report.docx" gives 2, "notes.txt" gives 1 and "a.zip" gives 0.
                    val fileType = getFileType(fileName)
                    if (fileType == 0) {
                        binding?.btnFileLl?.setVisibility(View.GONE)
                    } else if (fileType == 1) {
                        binding?.btnFileLl?.setVisibility(View.VISIBLE)
                        binding?.tvEditorLl?.setVisibility(View.GONE)
                    } else if (fileType == 2) {
                        binding?.btnFileLl?.setVisibility(View.VISIBLE)
                        binding?.tvEditorLl?.setVisibility(View.VISIBLE)
                    }

                    // 文件状态
                    val fileState: String = data.fileState
                    val expireDayNum: Int = data.expireDayNum
                    // In state "0", a non-negative expireDayNum shows the days left, e.g. 3
                    // followed by the expiry text, and a negative one hides the state; "1"
                    // (deleted) and "2" (expired) dim the row to half opacity and hide the
                    // buttons; any other value only hides the state.
                    when (fileState) {
                        "0" -> {
                            // 正常
                            if (expireDayNum >= 0) {
                                binding?.llFileState?.setVisibility(View.VISIBLE)
                                binding?.tvFileStateOrExpireDayNum?.setText(expireDayNum.toString())
                                binding?.tvFileExpireDay?.setVisibility(View.VISIBLE)
                                binding?.tvFileExpireDay?.setText("天后过期")
                            } else {
                                binding?.llFileState?.setVisibility(View.GONE)
                                binding?.tvFileExpireDay?.setVisibility(View.GONE)
                            }
                            binding?.fileRl?.setAlpha(1f)
                        }
                        "1" -> {
                            // 已删除
                            binding?.llFileState?.setVisibility(View.VISIBLE)
                            binding?.tvFileExpireDay?.setVisibility(View.GONE)
                            binding?.tvFileStateOrExpireDayNum?.setText("已删除")
                            binding?.fileRl?.setAlpha(0.5f)
                            binding?.btnFileLl?.setVisibility(View.GONE)
                        }
                        "2" -> {
                            // 已过期
                            binding?.llFileState?.setVisibility(View.VISIBLE)
                            binding?.tvFileExpireDay?.setVisibility(View.GONE)
                            binding?.tvFileStateOrExpireDayNum?.setText("已过期")
                            binding?.fileRl?.setAlpha(0.5f)
                            binding?.btnFileLl?.setVisibility(View.GONE)
                        }
                        else -> binding?.llFileState?.setVisibility(View.GONE)
                    }
                }
                MsgType.LINK -> showLinkCard(data)
                // The folder card is 70% of the screen wide; its title is the fileName query with
                // the last suffix removed, so "photos.zip" gives "photos", "a.b.c" gives "a.b" and
                // "readme" stays "readme".
                MsgType.FOLDER -> {
                    binding?.jmRoundClFolder?.visibility = View.VISIBLE
                    binding?.jmRoundClFolder?.layoutParams?.width = (screenWidth * 0.7).toInt()
                    if (data.content == null) {
                        return
                    }
                    var fileName: String? = ""
                    val uri: Uri = Uri.parse(data.content)
                    if (!uri.isOpaque()) {
                        val name: String = uri.getQueryParameter("fileName") ?: ""

                        // 去掉后缀名
                        val index: Int = name.lastIndexOf(".")
                        fileName = if (index < 0) name else name.substring(0, index)
                    }
                    binding?.includeFolder?.tvFolderTitle?.text = fileName

                    // 文件状态
                    val fileState: String = data.fileState
                    val expireDayNum: Int = data.expireDayNum
                    // Only state "0" (full opacity) and state "1" (half opacity) set the alpha
                    // here.
                    when (fileState) {
                        // 正常
                        "0" -> binding?.includeFolder?.root?.setAlpha(1f)
                        // 已删除
                        "1" -> binding?.includeFolder?.root?.setAlpha(0.5f)
                    }
                    // The title captured here becomes the folder path passed on a tap.
                    binding?.includeFolder?.root?.setOnClickListener { v -> onFolderRowClick(data, fileName, v) }
                }
                // Shown only when the extras carry shareCardData; the card is tappable only when
                // mobileRedirectUrl is non-empty, and the tap opens that URL in the in-app page.
                MsgType.SHARE_CARD -> {
                    val shareExtras: Extras? = data.extras
                    if (shareExtras != null && shareExtras.shareCardData != null) {
                        binding?.jmRoundClShareCard?.visibility = View.VISIBLE
                        binding?.jmRoundClShareCard?.layoutParams?.width = (screenWidth * 0.7).toInt()
                        val shareCard: ShareCard? = shareExtras.shareCardData
                        ShareCardManager.showShareCard(binding.includeShareCard, shareCard!!)
                        val mobileUrl: String? = shareCard?.mobileRedirectUrl
                        if (StringUtils.isEmpty(mobileUrl)) {
                            return
                        }
                        binding?.jmRoundClShareCard?.setOnClickListener { view -> openInternalMatterFromLink(view, mobileUrl) }
                    }
                }
                MsgType.BULLETIN -> {
                    binding?.llContent?.visibility = View.VISIBLE
                    binding?.llContent?.setBackgroundColor(Color.TRANSPARENT)
                    binding?.tvContent?.visibility = View.VISIBLE
                    binding?.tvContent?.text = "[群公告]该类型消息被应用设置为不可转发"
                }
                else -> {}
            }
            // Reached by every type that did not return early; onImageRowClick then ignores any
            // type other than image, video and reply.
            binding?.ivContent?.setOnClickListener { v -> onImageRowClick(data, v) }
        }

        /**
         * Picks B, KB, MB or GB at the 1024, 1048576 and 1073741824 thresholds and prints one
         * decimal, with a small nudge added before rounding; e.g. 1536 gives "1.5KB" and 5242880
         * gives "5.0MB". A size of 0 formats as "0.0B" and is returned as an empty string.
         */
        @SuppressLint("DefaultLocale")
        private fun byte2FitMemorySize(byteNum: Long): String? {
            if (byteNum < 0) {
                return "shouldn't be less than zero!"
            } else if (byteNum < 1024) {
                val result: String = String.format("%.1fB", byteNum.toDouble() + 0.0005)
                return if ("0.0B" == result) "" else result
            } else if (byteNum < 1048576) {
                return String.format("%.1fKB", byteNum.toDouble() / 1024 + 0.0005)
            } else if (byteNum < 1073741824) {
                return String.format("%.1fMB", byteNum.toDouble() / 1048576 + 0.0005)
            } else {
                return String.format("%.1fGB", byteNum.toDouble() / 1073741824 + 0.0005)
            }
        }

        /**
         * A deleted or expired file only shows an information dialog; otherwise the content URI,
         * msgId and chatType go to the host's listener, and with no listener the tap does nothing.
         */
        fun onFileRowClick(data: Chat, view: View) {
            // 需要判断文件状态
            if ("1" == data.fileState) {
                // 删除
                showDeletedDialog()
                return
            }
            if ("2" == data.fileState) {
                // 过期
                showExpiredDialog()
                return
            }
            if (onFileClickListener != null) {
                onFileClickListener!!.onFileClick(data.content, data.msgId, data.chatType)
            }
        }

        /**
         * Reuses the file row's click, so the preview button goes through the same state checks.
         */
        fun triggerFileRowClick(view: View) {
            binding?.fileRl?.performClick()
        }

        /**
         * Passes the content URI as the fileName argument of onFileEditClick.
         */
        fun onFileEditRowClick(data: Chat, view: View) {
            if (onFileClickListener != null) {
                onFileClickListener!!.onFileEditClick(data.content, data.msgId, data.chatType)
            }
        }

        /**
         * Both dialogs have one confirm button whose handler is empty, so they only inform the
         * user.
         */
        private fun showDeletedDialog() {
            val dialogCallBack: JmDialog.Builder = JmDialog.Builder(binding!!.root
                    .getContext())
                    .setTitle("提示")
                    .setMessage("文件已被删除")
                    .setPositiveButton("确定") { code, title, message ->
                        onDeletedDialogConfirm(code, title, message)
                    }
            dialogCallBack.create().show()
        }

        private fun showExpiredDialog() {
            val dialogCallBack: JmDialog.Builder = JmDialog.Builder(binding!!.root
                    .getContext())
                    .setTitle("提示")
                    .setMessage("文件已过期")
                    .setPositiveButton("确定") { code, title, message ->
                        onExpiredDialogConfirm(code, title, message)
                    }

            dialogCallBack.create().show()
        }

        /**
         * Only the deleted state is checked; otherwise the title plus "/" (e.g. "photos/") is
         * passed as the folder path.
         */
        fun onFolderRowClick(data: Chat, fileName: String?, v: View) {
            if ("1" == data.fileState) {
                // 删除
                showDeletedDialog()
                return
            }
            if (onFolderClickListener != null) {
                val path = fileName + "/"
                // Without extras the sharer is the record's own sender, as in the chat's folder rows.
                onFolderClickListener!!.onFolderClick(path, data.msgId, data.extras?.sendName ?: data.username)
            }
        }

        /**
         * Opens the profile for the card's "id", whatever the card's type; with no user service
         * the tap does nothing.
         */
        fun onUserCardClick(card: JSONObject, v: View) {
            // 跳转名片
            if (userService != null) {
                userService.startUserProfileActivity(this.itemView.context, card.getString("id"), "")
            }
        }

        /**
         * Runs in the callback of queryCurrentUserInfoSync; if the record's sender is the current
         * user, the name is shown as a self-label around the username, and otherwise the remark is
         * looked up.
         */
        fun bindCurrentUserName(data: Chat, currentUser: CurrentUser?) {
            if (currentUser == null) {
                return
            }
            if (currentUser.userId == data.userid) {
                // 当前用户
                binding?.tvItemName?.text = ("我（" + data.username) + "）"
            } else {
                // 其他用户
                // 优先显示备注名
                userService!!.getUserRemarkAndIconSync(data.userid) { userRemarkAndIcon -> userRemarkAndIcon?.let { bindUserRemarkName(data, it) } }
            }
        }

        /**
         * A non-empty remark wins over the username.
         */
        fun bindUserRemarkName(data: Chat, userRemarkAndIcon: UserRemarkAndIcon) {
            val remark: String? = userRemarkAndIcon.remark
            if (StringUtils.isEmpty(remark)) {
                binding?.tvItemName?.text = data.username
            } else {
                binding?.tvItemName?.text = remark
            }
        }

        /**
         * Opens the image or video browser for this record.
         */
        fun onImageRowClick(data: Chat, view: View) {
            intentPhotoBrowseActivity(data)
        }

        /**
         * Opens the in-app page with the given URL as its "url" extra; openInternalMatterFromLink,
         * openLinkFromCard and openLinkFromSingle all end here.
         */
        private fun openInternalMatterFromContent(view: View, content: String?) {
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", content)
                    .navigation()
        }

        /**
         * Puts the text on the system clipboard as plain text and shows a confirmation toast.
         */
        private fun copyContentText(v: View, url: String?) {
            (v.getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE
            ) as ClipboardManager)
                    .setPrimaryClip(
                            ClipData.newPlainText(
                                    "Label",
                                    url
                            )
                    )
            toast("复制成功")
        }

        private fun openInternalMatterFromLink(v: View, url: String?) {
            openInternalMatterFromContent(v, url)
        }

        private fun onDeletedDialogConfirm(
                code: Int,
                title: String?,
                message: String?
        ) {
        }

        private fun onExpiredDialogConfirm(
                code: Int,
                title: String?,
                message: String?
        ) {
        }

        /**
         * Same path as an image tap; for a reply it looks up the quoted image.
         */
        fun onReplyImageClick(data: Chat, v: View) {
            intentPhotoBrowseActivity(data)
        }

        /**
         * Starts a new thread that copies the player position into the seek bar until playback
         * stops or the player is released; each start or resume starts one, and an error thrown by
         * the player is caught and logged.
         */
        private fun setProgress() {
            object : Thread() {
                public override fun run() {
                    try {
                        while (player != null && player!!.isPlaying()) {
                            binding?.voiceSb?.setProgress(player!!.currentPosition)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.start()
        }

        /**
         * Anchors the vertical divider's bottom and the horizontal divider's top to whichever part
         * of the quote is shown, text or image, so both follow its height.
         */
        private fun setDividerForReply(data: Chat) {
            if (data.extras!!.replyMsgType != MsgType.IMAGE.code) {
                val verticalDividerParams: RelativeLayout.LayoutParams = binding?.verticalDivider?.layoutParams as RelativeLayout.LayoutParams
                verticalDividerParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_reply_content)
                binding.verticalDivider.layoutParams = verticalDividerParams
                val horizontalDividerParams = binding.horizontalDivider.layoutParams as RelativeLayout.LayoutParams
                horizontalDividerParams.addRule(RelativeLayout.BELOW, R.id.tv_reply_content)
                binding.horizontalDivider.layoutParams = horizontalDividerParams
            } else {
                val verticalDividerParams = binding.verticalDivider.layoutParams as RelativeLayout.LayoutParams
                verticalDividerParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_reply_image)
                binding.verticalDivider.layoutParams = verticalDividerParams
                val horizontalDividerParams = binding.horizontalDivider.layoutParams as RelativeLayout.LayoutParams
                horizontalDividerParams.addRule(RelativeLayout.BELOW, R.id.iv_reply_image)
                binding.horizontalDivider.layoutParams = horizontalDividerParams
            }
        }

        private fun openLinkFromCard(v: View, url: String?) {
            openInternalMatterFromContent(v, url)
        }

        private fun copyLinkText(v: View, url: String?) {
            copyContentText(v, url)
        }

        private fun openLinkFromSingle(v: View, url: String?) {
            openInternalMatterFromContent(v, url)
        }

        /**
         * The duration query is in seconds and may have a fraction: "65.4" gives a seek bar
         * maximum of 65400 ms and the label "01:05"; a missing or unreadable value gives 0 and
         * "00:00".
         */
        private fun setDuration(url: String) {
            var duration: String? = ""
            val uri: Uri = Uri.parse(url)
            if (!uri.isOpaque()) {
                duration = uri.getQueryParameter("duration")
            }

            // 音频时长
            var length = 0f
            try {
                if (!StringUtils.isEmpty(duration)) {
                    length = duration!!.toFloat()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // 语音进度条最大值（毫秒）
            val mms = (length * 1000).toInt()
            binding!!.voiceSb.max = mms

            // 时间
            val sec = mms / 1000
            var timeString: String? = null
            timeString = DecimalFormat("00").format((sec / 60)) + ":" + DecimalFormat("00").format(
                    (sec
                            % 60).toLong()
            )
            binding.voiceTv.text = timeString
        }

        /**
         * Playback begins only in the prepared callback, which sets isPlaying, starts the progress
         * thread and shows the pause icon; completion resets the bar and icon but keeps the
         * player, so the next tap replays it.
         */
        private fun initAudio(url: String?) {
            try {
                player = MediaPlayer()
                player!!.setDataSource(binding!!.root.context, Uri.parse(url))
                player!!.prepareAsync()
                player!!.setOnPreparedListener {
                    isPlaying = true
                    player!!.start()
                    setProgress()
                    binding.voiceIv.setImageResource(R.drawable.ic_voice_pause)
                }
                player!!.setOnCompletionListener {
                    isPlaying = false
                    binding.voiceSb.progress = 0
                    binding.voiceIv.setImageResource(R.drawable.ic_voice_play)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        fun onChangeAudio() {
            isPlaying = false
            // Rewinding before pausing means the next tap starts this row from the beginning; the
            // short sleep gives the seek time to take effect. A holder rebound since has no player.
            player?.seekTo(0)
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            player?.pause()
            binding?.voiceSb?.setProgress(0)
            binding?.voiceIv?.setImageResource(R.drawable.ic_voice_play)
        }

        /**
         * With a player, the tap toggles on the player's own isPlaying; without one, it creates
         * and prepares one, and play starts once it is ready.
         */
        fun playOrPauseAudio(url: String?) {
            if (player != null) {
                if (player!!.isPlaying) {
                    isPlaying = false
                    player!!.pause()
                    binding?.voiceIv?.setImageResource(R.drawable.ic_voice_play)
                } else {
                    isPlaying = true
                    player!!.start()
                    setProgress()
                    binding?.voiceIv?.setImageResource(R.drawable.ic_voice_pause)
                }
            } else {
                initAudio(url)
            }
        }

        /**
         * Always resets the icon and the bar; the player, if any, is paused, released and cleared,
         * so the next tap builds a new one.
         */
        fun releaseAudio() {
            isPlaying = false
            binding?.voiceSb?.setProgress(0)
            binding?.voiceIv?.setImageResource(R.drawable.ic_voice_play)
            if (player != null) {
                player!!.pause()
                player!!.release()
                player = null
            }
        }

        /**
         * Turns the pixel size from the URL into a box in dp, then into px, for both the image
         * view and the video frame: halve the size, cap the long side at 160 dp, raise the short
         * side to at least 40 dp, then cap the width at 70% of the screen.
         */
        private fun setImageSize(url: String?) {
            if (StringUtils.isEmpty(url)) {
                return
            }
            var imgWidth: String? = ""
            var imgHeight: String? = ""
            val uri: Uri = Uri.parse(url)
            if (!uri.isOpaque()) {
                if (url!!.contains("longGraph=1")) {
                    // 长图片
                    imgWidth = uri.getQueryParameter("thumbnailWidth")
                    imgHeight = uri.getQueryParameter("thumbnailHeight")
                } else {
                    imgWidth = uri.getQueryParameter("width")
                    imgHeight = uri.getQueryParameter("height")
                }
            }
            // Cuts a value at any "?" inside it, so "800?x" reads as 800.
            if (!StringUtils.isEmpty(imgWidth) && imgWidth!!.contains("?")) {
                imgWidth = imgWidth.substring(0, imgWidth.indexOf("?"))
            }
            if (!StringUtils.isEmpty(imgHeight) && imgHeight!!.contains("?")) {
                imgHeight = imgHeight.substring(0, imgHeight.indexOf("?"))
            }
            // A dimension that fails to parse keeps this default of 160.
            var widthInt = 160
            var heightInt = 160
            try {
                widthInt = if (!StringUtils.isEmpty(imgWidth)) {
                    Integer.valueOf(
                            imgWidth
                    )
                } else {
                    0
                }
                // Missing, zero, negative or unreadable dimensions count as 160, as in the chat.
                widthInt = if (widthInt > 0) widthInt else 160
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            try {
                heightInt = if (!StringUtils.isEmpty(imgHeight)) {
                    Integer.valueOf(
                            imgHeight
                    )
                } else {
                    0
                }
                heightInt = if (heightInt > 0) heightInt else 160
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            var maxImgDpWidth = 160
            var realDpWidth = 0
            var realDpHeight = 0
            // For a wide or square image, 1200×900 scales to 160×120, while 200×100 only halves to
            // 100×50.
            if (widthInt >= heightInt) {
                if (widthInt / 2 >= maxImgDpWidth) {
                    realDpWidth = maxImgDpWidth
                    realDpHeight = heightInt * maxImgDpWidth / widthInt
                } else {
                    realDpWidth = widthInt / 2
                    realDpHeight = heightInt / 2
                }
            } else {
                if (heightInt / 2 > maxImgDpWidth) {
                    realDpHeight = maxImgDpWidth
                    realDpWidth = widthInt * maxImgDpWidth / heightInt
                } else {
                    realDpWidth = widthInt / 2
                    realDpHeight = heightInt / 2
                }
            }
            val minImgDpHeight = 40
            // Thin images are raised to at least 40 dp on the short side with the aspect kept,
            // e.g. 160×20 becomes 320×40; a computed height of 0 (a 1 px image) divides as 1.
            if (realDpHeight < minImgDpHeight) {
                realDpWidth = realDpWidth * minImgDpHeight / realDpHeight.coerceAtLeast(1)
                realDpHeight = minImgDpHeight
            }
            // A narrow result is raised the same way on its width, e.g. 20×160 becomes 40×320.
            if (realDpWidth < minImgDpHeight) {
                realDpHeight = realDpHeight * minImgDpHeight / realDpWidth.coerceAtLeast(1)
                realDpWidth = minImgDpHeight
                if (realDpWidth < minImgDpHeight) {
                    realDpWidth = minImgDpHeight
                }
            }
            val screenW: Int = screenWidth
            val imageParams: ViewGroup.LayoutParams = binding.ivContent.layoutParams
            // Only the width is capped, e.g. at 756 px on a 1080 px screen, while the height is
            // kept, so the cap can change the aspect.
            imageParams.width = Math.min(dpToPx(realDpWidth), (screenW * 0.7).toInt())
            imageParams.height = dpToPx(realDpHeight)
            val videoFrameParams: ViewGroup.LayoutParams = binding.videoFl.layoutParams
            videoFrameParams.width = Math.min(dpToPx(realDpWidth), (screenW * 0.7).toInt())
            videoFrameParams.height = dpToPx(realDpHeight)
        }

        /**
         * Used for text-like types and for links that carry text; showLinkCard adds the link card
         * under the text.
         */
        private fun showContent(data: Chat, showLinkCard: Boolean) {
            var sedongTextView: String? = null
            binding?.llContent?.setVisibility(View.VISIBLE)
            binding?.llContent?.setBackgroundColor(Color.TRANSPARENT)
            binding?.tvContent?.setVisibility(View.VISIBLE)

            // 处理固定消息
            if (data.extras != null && data.extras!!.fixMsg == 1) {
                // Overwrites the record's own content, which the rest of this method and later
                // image taps then use.
                data.content = RichTextManager.manageRichText(data)
            }
            // A text message without extras has no rich-text data.
            binding?.tvContent?.setRichTextMsg(data.extras?.normalMsgFixData) { _, _ ->
                // 图片预览
                intentPhotoBrowseActivity(data)
            }

            // 表情, 文本样式
            var emojiPT = Pattern.compile("^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){1,3}")
            var emojiMatcher = emojiPT.matcher(data.content)
            var emojiT = Pattern.compile("^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){3,}")
            var emojiMatcher2 = emojiT.matcher(data.content)
            if (emojiMatcher.matches()) {
                // 只要是1-3个表情，就放大
                binding?.tvContent?.setEmojiIconSize((dpToPx(50)))
            } else if (emojiMatcher2.matches()) {
                // [a][b][c][d][e][f]这种格式也放大
                binding?.tvContent?.setEmojiIconSize(
                        ((screenWidth * 0.75 - dpToPx(24)) / 8).toInt()
                )
            } else {
                binding?.tvContent?.setEmojiIconSize((dpToPx(24)))
            }
            // The text is capped at 75% of the screen width.
            binding?.tvContent?.setMaxWidth((screenWidth * 0.75).toInt())

            // 直播内容
            if (data.extras != null && !StringUtils.isEmpty(data.extras!!.liveId)) {
                sedongTextView = StringBuilder(data.content).append("\n主题：").append(
                        data.extras!!.liveName
                ).append("\n时间：").append(
                        data.extras!!.time
                )
                        .append("\n入会链接：").append(DeprecatedConfig.WEB_MEETING_URL).append(data.extras!!.liveId)
                        .append("&userId=").append(
                                userService!!.userId
                        ).toString()
                binding?.tvContent?.setText(sedongTextView)
            } else if (data.extras != null && data.extras!!.liveInfo != null && !StringUtils.isEmpty(
                            data.extras!!.liveInfo!!.liveId
                    )
            ) {
                sedongTextView = StringBuilder(data.content).append("\n直播地址：").append(DeprecatedConfig.LIVETRAINING_URL).append("#/liveIn?liveId=").append(
                        data.extras!!.liveInfo!!.liveId
                ).append("&userId=").append(userService!!.userId).append("&from=group&nav=noshow")
                        .toString()
                binding?.tvContent?.setText(sedongTextView)
            } else {
                binding?.tvContent?.setText(if (StringUtils.isEmpty(data.content)) "" else data.content!!.trim { it <= ' ' })
            }

            // 显示链接卡片
            if (showLinkCard) {
                val content: String = data.content
                val linkData: LinkData? = data.extras!!.linkData
                val linkM = PatternUtils.LINK_URL.matcher(content)
                if (!linkM.find()) {
                    return
                }
                val url = linkM.group()
                binding?.jmRoundClLinkCardInside?.setVisibility(View.VISIBLE)
                binding?.includeLinkCardInside?.tvTitle?.text = linkData!!.title
                binding?.includeLinkCardInside?.tvContent
                        ?.setText(if (StringUtils.isEmpty(linkData!!.description)) url else linkData!!.description)
                binding?.jmRoundClLinkCardInside
                        ?.layoutParams?.width = (screenWidth * 0.7 - dpToPx(24)).toInt()
                ImageLoader.Builder()
                        .load(linkData!!.icon)
                        .roundedCorners(4)
                        .error(R.drawable.ic_link_card_logo_placeholder)
                        .into(binding.includeLinkCardInside.ivLink)
                        .show()
                binding?.jmRoundClLinkCardInside?.setOnClickListener { v -> openInternalMatterFromContent(v, url) }
                binding?.includeLinkCardInside?.includeSingleLink?.tvLink?.setText(url)
                binding!!.includeLinkCardInside.includeSingleLink.ivCopy.setOnClickListener { v -> copyContentText(v, url) }
            } else {
                binding?.jmRoundClLinkCardInside?.setVisibility(View.GONE)
            }
        }

        /**
         * The quoted image loads without a size of its own; "longGraph=1" shows the long-image
         * label, and a tap opens the browser at this image.
         */
        private fun showReplyImage(data: Chat) {
            val imageUrl: String = data.extras!!.replyContent
            if (imageUrl.contains("longGraph=1")) {
                binding?.tvLongChartReply?.setVisibility(View.VISIBLE)
            } else {
                binding?.tvLongChartReply?.setVisibility(View.GONE)
            }
            binding?.tvReplyContent?.setVisibility(View.GONE)
            binding?.ivReplyImage?.setVisibility(View.VISIBLE)
            Glide.with(binding!!.ivReplyImage)
                    .load(imageUrl)
                    .error(R.drawable.load_default_image)
                    .into(binding.ivReplyImage)
            binding?.ivReplyImage?.setOnClickListener { v -> onReplyImageClick(data, v) }
        }

        /**
         * Picks one of four displays: text with an inner card, a standalone card, text only, or a
         * bare link box; isTextLink is true when the content holds more than its first matched
         * URL, or holds no URL but is not empty.
         */
        private fun showLinkCard(data: Chat) {
            // A link without extras has no link data, so it shows as a bare link or as text.
            val extras: Extras? = data.extras
            val linkType: Int = extras?.linkMsg ?: 0
            val linkData: LinkData? = extras?.linkData
            val content: String = data.content

            //文本+链接
            val linkM = PatternUtils.LINK_URL.matcher(content)
            var isTextLink = false
            isTextLink = if (linkM.find()) {
                val url: String = linkM.group()
                content != url
            } else {
                content != ""
            }
            binding?.jmRoundClLinkCard?.setVisibility(View.GONE)
            binding?.jmRoundClLinkCardInside?.setVisibility(View.GONE)
            binding?.jmRoundClSingleLink?.setVisibility(View.GONE)
            // A card needs linkMsg 1 and linkData; the standalone card's tap and copy use the
            // whole content as the URL.
            if (linkType == 1 && linkData != null) {
                if (isTextLink) {
                    showContent(data, true)
                } else {
                    binding?.jmRoundClLinkCard?.setVisibility(View.VISIBLE)
                    binding?.jmRoundClLinkCard
                            ?.layoutParams?.width = (screenWidth * 0.7).toInt()
                    binding?.includeLinkCard?.tvTitle?.text = linkData.title
                    binding?.includeLinkCard?.tvContent
                            ?.setText(
                                    if (StringUtils.isEmpty(linkData.description)) content else linkData
                                            .description
                            )
                    ImageLoader.Builder()
                            .load(linkData.icon)
                            .roundedCorners(4)
                            .error(R.drawable.ic_link_card_logo_placeholder)
                            .into(binding.includeLinkCard.ivLink)
                            .show()
                    binding?.jmRoundClLinkCard?.setOnClickListener { v -> openLinkFromCard(v, content) }
                    binding?.includeLinkCard?.includeSingleLink?.tvLink?.setText(content)
                    binding?.includeLinkCard?.includeSingleLink?.ivCopy?.setOnClickListener { v -> copyLinkText(v, content) }
                }
            } else {
                // Without card data, text goes through showContent with no card and a bare link
                // gets the single-link box.
                if (isTextLink) {
                    showContent(data, false)
                } else {
                    // 只有链接
                    binding?.jmRoundClSingleLink?.setVisibility(View.VISIBLE)
                    binding?.jmRoundClSingleLink
                            ?.layoutParams?.width = (screenWidth * 0.7).toInt()
                    binding?.jmRoundClSingleLink?.setOnClickListener { v -> openLinkFromSingle(v, content) }
                    binding?.vIncludeSingleLink?.tvLink?.setText(content)
                    binding?.vIncludeSingleLink?.ivCopy?.setOnClickListener { v -> copyLinkText(v, content) }
                }
            }
        }

        /**
         * For a video, opens the video browser with the sender's name and icon; for an image or
         * reply, gathers every image, and every reply quoting an image, that is not withdrawn,
         * into three aligned lists of paths, names and icons, finds the tapped one and opens the
         * photo browser there; other types return.
         */
        private fun intentPhotoBrowseActivity(data: Chat) {
            val photoPaths: ArrayList<String?> = ArrayList()
            val sendNameList: ArrayList<String?> = ArrayList()
            val senderIconList: ArrayList<String?> = ArrayList()
            var currentPosition = 0
            var senderIcon: String? = data.icon
            // The cached current user is required; a null one ends the method, and records spoken
            // by "customer" take this user's avatar.
            val loginUserInfo: CurrentUser? = userService!!.cachedCurrentUserInfo
            if (loginUserInfo == null) {
                // 此对象不应该为null， 若为null，已经是很大问题
                return
            }
            if ("customer" == data.speaker) {
                senderIcon = loginUserInfo.avatar
            }
            val currentType = data.msgType
            if (currentType != MsgType.IMAGE.code) {
                if (currentType == MsgType.VIDEO.code) {
                    // 启动videoBrowse
                    ARouter.getInstance().build("/photobrowse/VideoBrowseActivity")
                            .withString("videoUrl", data.content)
                            .withString("name", data.username)
                            .withString("icon", senderIcon)
                            .navigation()
                    return
                }
                if (currentType != MsgType.REPLY.code) {
                    return
                }
            }
            var url: String?
            if (data.msgType == MsgType.IMAGE.code) {
                url = data.content
                if (StringUtils.isEmpty(url)) {
                    return
                }
            } else if (data.msgType == MsgType.REPLY.code) {
                val extras: Extras = data.extras ?: return
                url = extras.replyContent
            } else {
                url = ""
            }
            // Non-GIF URLs get "preview" inserted before the first ".jpg", e.g. ".../a.jpg?w=1"
            // becomes ".../apreview.jpg?w=1"; the list below applies the same change, so the
            // tapped URL can be found in it.
            if (!url!!.contains(".gif")) {
                // 如果不是GIF，需要使用预览模式
                val newString: StringBuilder = StringBuilder(url)
                if (url.contains(".jpg")) {
                    // 修改为预览模式，需要预览尺寸的照片的路径后补上preview
                    newString.insert(newString.indexOf(".jpg"), "preview")
                }
                url = newString.toString()
            }
            // Each record that qualifies adds exactly one entry to each of the three lists, in
            // mInfos order, which keeps them index-aligned.
            for (chat in mInfos) {
                if (chat.msgType == MsgType.IMAGE.code && chat.isWithdraw == 0) {
                    val photoUrl: String = chat.content
                    if (photoUrl.contains(".gif")) {
                        // GIF 格式
                        photoPaths.add(photoUrl)
                    } else {
                        // 非GIF格式，使用预览模式
                        val photoNewString: StringBuilder = StringBuilder(photoUrl)
                        if (photoUrl.contains(".jpg")) {
                            // 非GIF格式，需要预览尺寸的照片的路径后补上preview
                            photoNewString.insert(photoNewString.indexOf(".jpg"), "preview")
                        }
                        photoPaths.add(photoNewString.toString())
                    }
                    sendNameList.add(chat.username)
                    var chatSenderIcon: String? = chat.icon
                    if ("customer" == chat.speaker) {
                        chatSenderIcon = loginUserInfo.avatar
                    }
                    senderIconList.add(chatSenderIcon)
                } else if (chat.msgType == MsgType.REPLY.code && chat.extras?.replyMsgType == MsgType.IMAGE.code && chat.isWithdraw == 0) {
                    // 回复图片信息需要处理
                    val photoUrl: String = chat.extras!!.replyContent
                    if (photoUrl.contains(".gif")) {
                        // GIF 格式
                        photoPaths.add(photoUrl)
                    } else {
                        val photoNewString: StringBuilder = StringBuilder(photoUrl) // 非GIF格式
                        if (photoUrl.contains(".jpg")) {
                            // 非GIF格式，需要预览尺寸的照片的路径后补上preview
                            photoNewString.insert(photoNewString.indexOf(".jpg"), "preview")
                        }
                        photoPaths.add(photoNewString.toString())
                    }
                    sendNameList.add(chat.extras!!.replyName)
                    var chatSenderIcon: String? = chat.icon
                    if ("customer" == chat.speaker) {
                        chatSenderIcon = loginUserInfo.avatar
                    }
                    senderIconList.add(chatSenderIcon)
                }
            }
            val photoIterator = photoPaths.iterator()
            // Counts the entries before the first path equal to url, e.g. paths [a, b, c] with url
            // b give 1.
            while (photoIterator.hasNext() && photoIterator.next() != url) {
                currentPosition++
            }
            // The photo browser reads these keys from the "picBundle" bundle.
            val bundle = Bundle()
            bundle.putStringArrayList("PIC_IMGS", photoPaths)
            bundle.putInt("CUR_POSITION", currentPosition)
            bundle.putStringArrayList("NAME_LIST", sendNameList)
            bundle.putStringArrayList("ICON_LIST", senderIconList)
            bundle.putString("from", "ChatPage")
            ARouter.getInstance()
            ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity").withBundle("picBundle", bundle).navigation()
        }

        /**
         * The suffix is whatever follows the last dot, or the whole name when there is no dot;
         * "archive.tar.gz" gives "gz" and so 0.
         */
        fun getFileType(fileName: String?): Int {
            val fileSuffix: String = fileName!!.substring(fileName.lastIndexOf(".") + 1)
            if (inFileList(editorArr, fileSuffix)) {
                return 2
            }
            return if (inFileList(previewArr, fileSuffix)) {
                1
            } else 0
        }

        /**
         * Checks whichever array is passed, whatever its parameter is called, by exact string
         * match.
         */
        fun inFileList(editorArr: Array<String>, fileSuffix: String?): Boolean {
            return listOf(*editorArr).contains(fileSuffix)
        }
    }

    /**
     * Both callbacks receive the record's content URI, msgId and chatType; onFileEditClick gets
     * the URI in its fileName parameter.
     */
    interface OnFileClickListener {
        fun onFileClick(url: String?, msgId: String?, chatType: Int)

        fun onFileEditClick(fileName: String?, msgId: String?, chatType: Int)
    }

    /**
     * Receives the folder title with a trailing "/", and as the sharer the extras' sendName or
     * else the record's username.
     */
    interface OnFolderClickListener {
        /**
         * 文件夹点击回调接口
         *
         * @param folderName 文件夹名
         * @param msgId      消息id
         */
        fun onFolderClick(folderName: String?, msgId: String, shareName: String?)
    }

    companion object {
        @JvmStatic
        fun compareByTime(chat: Chat, t1: Chat): Int {
            return chat.time.compareTo(t1.time)
        }
    }
}
