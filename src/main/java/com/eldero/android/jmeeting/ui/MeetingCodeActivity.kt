/*
 * Shows a share card for a meeting, read from the intent extras that start puts in. The card holds
 * a QR code for MeetingConfig.MEETING_SHARE_URL followed by the meeting id, plus the sponsor, the
 * title, and start and end times one hour apart. The view model builds the bitmap and publishes it
 * through codeBitmap, which initData observes. The download button requests storage permission and
 * hands downloadView to the view model to save.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.eldero.android.jmeeting.base.BaseActivity
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.ActivityMeetingCodeBinding
import com.eldero.android.jmeeting.utils.BarUtils
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.getScreenWidth
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.viewmodel.MeetingCodeViewModel

/**
 * 生成二维码
 * */
class MeetingCodeActivity : BaseActivity<ActivityMeetingCodeBinding, MeetingCodeViewModel>() {

    companion object {
        /**
         * JvmStatic lets Java callers use MeetingCodeActivity.start directly. startTime is in
         * milliseconds, as the one-hour end time computed below assumes.
         */
        @JvmStatic
        fun start(context: Context, liveId: String, liveSponsorName: String, liveName: String, startTime: Long) {
            context.startActivity(
                Intent(
                    context,
                    MeetingCodeActivity::class.java
                ).putExtra("liveId", liveId)
                    .putExtra("liveSponsorName", liveSponsorName)
                    .putExtra("liveName", liveName)
                    .putExtra("startTime", startTime)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        intent?.getStringExtra("liveId")?.let {
            // The QR side is half the screen width, for example 540 px on a 1080 px screen. The
            // same value sets the image view width and the generated code's size.
            val sideLength = getScreenWidth() / 2
            binding.ivMeetingCode.layoutParams.width = sideLength
            viewModel.createQRCode(MeetingConfig.MEETING_SHARE_URL + it, sideLength, null)
        }
        intent?.getStringExtra("liveSponsorName")?.let {
            binding.tvMeetingCreator.text = "发起人：$it"
        }
        intent?.getStringExtra("liveName")?.let {
            binding.tvMeetingTitle.text = it
        }
        // getLongExtra returns a primitive long, so this block always runs, and a missing
        // startTime is shown as 0.
        intent?.getLongExtra("startTime", 0L)?.let {
            binding.tvStartTime.text = it.formatToString("HH:mm")
            binding.tvStartDate.text = it.formatToString("yyyy年MM月dd日")
            // The end time is the start plus 3,600,000 ms, one hour; a 14:30 start shows a 15:30
            // end, and for starts after 23:00 the end date moves to the next day.
            val endTime = it + 60 * 60 * 1000
            binding.tvEndTime.text = endTime.formatToString("HH:mm")
            binding.tvEndDate.text = endTime.formatToString("yyyy年MM月dd日")
        }

        viewModel.codeBitmap.observe(this) {
            // A null bitmap leaves the current image unchanged.
            it?.let {
                binding.ivMeetingCode.setImageBitmap(it)
            }
        }
    }


    override fun initView() {
        // 状态栏设为白色
        BarUtils.setStatusBarColor(this, Color.WHITE, true)
        binding.topbarLeftIv.setSingleClick {
            onBackPressed()
        }

        binding.btnDownload.setSingleClick {
            // Saving runs inside the callback passed to the permission request, not directly on
            // click.
            RequestPermissionUtils.requestExternalStoragePermission(this@MeetingCodeActivity) {
                viewModel.saveImage(binding.downloadView)
            }
        }
    }


}
