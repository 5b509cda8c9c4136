/*
 * Wraps one NormalMsgExtra.CollapseData; equality and hashing come from that value.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra

data class CollapseMessage(val data: NormalMsgExtra.CollapseData)
