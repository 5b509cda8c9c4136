/*
 * Pairs a groupId string with a ConfirmAtMessageWSN in one immutable value.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmAtMessageWSN

data class ConfirmAtMessage(val groupId: String, val confirmData: ConfirmAtMessageWSN)
