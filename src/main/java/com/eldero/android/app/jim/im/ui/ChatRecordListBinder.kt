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

/**
 * Bind callback for every chat row. It picks the layout by itemViewType, which holds the item's
 * layout resource id, so each branch can cast to that layout's binding.
 */
class ChatRecordListBinder(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val chatRecord = holder.model as ChatRecord
        // Keeps the latest bound record for each msgId. Binding the same msgId again replaces the
        // earlier entry.
        activity.viewStates.renderedChatRecords[chatRecord.msgId] = chatRecord
        // The previous record is looked up only from position 2 onward. Rows at positions 0 and 1
        // get null, and so does any previous item that is not a ChatRecord.
        val previousRecordMessage = if (holder.bindingAdapterPosition > 1) {
            adapter.models?.getOrNull(holder.bindingAdapterPosition - 1) as? ChatRecord
        } else null
        // All branches except the system ones use the same steps: time header, flicker, then
        // avatar, name, checkbox and content. Send rows also draw send and read status where their
        // layout shows them.
        when(holder.itemViewType) {
            // 系统
            R.layout.im_item_system_chat_record -> {
                // System rows have no avatar or name. They only draw the time header and the
                // content.
                val binding = holder.getBinding<ImItemSystemChatRecordBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    // Content is drawn only when userInfo is loaded. Until then the row's content
                    // views keep whatever they last showed.
                    viewStates.userInfo?.let { userInfo ->
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            userInfo = userInfo,
                            clickRecall = { msgId ->
                                chatRecData.recallMsg(msgId)
                            },
                            clickEdit = { model ->
                                chatRecData.alertRecallMsg(model)
                            },
                            clickReedit = { model ->
                                chatRecData.targetForwardMsg(model)
                            },
                            clickExpand = { msgId ->
                                chatRecData.forwardMsgCollapse(msgId)
                            },
                            clickOriginal = {
                                chatRecData.forwardMsgCollapseOriginal()
                            }
                        )
                    }
                }
            }

            // 系统 - 消息折叠
            R.layout.im_item_system_chat_record_collapse -> {
                // Collapse row: a system row whose content is a flexbox list of collapsed
                // messages.
                val binding = holder.getBinding<ImItemSystemChatRecordCollapseBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    // Here the flicker's collapse click refreshes the highlight state, while every
                    // other row type shows unread messages up to the latest.
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { _ ->
                            chatRecData.updateHighlightState()
                        }
                    )
                    // showNew is true only for the last adapter item. For example, with 30 items
                    // only position 29 gets it.
                    generateContent(
                        containerBinding = binding,
                        chatRecord = chatRecord,
                        showNew = holder.bindingAdapterPosition == adapter.itemCount - 1,
                        clickCollapseContent = { msgId ->
                            chatRecData.forwardMsgCollapse(msgId)
                        },
                        clickViewMembers = { model ->
                            chatRecData.viewMembers(model)
                        },
                        clickForwardDetail = { msgId ->
                            chatRecData.forwardMsgDetail(msgId)
                        }
                    )
                    // Whether the "more" label shows depends on flex lines, which exist only after
                    // layout. The check therefore runs on each global layout pass, not at bind
                    // time.
                    binding.rvCollapse.viewTreeObserver.addOnGlobalLayoutListener { updateMoreVisibility(binding) }
                }
            }

            // 接收 - 文本
            R.layout.im_item_receive_chat_record_text -> {
                // Receive rows show the sender's name through generateOthersName. Send rows use
                // generateDisplayName, which does not take the record.
                val binding = holder.getBinding<ImItemReceiveChatRecordTextBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        // Text content needs both userInfo and a configured baseUrl. If either is
                        // null, the content is not drawn on this bind.
                        viewStates.userInfo?.let { userInfo ->
                            configService?.baseUrl?.let { baseUrl ->
                                val messageDecryptKey = configService?.messageDecryptKey
                                    ?: AppConfig.defaultMessageDecryptKey
                                generateContent(
                                    containerBinding = binding,
                                    activity = this@with,
                                    chatRecord = chatRecord,
                                    userInfo = userInfo,
                                    baseUrl = baseUrl,
                                    messageDecryptKey = messageDecryptKey,
                                    clickSpan = { span ->
                                        chatRecData.clickMsg(span)
                                    },
                                    clickLongSpan = { span ->
                                        chatRecData.clickLongMsg(holder.bindingAdapterPosition, span)
                                    },
                                    clickImg = { url ->
                                        chatRecData.clickImg(chatRecord, listOf(url))
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // 接收 - 图片
            R.layout.im_item_receive_chat_record_image -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordImageBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    // Image rows pass no userInfo or key, so they render even before userInfo
                    // loads.
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickImg = { url ->
                                chatRecData.clickImg(chatRecord, listOf(url))
                            },
                            clickLongImg = { url ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, url)
                            }
                        )
                    }
                }
            }

            // 接收 - 语音
            R.layout.im_item_receive_chat_record_voice -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordVoiceBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        // Voice content registers no click callbacks here.
                        generateContent(binding, this@with, chatRecord)
                    }
                }
            }

            // 接收 - 视频
            R.layout.im_item_receive_chat_record_video -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordVideoBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        // A video tap opens the same media viewer as an image tap, with a
                        // single-URL list.
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickVideo = { url ->
                                chatRecData.clickImg(chatRecord, listOf(url))
                            },
                            clickLongVideo = { url ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, url)
                            }
                        )
                    }
                }
            }

            // 接收 - 名片
            R.layout.im_item_receive_chat_record_card -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordCardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        // Card views carry their target id in the view tag. The casts to String
                        // throw if a tag holds anything else.
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startCardMain = { clUserCard ->
                                startCardMainActivity(clUserCard.tag as String, chatType)
                            },
                            startDetail = { llCard ->
                                startCardDetailActivity(llCard.tag as String)
                            },
                            clickLongCard = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }

            // 接收 - 合并转发
            R.layout.im_item_receive_chat_record_forward -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordForwardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            forwardMsgDetail = { msgId ->
                                chatRecData.forwardMsgDetail(msgId)
                            },
                            clickLongForward = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }

            // 接收 - 文件
            R.layout.im_item_receive_chat_record_file -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordFileBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        // The file-size view's tag must hold a Long, and the file name is read
                        // from the text view's current text.
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startFileDetail = { fileSize, tv ->
                                startFileDetailActivity(
                                    msgId = chatRecord.msgId,
                                    fileName = tv.text.toString(),
                                    fileSize = fileSize.tag as Long
                                )
                            },
                            replyFileStatus = { fileSize ->
                                chatRecData.replyFileStatus(chatRecord, fileSize)
                            },
                            downloadFile = { tvFileStatus, fileSize ->
                                chatRecData.downloadFile(chatRecord, tvFileStatus, fileSize)
                            },
                            clickLongFile = { view ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, view)
                            }
                        )
                    }
                }
            }

            // 接收 - 文件夹
            R.layout.im_item_receive_chat_record_folder -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordFolderBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startFolderDetail = { fileName ->
                                startFolderDetailActivity(
                                    msgId = chatRecord.msgId,
                                    fileName = fileName
                                )
                            },
                            clickLongFolder = { view ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, view)
                            }
                        )
                    }
                }
            }

            // 接收 - 语音对讲
            R.layout.im_item_receive_chat_record_call_status -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordCallStatusBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        // The call callback always passes true as the second argument to
                        // callVoiceByChatGroup.
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            callGroup = { userId ->
                                chatRecData.callVoiceByChatGroup(userId, true)
                            },
                            clickLongConversation = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }

            // 接收 - jms卡片
            R.layout.im_item_receive_chat_record_jms_card -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordJmsCardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        // JMS card content requires userInfo and gets netLifeScope() for its
                        // requests. Without userInfo the card content is not drawn.
                        viewStates.userInfo?.let { userInfo ->
                            generateContent(
                                containerBinding = binding,
                                chatRecord = chatRecord,
                                userInfo = userInfo,
                                scope = netLifeScope(),
                                clickCardAction = { targetId, subUrl ->
                                    chatRecData.clickCardAction(targetId, subUrl)
                                },
                                clickLongShare = { tv ->
                                    chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                                }
                            )
                        }
                    }
                }
            }

            // 接收 - 网页链接
            R.layout.im_item_receive_chat_record_link -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordLinkBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickWebPage = { tv ->
                                chatRecData.clickWebPage(tv)
                            },
                            clickLongPage = { cv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, cv)
                            }
                        )
                    }
                }
            }

            // 接收 - 分享卡片
            R.layout.im_item_receive_chat_record_share_card -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordShareCardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickShareCard = { diyId ->
                                chatRecData.clickShareCard(diyId)
                            },
                            clickLongShareCard = { cv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, cv)
                            }
                        )
                    }
                }
            }

            // 接收 - 公示公告
            R.layout.im_item_receive_chat_record_bulletin -> {
                val binding = holder.getBinding<ImItemReceiveChatRecordBulletinBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateOthersName(tvDisplayName, this@with, chatRecord)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startBulletinDetail = { targetId, subUrl ->
                                chatRecData.startBulletinDetail(targetId, subUrl)
                            },
                            clickLongBulletin = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }

            // 发送 - 文本
            R.layout.im_item_send_chat_record_text -> {
                val binding = holder.getBinding<ImItemSendChatRecordTextBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)

                        // chatType must be set before a sent text row binds. The !! throws if it
                        // is null.
                        val type = chatType!!
                        // Unlike the receive text row, userInfo may be null here and is passed
                        // through as is. Only a missing baseUrl skips the content.
                        configService?.baseUrl?.let { baseUrl ->
                            val messageDecryptKey = configService?.messageDecryptKey
                                ?: AppConfig.defaultMessageDecryptKey
                            generateContent(
                                containerBinding = binding,
                                activity = this@with,
                                chatRecord = chatRecord,
                                chatType = type,
                                userInfo = viewStates.userInfo,
                                baseUrl = baseUrl,
                                messageDecryptKey = messageDecryptKey,
                                clickHeaderRight = { _, _ ->
                                    chatRecData.clickHeaderRight(chatRecord, holderS = holder)
                                },
                                clickSpan = { messageId ->
                                    chatRecData.clickMsg(messageId)
                                },
                                clickLongSpan = { messageId ->
                                    chatRecData.clickLongMsg(holder.bindingAdapterPosition, messageId)
                                },
                                clickImg = { url ->
                                    chatRecData.clickImg(
                                        chatRecord = chatRecord,
                                        url = listOf(url)
                                    )
                                }
                            )
                        }
                    }
                }
            }

            // 发送 - 图片
            R.layout.im_item_send_chat_record_image -> {
                val binding = holder.getBinding<ImItemSendChatRecordImageBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)

                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickHeaderRight = { _, _ ->
                                chatRecData.clickHeaderRight(chatRecord, holderS = holder)
                            },
                            clickImg = { url ->
                                chatRecData.clickImg(
                                    chatRecord = chatRecord,
                                    url = listOf(url)
                                )

                            }
                        )
                    }
                }
            }

            // 发送 - 语音
            R.layout.im_item_send_chat_record_voice -> {
                val binding = holder.getBinding<ImItemSendChatRecordVoiceBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(binding, this@with, chatRecord)
                    }
                }
            }

            // 发送 - 视频
            R.layout.im_item_send_chat_record_video -> {
                val binding = holder.getBinding<ImItemSendChatRecordVideoBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickHeaderRight = { _, _ ->
                                chatRecData.clickHeaderRight(chatRecord, holderS = holder)
                            },
                            clickVideo = { url ->
                                chatRecData.clickImg(
                                    chatRecord = chatRecord,
                                    url = listOf(url)
                                )
                            }
                        )
                    }
                }
            }

            // 发送 - 名片
            R.layout.im_item_send_chat_record_card -> {
                val binding = holder.getBinding<ImItemSendChatRecordCardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startCardMain = { clUserCard ->
                                startCardMainActivity(clUserCard.tag as String, chatType)
                            },
                            startDetail = { llCard ->
                                startCardDetailActivity(llCard.tag as String)
                            },
                            clickLongCard = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }

            // 发送 - 合并转发
            R.layout.im_item_send_chat_record_forward -> {
                val binding = holder.getBinding<ImItemSendChatRecordForwardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            forwardMsgDetail = { msgId ->
                                chatRecData.forwardMsgDetail(msgId)
                            },
                            clickLongForward = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }

            // 发送 - 文件
            R.layout.im_item_send_chat_record_file -> {
                val binding = holder.getBinding<ImItemSendChatRecordFileBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        // The upload bar shows only while the record is SENDING. Any other status
                        // hides it.
                        if (chatRecord.sentStatus == MessageSentStatus.SENDING) {
                            pbUpload.visible()
                            (chatRecord.progress as Number).toInt().takeIf { it in 0..100 }?.let { pbUpload.progress = it }
                        } else {
                            pbUpload.gone()
                        }
                        // Read status is drawn after the upload bar so that both are set before
                        // the content binds.
                        generateReadStatus(tvReadStatus, this@with, chatRecord)

                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startFileDetail = { fileSize, tv ->
                                startFileDetailActivity(
                                    msgId = chatRecord.msgId,
                                    fileName = tv.text.toString(),
                                    fileSize = fileSize.tag as Long
                                )
                            },
                            replyFileStatus = { fileSize ->
                                chatRecData.replyFileStatus(chatRecord, fileSize)
                            },
                            downloadFile = { tvFileStatus, fileSize ->
                                chatRecData.downloadFile(chatRecord, tvFileStatus, fileSize)
                            },
                            clickLongFile = { view ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, view)
                            }
                        )
                    }
                }
            }

            // 发送 - 文件夹
            R.layout.im_item_send_chat_record_folder -> {
                // Folder, link and JMS card send rows draw read status but no send status.
                val binding = holder.getBinding<ImItemSendChatRecordFolderBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startFolderDetail = { fileName ->
                                startFolderDetailActivity(
                                    msgId = chatRecord.msgId,
                                    fileName = fileName
                                )
                            },
                            clickLongFolder = { view ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, view)
                            }
                        )
                    }
                }
            }

            // 发送 - 语音对讲
            R.layout.im_item_send_chat_record_call_status -> {
                // Call-status send rows draw neither send nor read status.
                val binding = holder.getBinding<ImItemSendChatRecordCallStatusBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            callGroup = { userId ->
                                chatRecData.callVoiceByChatGroup(userId, true)
                            },
                            clickLongConversation = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }

            // 发送 - jms卡片
            R.layout.im_item_send_chat_record_jms_card -> {
                val binding = holder.getBinding<ImItemSendChatRecordJmsCardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        viewStates.userInfo?.let { userInfo ->
                            generateContent(
                                containerBinding = binding,
                                chatRecord = chatRecord,
                                userInfo = userInfo,
                                scope = netLifeScope(),
                                clickCardAction = { targetId, subUrl ->
                                    chatRecData.clickCardAction(targetId, subUrl)
                                },
                                clickLongShare = { tv ->
                                    chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                                }
                            )
                        }
                    }
                }
            }

            // 发送 - 网页链接
            R.layout.im_item_send_chat_record_link -> {
                val binding = holder.getBinding<ImItemSendChatRecordLinkBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickWebPage = { tv ->
                                chatRecData.clickWebPage(tv)
                            },
                            clickLongPage = { cv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, cv)
                            }
                        )
                    }
                }
            }

            // 发送 - 分享卡片
            R.layout.im_item_send_chat_record_share_card -> {
                val binding = holder.getBinding<ImItemSendChatRecordShareCardBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            clickShareCard = { diyId ->
                                chatRecData.clickShareCard(diyId)
                            },
                            clickLongShareCard = { cv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, cv)
                            }
                        )
                    }
                }
            }

            // 发送 - 公示公告
            R.layout.im_item_send_chat_record_bulletin -> {
                val binding = holder.getBinding<ImItemSendChatRecordBulletinBinding>()
                with(activity) {
                    generateTime(binding.includeTime.tvSendTime, chatRecord, previousRecordMessage)
                    binding.vFlicker.generateFlicker(
                        activity = this,
                        bindingAdapterPosition = holder.bindingAdapterPosition,
                        clickCollapse = { messageId ->
                            chatRecData.showUnreadToLatest()
                        }
                    )
                    with(binding.includeContent) {
                        generateAvatar(ivAvatar, this@with, chatRecord)
                        generateDisplayName(tvDisplayName, this@with)
                        generateCheckBox(ivCheck, this@with, chatRecord, holder.bindingAdapterPosition)
                        generateSendStatus(includeSendStatus, this@with, chatRecord)
                        generateReadStatus(tvReadStatus, this@with, chatRecord)
                        generateContent(
                            containerBinding = binding,
                            chatRecord = chatRecord,
                            startBulletinDetail = { targetId, subUrl ->
                                chatRecData.startBulletinDetail(targetId, subUrl)
                            },
                            clickLongBulletin = { tv ->
                                chatRecData.clickLongMsg(holder.bindingAdapterPosition, tv)
                            }
                        )
                    }
                }
            }
        }
    }

    // Shows the "more" label when the collapsed list holds more items than its first five flex lines.
    private fun updateMoreVisibility(binding: ImItemSystemChatRecordCollapseBinding) {
        val layoutManager = binding.rvCollapse.layoutManager as? FlexboxLayoutManagerForCollapseMessage
        val originalFlexLines = layoutManager?.originalFlexLines ?: emptyList()
        // With five or fewer flex lines the method returns early and leaves tvMore's visibility as
        // it was.
        if (originalFlexLines.size <= 5) return

        // Counts the items that fit in the first five lines. For example, lines of 3, 4, 2, 5 and
        // 3 items give 17.
        val lineCount = originalFlexLines.subList(0, 5).sumOf { flexLine: FlexLine -> flexLine.itemCount }
        // When the adapter has no models, the count is 0, so the label is hidden.
        val itemCount = binding.rvCollapse.bindingAdapter.models?.size ?: 0
        // Shows the label only when items overflow the five visible lines. With 17 in those lines,
        // 20 models show it and 17 hide it.
        if (itemCount > lineCount) {
            binding.tvMore.visible()
        } else {
            binding.tvMore.gone()
        }
    }
}
