/*
 * Suspends, feeding each common-emoji list from the repository into the keyboard view.
 */
package com.eldero.android.app.jim.im.ui.widget

import com.eldero.android.app.jim.im.data.repo.ChatRepository

internal suspend fun collectCommonEmoji(view: KeyboardXhsView) {
    ChatRepository.queryCommonEmoji().collect(CommonEmojiCollector(view))
}
