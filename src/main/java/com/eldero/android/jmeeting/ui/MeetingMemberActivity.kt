/*
 * Shows the list of remark entries passed in by the caller as a vertical list, with a white status
 * bar and a back button in the top bar. `start` packs the list into the intent under "remarkList",
 * and `initData` reads it back from that key and hands it to `MeetingMoreMemberAdapter`.
 */
package com.eldero.android.jmeeting.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.jmeeting.adapter.MeetingMoreMemberAdapter
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.base.NoViewModel
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.databinding.ActivityMeetingMemberBinding
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.setSingleClick

class MeetingMemberActivity : BaseActivity<ActivityMeetingMemberBinding, NoViewModel>() {

    override fun initData() {
        // If the intent or the extra is missing, an empty list is used, so the adapter always gets
        // a non-null list.
        val list = intent?.getParcelableArrayListExtra<MeetingDetailBean.RemarkBean>("remarkList")?: arrayListOf()
        binding.rvMember.adapter = MeetingMoreMemberAdapter(list)
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true)
        binding.topbarLeftIv.setSingleClick {
            onBackPressed()
        }
        // RecyclerView lays out no rows without a layout manager, so this line is needed for the
        // list to appear.
        binding.rvMember.layoutManager = LinearLayoutManager(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, list: ArrayList<MeetingDetailBean.RemarkBean>
        ) {
            // The extra key must match the "remarkList" key read in `initData`.
            val starter = Intent(context, MeetingMemberActivity::class.java)
                .putParcelableArrayListExtra("remarkList", list)
            context.startActivity(starter)
        }
    }
}
