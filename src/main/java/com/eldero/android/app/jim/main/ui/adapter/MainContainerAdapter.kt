/*
 * Supplies ViewPager2 pages from a fragment list the caller passes in and keeps a reference to, so
 * the caller and this adapter share one list. The adapter edits the list and then sends the
 * matching insert or remove notice. Page ids come from each fragment's hashCode, so a page keeps
 * its id when others shift.
 */
package com.eldero.android.app.jim.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * description :主页面容器ViewPagerAdapter
 */
class MainContainerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: MutableList<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The index must be between 0 and the list size, or add throws; the notice follows the edit so
     * the pager reads the new count.
     */
    fun addFragment(fragment: Fragment, index: Int) {
        fragments.add(index, fragment)
        notifyItemInserted(index)
    }

    fun getFragment(position: Int) = fragments.getOrNull(position)

    fun removeFragment(endIndex: Int) {
        fragments.removeAt(endIndex)
        notifyItemRemoved(endIndex)
    }

    override fun getItemCount() = fragments.size

    /**
     * Returns the stored instance rather than building a new fragment.
     */
    override fun createFragment(position: Int) = fragments.get(position)

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    /**
     * Must use the same hashCode rule as getItemId, so the state adapter keeps fragments still
     * listed and discards removed ones.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    fun getFragmentIndex(fragment: Fragment): Int {
        return fragments.indexOf(fragment)
    }
}
