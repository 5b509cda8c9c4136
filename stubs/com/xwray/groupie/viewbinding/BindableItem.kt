/*
 * Stand-in for Groupie's view-binding items (com.github.lisawray.groupie:groupie-viewbinding), see
 * com/xwray/groupie/Groupie.kt for why Groupie is stood in: an item that binds through a ViewBinding
 * made from its view.
 */
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

class GroupieViewHolder<T : ViewBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)

/**
 * The id argument is ignored in this stub: Item() is called with no id, so every BindableItem gets
 * a counter id. In Groupie, BindableItem(id) passes the id to Item.
 */
abstract class BindableItem<T : ViewBinding> @JvmOverloads constructor(id: Long = 0L) : Item<GroupieViewHolder<T>>() {

    override fun createViewHolder(itemView: View): GroupieViewHolder<T> = GroupieViewHolder(initializeViewBinding(itemView))

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
    }

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int, payloads: List<Any>) {
        bind(viewHolder.binding, position, payloads)
    }

    abstract fun bind(viewBinding: T, position: Int)

    open fun bind(viewBinding: T, position: Int, payloads: List<Any>) {
        bind(viewBinding, position)
    }

    protected abstract fun initializeViewBinding(view: View): T
}
