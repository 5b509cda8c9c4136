/*
 * Binds one breadcrumb title row and shows the group's mechanismName. On first use it creates the
 * row's view binding through the generated bind method by reflection and caches it on the holder.
 * The last row, which is the current level, is grey, and earlier rows are blue.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.graphics.Color
import android.view.View
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectFromHierarchyTitleBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class SelectFromHierarchyTitleBinder(
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding: PersonSelectorItemSelectFromHierarchyTitleBinding =
            if (holder.viewBinding == null) {
                (PersonSelectorItemSelectFromHierarchyTitleBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                ).invoke(null, holder.itemView) as PersonSelectorItemSelectFromHierarchyTitleBinding).apply {
                    // The binding is cached so that later rebinds of this holder skip the
                    // reflective lookup.
                    holder.viewBinding = this
                }
            } else {
                holder.viewBinding as PersonSelectorItemSelectFromHierarchyTitleBinding
            }

        val group: UCenterGroup = holder.model as UCenterGroup

        binding.tvTitle.apply {
            text = group.mechanismName
            setTextColor(
                Color.parseColor(
                    if (adapter.models.let { it != null && holder.bindingAdapterPosition == it.size - 1 }) {
                        "#666666"
                    } else {
                        "#0A7AFF"
                    }
                )
            )
        }
    }
}
