/*
 * Defines the contact intents as a sealed set, each carrying its inputs; the StateFlow fields are
 * nullable and default to null, so a sender may omit them.
 */
package com.eldero.android.app.jim.contact.domain

import android.content.Context

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser

import kotlinx.coroutines.flow.StateFlow

/**
 * 描述User包含的意图
 * */
sealed class ContactIntent {
    data class LoadCurrentUser(
        val context: Context,
        val userInfo: StateFlow<CurrentUser?>? = null
    ) : ContactIntent()

    data class LoadMessages(
        val chatMessages: StateFlow<List<ChatMessage>>? = null
    ) : ContactIntent()
}
