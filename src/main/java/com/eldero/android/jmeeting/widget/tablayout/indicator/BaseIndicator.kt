/*
 * Base for tab indicators: bindTabLayout keeps the TabLayout and its context, then chainable
 * setters either push color and gravity to that TabLayout right away or store width and height for
 * a subclass's bind() to read.
 */
package com.eldero.android.jmeeting.widget.tablayout.indicator

import android.content.Context
import androidx.annotation.ColorInt
import com.google.android.material.tabs.TabLayout

abstract class BaseIndicator {

    var tabLayout: TabLayout? = null
    var context: Context? = null
    var width: Int = 0
    var height: Int = 0

    // 绑定 TabLayout
    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
        this.context = tabLayout.context
    }

    // build
    abstract fun bind()

    /**
     * Before bindTabLayout, tabLayout is null and this does nothing, as does setGravity.
     */
    fun setColor(@ColorInt color: Int): BaseIndicator {
        this.tabLayout?.setSelectedTabIndicatorColor(color)
        return this
    }

    fun setWidth(width: Int): BaseIndicator {
        this.width = width
        return this
    }

    fun setHeight(height: Int): BaseIndicator {
        this.height = height
        return this
    }

    fun setGravity(gravity: Int): BaseIndicator {
        this.tabLayout?.setSelectedTabIndicatorGravity(gravity)
        return this
    }

    companion object {
        const val MATCH = -1
    }
}
