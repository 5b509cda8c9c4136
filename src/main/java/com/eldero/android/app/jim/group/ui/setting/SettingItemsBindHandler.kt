/*
 * Binds each row of the group chat settings list by checking the runtime type of the row's model.
 * Group, list, entrance, switch and button models are handed, with a matching view binding, to
 * callbacks on GroupChatSettingActivity. Dividers are styled here, and margin rows need no
 * binding. Every binding getter follows one rule: it binds from the item view the first time,
 * stores the result on the holder, and reuses it by cast after that. The model type therefore
 * decides the binding class, so a holder must always carry models whose layout fits that class.
 */
package com.eldero.android.app.jim.group.ui.setting

import android.view.ViewGroup
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.group.data.model.setting.SettingItemButton
import com.eldero.android.app.jim.group.data.model.setting.SettingItemDivider
import com.eldero.android.app.jim.group.data.model.setting.SettingItemEntrance
import com.eldero.android.app.jim.group.data.model.setting.SettingItemList
import com.eldero.android.app.jim.group.data.model.setting.SettingItemMargin
import com.eldero.android.app.jim.group.data.model.setting.SettingItemSwitch
import com.eldero.android.app.jim.group.databinding.GroupIncludeChatSettingRecordBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingAvatarBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingButtonBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingDividerBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingEntranceBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingSwitchBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 群聊设置列表绑定监听
 *
 */
internal class SettingItemsBindHandler(
    private val activity: GroupChatSettingActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {

    // region (BindingAdapter.BindingViewHolder)

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Models that match none of these types fall through without any binding.
        when (val model = holder.getModel<Any>()) {
            is Group -> {
                activity.onSettingItemAvatarBind(getAvatarViewBinding(holder), model)
            }
            is SettingItemList -> {
                // SettingItemsCreateHandler stores this same binding class on the holder.
                // Whichever of the two handlers runs first creates the binding, and the other
                // reuses it.
                activity.onSettingItemListBind(getRecordViewBinding(holder), model)
            }
            is SettingItemEntrance -> {
                activity.onSettingItemEntranceBind(getEntranceViewBinding(holder), model)
            }
            is SettingItemSwitch -> {
                activity.onSettingItemSwitchBind(getSwitchViewBinding(holder), model)
            }
            is SettingItemButton -> {
                activity.onSettingItemButtonBind(getButtonViewBinding(holder), model)
            }
            is SettingItemDivider -> {
                getDividerViewBinding(holder).apply {
                    // setBackgroundColor takes the model's value as a color int, not as a resource
                    // id.
                    vDivider.setBackgroundColor(model.color)
                    // The cast needs the parent to supply margin-capable layout params. The
                    // changed params are assigned back to the view so the new left and right
                    // margins are applied on the next layout; for example, marginLeft 16 and
                    // marginRight 0 give a divider inset by 16 px only on the left.
                    with(vDivider.layoutParams as ViewGroup.MarginLayoutParams) {
                        leftMargin = model.marginLeft
                        rightMargin = model.marginRight
                        vDivider.layoutParams = this
                    }
                }
            }
            is SettingItemMargin -> {
                /* do nothing */
            }
        }
    }

    /**
     * 获得聊天记录设置项 list 的 binding
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getRecordViewBinding(holder: BindingAdapter.BindingViewHolder): GroupIncludeChatSettingRecordBinding {
        // On the first bind of this holder the binding is created from itemView and cached. Later
        // binds skip the view lookup and cast the cached value, which throws ClassCastException if
        // a different binding type was cached.
        return if (holder.viewBinding == null) {
            GroupIncludeChatSettingRecordBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupIncludeChatSettingRecordBinding
        }
    }

    /**
     * 获得头像设置项的 binding
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getAvatarViewBinding(holder: BindingAdapter.BindingViewHolder): GroupItemChatSettingAvatarBinding {
        // This getter follows the same cache-or-bind rule, and any binding already cached must be
        // an avatar binding.
        return if (holder.viewBinding == null) {
            GroupItemChatSettingAvatarBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupItemChatSettingAvatarBinding
        }
    }

    /**
     * 获得 Entrance setting 的 view binding
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getEntranceViewBinding(holder: BindingAdapter.BindingViewHolder): GroupItemChatSettingEntranceBinding {
        // This getter follows the same cache-or-bind rule, and any binding already cached must be
        // an entrance binding.
        return if (holder.viewBinding == null) {
            GroupItemChatSettingEntranceBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupItemChatSettingEntranceBinding
        }
    }

    /**
     * 获得 Switch setting 的 view binding
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getSwitchViewBinding(holder: BindingAdapter.BindingViewHolder): GroupItemChatSettingSwitchBinding {
        // This getter follows the same cache-or-bind rule, and any binding already cached must be
        // a switch binding.
        return if (holder.viewBinding == null) {
            GroupItemChatSettingSwitchBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupItemChatSettingSwitchBinding
        }
    }

    /**
     * 获得 Button setting 的 view binding
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getButtonViewBinding(holder: BindingAdapter.BindingViewHolder): GroupItemChatSettingButtonBinding {
        // This getter follows the same cache-or-bind rule, and any binding already cached must be
        // a button binding.
        return if (holder.viewBinding == null) {
            GroupItemChatSettingButtonBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupItemChatSettingButtonBinding
        }
    }

    /**
     * 获得 divider 的 view binding
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getDividerViewBinding(holder: BindingAdapter.BindingViewHolder): GroupItemChatSettingDividerBinding {
        // This getter follows the same cache-or-bind rule, and any binding already cached must be
        // a divider binding.
        return if (holder.viewBinding == null) {
            GroupItemChatSettingDividerBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupItemChatSettingDividerBinding
        }
    }

    // endregion
}
