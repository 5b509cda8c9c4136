/*
 * The bottom tab bar the main page's layout names (com.ixlevik.android.animbottombar, the maker's
 * own library, which came without its source). Written from the main page's use of it: a row of tabs, each
 * an icon (the selected one tinted, or its own selected icon) with its title and an unread badge;
 * tabs can be added and removed while shown, and a tap selects a tab and tells the listener. The
 * Lottie animation a tab may name is not played: the tab shows its static icon.
 */
package com.ixlevik.android.animbottombar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

class BottomBarX @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One tab: its [title], its [icon], the icon shown while selected ([selectedIcon], -1 to tint
     * [icon] instead) and the animation a full bar would play on selection ([lottie], -1 for none).
     */
    data class Tab(
        val title: String,
        @DrawableRes val icon: Int,
        @DrawableRes val selectedIcon: Int = -1,
        @RawRes val lottie: Int = -1,
    )

    private class Item(val tab: Tab, val view: View, val icon: ImageView, val title: TextView, val badge: TextView)

    private val items = mutableListOf<Item>()

    /** Colour of the selected tab's title (and icon, when it has no selected icon). */
    var selectedColor: Int = Color.parseColor("#0088FE")

    /** Colour of the other tabs. */
    var normalColor: Int = Color.parseColor("#8A8A8A")

    /** Called with the index of a tab when the user selects it. */
    var onTabSelected: ((index: Int) -> Unit)? = null

    /** Called with the index of the selected tab when the user taps it again. */
    var onTabReselected: ((index: Int) -> Unit)? = null

    var selectedIndex: Int = -1
        private set

    val tabCount: Int get() = items.size

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (background == null) setBackgroundColor(Color.WHITE)
    }

    fun setTabs(tabs: List<Tab>) {
        removeAllViews()
        items.clear()
        selectedIndex = -1
        tabs.forEachIndexed { index, tab -> addTab(index, tab) }
        if (items.isNotEmpty()) selectTab(0, notify = false)
    }

    fun getTab(index: Int): Tab? = items.getOrNull(index)?.tab

    fun addTab(index: Int, tab: Tab) {
        val item = createItem(tab)
        val at = index.coerceIn(0, items.size)
        items.add(at, item)
        addView(item.view, at, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (selectedIndex >= at && selectedIndex >= 0) selectedIndex++
        render()
    }

    fun removeTab(index: Int) {
        if (index !in items.indices) return
        val item = items.removeAt(index)
        removeView(item.view)
        when {
            selectedIndex == index -> selectedIndex = if (items.isEmpty()) -1 else 0
            selectedIndex > index -> selectedIndex--
        }
        render()
    }

    fun selectTab(index: Int, notify: Boolean = true) {
        if (index !in items.indices) return
        val changed = index != selectedIndex
        selectedIndex = index
        render()
        if (notify) {
            if (changed) onTabSelected?.invoke(index) else onTabReselected?.invoke(index)
        }
    }

    /** Shows [count] on the tab's badge; 0 hides it, more than 99 shows "99+". */
    fun setBadge(index: Int, count: Int) {
        val badge = items.getOrNull(index)?.badge ?: return
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        badge.text = if (count > 99) "99+" else count.toString()
    }

    private fun render() {
        items.forEachIndexed { index, item ->
            val selected = index == selectedIndex
            val color = if (selected) selectedColor else normalColor
            item.title.setTextColor(color)
            if (selected && item.tab.selectedIcon != -1) {
                item.icon.setImageResource(item.tab.selectedIcon)
                item.icon.imageTintList = null
            } else {
                item.icon.setImageResource(item.tab.icon)
                item.icon.imageTintList = ColorStateList.valueOf(color)
            }
            item.view.isSelected = selected
        }
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun createItem(tab: Tab): Item {
        val column = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, dp(6f), 0, dp(4f))
        }
        val iconBox = FrameLayout(context)
        val icon = ImageView(context).apply { setImageResource(tab.icon) }
        iconBox.addView(icon, FrameLayout.LayoutParams(dp(24f), dp(24f)).apply { gravity = Gravity.CENTER })
        val badge = TextView(context).apply {
            visibility = View.GONE
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            gravity = Gravity.CENTER
            minWidth = dp(14f)
            setPadding(dp(3f), 0, dp(3f), 0)
            background = GradientDrawable().apply {
                cornerRadius = dp(7f).toFloat()
                setColor(Color.parseColor("#F5222D"))
            }
        }
        iconBox.addView(badge, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(14f)).apply {
            gravity = Gravity.TOP or Gravity.END
        })
        column.addView(iconBox, LayoutParams(dp(36f), dp(26f)))
        val title = TextView(context).apply {
            text = tab.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            gravity = Gravity.CENTER
        }
        column.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val item = Item(tab, column, icon, title, badge)
        column.setOnClickListener { selectTab(items.indexOf(item)) }
        return item
    }
}
