/*
 * Drives a RecyclerView from one flat sequence of headers, then models, then footers, choosing
 * each row's layout from the model's class and exposing rows through BindingViewHolder. Model and
 * footer operations convert their own indexes to adapter positions by adding headerCount, plus
 * modelCount for footers, before notifying. Layout ids double as view types: getItemViewType
 * resolves one from typePool or interfacePool, and onCreateViewHolder inflates it directly. Click
 * blocks must be registered before holders are created, because each holder wires its listeners
 * once in init. Selection lives in checkedPositionList and is cleared whenever the model list is
 * replaced.
 */
package com.eldero.android.platform.recyclerviewx

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.listener.OnBindViewHolderListener
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

/**
 * 列表适配器：条目布局由数据模型的类型决定（[addType]），布局 id 即 viewType；
 * 条目通过其布局生成的 ViewBinding 访问（[BindingViewHolder.getBinding]）。
 *
 * 条目依次为 headers、models、footers；另有多选（[toggle]、[setChecked]）和差分刷新（[setDifferModels]）。
 */
@SuppressLint("NotifyDataSetChanged")
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** 所依附的 RecyclerView */
    var rv: RecyclerView? = null
        private set

    /** 每次绑定条目时、在 [onBind] 之前回调 */
    val onBindViewHolders = mutableListOf<OnBindViewHolderListener>()

    /**
     * Each callback slot holds one block; calling its registration method again replaces the
     * previous block.
     */
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onPayload: (BindingViewHolder.(payloads: List<Any>) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    /**
     * These maps are keyed by view id, so registering the same id twice keeps only the later
     * block, while the key keeps its first insertion order.
     */
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    /** 同一视图两次 [onClick] 回调的最短间隔（毫秒），防止重复点击 */
    var clickThrottle: Long = 500

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The reference is dropped only when the detaching RecyclerView is the stored one, so an
        // adapter already attached elsewhere keeps the newer reference.
        if (rv === recyclerView) rv = null
    }

    // <editor-fold desc="回调">

    /** 创建条目时回调，参数为 viewType（布局 id） */
    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    /** 绑定条目时回调 */
    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** 局部刷新时回调；未设置时局部刷新也走 [onBind] */
    fun onPayload(block: BindingViewHolder.(payloads: List<Any>) -> Unit) {
        onPayload = block
    }

    /** 条目内指定 id 的视图被点击，参数为被点击视图的 id */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    /** 条目内指定 id 的视图被长按，参数为被长按视图的 id */
    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { longClickListeners[it] = block }
    }

    /** 选中状态改变：位置、是否选中、是否已全选 */
    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** 切换模式改变时对每个条目回调一次：位置、切换后的模式、是否最后一个 */
    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        onToggle = block
    }

    // </editor-fold>

    // <editor-fold desc="类型">

    /** 数据模型类型（类）到条目布局的映射，按类型精确查找 */
    val typePool = LinkedHashMap<KClass<*>, Any.(position: Int) -> Int>()

    /** 数据模型类型（接口）到条目布局的映射，按是否实现该接口查找 */
    val interfacePool = LinkedHashMap<KClass<*>, Any.(position: Int) -> Int>()

    /** 添加数据模型 [M] 对应的条目布局 */
    inline fun <reified M : Any> addType(@LayoutRes layout: Int) {
        // An interface goes to interfacePool and is matched later with isInstance; a class goes to
        // typePool for an exact lookup.
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[M::class] = { layout }
        } else {
            typePool[M::class] = { layout }
        }
    }

    /** 添加数据模型 [M]，由 [block] 按模型和位置返回条目布局 */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified M : Any> addType(noinline block: M.(position: Int) -> Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            // The cast only widens the receiver type; getItemViewType invokes the block only with
            // models of the key's class or instances of it.
            interfacePool[M::class] = block as Any.(Int) -> Int
        } else {
            typePool[M::class] = block as Any.(Int) -> Int
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position)
            ?: throw IllegalStateException("The model at position $position is null")
        // Lookup order is the exact class in typePool, then the first registered interface the
        // model implements, then the first registered class it is an instance of. For example, a
        // model of class B extending A, with only addType<A> registered, misses the exact lookup
        // and gets A's layout.
        val type = typePool[model::class]
            ?: interfacePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException(
                "Please add item model type : addType<${model.javaClass.name}>(R.layout.item)"
            )
        return type.invoke(model, position)
    }

    override fun getItemId(position: Int): Long {
        return (getModel<Any?>(position) as? ItemStableId)?.itemId ?: RecyclerView.NO_ID
    }

    // </editor-fold>

    // <editor-fold desc="数据">

    /** 数据集（不含 headers、footers）；赋值后整体刷新并清空选中 */
    var models: List<Any?>? = null
        set(value) {
            // toArrayList keeps an ArrayList as the same instance, so the caller's list is shared
            // and later edits to it show in the adapter; any other list is copied. models is
            // therefore always an ArrayList or null, so the mutable getter assigns a new list only
            // when models is null.
            field = toArrayList(value)
            // During setModelsSilently the list is stored but the selection is kept and no full
            // refresh happens; the caller dispatches the changes itself.
            if (silentSet) return
            checkedPositionList.clear()
            notifyDataSetChanged()
        }

    /** 同 [models] 赋值 */
    @JvmName("assignModels")
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** 可修改的数据集；取用时若数据集不可修改则先换成可修改的副本 */
    var mutable: ArrayList<Any?>
        get() = (models as? ArrayList<Any?>) ?: ArrayList(models ?: emptyList()).also { models = it }
        set(value) {
            models = value
        }

    /** 数据集条目数 */
    val modelCount: Int get() = models?.size ?: 0

    /** 差分刷新比较新旧数据时使用的回调 */
    var itemDifferCallback: ItemDifferCallback = ItemDifferCallback.DEFAULT

    /** 同 [itemDifferCallback] 赋值 */
    @JvmName("assignItemDifferCallback")
    fun setItemDifferCallback(callback: ItemDifferCallback) {
        itemDifferCallback = callback
    }

    /** 以 [DiffUtil.ItemCallback] 比较 [T] 类型的数据；其他类型的数据按默认方式比较 */
    @JvmName("assignItemCallback")
    inline fun <reified T : Any> setItemDifferCallback(callback: DiffUtil.ItemCallback<T>) {
        // The reified T checks send only pairs where both items are T to callback; other pairs use
        // DEFAULT for identity and contents and get no payload.
        itemDifferCallback = object : ItemDifferCallback {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is T && newItem is T) callback.areItemsTheSame(oldItem, newItem)
                else ItemDifferCallback.DEFAULT.areItemsTheSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is T && newItem is T) callback.areContentsTheSame(oldItem, newItem)
                else ItemDifferCallback.DEFAULT.areContentsTheSame(oldItem, newItem)

            override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
                if (oldItem is T && newItem is T) callback.getChangePayload(oldItem, newItem) else null
        }
    }

    /**
     * 以差分方式替换数据集：只刷新变化的条目，并保留选中位置之外的视图状态。
     * 在非主线程调用时，刷新和 [commitCallback] 在主线程执行
     */
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        // The old and new lists are captured now and diffed on the calling thread; only applying
        // the result moves to the main thread.
        val oldModels = models ?: emptyList()
        val newList = newModels ?: emptyList()
        val callback = itemDifferCallback
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldModels.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldModels[oldItemPosition]
                val n = newList[newItemPosition]
                // Two nulls count as the same item, and a null against a non-null never does.
                return if (o == null || n == null) o == n else callback.areItemsTheSame(o, n)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldModels[oldItemPosition]
                val n = newList[newItemPosition]
                return if (o == null || n == null) o == n else callback.areContentsTheSame(o, n)
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val o = oldModels[oldItemPosition] ?: return null
                val n = newList[newItemPosition] ?: return null
                return callback.getChangePayload(o, n)
            }
        }, detectMoves)
        val apply = Runnable {
            // headerCount is read when apply runs, not when the diff was computed.
            val offset = headerCount
            // Positions of the differ are model positions; headers shift them in the adapter.
            setModelsSilently(newModels)
            // The selection is dropped because the diff may move or remove checked rows.
            checkedPositionList.clear()
            diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
                override fun onChanged(position: Int, count: Int, payload: Any?) =
                    notifyItemRangeChanged(position + offset, count, payload)
            })
            commitCallback?.run()
        }
        // Off the main thread, a new Handler posts apply to the main looper; on the main thread
        // apply runs before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) apply.run() else Handler(Looper.getMainLooper()).post(apply)
    }

    private var silentSet = false

    /** Replaces the models without a full refresh; the caller dispatches the changes. */
    private fun setModelsSilently(value: List<Any?>?) {
        silentSet = true
        try {
            models = value
        } finally {
            silentSet = false
        }
    }

    private fun toArrayList(value: List<Any?>?): List<Any?>? = when (value) {
        null -> null
        is ArrayList<*> -> value
        else -> ArrayList(value)
    }

    /** 追加数据，[index] 为 -1 时追加到数据集末尾 */
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        // Reading mutable first creates and assigns an empty list when models is null, which also
        // refreshes everything.
        val list = mutable
        // index is a model index; with 2 headers and 5 models, index -1 gives start 5, and the
        // insertion is notified at adapter position 7.
        val start = if (index == -1) list.size else index
        list.addAll(start, models)
        if (animation) notifyItemRangeInserted(headerCount + start, models.size) else notifyDataSetChanged()
    }

    /** 条目总数：headers + models + footers */
    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    /** 按适配器位置取数据（含 headers、footers） */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = when {
        // A header's index equals its position; with 1 header, 4 models and 2 footers, position 5
        // maps to footers[0] and position 3 to models[2].
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headerCount - modelCount]
        else -> models!![position - headerCount]
    } as M

    /** 按适配器位置取数据，类型不符或越界时返回 null */
    inline fun <reified M> getModelOrNull(position: Int): M? {
        // Out-of-range positions return null before getModel is reached, and the as? cast turns a
        // type mismatch into null.
        if (position < 0 || position >= itemCount) return null
        return getModel<Any?>(position) as? M
    }

    // </editor-fold>

    // <editor-fold desc="头布局和脚布局">

    /** 头布局数据 */
    var headers: List<Any?> = ArrayList()
        set(value) {
            // The setter copies into a fresh ArrayList, which keeps the ArrayList casts in the
            // header and footer methods valid and detaches the caller's list.
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    /** 脚布局数据 */
    var footers: List<Any?> = ArrayList()
        set(value) {
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    val headerCount: Int get() = headers.size

    val footerCount: Int get() = footers.size

    fun isHeader(position: Int): Boolean = position in 0 until headerCount

    fun isFooter(position: Int): Boolean = footerCount > 0 && position >= headerCount + modelCount && position < itemCount

    fun isModel(position: Int): Boolean = !isHeader(position) && !isFooter(position)

    /** 添加头布局数据，[index] 为 -1 时加在最后 */
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = headers as ArrayList<Any?>
        val at = if (index == -1) list.size else index
        list.add(at, model)
        // Headers start at adapter position 0, so the header index is already the adapter
        // position.
        if (animation) notifyItemInserted(at) else notifyDataSetChanged()
    }

    fun removeHeader(model: Any?, animation: Boolean = false) {
        val list = headers as ArrayList<Any?>
        val at = list.indexOf(model)
        if (at == -1) return
        list.removeAt(at)
        if (animation) notifyItemRemoved(at) else notifyDataSetChanged()
    }

    fun clearHeader(animation: Boolean = false) {
        val count = headerCount
        if (count == 0) return
        (headers as ArrayList<Any?>).clear()
        if (animation) notifyItemRangeRemoved(0, count) else notifyDataSetChanged()
    }

    /** 添加脚布局数据，[index] 为 -1 时加在最后 */
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = footers as ArrayList<Any?>
        val at = if (index == -1) list.size else index
        list.add(at, model)
        // The footer index is offset past headers and models; with 1 header, 4 models and at 0,
        // the insertion is notified at position 5.
        if (animation) notifyItemInserted(headerCount + modelCount + at) else notifyDataSetChanged()
    }

    fun removeFooter(model: Any?, animation: Boolean = false) {
        val list = footers as ArrayList<Any?>
        val at = list.indexOf(model)
        if (at == -1) return
        list.removeAt(at)
        if (animation) notifyItemRemoved(headerCount + modelCount + at) else notifyDataSetChanged()
    }

    /**
     * @param notify true 时以移除动画刷新，否则整体刷新
     */
    fun clearFooter(notify: Boolean = false) {
        val count = footerCount
        if (count == 0) return
        (footers as ArrayList<Any?>).clear()
        if (notify) notifyItemRangeRemoved(headerCount + modelCount, count) else notifyDataSetChanged()
    }

    // </editor-fold>

    // <editor-fold desc="多选">

    private val checkedPositionList = ArrayList<Int>()

    /** 已选中条目的适配器位置，按选中顺序 */
    val checkedPosition: MutableList<Int> get() = checkedPositionList

    val checkedCount: Int get() = checkedPositionList.size

    /** 单选模式：选中一个时取消之前的选中 */
    var singleMode = false
        set(value) {
            field = value
            // Turning single mode on unchecks the oldest selections one at a time, each firing
            // onChecked, until at most one remains; turning it off changes nothing.
            while (value && checkedPositionList.size > 1) setChecked(checkedPositionList.first(), false)
        }

    /** 可选中的条目类型（布局 id）；null 表示全部可选 */
    var checkableItemTypeList: List<Int>? = null

    /** 设置可选中的条目类型（布局 id） */
    fun setCheckableType(@LayoutRes vararg checkableItemType: Int) {
        checkableItemTypeList = checkableItemType.toList()
    }

    /** 是否处于切换（多选）模式 */
    var toggleMode: Boolean = false
        private set

    /** 切换模式取反 */
    fun toggle() = toggle(!toggleMode)

    /** 进入或退出切换模式，对每个条目回调 [onToggle] */
    fun toggle(toggleMode: Boolean) {
        if (toggleMode == this.toggleMode) return
        this.toggleMode = toggleMode
        // count is read once, so every adapter position, headers and footers included, gets one
        // onToggle call, with end true only on the last; with no items the mode still changes but
        // nothing is called.
        val count = itemCount
        for (i in 0 until count) onToggle?.invoke(i, toggleMode, i == count - 1)
    }

    private fun isCheckable(position: Int): Boolean {
        val types = checkableItemTypeList ?: return true
        return types.contains(getItemViewType(position))
    }

    private val checkableCount: Int
        get() = if (checkableItemTypeList == null) itemCount else (0 until itemCount).count { isCheckable(it) }

    /** 可选条目是否已全部选中 */
    @get:JvmName("checkedAllNow")
    val isCheckedAll: Boolean
        get() = checkableCount in 1..checkedCount

    /** 可选条目是否已全部选中 */
    fun isCheckedAll(): Boolean = isCheckedAll

    /** 设置条目的选中状态，不可选的条目类型忽略 */
    fun setChecked(position: Int, checked: Boolean) {
        if (position < 0 || position >= itemCount) return
        // A position already in the requested state returns before the checkability test, so a
        // repeated call fires no callback.
        if (checkedPositionList.contains(position) == checked) return
        if (!isCheckable(position)) return
        // remove receives an Int element of a list of Int, which Kotlin resolves to removing that
        // value, not the entry at that index.
        if (checked) checkedPositionList.add(position) else checkedPositionList.remove(position)
        // In single mode the oldest selection is unchecked first, firing its own onChecked before
        // the one for this position.
        if (singleMode && checked && checkedPositionList.size > 1) setChecked(checkedPositionList.first(), false)
        // allChecked is computed after the change; with 3 checkable rows and 3 checked it is true,
        // and with no checkable rows it is always false because checkableCount must be at least 1.
        onChecked?.invoke(position, checked, isCheckedAll)
    }

    /** 切换条目的选中状态 */
    fun checkedSwitch(position: Int) = setChecked(position, !checkedPositionList.contains(position))

    /** 全选或全部取消；单选模式下不能全选 */
    fun checkedAll(checked: Boolean = true) {
        if (checked) {
            if (singleMode) return
            // Non-checkable positions are skipped inside setChecked, and each newly checked row
            // fires onChecked.
            for (i in 0 until itemCount) if (!checkedPositionList.contains(i)) setChecked(i, true)
        } else {
            for (i in 0 until itemCount) if (checkedPositionList.contains(i)) setChecked(i, false)
        }
    }

    /** 已选中的数据，按选中顺序 */
    fun <M> getCheckedModels(): List<M> = checkedPositionList.map { getModel(it) }

    // </editor-fold>

    // <editor-fold desc="创建和绑定">

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // onCreate runs after the holder's init has wired its click listeners, so a block set here
        // can replace them.
        return BindingViewHolder(itemView).also { onCreate?.invoke(it, viewType) }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = onPayload
        // A partial bind needs both payloads and an onPayload block; it only sets the holder's
        // data and skips onBindViewHolders and onBind, while an empty payload list falls back to a
        // full bind.
        if (payloads.isNotEmpty() && payload != null) {
            holder._data = getModel(position)
            payload.invoke(holder, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /** 执行 [view] 的 id 对应的 [onClick] 回调 */
    fun dispatchClick(holder: BindingViewHolder, view: View) {
        // The block is looked up by the clicked view's id at dispatch time, so a later onClick
        // registration for the same id changes which block runs.
        clickListeners[view.id]?.invoke(holder, view.id)
    }

    /** 执行 [view] 的 id 对应的 [onLongClick] 回调，返回是否有回调 */
    fun dispatchLongClick(holder: BindingViewHolder, view: View): Boolean {
        val block = longClickListeners[view.id] ?: return false
        block.invoke(holder, view.id)
        return true
    }

    // </editor-fold>

    /**
     * 条目的 ViewHolder，在 onBind、onClick 等回调中作为接收者
     */
    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        /** 所属的适配器 */
        val adapter: BindingAdapter = this@BindingAdapter

        /** 在数据集（不含 headers）中的位置 */
        val modelPosition: Int get() = layoutPosition - headerCount

        /**
         * _data is set on every full or partial bind and is read by getModel, model and
         * getModelOrNull; it is published for those inline accessors.
         */
        @PublishedApi
        internal var _data: Any? = null

        /** 缓存的条目 ViewBinding，见 [getBinding] */
        var viewBinding: ViewBinding? = null

        init {
            // Only ids registered before this holder is created get listeners, and views missing
            // from this layout are skipped.
            for (id in clickListeners.keys) {
                val view = itemView.findViewById<View>(id) ?: continue
                // last belongs to one view of this holder, so throttling is independent across
                // rows and views. With clickThrottle 500, clicks at 1000 and 1300 ms dispatch
                // once, and a third click at 1600 dispatches again; the first click always passes
                // because last is 0.
                var last = 0L
                view.setOnClickListener {
                    val now = SystemClock.elapsedRealtime()
                    if (last == 0L || now - last >= clickThrottle) {
                        last = now
                        dispatchClick(this, it)
                    }
                }
            }
            for (id in longClickListeners.keys) {
                itemView.findViewById<View>(id)?.setOnLongClickListener { dispatchLongClick(this, it) }
            }
        }

        internal fun bind(model: Any?) {
            _data = model
            // onBindViewHolders run only while the adapter is attached, since each listener
            // receives the RecyclerView.
            val recyclerView = rv
            if (recyclerView != null) {
                // bindingAdapterPosition can be NO_POSITION while the adapter is updating, in
                // which case layoutPosition is passed instead.
                val position = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: layoutPosition
                onBindViewHolders.forEach { it.onBindViewHolder(recyclerView, adapter, this, position) }
            }
            onBind?.invoke(this)
        }

        /** 当前条目的数据 */
        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** 当前条目的数据，同 [getModel] */
        val model: Any? @JvmName("model") get() = _data

        /** 当前条目的数据，类型不符时返回 null */
        inline fun <reified M> getModelOrNull(): M? = _data as? M

        /** 当前条目布局的 ViewBinding，首次取用时由其 bind(View) 生成 */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            // The cache holds a single binding, so asking for a different binding type builds a
            // new one and replaces the cached one.
            return bindingOf(B::class.java).also { viewBinding = it }
        }

        /** 同 [getBinding]，绑定失败时返回 null */
        inline fun <reified B : ViewBinding> getBindingOrNull(): B? = try {
            // Any exception from the reflective lookup or call yields null.
            getBinding<B>()
        } catch (e: Exception) {
            null
        }

        @PublishedApi
        internal fun <B : ViewBinding> bindingOf(clazz: Class<B>): B {
            // The static bind(View) method is found once per binding class and cached in the
            // companion map, which all adapters share.
            val bind = bindMethods.getOrPut(clazz) { clazz.getMethod("bind", View::class.java) }
            return clazz.cast(bind.invoke(null, itemView))!!
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)
    }

    private companion object {
        private val bindMethods = HashMap<Class<*>, Method>()
    }
}
