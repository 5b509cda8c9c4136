/*
 * Picks a search message's row layout from its type: card messages get the card row, forwards get
 * the forward row, and all others get the plain message row. The position argument is unused.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult

internal val InitMessageListItemType: (SearchMessageResult, Int) -> Int = { item, _ ->
  when (item.msgType == MsgType.CARD) {
    true -> R.layout.im_item_chat_search_card
    false -> when (item.msgType == MsgType.FORWARD) {
              true -> R.layout.im_item_chat_search_forward
              false -> R.layout.im_item_chat_search_message
            }
  }
}
