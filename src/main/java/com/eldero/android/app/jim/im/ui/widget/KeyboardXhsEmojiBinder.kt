/*
 * Binds one emoji cell the same way as the common-emoji binder. The cached or newly created
 * ImItemChatEmojiBinding shows the drawable named by emojiPath. A tap saves a time-stamped copy as
 * a common emoji and inserts emojiKey into the KeyboardXhsView input.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.eldero.android.app.jim.im.data.model.input.Emoji
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.jim.im.databinding.ImItemChatEmojiBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlin.jvm.internal.Lambda

//emoji布局
internal class KeyboardXhsEmojiBinder(
    private val view: KeyboardXhsView
) : Lambda<Unit>(1), (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder){
        // getIdentifier returns 0 when emojiPath names no drawable in this package.
        val emoji = holder.getModel<Emoji>()
        //复用已缓存的ViewBinding，没有时通过反射调用bind创建
        val binding = if (holder.viewBinding == null) {
            // The static bind method is looked up by reflection; the cast fails if the type
            // differs.
            val created = ImItemChatEmojiBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ImItemChatEmojiBinding
            // The binding is cached on the holder, so later binds of a recycled view skip
            // reflection.
            holder.viewBinding = created
            created
        } else {
            // The cast throws if the holder cached a binding of another type.
            holder.viewBinding as ImItemChatEmojiBinding
        }
        //加载图片
        binding.itemEmoji.load(holder.context.resources.getIdentifier(emoji.emojiPath, "drawable", holder.context.packageName))
        //列表项点击事件
        binding.root.onAvoidDuplicateClick {
            //保存为常用表情
            (holder.context as? AppCompatActivity)?.scopeLife {
                // A fresh timestamp on a copy leaves the bound emoji model unchanged.
                emoji.copy(useTime = System.currentTimeMillis()).apply {
                    // Saving needs an AppCompatActivity context for its scope; otherwise only the
                    // key insertion below happens.
                    ChatRepository.saveCommonEmoji(this)
                }
            }
            //添加到输入框
            view.addContentEt(emoji.emojiKey)
        }
    }
}
