/*
 * Shows today's meetings and a paged history list for one user, plus shortcut buttons for creating
 * meetings, opening live streaming and playing back recordings. initData reads the user from the
 * arguments, requests today's list and history page 1, and observes the view model's LiveData.
 * Loading more history asks for pageNo + 1, and each non-null result raises pageNo. The first page
 * replaces the adapter's items and later pages are appended. Tapping one of today's meetings
 * stores its id in clickLiveId and then joins that meeting behind the shared loading dialog.
 */
package com.eldero.android.jmeeting.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.jmeeting.adapter.HistoryMeetingAdapter
import com.eldero.android.jmeeting.adapter.ToadyMeetingAdapter
import com.eldero.android.jmeeting.base.BaseFragment
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.JoinConfParam
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.FragmentMeetingHistoryBinding
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.jmeeting.viewmodel.MeetingHistoryViewModel
import com.eldero.android.jmeeting.widget.dialog.FTipDialog

/**
 * 历史会议
 */
class MeetingHistoryFragment : BaseFragment<FragmentMeetingHistoryBinding, MeetingHistoryViewModel>() {

    var userId: String = ""
    var userName: String = ""
    /**
     * Counts the history pages received so far, not the pages requested. It is reset to 0 by
     * initRequestMeetingList and raised only in the history observer.
     */
    private var pageNo = 0
    /**
     * Assigned in initView. It must be set before the first history result arrives, or the history
     * observer throws when it touches the adapter.
     */
    private lateinit var historyMeetingAdapter: HistoryMeetingAdapter

    /**
     * Lazy, so the dialog is built with requireContext() on first use. The Loading state, the
     * conflict prompt and both join paths all show or dismiss this one instance.
     */
    private val loadingDialog by lazy{
        FTipDialog.Builder(requireContext())
            .setIconType(FTipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("请稍后")
            .create(false)
    }

    companion object {
        /**
         * Stores both values under the keys "userId" and "userName", which initData reads back. A
         * missing argument becomes an empty string.
         */
        fun newInstance(userId: String, userName: String): MeetingHistoryFragment {
            val fragment = MeetingHistoryFragment()
            val args = Bundle()
            args.putString("userId", userId)
            args.putString("userName", userName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        userId = arguments?.getString("userId") ?: ""
        userName = arguments?.getString("userName") ?: ""
        initRequestMeetingList()

        viewModel.toadyList.observe(this){
            if(!it.isNullOrEmpty()){
                binding.llTodayNoMeeting.gone()
                binding.rvTodayMeeting.apply {
                    visible()
                    layoutManager = LinearLayoutManager(requireContext())
                    // The join methods read the clicked id from the clickLiveId field, so the id
                    // is saved before inMeeting runs.
                    adapter = ToadyMeetingAdapter(it){inLiveId ->
                        clickLiveId = inLiveId
                        inMeeting()
                    }
                }
            }else{
                binding.llTodayNoMeeting.visible()
                binding.rvTodayMeeting.gone()
            }
        }

        viewModel.historyList.observe(this){
            // Called before the null check, so the load-more footer stops even when there is no
            // data.
            binding.refreshLayout.finishLoadMore()
            // A null result leaves pageNo unchanged, so the next load-more asks for the same page
            // again.
            if (it == null) return@observe
            // Example: after a reset pageNo is 0, and the page-1 result raises it to 1 and
            // refreshes the list. Load-more then requests page 2, and that result raises pageNo to
            // 2 and is appended.
            pageNo++
            if(pageNo == 1) {
                historyMeetingAdapter.notifyRefresh(it)
            }else{
                historyMeetingAdapter.notifyMore(it)
            }
        }

        viewModel.isConflict.observe(this){
            // On true, the loading dialog is closed and the user must confirm the switch before
            // joining. On false, the join starts at once.
            if (it) {
                loadingDialog.dismiss()
                AlertDialog.Builder(requireContext()).apply {
                    setTitle("提示")
                    setMessage("当前账号有其他设备正在会议中，是否切换到本地设备")
                    setPositiveButton("切换") { dialog, _ ->
                        requestPermissionsAndAcceptMeeting()
                        dialog.dismiss()
                    }
                    setNegativeButton("取消", null)
                    show()
                }
            } else {
                requestPermissionsAndAcceptMeeting()
            }
        }
        // Any state other than Loading hides the dialog, including error states.
        viewModel.uiState.observe(this){
            if(it == UiState.Loading){
                loadingDialog.show()
            }else{
                loadingDialog.dismiss()
            }
        }
    }

    fun initRequestMeetingList(){
        // Resetting pageNo to 0 before requesting page 1 makes the next history result replace the
        // list rather than append to it.
        pageNo = 0
        viewModel.requestToadyMeeting(userId)
        viewModel.requestHistoryMeeting(userId, 1)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.apply {
            tvCreateMeeting.setSingleClick {
                MeetingCreateActivity.start(requireActivity(), userId, userName, null)
            }

            tvCreateLive.visible()
            tvCreateLive.setSingleClick {
                JMeetingSdk.operateCallback?.openLiving()
            }

            tvJoinMeeting.setSingleClick {
                Toast.makeText(requireActivity(), "敬请期待", Toast.LENGTH_SHORT).show()
            }

            tvReservedMeeting.setSingleClick {
                Toast.makeText(requireActivity(), "敬请期待", Toast.LENGTH_SHORT).show()
            }

            tvMeetingMinutes.setSingleClick {
                JMeetingSdk.operateCallback?.openRecordingPlayback(MeetingConfig.RECORDING_PLAYBACK_LIST_URL)
            }
            tvTodayMeetingTitle.text = "${System.currentTimeMillis().formatToString("MM月dd日")} 今天"

            // Pull-to-refresh is turned off, so calling initRequestMeetingList is the only way to
            // reload from page 1.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnLoadMoreListener {
                viewModel.requestHistoryMeeting(userId, pageNo + 1)
            }
            rvHistoryMeeting.layoutManager= LinearLayoutManager(requireContext())
            historyMeetingAdapter = HistoryMeetingAdapter()
            historyMeetingAdapter.setOnItemClickListener {
                MeetingDetailActivity.start(requireContext(), it.liveId, userId)
            }
            rvHistoryMeeting.adapter = historyMeetingAdapter
        }
    }

    /**
     * Ends a pending load-more. pageNo is left unchanged, so a retry requests the same page.
     */
    override fun showError() {
        binding.refreshLayout.finishLoadMore()
    }

    private var clickLiveId = ""

    /**
     * Both callbacks close the dialog, so it is dismissed whichever of the two is called.
     */
    private fun inMeeting() {
        loadingDialog.show()
        JMeetingSdk.instance.joinMeeting(requireContext(), JoinConfParam(clickLiveId, userId), {
                loadingDialog.dismiss()
            }, {
                loadingDialog.dismiss()
        })
    }

    private fun requestPermissionsAndAcceptMeeting() {
        loadingDialog.show()
        JMeetingSdk.instance.joinMeeting(requireContext(), JoinConfParam(clickLiveId, userId), {
                loadingDialog.dismiss()
            }, {
                loadingDialog.dismiss()
        })
    }
}
