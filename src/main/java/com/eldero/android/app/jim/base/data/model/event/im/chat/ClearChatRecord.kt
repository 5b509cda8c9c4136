/*
 * Wraps a single iid string; two instances are equal when their iids match.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

data class ClearChatRecord(val iid: String)
