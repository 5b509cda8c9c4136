/*
 * Binds one chat record onto a recycled list row, with the steps picked by the row's layout id:
 * plain system notices, collapsed-message groups, and thirteen kinds of received and thirteen
 * kinds of sent messages. An instance is itself a function of the view holder, so the list can
 * call it on every bind. Each call reads the record from the holder, records it in the activity's
 * rendered-record map, and looks up the record one position earlier for the time label. Where the
 * layout has them, the shared row parts are filled first: time, flicker highlight, avatar, name
 * and selection box, then send and read status on sent rows. After that comes the kind-specific
 * content, with newly built click and long-click handlers. Collapsed groups also get a single
 * layout listener that shows or hides their "more" label after each layout pass.
 */
package com.eldero.android.app.jim.im.ui

import com.google.android.flexbox.FlexLine
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordBulletinBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordCallStatusBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordFileBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordFolderBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordForwardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordImageBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordJmsCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordShareCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordTextBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVideoBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVoiceBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordBulletinBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordCallStatusBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordFileBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordFolderBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordForwardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordImageBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordJmsCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordShareCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordTextBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVideoBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVoiceBinding
import com.eldero.android.app.jim.im.databinding.ImItemSystemChatRecordBinding
import com.eldero.android.app.jim.im.databinding.ImItemSystemChatRecordCollapseBinding
import com.eldero.android.app.jim.im.ui.adapter.FlexboxLayoutManagerForCollapseMessage
import com.eldero.android.app.jim.im.ui.chat.generateContent
import com.eldero.android.app.jim.im.ui.chat.generateFlicker
import com.eldero.android.app.jim.im.utils.generateTime
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the adapter, used to read neighbouring models and the item count and to build handlers,
 * and the activity, whose view state, config and helpers the branches use. Because it extends a
 * function type taking a view holder, an instance can be passed wherever such a callback is
 * expected.
 */
class ChatRecordListBinder(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {

    /**
     * Collapse-row bindings that already carry the global layout listener. The set is backed by a
     * WeakHashMap, so it holds no strong reference to a binding: a binding that is no longer
     * referenced elsewhere can be garbage-collected and drops out of the set with no explicit
     * removal.
     */
    private val collapseBindingsWithListener: MutableSet<ImItemSystemChatRecordCollapseBinding> =
        Collections.newSetFromMap(WeakHashMap())

    /**
     * Runs on each bind of a row. The record is stored in renderedChatRecords under its msgId, so
     * rebinding the same message replaces the earlier entry instead of adding a second one. A view
     * type that matches no branch gets only this map update and the neighbour lookup.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // getModel is typed to ChatRecord, so every row this binder handles is expected to carry a
        // ChatRecord model.
        val chatRecord = holder.getModel<ChatRecord>()
        activity.viewStates.renderedChatRecords[chatRecord.msgId] = chatRecord
        // The previous record is looked up only from position 2 on, and positions 0 and 1 get
        // null, as does RecyclerView.NO_POSITION (-1). At position 5 it reads models[4]. getOrNull
        // and the safe cast give null when the model list is null, the index is out of range or
        // the model there is not a ChatRecord.
        val previousRecordMessage = if (holder.bindingAdapterPosition > 1) {
            adapter.models?.getOrNull(holder.bindingAdapterPosition - 1) as? ChatRecord
        } else null
        // The view type is the row's layout resource id, and each branch asks for the binding
        // class generated from that same layout.
        when(holder.itemViewType) {
            // 系统
            R.layout.im_item_system_chat_record -> {
                // System notices fill only the time and the content. They have no flicker, avatar,
                // name or selection box.
                val binding = holder.getBinding<ImItemSystemChatRecordBinding>()
                // with(activity) makes the activity the receiver, so viewStates and the activity's
                // helpers resolve against it in this block and in the blocks below.
                with(activity) {
                    // Every branch passes both the current record and the neighbour found above to
                    // the time helper. When the neighbour is null, for example at positions 0 and
                    // 1, the helper gets no earlier record.
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    // Content is bound only when the current user's info is loaded. Otherwise this
                    // bind updates just the time label. The reedit handler captures this record,
                    // while the user, live-id and group-apply handlers get only the activity.
                    viewStates.userInfo?.let { userInfo ->
                        binding.generateContent(
                            chatRecord = chatRecord,
                            currentUser = userInfo,
                            viewUser = ChatRecordUserClickListener(activity),
                            viewLive = ChatRecordLiveIdClick(activity),
                            reEdit = ChatRecordReeditClick(activity, chatRecord),
                            handleApply = GroupApplyClick(activity),
                            onLongClick = ChatRecordLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 系统 - 消息折叠
            R.layout.im_item_system_chat_record_collapse -> {
                // A collapsed group shows a flex list of messages. Besides the usual time and
                // flicker, it takes a click that opens the details, an optional "one more time"
                // action and a layout listener for the "more" label.
                val binding = holder.getBinding<ImItemSystemChatRecordCollapseBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    // The flicker helper gets the activity's stored flicker position and this
                    // row's current position, plus a ResetFlickerAction for the activity to run
                    // when the animation ends. Every message branch below uses the same call.
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    // showAddOne is true only for the last row. With 20 items, position 19 equals
                    // itemCount - 1 and gets the extra action, and positions 0 to 18 do not. The
                    // add-one and detail handlers both get the adapter, the activity and this
                    // record.
                    binding.generateContent(
                        chatRecord = chatRecord,
                        showAddOne = holder.bindingAdapterPosition == adapter.itemCount - 1,
                        onCollapseClick = CollapseDetailClickListener(adapter, chatRecord, activity),
                        onOneMoreTimeClick = CollapseAddOneClickListener(adapter, activity, chatRecord),
                        onLongClick = ChatRecordLongClick(chatRecord, activity)
                    )
                    // add returns true only the first time this binding object enters the set. A
                    // recycled row that is rebound many times therefore registers one global
                    // layout listener, not a new one on every bind.
                    if (collapseBindingsWithListener.add(binding)) {
                        // The listener runs after every layout pass of rvCollapse, when the flex
                        // lines are available to count. It holds the binding, not a record, so it
                        // keeps working for whatever group the row shows later.
                        binding.rvCollapse.viewTreeObserver.addOnGlobalLayoutListener { updateMoreVisibility(binding) }
                    }
                }
            }

            // 接收 - 文本
            R.layout.im_item_receive_chat_record_text -> {
                // A received text row binds its header parts unconditionally, but binds its
                // message content only when both the user info and the server base URL are
                // present.
                val binding = holder.getBinding<ImItemReceiveChatRecordTextBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    // The flicker is attached before the content, so the highlight state is set
                    // even when the content step below is skipped.
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    // Inside includeContent, names such as ivAvatar, tvDisplayName and ivCheck
                    // refer to the shared message-frame views. Received rows name the sender with
                    // generateOthersName from the record, and sent rows use generateDisplayName
                    // without the record.
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        // Besides the record, the selection box also gets the row's current
                        // adapter position.
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        // When configService supplies no message decrypt key,
                        // AppConfig.defaultMessageDecryptKey takes its place. Only a null
                        // userInfo, configService or baseUrl skips the content.
                        viewStates.userInfo?.let { userInfo ->
                            configService?.baseUrl?.let { baseUrl ->
                                val messageDecryptKey = configService?.messageDecryptKey
                                    ?: AppConfig.defaultMessageDecryptKey
                                // Both image handlers get the adapter, activity, record and
                                // holder. One handles taps on a reply's image and the other taps
                                // inside rich text. A long press uses the generic
                                // ChatRecordLongClick.
                                binding.generateContent(
                                    context = activity,
                                    chatRecord = chatRecord,
                                    userInfo = userInfo,
                                    baseUrl = baseUrl,
                                    messageDecryptKey = messageDecryptKey,
                                    onReplyImageClick = ImagePreviewClick(adapter, activity, chatRecord, holder),
                                    onRichTextClick = ImagePreviewIndexClick(adapter, activity, chatRecord, holder),
                                    onLongClick = ChatRecordLongClick(chatRecord, activity)
                                )
                            }
                        }
                    }
                }
            }

            // 接收 - 图片
            R.layout.im_item_receive_chat_record_image -> {
                // Received images pass ImageCardClick for taps and ImageCardLongClick for long
                // presses. Sent images use ImagePreviewClick and ImagePreviewLongClick instead.
                val binding = holder.getBinding<ImItemReceiveChatRecordImageBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    // The flicker position is compared against this row's position at bind time,
                    // so a highlight set for a position follows whatever record occupies it.
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewImage = ImageCardClick(adapter, activity, chatRecord, holder),
                            onLongClick = ImageCardLongClick(activity, chatRecord)
                        )
                    }
                }
            }

            // 接收 - 语音
            R.layout.im_item_receive_chat_record_voice -> {
                // Voice content goes through the generateContent overload that takes the binding
                // and record as arguments. No click or long-click handler is built here, unlike
                // the other message kinds.
                val binding = holder.getBinding<ImItemReceiveChatRecordVoiceBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateContent(binding, chatRecord)
                    }
                }
            }

            // 接收 - 视频
            R.layout.im_item_receive_chat_record_video -> {
                // Received videos share VideoClickListener with sent videos for taps. For long
                // presses they use ReceivedVideoLongClickListener, where sent videos fall back to
                // ChatRecordLongClick.
                val binding = holder.getBinding<ImItemReceiveChatRecordVideoBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        // The tap handler captures the adapter, record and holder but not the
                        // activity, while the long-press handler gets the record and activity.
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewVideo = VideoClickListener(adapter, chatRecord, holder),
                            onLongClick = ReceivedVideoLongClickListener(chatRecord, activity)
                        )
                    }
                }
            }

            // 接收 - 名片
            R.layout.im_item_receive_chat_record_card -> {
                // A received card passes ReceivedCardAvatarLoader, built on the activity and this
                // very binding, into the avatar-loader slot. The sent card fills that slot with
                // ChatRecordCardBinder instead.
                val binding = holder.getBinding<ImItemReceiveChatRecordCardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        // The card tap handler gets the adapter, activity and holder but not the
                        // record, while the long-press handler does get the record.
                        binding.generateContent(
                            chatRecord = chatRecord,
                            avatarLoader = ReceivedCardAvatarLoader(activity, binding),
                            viewCard = ReceivedCardClickListener(adapter, activity, holder),
                            onLongClick = ReceivedCardLongClickListener(chatRecord, activity)
                        )
                    }
                }
            }

            // 接收 - 合并转发
            R.layout.im_item_receive_chat_record_forward -> {
                // A merged-forward bubble opens through ReceivedForwardClickListener, which is
                // built from the adapter, record, holder and activity. Long presses use a
                // forward-specific listener.
                val binding = holder.getBinding<ImItemReceiveChatRecordForwardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewForward = ReceivedForwardClickListener(adapter, chatRecord, holder, activity),
                            onLongClick = ReceivedForwardLongClickListener(chatRecord, activity)
                        )
                    }
                }
            }

            // 接收 - 文件
            R.layout.im_item_receive_chat_record_file -> {
                // A received file offers three separate tap targets, preview, edit and open, plus
                // a long press shared with sent files. Unlike the sent file row, no upload
                // progress step runs here.
                val binding = holder.getBinding<ImItemReceiveChatRecordFileBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        // All three file tap handlers take the same four inputs: the adapter, the
                        // activity, this record and the holder.
                        binding.generateContent(
                            chatRecord = chatRecord,
                            previewFile = ReceivedFilePreviewClickListener(adapter, activity, chatRecord, holder),
                            editFile = ReceivedFileEditClickListener(adapter, activity, chatRecord, holder),
                            viewFile = ReceivedFileOpenClickListener(adapter, activity, chatRecord, holder),
                            onLongClick = ChatRecordFileLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 接收 - 文件夹
            R.layout.im_item_receive_chat_record_folder -> {
                // A received folder has one tap handler, FolderSelectClick, and a folder-specific
                // long press. Sent folders use ChatRecordFolderSelectClick and
                // ChatRecordFolderLongClick.
                val binding = holder.getBinding<ImItemReceiveChatRecordFolderBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewFolder = FolderSelectClick(adapter, activity, chatRecord, holder),
                            onLongClick = FolderLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 接收 - 语音对讲
            R.layout.im_item_receive_chat_record_call_status -> {
                // A received call-status bubble passes CallItemClick, built from the adapter,
                // activity and holder, as its voiceCall tap. CallItemLongClick gets the record for
                // long presses.
                val binding = holder.getBinding<ImItemReceiveChatRecordCallStatusBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            voiceCall = CallItemClick(adapter, activity, holder),
                            onLongClick = CallItemLongClick(activity, chatRecord)
                        )
                    }
                }
            }

            // 接收 - jms卡片
            R.layout.im_item_receive_chat_record_jms_card -> {
                // A received jms card binds its header parts always, but binds content only while
                // the user info is loaded. The helper also receives the coroutine scope returned
                // by netLifeScope().
                val binding = holder.getBinding<ImItemReceiveChatRecordJmsCardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        // The click handler gets only the adapter and holder, while the long-press
                        // handler gets the activity and record.
                        viewStates.userInfo?.let { userInfo ->
                            binding.generateContent(
                                chatRecord = chatRecord,
                                userInfo = userInfo,
                                scope = netLifeScope(),
                                onClick = SingleMobileItemClick(adapter, holder),
                                onLongClick = SingleMobileItemLongClick(activity, chatRecord)
                            )
                        }
                    }
                }
            }

            // 接收 - 网页链接
            R.layout.im_item_receive_chat_record_link -> {
                // A received link opens through LinkItemClick, built from the adapter and holder.
                // LinkItemLongClick receives the activity and record.
                val binding = holder.getBinding<ImItemReceiveChatRecordLinkBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewLink = LinkItemClick(adapter, holder),
                            onLongClick = LinkItemLongClick(activity, chatRecord)
                        )
                    }
                }
            }

            // 接收 - 分享卡片
            R.layout.im_item_receive_chat_record_share_card -> {
                // A received share card is wired like a link: ShareCardItemClick gets the adapter
                // and holder, and ShareCardItemLongClick gets the activity and record.
                val binding = holder.getBinding<ImItemReceiveChatRecordShareCardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewShareCard = ShareCardItemClick(adapter, holder),
                            onLongClick = ShareCardItemLongClick(activity, chatRecord)
                        )
                    }
                }
            }

            // 接收 - 公示公告
            R.layout.im_item_receive_chat_record_bulletin -> {
                // A received bulletin tap goes to BulletinItemClick with the adapter, activity and
                // holder. BulletinItemLongClick gets the activity and record.
                val binding = holder.getBinding<ImItemReceiveChatRecordBulletinBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateOthersName(tvDisplayName, chatRecord)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewBulletin = BulletinItemClick(adapter, activity, holder),
                            onLongClick = BulletinItemLongClick(activity, chatRecord)
                        )
                    }
                }
            }

            // 发送 - 文本
            R.layout.im_item_send_chat_record_text -> {
                // A sent text row runs the full sent header, with avatar, own display name,
                // selection box, send status and read status, before its content.
                val binding = holder.getBinding<ImItemSendChatRecordTextBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        // The send status is bound into the includeSendStatus sub-layout from the
                        // record. The read status follows in its own text view.
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)

                        // The chat type must be set before any sent text row is bound. The !!
                        // throws a NullPointerException otherwise, even before the base URL is
                        // checked. Unlike received text, userInfo is passed through as is, even
                        // when null, so only baseUrl decides whether content is bound.
                        val type = chatType!!
                        configService?.baseUrl?.let { baseUrl ->
                            val messageDecryptKey = configService?.messageDecryptKey
                                ?: AppConfig.defaultMessageDecryptKey
                            // The sent text content also gets ShowReadStatusClick for taps on the
                            // unread marker, which received text does not have.
                            binding.generateContent(
                                context = activity,
                                chatRecord = chatRecord,
                                chatType = type,
                                userInfo = viewStates.userInfo,
                                baseUrl = baseUrl,
                                messageDecryptKey = messageDecryptKey,
                                onUnreadClick = ShowReadStatusClick(chatRecord, activity),
                                onReplyImageClick = ImagePreviewClick(adapter, activity, chatRecord, holder),
                                onRichTextClick = ImagePreviewIndexClick(adapter, activity, chatRecord, holder),
                                onLongClick = ChatRecordLongClick(chatRecord, activity)
                            )
                        }
                    }
                }
            }

            // 发送 - 图片
            R.layout.im_item_send_chat_record_image -> {
                // A sent image runs the full sent header. Its image tap reuses ImagePreviewClick,
                // the same handler that text rows use for reply images, and ImagePreviewLongClick
                // gets the activity and record.
                val binding = holder.getBinding<ImItemSendChatRecordImageBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)

                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewImage = ImagePreviewClick(adapter, activity, chatRecord, holder),
                            onLongClick = ImagePreviewLongClick(activity, chatRecord)
                        )
                    }
                }
            }

            // 发送 - 语音
            R.layout.im_item_send_chat_record_voice -> {
                // A sent voice row has the full sent header, then content through the
                // argument-style overload with no handlers, like the received voice row.
                val binding = holder.getBinding<ImItemSendChatRecordVoiceBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)
                        generateContent(binding, chatRecord)
                    }
                }
            }

            // 发送 - 视频
            R.layout.im_item_send_chat_record_video -> {
                // A sent video row uses the full header. VideoClickListener is shared with the
                // received side, and the long press is the generic ChatRecordLongClick.
                val binding = holder.getBinding<ImItemSendChatRecordVideoBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewVideo = VideoClickListener(adapter, chatRecord, holder),
                            onLongClick = ChatRecordLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - 名片
            R.layout.im_item_send_chat_record_card -> {
                // A sent card passes ChatRecordCardBinder, built on this binding, as its avatar
                // loader. ChatRecordCardItemClick gets the adapter, activity and holder.
                val binding = holder.getBinding<ImItemSendChatRecordCardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            avatarLoader = ChatRecordCardBinder(activity, binding),
                            viewCard = ChatRecordCardItemClick(adapter, activity, holder),
                            onLongClick = ChatRecordCardLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - 合并转发
            R.layout.im_item_send_chat_record_forward -> {
                // A sent merged-forward row runs the full header, then ChatRecordForwardClick with
                // the adapter, record, holder and activity, and a forward-specific long press.
                val binding = holder.getBinding<ImItemSendChatRecordForwardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewForward = ChatRecordForwardClick(adapter, chatRecord, holder, activity),
                            onLongClick = ChatRecordForwardLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - 文件
            R.layout.im_item_send_chat_record_file -> {
                // A sent file is the only branch that drives the upload progress bar, pbUpload.
                // The bar is placed between the send-status and read-status steps.
                val binding = holder.getBinding<ImItemSendChatRecordFileBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        // The bar appears only while the record's sentStatus is SENDING. Every
                        // other status hides it.
                        if (chatRecord.sentStatus == MessageSentStatus.SENDING) {
                            pbUpload.visible()
                            // Progress is written only when it lies within 0..100. A value of 42
                            // sets the bar to 42, while -1 or 150 leaves the bar at the value it
                            // held before this bind.
                            chatRecord.progress.takeIf { it in 0..100 }?.let { pbUpload.progress = it }
                        } else {
                            pbUpload.gone()
                        }
                        generateReadStatus(tvReadStatus, chatRecord)

                        // As on the received side, three file tap handlers, preview, edit and
                        // open, share the same adapter, activity, record and holder inputs. The
                        // long press is the same ChatRecordFileLongClick.
                        binding.generateContent(
                            chatRecord = chatRecord,
                            previewFile = ChatRecordFilePreviewClick(adapter, activity, chatRecord, holder),
                            editFile = ChatRecordFileEditClick(adapter, activity, chatRecord, holder),
                            viewFile = ChatRecordFileOpenClick(adapter, activity, chatRecord, holder),
                            onLongClick = ChatRecordFileLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - 文件夹
            R.layout.im_item_send_chat_record_folder -> {
                // A sent folder row skips the send-status step but still shows the read status
                // before binding ChatRecordFolderSelectClick.
                val binding = holder.getBinding<ImItemSendChatRecordFolderBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateReadStatus(tvReadStatus, chatRecord)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewFolder = ChatRecordFolderSelectClick(adapter, activity, chatRecord, holder),
                            onLongClick = ChatRecordFolderLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - 语音对讲
            R.layout.im_item_send_chat_record_call_status -> {
                // A sent call-status row binds neither send status nor read status. Taps go to
                // VoiceCallClick, and long presses to the generic ChatRecordLongClick.
                val binding = holder.getBinding<ImItemSendChatRecordCallStatusBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            voiceCall = VoiceCallClick(adapter, activity, holder),
                            onLongClick = ChatRecordLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - jms卡片
            R.layout.im_item_send_chat_record_jms_card -> {
                // A sent jms card shows the read status but not the send status. Like the received
                // card, its content waits for userInfo and receives the scope from netLifeScope().
                val binding = holder.getBinding<ImItemSendChatRecordJmsCardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateReadStatus(tvReadStatus, chatRecord)
                        viewStates.userInfo?.let { userInfo ->
                            binding.generateContent(
                                chatRecord = chatRecord,
                                userInfo = userInfo,
                                scope = netLifeScope(),
                                onClick = MobileUrlClick(adapter, holder),
                                onLongClick = MobileUrlLongClick(chatRecord, activity)
                            )
                        }
                    }
                }
            }

            // 发送 - 网页链接
            R.layout.im_item_send_chat_record_link -> {
                // A sent link shows the read status without the send status. LinkUrlClick gets the
                // adapter and holder, and LinkUrlLongClick gets the record and activity.
                val binding = holder.getBinding<ImItemSendChatRecordLinkBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateReadStatus(tvReadStatus, chatRecord)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewLink = LinkUrlClick(adapter, holder),
                            onLongClick = LinkUrlLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - 分享卡片
            R.layout.im_item_send_chat_record_share_card -> {
                // A sent share card runs the full send-status and read-status header, then
                // ShareCardClick and ShareCardLongClick.
                val binding = holder.getBinding<ImItemSendChatRecordShareCardBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewShareCard = ShareCardClick(adapter, holder),
                            onLongClick = ShareCardLongClick(chatRecord, activity)
                        )
                    }
                }
            }

            // 发送 - 公示公告
            R.layout.im_item_send_chat_record_bulletin -> {
                // A sent bulletin runs the full header. BulletinClick gets the adapter, activity
                // and holder, and the long press falls back to ChatRecordLongClick.
                val binding = holder.getBinding<ImItemSendChatRecordBulletinBinding>()
                with(activity) {
                    binding.includeTime.tvSendTime.generateTime(chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        flickerState = viewStates.flickerItemPosition,
                        targetState = holder.bindingAdapterPosition,
                        onAnimationEnd = ResetFlickerAction(this)
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, chatRecord)
                        generateDisplayName(tvDisplayName)
                        generateCheckBox(ivCheck, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, chatRecord)
                        generateReadStatus(tvReadStatus, chatRecord)
                        binding.generateContent(
                            chatRecord = chatRecord,
                            viewBulletin = BulletinClick(adapter, activity, holder),
                            onLongClick = ChatRecordLongClick(chatRecord, activity)
                        )
                    }
                }
            }
        }
    }

    // Shows the "more" label when the collapsed list holds more items than its first five flex lines.
    private fun updateMoreVisibility(binding: ImItemSystemChatRecordCollapseBinding) {
        // If the list uses some other layout manager, the safe cast gives null, the lines become
        // an empty list and the method returns at the next check.
        val layoutManager = binding.rvCollapse.layoutManager as? FlexboxLayoutManagerForCollapseMessage
        val originalFlexLines = layoutManager?.originalFlexLines ?: emptyList()
        // With five or fewer flex lines the method returns without touching tvMore, so the label
        // keeps the visibility it already had.
        if (originalFlexLines.size <= 5) return

        // Counts the items placed on the first five flex lines. Lines holding 4, 3, 5, 2 and 4
        // items give 18.
        val lineCount = originalFlexLines.subList(0, 5).sumOf { flexLine: FlexLine -> flexLine.itemCount }
        // The total comes from the collapse list's own adapter models. A null model list counts as
        // 0, which can never exceed lineCount.
        val itemCount = binding.rvCollapse.bindingAdapter.models?.size ?: 0
        // With 23 models and 18 items on the first five lines, the label becomes visible. With
        // exactly 18 models it is hidden.
        if (itemCount > lineCount) {
            binding.tvMore.visible()
        } else {
            binding.tvMore.gone()
        }
    }
}
