/*
 * Binds workbench shortcut rows in a BindingAdapter list. Coil loads the icon, falling back to a
 * default image on error, and the title is set. An unread badge shows only for positive counts.
 * The adapter reference is used only to find the last row, whose divider is hidden.
 */
package com.eldero.android.app.jim.message.ui

import coil.Coil
import coil.request.ImageRequest
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.base.utils.defaultImageRes
import com.eldero.android.app.jim.message.R
import com.eldero.android.app.jim.message.databinding.MessageItemListShortcutBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 快捷应用展示、新消息数显示
class WorkbenchShortcutBinder(private val adapter: BindingAdapter) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Holders of other view types are left untouched, so this can run for every row.
        if (holder.itemViewType == R.layout.message_item_list_shortcut) {
            val binding = holder.getBinding<MessageItemListShortcutBinding>()
            val model = holder.getModel<WorkbenchShortcutItem>()
            // 图标
            val ivShortcut = binding.ivShortcut
            val imageLoader = Coil.imageLoader(ivShortcut.context)
            val request = ImageRequest.Builder(ivShortcut.context).apply {
                data(model.iconPath)
                target(ivShortcut)
                // The default image is shown only when loading fails, for example when the icon
                // path cannot be loaded.
                error(defaultImageRes)
            }.build()
            imageLoader.enqueue(request)
            // 标题
            binding.tvShortcut.text = model.title
            // 新消息数
            binding.bvUnreadNum.apply {
                val num = model.unreadNum
                if (num > 0) visible() else gone()
                // The text is capped at 99: a count of 150 shows as 99+ and 5 shows as 5. The text
                // is set even when the badge is gone.
                badge.setBadgeText(if (num > 99) "99+" else num.toString())
            }
            // With 5 models, only the holder at model position 4 hides its divider.
            if (holder.modelPosition == adapter.modelCount - 1) {
                binding.vDivider.gone()
            }
        }
    }
}
