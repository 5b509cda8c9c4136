/*
 * Shows two call-history tabs, all calls and unanswered calls, each backed by a
 * CallHistoryFragment that is created lazily inside fl_call_list. fragmentMap maps each tab
 * position to its child fragment, and the tab listener, initView and refreshCallHistoryList all
 * share it. initView first refills the map from fragments the child fragment manager already holds
 * under the tags "0" and "1", so tab selection reuses them instead of adding duplicates. Selecting
 * a tab hides every mapped child, then shows or adds the one for that position.
 * refreshCallHistoryList asks each mapped history list to reload.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.core.util.set
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import com.google.android.material.tabs.TabLayout
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.base.BaseFragment
import com.eldero.android.jmeeting.base.NoViewModel
import com.eldero.android.jmeeting.databinding.FragmentMeetingCallBinding
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.widget.tablayout.indicator.LinearIndicator
import com.eldero.android.jmeeting.widget.tablayout.text.BaseText

class MeetingCallFragment : BaseFragment<FragmentMeetingCallBinding, NoViewModel>() {

    companion object {
        fun newInstance(userId: String, userName: String): MeetingCallFragment {
            val fragment = MeetingCallFragment()
            val args = Bundle()
            args.putString("userId", userId)
            args.putString("userName", userName)
            fragment.arguments = args
            return fragment
        }
    }

    private var userId = ""
    private var userName = ""
    /**
     * Keyed by tab position. A key is set only when its fragment is added or found by tag, so a
     * position that was never selected has no entry.
     */
    private val fragmentMap = SparseArray<Fragment>()

    private fun initTablayout() {
        binding.tlCallClassify.apply {
            // 切换到指定的界面
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // commitNow applies the hide, show and add steps synchronously, so the map and
                    // the visible child agree when the listener returns.
                    childFragmentManager.commitNow {
                        // 隐藏所有已添加的fragment
                        fragmentMap.forEach { key, value ->
                            hide(value)
                        }

                        // 如果已有相同的fragment,就将其显示出来
                        fragmentMap[tab.position]?.run {
                            show(this)
                        } ?: run {
                            // 没有相同的fragment,就添加一个
                            val fragment = when(tab.position) {
                                0 -> {
                                    CallHistoryFragment.newInstance(userId, userName, true)
                                }

                                1 -> {
                                   CallHistoryFragment.newInstance(userId, userName, false)
                                }

                                else -> {
                                    Fragment()
                                }
                            }

                            // The tag is the position as text, for example "1" for the second tab,
                            // which is what initView looks up to rebuild the map.
                            add(R.id.fl_call_list, fragment, tab.position.toString())
                            fragmentMap[tab.position] = fragment
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }.apply {
            // The listener is registered before this call, so passing true here fires
            // onTabSelected and adds the position-0 list at once. The second tab's list is created
            // only when that tab is first selected.
            addTab(newTab().setText("全部通话").apply {
                view.run {
                    // Disabling long click, and on API 26 and later clearing the tooltip, stops a
                    // long press on the tab from popping up its label.
                    isLongClickable = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tooltipText = null
                    }
                }
            }, true)

            addTab(newTab().setText("未接通").apply {
                view.run {
                    isLongClickable = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tooltipText = null
                    }
                }
            })

            // The text style and the indicator bind to the tab layout only after both tabs exist.
            // Normal and selected text are both 17, so selecting a tab changes no text size.
            BaseText::class.java.newInstance().apply {
                bindTabLayout(binding.tlCallClassify)
                setNormalTextSize(17F)
                setSelectedTextSize(17F)
            }.bind()

            LinearIndicator::class.java.newInstance().apply {
                bindTabLayout(binding.tlCallClassify)
                // The indicator is 3 dp high and 20 dp wide, converted to pixels with getDp2px.
                setHeight(getDp2px(3))
                setWidth(getDp2px(20))
                setGravity(0)
                setColor(Color.parseColor("#1890FF"))
            }.bind()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        userId = this.arguments?.getString("userId") ?: ""
        userName = this.arguments?.getString("userName") ?: ""
        // Covers positions 0 and 1, the only tabs added, and puts restored fragments back into the
        // map before initTablayout can add new ones.
        for (position in 0..1) {
            childFragmentManager.findFragmentByTag(position.toString())?.let { fragmentMap[position] = it }
        }
        initTablayout()
    }


    override fun initData() {

    }

    /**
     * Only entries that are CallHistoryFragment are reloaded; tabs never opened have no entry and
     * are skipped.
     */
    fun refreshCallHistoryList() {
        // 遍历所有的fragment,是通话记录列表就刷新
        fragmentMap.forEach { key, value ->
            if (value is CallHistoryFragment) {
                value.initRequestHistoryList()
            }
        }
    }
}
