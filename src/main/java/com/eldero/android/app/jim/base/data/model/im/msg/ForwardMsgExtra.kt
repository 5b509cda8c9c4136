/*
 * Carries a forwarded message's extra data: names, preview text, forwarded message ids and target
 * chat type.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.ChatType
import kotlinx.serialization.Serializable

/**
 * chatType uses ChatTypeSerializer; sendGroupName has a default, so decoding may omit it.
 */
@Serializable
data class ForwardMsgExtra(
    override val sendName: String,
    override val sendGroupName: String = "",
    val fromName: String,
    val showContent: String,
    val forwardIds: List<String>,
    val toName: String,
    @Serializable(with = ChatTypeSerializer::class)
    val chatType: ChatType
) : MsgExtra()
