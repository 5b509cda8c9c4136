/*
 * Binds each contact-list row by comparing the holder's view type with layout resource ids, then
 * reading its binding and model as the types that layout implies. Entrance rows, organization
 * title rows and contact rows all load images with 6dp rounded corners. Department rows show a
 * dash-joined path built from decoded JSON. Contact rows show a remark or name with an optional
 * badge. Divider rows take their color and side margins from the model. Contact avatars load
 * through the fragment's avatarImageLoader inside fragment.scopeLife rather than the plain load
 * extension.
 */
package com.eldero.android.app.jim.contact.ui

import android.view.ViewGroup

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.utils.defaultOrganizationLogoRes
import com.eldero.android.app.jim.contact.R
import com.eldero.android.app.jim.contact.data.model.ContactGroupTitle
import com.eldero.android.app.jim.contact.data.model.ContactItemDivider
import com.eldero.android.app.jim.contact.data.model.ContactItemEntrance
import com.eldero.android.app.jim.contact.databinding.ContactItemContactBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemDividerBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemEntranceBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemGroupTitleBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHierarchiesBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHierarchiesTitleBinding
import com.eldero.android.app.jim.utils.drawable
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.dpToPxInt
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.BindingAdapter.BindingViewHolder

import coil.load
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import kotlinx.serialization.builtins.ListSerializer

class ContactItemBindAction(private val fragment: ContactFragment) : (BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingViewHolder) {
        val itemViewType = holder.itemViewType
        if (itemViewType == R.layout.contact_item_entrance) {
            val binding = holder.getBinding<ContactItemEntranceBinding>()
            val model = holder.getModel<Any?>()
            // Models other than the two entrance kinds leave the row unbound, so a recycled view
            // keeps whatever it showed last.
            when (model) {
                is ContactItemEntrance.MyGroup -> {
                    binding.ivLogo.load(model.logo) {
                        transformations(RoundedCornersTransformation(6f.dpToPx()))
                    }
                    binding.tvTitle.text = model.title
                }

                is ContactItemEntrance.MyOtherOrganization -> {
                    binding.ivLogo.load(model.logo) {
                        transformations(RoundedCornersTransformation(6f.dpToPx()))
                    }
                    binding.tvTitle.text = model.title
                }
            }
        } else if (itemViewType == R.layout.contact_item_hierarchies_title) {
            val binding = holder.getBinding<ContactItemHierarchiesTitleBinding>()
            val model = holder.getModel<Organization>()
            binding.ivLogo.load(model.icon) {
                // The default organization logo shows while the icon loads and again if loading
                // fails.
                placeholder(defaultOrganizationLogoRes)
                error(defaultOrganizationLogoRes)
                transformations(RoundedCornersTransformation(6f.dpToPx()))
            }
            binding.tvTitle.text = model.name
        } else if (itemViewType == R.layout.contact_item_hierarchies) {
            val binding = holder.getBinding<ContactItemHierarchiesBinding>()
            val model = holder.getModel<UserDepartment>()
            // An empty hierarchicalData string skips decoding and falls back to the department's
            // plain name.
            binding.tvTitle.text = if (model.hierarchicalData.isNotEmpty()) {
                val list = AppConfig.jsonDecoder.decodeFromString(
                    ListSerializer(HierarchicalData.serializer()),
                    model.hierarchicalData
                ).toMutableList()
                // The first level is dropped only when there is more than one. For levels A, B and
                // C the title reads B-C, while a single level A stays A.
                if (list.size > 1) {
                    list.removeAt(0)
                }
                list.joinToString(separator = "-", transform = HierarchyNameSelector)
            } else {
                model.name
            }
        } else if (itemViewType == R.layout.contact_item_group_title) {
            val binding = holder.getBinding<ContactItemGroupTitleBinding>()
            val model = holder.getModel<ContactGroupTitle>()
            binding.tvTitle.text = model.title
        } else if (itemViewType == R.layout.contact_item_contact) {
            val binding = holder.getBinding<ContactItemContactBinding>()
            val model = holder.getModel<User>()
            // 头像通过专用 ImageLoader 在页面生命周期协程中加载
            fragment.scopeLife {
                fragment.avatarImageLoader.execute(
                    ImageRequest.Builder(fragment.requireContext())
                        .data(model.avatar)
                        .target(binding.ivAvatar)
                        .transformations(RoundedCornersTransformation(6f.dpToPx()))
                        .build()
                )
            }
            // A non-empty remark takes precedence over the user's own name.
            binding.tvName.text = model.remark.ifEmpty { model.name }
            val drawable = if (model.isSpecialAttention()) {
                fragment.requireContext().drawable(R.drawable.contact_ic_special_attention)?.apply {
                    // setCompoundDrawables draws with the drawable's bounds exactly as set, so the
                    // badge needs explicit bounds of 61.5 by 16 dp.
                    setBounds(
                        0,
                        0,
                        61.5f.dpToPxInt(fragment.requireContext()),
                        16f.dpToPxInt(fragment.requireContext())
                    )
                }
            } else {
                null
            }
            // Passing null for a user without special attention clears any badge left over from a
            // recycled row.
            binding.tvName.setCompoundDrawables(null, null, drawable, null)
            binding.tvName.compoundDrawablePadding = 8f.dpToPxInt(fragment.requireContext())
        } else if (itemViewType == R.layout.contact_item_divider) {
            val binding = holder.getBinding<ContactItemDividerBinding>()
            val model = holder.getModel<ContactItemDivider>()
            binding.vDivider.setBackgroundColor(model.color)
            // The cast throws if the divider's parent does not supply MarginLayoutParams. The
            // model's margin values are used directly as pixels.
            var layoutParams = binding.vDivider.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams = layoutParams.apply {
                leftMargin = model.marginLeft
                rightMargin = model.marginRight
            }
            // Assigning the params back makes the view request a new layout, which is what applies
            // the changed margins.
            binding.vDivider.layoutParams = layoutParams
        }
    }
}
