/*
 * Binds each search-result row by its view type, which is its layout resource id. The layout picks
 * the generated binding class and the model type, and the pair goes to the matching
 * ChatSearchAllFragment bind method. Each layout is paired with exactly one model type, so rows
 * must carry that model under that layout. View types matching none of the six layouts are left
 * unbound.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.search.SearchFileResult
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.eldero.android.app.jim.im.data.model.search.SearchLinkResult
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchAllFileBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchAllImageAndVideoBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchAllLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchForwardBinding
import com.eldero.android.app.jim.im.databinding.ImItemChatSearchMessageBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

// Reuses the holder's cached binding, or binds the item view through the generated static bind(View) and caches it
private inline fun <reified B : ViewBinding> BindingAdapter.BindingViewHolder.requireBinding(): B {
  if (viewBinding == null) {
    // bind is a static method, hence the null receiver; a binding class without bind(View) makes
    // getMethod throw.
    val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
    viewBinding = binding
    return binding
  }
  return viewBinding as B
}

private class InitMessageListBind(val owner: ChatSearchAllFragment) : (BindingAdapter.BindingViewHolder) -> Unit {

  override fun invoke(holder: BindingAdapter.BindingViewHolder) {
    when (holder.itemViewType) {
      // Message, card and forward rows all carry SearchMessageResult; only the binding class and
      // bind method differ.
      R.layout.im_item_chat_search_message -> owner.onSearchMessageBind(holder.getBinding<ImItemChatSearchMessageBinding>(), holder.getModel<SearchMessageResult>())
      R.layout.im_item_chat_search_card -> owner.onSearchCardBind(holder.getBinding<ImItemChatSearchCardBinding>(), holder.getModel<SearchMessageResult>())
      R.layout.im_item_chat_search_forward -> owner.onSearchForwardBind(holder.getBinding<ImItemChatSearchForwardBinding>(), holder.getModel<SearchMessageResult>())
      R.layout.im_item_chat_search_all_file -> owner.onSearchFileBind(holder.getBinding<ImItemChatSearchAllFileBinding>(), holder.getModel<SearchFileResult>())
      R.layout.im_item_chat_search_all_image_and_video -> owner.onSearchImageAndVideoBind(holder.getBinding<ImItemChatSearchAllImageAndVideoBinding>(), holder.getModel<SearchImageAndVideoResult>())
      R.layout.im_item_chat_search_all_link -> owner.onSearchLinkBind(holder.getBinding<ImItemChatSearchAllLinkBinding>(), holder.getModel<SearchLinkResult>())
    }
  }
}
