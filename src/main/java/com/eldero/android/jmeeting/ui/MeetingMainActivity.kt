/*
 * Hosts two tabs, meeting history at position 0 and calls at position 1, in one container,
 * switching between them with show and hide rather than replacement. fragmentMap caches each
 * fragment by position and is refilled by tag from the fragment manager on recreation, initView
 * wires the tab buttons to showFragment, and a listener stored on JMeetingSdk lets outside code
 * ask either tab to reload until onDestroy clears it.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.base.NoViewModel
import com.eldero.android.jmeeting.databinding.ActivityMeetingMainBinding
import com.eldero.android.jmeeting.listener.RefreshHistoryListener
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.setSingleClick

/**
 * 视频会议
 */
class MeetingMainActivity : BaseActivity<ActivityMeetingMainBinding, NoViewModel>() {
    private var userId = ""
    private var userName = ""
    private val fragmentMap = SparseArray<Fragment>()

    companion object {
        @JvmStatic
        fun start(context: Context, userId: String, userName: String) {
            context.startActivity(
                Intent(context, MeetingMainActivity::class.java)
                    .putExtra("userId", userId)
                    .putExtra("userName", userName)
            )
        }
    }

    override fun initData() {
        userId = intent.getStringExtra("userId") ?: ""
        userName = intent.getStringExtra("userName") ?: ""
        binding.tvMeetingHistory.isSelected = true
        // Fragments that the manager restored after recreation are found by the tags "0" and "1"
        // set in showFragment, so they are reused instead of being added a second time.
        for (position in 0..1) {
            supportFragmentManager.findFragmentByTag(position.toString())?.let { fragmentMap.put(position, it) }
        }
        showFragment(0)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.topbarLeftIv.setSingleClick { finish() }
        binding.tvMeetingHistory.setSingleClick {
            // Tapping the tab that is already selected does nothing, so showFragment runs only on
            // an actual switch.
            if (!it.isSelected) {
                it.isSelected = true
                binding.tvMeetingCall.isSelected = false
                showFragment(0)
            }
        }
        binding.tvMeetingCall.setSingleClick {
            if (!it.isSelected) {
                it.isSelected = true
                binding.tvMeetingHistory.isSelected = false
                showFragment(1)
            }
        }
        // Each callback reaches its fragment only if that fragment has been created and has the
        // expected type, so refreshCall has no effect before the calls tab is first opened.
        JMeetingSdk.refreshListener = object : RefreshHistoryListener {
            override fun refreshCall() {
                (fragmentMap[1] as? MeetingCallFragment)?.refreshCallHistoryList()
            }

            override fun refreshMeeting() {
                (fragmentMap[0] as? MeetingHistoryFragment)?.initRequestMeetingList()
            }
        }
    }

    /**
     *  加载指定页面的Fragment
     */
    private fun showFragment(position: Int) {
        BarUtils.setStatusBarColor(
            this,
            if (position == 0) Color.parseColor("#F5F5F5") else Color.WHITE,
            true
        )
        binding.topToolbar.setBackgroundColor(if (position == 0) Color.parseColor("#F5F5F5") else Color.WHITE)
        binding.topbarTitleTv.text = if (position == 0) "视频会议" else "通话"
        //开启Fragment事务
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Every cached fragment is hidden first, so only the one shown below stays visible.
        for (index in 0 until fragmentMap.size()) {
            val key: Int = fragmentMap.keyAt(index)
            val fragment: Fragment? = fragmentMap[key]
            fragment?.let { transaction.hide(it) }//隐藏所有fragment
        }
        fragmentMap[position]?.let { transaction.show(it) } //展示需要展示的Fragment
            ?: run {
                // Only positions 0 and 1 are passed from this class.
                val fragment: Fragment = when (position) {
                    0 -> {
                        MeetingHistoryFragment.newInstance(userId, userName)
                    }

                    1 -> {
                        MeetingCallFragment.newInstance(userId, userName)
                    }

                    else -> {
                        Fragment()
                    }
                }
                // The tag is the position as a string, which is what initData looks up after
                // recreation.
                transaction.add(R.id.fl_fragment, fragment, position.toString())
                fragmentMap.put(position, fragment)
            }
        transaction.commit() //加载fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener captures this activity's fragmentMap, so it is cleared here to stop
        // JMeetingSdk from reaching a destroyed screen.
        JMeetingSdk.refreshListener = null
    }
}
