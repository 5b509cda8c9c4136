/*
 * Binds rows of the group search list, choosing by view type between a search result row and a
 * footer spacer. A result row gets its highlighted group name, a rounded avatar, an optional
 * member line and a check mark. Binding then brings the adapter's checkedPosition list in line
 * with the model's isSelected flag. Each holder's view binding is created once, on first bind, and
 * reused after that.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.view.View
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSearchBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.spannablex.replaceSpan

internal class OnBindHandler(private val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            // View types other than these two match neither branch and are left unbound.
            R.layout.person_selector_item_search -> {
                // 首次绑定时通过反射创建视图绑定并缓存到 ViewHolder
                val binding = if (holder.viewBinding == null) {
                    (PersonSelectorItemSearchBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as PersonSelectorItemSearchBinding)
                        .also { holder.viewBinding = it }
                } else {
                    // The cast relies on the cached binding having been created by the branch
                    // above for this same view type.
                    holder.viewBinding as PersonSelectorItemSearchBinding
                }
                val model = holder.getModel<SearchGroupResult>()
                // Each match of the keyword in the group name gets its own span from
                // NameHighlightProvider.
                binding.tvName.text = model.groupName.replaceSpan(model.keyword) {
                    NameHighlightProvider(it)
                }
                binding.ivAvatar.load(model.avatar) {
                    // The radius is 4 dp converted to pixels and is used for all four corners.
                    val radius = 4f.dpToPx()
                    transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                }
                binding.tvContent.apply {
                    // Whether the line shows is decided by includeUserNames. The text itself comes
                    // from includeUserRealName after the prefix, highlighted the same way as the
                    // name.
                    if (model.includeUserNames.isEmpty()) {
                        gone()
                    } else {
                        visible()
                        text = "包含：${model.includeUserRealName}".replaceSpan(model.keyword) {
                            ContentHighlightProvider(it)
                        }
                    }
                }
                binding.ivCheck.apply {
                    // The check mark is visible only in toggle mode, but its states below are set
                    // in both modes.
                    if (adapter.toggleMode) {
                        visible()
                    } else {
                        gone()
                    }
                    isSelected = model.isSelected
                    // Rows that cannot be selected get a check mark that is neither clickable nor
                    // activated.
                    isClickable = model.enSelected
                    isActivated = model.enSelected
                }
                // Rebinding keeps the adapter's checked positions in step with the model. If a
                // selected row at position 3 is bound twice, 3 is added only once. An unselected
                // row is removed only if it is present.
                val checkedPosition = adapter.checkedPosition
                if (model.isSelected) {
                    // 选中
                    if (!checkedPosition.contains(holder.getBindingAdapterPosition())) {
                        // 没有才添加，这样可以避免两次选中，实现切换逻辑
                        checkedPosition.add(holder.getBindingAdapterPosition())
                    }
                } else {
                    // 未选中
                    if (checkedPosition.contains(holder.getBindingAdapterPosition())) {
                        // 存在才删除，这样可以避免两次取消选中，实现切换逻辑
                        checkedPosition.remove(holder.getBindingAdapterPosition())
                    }
                }
            }

            R.layout.person_selector_item_footer -> {
                // The footer binding is created and cached the same way as the search row binding.
                val binding = if (holder.viewBinding == null) {
                    (PersonSelectorItemFooterBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as PersonSelectorItemFooterBinding)
                        .also { holder.viewBinding = it }
                } else {
                    holder.viewBinding as PersonSelectorItemFooterBinding
                }
                val model = holder.getModel<Footer>()
                binding.vFooter.apply {
                    // The height comes from heightDp converted to pixels; assigning layoutParams
                    // back makes the view take the new size.
                    val params = layoutParams
                    params.height = model.heightDp.dpToPx()
                    layoutParams = params
                    setBackgroundColor(model.colorValue)
                }
            }
        }
    }
}
