/*
 * Opens the conversation at a tapped search result by passing its creation time and message id to
 * the owning fragment. All four result types take this same path.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import com.eldero.android.app.jim.im.data.model.search.SearchFileResult
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.eldero.android.app.jim.im.data.model.search.SearchLinkResult
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult
import com.eldero.android.platform.recyclerviewx.BindingAdapter

private class InitMessageListClick(val owner: ChatSearchAllFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

  override fun invoke(holder: BindingAdapter.BindingViewHolder, itemViewType: Int) {
    // Any other model, including null, matches no branch, so tapping that row does nothing.
    when (val value = holder.getModel<Any?>()) {
      is SearchMessageResult -> owner.startConversationActivity(value.createTime, value.msgId)
      is SearchFileResult -> owner.startConversationActivity(value.createTime, value.msgId)
      is SearchImageAndVideoResult -> owner.startConversationActivity(value.createTime, value.msgId)
      is SearchLinkResult -> owner.startConversationActivity(value.createTime, value.msgId)
    }
  }
}
