package com.eldero.android.app.jim.message.ui

import androidx.recyclerview.widget.LinearLayoutManager

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.message.internal.MessagePrefs
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter

import kotlinx.coroutines.flow.StateFlow

internal suspend fun MessageFragment.observeChatMessages(chatMessages: StateFlow<List<ChatMessage>>) {
    chatMessages.collect {
        checkTop(chatMessages)
        val rvMessage = binding.rvMessage
        val originPosition = binding.rvMessage.run {
            (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        }
        rvMessage.getBindingAdapter().setDifferModels(it)
        rvMessage.postDelayed({
            val newPosition = rvMessage.run {
                (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            }
            if (originPosition != newPosition && originPosition == 0) {
                rvMessage.smoothScrollToPosition(0)
            }
        }, 500L)
        MessagePrefs.messageUnreadNum.postValue(
            it.filter {
                it.noDisturb != 1
            }.sumOf {
                it.unReadNum
            }
        )
    }
}
