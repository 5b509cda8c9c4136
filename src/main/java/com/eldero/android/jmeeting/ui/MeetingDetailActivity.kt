/*
 * Shows one meeting's details: start() passes a live id and user id as extras, initData sends them
 * to MeetingDetailViewModel and observes detailBean, and showDetail renders each emitted bean into
 * the bound views, including a horizontal participant list, a tap-through to MeetingMemberActivity
 * and an optional recording panel.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.jmeeting.adapter.MeetingJoinAdapter
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingDetailBinding
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.screenWidth
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.jmeeting.viewmodel.MeetingDetailViewModel

class MeetingDetailActivity :
    BaseActivity<ActivityMeetingDetailBinding, MeetingDetailViewModel>() {
    companion object {
        @JvmStatic
        fun start(context: Context, liveId: String, myId: String) {
            context.startActivity(
                Intent(context, MeetingDetailActivity::class.java)
                    .putExtra("liveId", liveId)
                    .putExtra("myId", myId)
            )
        }
    }

    override fun initData() {
        // Missing extras become empty strings, so requestDetail always receives non-null values.
        val liveId = intent.getStringExtra("liveId") ?: ""
        val myId = intent.getStringExtra("myId") ?: ""
        viewModel.requestDetail(liveId, myId)
        viewModel.detailBean.observe(this) {
            showDetail(it)
        }
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true)
        binding.topbarLeftIv.setSingleClick { onBackPressed() }
        binding.rvJoin.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }


    @SuppressLint("SetTextI18n")
    private fun showDetail(bean: MeetingDetailBean?) {
        // A null emission is ignored and the views keep whatever they showed before.
        bean ?: return
        binding.tvMeetingName.text = bean.liveName
        binding.tvMeetingStartTime.text = bean.ctimeStr
        binding.tvMeetingEndTime.text = bean.closeTimeStr
        binding.tvMeetingDuration.text = bean.meetingDuration
        binding.tvMeetingSponsorName.text = bean.liveCreatorName

        binding.tvJoinNum.text = "${bean.remarkList.size}人"
        // The second argument is the integer quotient of screen width minus getDp2px(16) by
        // getDp2px(42); for example, with a width of 1080 and values of 48 and 126, it is 1032 /
        // 126 = 8.
        binding.rvJoin.adapter = MeetingJoinAdapter(
            bean.remarkList,
            (screenWidth - getDp2px(16)) / getDp2px(42)
        )
        binding.tvJoinNum.setSingleClick {
            MeetingMemberActivity.start(this, bean.remarkList as ArrayList<MeetingDetailBean.RemarkBean>)
        }
        // Without a playback id the recording panel is neither shown nor given a click handler;
        // when one is present, tapping the panel goes through operateCallback, and nothing happens
        // if that callback is null.
        if (bean.playbackId != null) {
            binding.clRecording.visible()
            binding.clRecording.setSingleClick {
                JMeetingSdk.operateCallback?.openRecordingPlayback(MeetingConfig.RECORDING_PLAYBACK_DETAIL_URL + "?iid=${bean.playbackId}&device=1")
            }
            binding.tvRecordingName.text = bean.playBackName ?: bean.liveName
            binding.tvRecordingInterval.text = bean.recordingInterval
            binding.tvRecordingDuration.text = bean.recordingDuration
        }
    }
}
