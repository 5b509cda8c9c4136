/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which no registry this build uses serves (it
 * is published on JitPack only). Written from the meeting module's calls: a RecyclerView adapter of
 * items, each item inflating its own layout and binding itself to its view holder, with an item
 * click listener.
 */
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicLong

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    var item: Item<*>? = null
        internal set

    val root: View get() = itemView
}

abstract class Item<VH : GroupieViewHolder> @JvmOverloads constructor(
    private val id: Long = ID_COUNTER.decrementAndGet(),
) {
    companion object {
        private val ID_COUNTER = AtomicLong(0)
    }

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    open fun bind(viewHolder: VH, position: Int, payloads: List<Any>) {
        bind(viewHolder, position)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    open fun unbind(viewHolder: VH) {}

    open fun onViewAttachedToWindow(viewHolder: VH) {}

    open fun onViewDetachedFromWindow(viewHolder: VH) {}

    open fun getId(): Long = id

    open fun getViewType(): Int = getLayout()

    open fun isClickable(): Boolean = true
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {

    private val items = ArrayList<Item<*>>()

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun getItem(position: Int): Item<*> = items[position]

    fun getAdapterPosition(item: Item<*>): Int = items.indexOf(item)

    override fun getItemCount(): Int = items.size

    fun add(item: Item<*>) {
        items += item
        notifyItemInserted(items.size - 1)
    }

    fun addAll(newItems: Collection<Item<*>>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Replaces every item with [newItems]. */
    fun update(newItems: Collection<Item<*>>) {
        // Unlike Groupie, whose update diffs the old and new items with DiffUtil and notifies only
        // the rows that changed, this stub swaps the whole list and calls notifyDataSetChanged.
        // Every visible row therefore rebinds, and no insert, move or remove animation runs.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun replaceAll(newItems: Collection<Item<*>>) = update(newItems)

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun getItemId(position: Int): Long = items[position].getId()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = items.first { it.getViewType() == viewType } as Item<VH>
        val view = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        return item.createViewHolder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        // Unlike Groupie, which binds through the payload-taking onBindViewHolder and calls
        // Item.bind with the payloads, this stub overrides only the two-argument version. An
        // item's override of bind with payloads is therefore never reached from here; the item's
        // two-argument bind is called instead.
        val item = items[position] as Item<VH>
        (holder.item as? Item<VH>)?.takeIf { it !== item }?.unbind(holder)
        holder.item = item
        item.bind(holder, position)
        holder.itemView.setOnClickListener(if (item.isClickable() && onItemClickListener != null) View.OnClickListener { v ->
            onItemClickListener?.onItemClick(item, v)
        } else null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        (holder.item as? Item<VH>)?.unbind(holder)
        holder.item = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: VH) {
        (holder.item as? Item<VH>)?.onViewAttachedToWindow(holder)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewDetachedFromWindow(holder: VH) {
        (holder.item as? Item<VH>)?.onViewDetachedFromWindow(holder)
    }
}

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
