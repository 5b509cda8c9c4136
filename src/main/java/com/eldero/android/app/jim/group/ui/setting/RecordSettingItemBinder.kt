/*
 * Fills one chat-content setting row: it loads the holder's ChatContentSettingItem imageResId into
 * ivSetting through Coil and writes its title into tvSetting. The row binding is made from the
 * item view once, cached on the holder, and reused by every later bind of that holder.
 */
package com.eldero.android.app.jim.group.ui.setting

import coil.load
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.group.data.model.setting.ChatContentSettingItem
import com.eldero.android.app.jim.group.databinding.GroupItemRecordSettingBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 群聊设置——聊天内容设置项 Binder
 *
 */
internal object RecordSettingItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    // region (BindingAdapter.BindingViewHolder) -> Unit

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = getItemSettingViewBinding(holder)

        with(holder.getModel<ChatContentSettingItem>()) {
            // Placeholder and error use the same default drawable, so a load still in progress and
            // a failed load look alike.
            binding.ivSetting.load(imageResId) {
                crossfade(true)
                placeholder(R.drawable.load_default_image)
                error(R.drawable.load_default_image)
            }
            binding.tvSetting.text = title
        }
    }

    /**
     * 获得 item setting 的 bind 实现
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getItemSettingViewBinding(holder: BindingAdapter.BindingViewHolder): GroupItemRecordSettingBinding {
        // A holder with no cached binding gets one bound from its itemView and stored back. After
        // that the stored object is cast, which throws ClassCastException if a different binding
        // type was stored on the holder.
        return if (holder.viewBinding == null) {
            GroupItemRecordSettingBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupItemRecordSettingBinding
        }
    }

    // endregion (BindingAdapter.BindingViewHolder) -> Unit
}
