/*
 * Draws the selected-tab indicator as a filled rounded rectangle inside a one-layer LayerDrawable,
 * so its width, height and corner radius can be chosen. setRadius and the base setters only store
 * values; bind() reads them inside a posted runnable, sizes the layer and installs it on the
 * TabLayout, then, if no width was given, keeps the layer as wide as the selected tab.
 */
package com.eldero.android.jmeeting.widget.tablayout.indicator

import android.graphics.Paint
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import com.google.android.material.tabs.TabLayout

open class LinearIndicator : BaseIndicator() {

    private var radius: Int = 0

    /**
     * 绑定 Indicator
     *
     * - LinearIndicator 为了实现圆角 和 可以设置宽 和 高 ； 所以没有直接选择系统自带的 Drawable
     * 而是直接去 new Drawable 然后去设置 radius 以及 LayerDrawable 的 setLayerGravity
     */
    override fun bind() {
        // With no TabLayout bound, nothing is posted; posting defers reading its height and tab
        // widths until the queued runnable runs.
        tabLayout?.post {

            val drawable = ShapeDrawable()

            //判断高度是否为 match parent  如果是那么绑定 TabLayout 的高度
            if (height == BaseIndicator.MATCH) {
                // The field itself is overwritten, so later binds keep this pixel height.
                height = tabLayout!!.height
            }

            //指示器 圆角 弧度
            val radius: Int = this.radius

            // Zero gives square corners; a negative radius throws from inside the runnable, not
            // from bind().
            if (radius < 0) {
                throw UnsupportedOperationException("radius value must be greater than zero")
            }

            //构造 RoundRectShape，外部包裹 ShapeDrawable，最后交给 LayerDrawable
            drawable.shape = RoundRectShape(
                floatArrayOf(
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    radius.toFloat()
                ), null, null
            )

            //设置 Style 为实心
            drawable.paint.style = Paint.Style.FILL

            //Drawable 扔给 LayerDrawable
            val layerDrawable = LayerDrawable(arrayOf(drawable))

            //设置 指示器 宽 和 高
            if (width > 0) {
                // Sizes of zero or less leave the layer size unset, so it follows the indicator
                // bounds.
                layerDrawable.setLayerWidth(0, width)
            }

            if (height > 0) {
                layerDrawable.setLayerHeight(0, height)
            }

            //设置 指示器 展示 gravity
            layerDrawable.setLayerGravity(0, Gravity.CENTER)

            //绑定  LayerDrawable
            tabLayout!!.setSelectedTabIndicator(layerDrawable)

            //处理指示器宽度为自适应情况
            if (width <= 0) {
                // Width zero or less follows the tabs: it starts at tab 0's width, which needs at
                // least one tab, and the listener resizes the layer to each newly selected tab.
                if (tabLayout!!.tabSelectedIndicator is LayerDrawable) {
                    val drawable: LayerDrawable =
                        tabLayout!!.tabSelectedIndicator as LayerDrawable

                    drawable.setLayerWidth(0, tabLayout!!.getTabAt(0)!!.view.width)

                    tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.apply {
                                (tabLayout!!.tabSelectedIndicator as LayerDrawable)
                                    .setLayerWidth(0, tab.view.width)
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }
                    })
                }
            }
        }

    }

    fun setRadius(radius: Int): LinearIndicator {
        this.radius = radius
        return this
    }
}
