/*
 * Serves a fixed list of fragments to ViewPager2: the page count is the list size and page i is
 * fragments[i].
 */
package com.eldero.android.app.jim.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的页面适配器，页面为给定的 Fragment 列表
 */
class JIMPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the list's own instance rather than a new fragment; a position outside the list
     * throws.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
