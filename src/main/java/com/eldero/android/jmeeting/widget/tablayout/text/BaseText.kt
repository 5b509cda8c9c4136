/*
 * Styles a TabLayout's tab labels by selection. bindTabLayout must run before bind, or bind does
 * nothing. bind then restyles every existing tab from its current state and registers a listener
 * that restyles tabs as the selection changes, reading the size and bold fields at each event.
 */
package com.eldero.android.jmeeting.widget.tablayout.text

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Text style of a TabLayout's tabs: the selected tab's text gets its own size and is bold; bind()
 * applies it to every tab and follows later selections.
 */
open class BaseText {

    var tabLayout: TabLayout? = null
    var context: Context? = null
    /**
     * Both sizes are in sp and both default to 14, so until they are changed only the bold face
     * sets the selected tab apart.
     */
    var normalTextSize: Float = 14f
    var selectedTextSize: Float = 14f
    var selectedBold: Boolean = true

    // 绑定 TabLayout
    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
        this.context = tabLayout.context
    }

    fun setNormalTextSize(size: Float): BaseText {
        normalTextSize = size
        return this
    }

    fun setSelectedTextSize(size: Float): BaseText {
        selectedTextSize = size
        return this
    }

    fun setSelectedBold(bold: Boolean): BaseText {
        selectedBold = bold
        return this
    }

    open fun bind() {
        val tabLayout = tabLayout ?: return
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.let { style(it, it.isSelected) }
        }
        // Each bind call adds another listener. Tabs added later are styled only when they are
        // selected or unselected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = style(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.view
        // Only direct TextView children of the tab view are changed; text nested deeper is left
        // alone.
        for (i in 0 until view.childCount) {
            (view.getChildAt(i) as? TextView)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectedTextSize else normalTextSize)
                typeface = if (selected && selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
