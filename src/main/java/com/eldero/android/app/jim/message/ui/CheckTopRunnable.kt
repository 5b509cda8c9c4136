package com.eldero.android.app.jim.message.ui

class CheckTopRunnable(private val messageFragment: MessageFragment) : Runnable {
    override fun run() {
        messageFragment.binding.rvMessage.smoothScrollToPosition(0)
    }
}
