/*
 * Shows a paged call-history list for one user, covering either all calls or only unanswered ones,
 * as set by the isAll argument. initData reads the arguments, requests page 1 and observes two
 * LiveData lists. Each non-null result increments pageNo, replacing the adapter contents on page 1
 * and appending otherwise. Load-more fetches pageNo+1 from the same source, and tapping a row
 * opens a dialog that starts a call or chat with that member.
 */
package com.eldero.android.jmeeting.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.jmeeting.adapter.CallHistoryAdapter
import com.eldero.android.jmeeting.base.BaseFragment
import com.eldero.android.jmeeting.bean.CreateConfParam
import com.eldero.android.jmeeting.bean.CreateVoiceCallParam
import com.eldero.android.jmeeting.bean.LiveType
import com.eldero.android.jmeeting.databinding.FragmentCallHistoryBinding
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.viewmodel.CallHistoryViewModel
import com.eldero.android.jmeeting.widget.dialog.CallChooseDialog

open class CallHistoryFragment : BaseFragment<FragmentCallHistoryBinding, CallHistoryViewModel>() {
    private lateinit var callListAdapter: CallHistoryAdapter
    private var userId: String = ""
    private var userName: String = ""
    /**
     * Chooses which request paging uses: true means the full history, false means the unanswered
     * list.
     */
    private var isAll = true
    /**
     * Counts pages received, not pages requested. It rises only when an observer gets a non-null
     * list, so after a failed load the next load-more asks for the same page again.
     */
    private var pageNo = 0

    override fun initView() {
        callListAdapter = CallHistoryAdapter().apply {
            // Here it is the tapped history item, whose member fields feed the dialog's actions.
            setOnItemClickListener {
                requireActivity().let { context ->
                    CallChooseDialog.Builder(context)
                        .setUserName(it.memberName)
                        .setItemClickListener(object : CallChooseDialog.Builder.OnItemClickListener{
                            override fun onVideoCall() {
                                // Skipped if the Fragment no longer has an activity; the tapped
                                // member is the meeting's only invited friend.
                                activity?.let { context ->
                                    JMeetingSdk.instance.createMeeting(context, CreateConfParam(liveCreatorId = userId,
                                        liveCreatorName = userName,
                                        liveName = userName + "发起的视频会议",
                                        liveType = LiveType.VIDEO_MEETING,
                                        friendIds = mutableListOf(it.memberId)), {}, {})
                                }
                            }

                            override fun onPhoneCall() {

                            }

                            override fun onAudioCall() {
                                activity?.let { context ->
                                    JMeetingSdk.instance.createVoiceCall(context, CreateVoiceCallParam(
                                        userId,
                                        userName,
                                        it.memberId,
                                        it.memberName,
                                        it.memberIcon,
                                        ""
                                    ), null, null)
                                }
                            }

                            // Chat goes to the SDK's operateCallback and does nothing when that
                            // callback is null.
                            override fun onChat() {
                                JMeetingSdk.operateCallback?.openChat(it.memberId, it.memberName, it.memberIcon)
                            }

                        }).create().show()

                }
            }
        }
        binding.rvCallList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = callListAdapter
        }

        binding.refreshLayout.apply {
            setEnableRefresh(false)
            // For example, after two pages have arrived pageNo is 2, so load-more requests page 3.
            setOnLoadMoreListener{
                if(isAll){
                    viewModel.requestCallHistoryMeeting(userId, pageNo+1)
                }else{
                    viewModel.requestCallUnResponseHistoryMeeting(userId, pageNo+1)
                }
            }
        }
    }

    override fun initData() {
        arguments?.let {
            // Missing arguments fall back to empty ids and full-history mode.
            userId = it.getString("userId", "")
            userName = it.getString("userName", "")
            isAll = it.getBoolean("isAll", true)
        }
        initRequestHistoryList()

        // finishLoadMore runs even for a null result, so the load-more state always ends, while a
        // null list leaves pageNo and the adapter unchanged.
        viewModel.historyList.observe(this, Observer {
            binding.refreshLayout.finishLoadMore()
            it?.let { dataList ->
                pageNo++
                if(pageNo == 1){
                    callListAdapter.notifyRefresh(dataList)
                }else{
                    callListAdapter.notifyMore(dataList)
                }
            }
        })

        viewModel.unResponseList.observe(this, Observer {
            binding.refreshLayout.finishLoadMore()
            it?.let { dataList ->
                pageNo++
                if(pageNo == 1){
                    callListAdapter.notifyRefresh(dataList)
                }else{
                    callListAdapter.notifyMore(dataList)
                }
            }
        })
    }

    /**
     * Resets paging before requesting page 1, so the next result goes through notifyRefresh and
     * replaces the list instead of appending to it.
     */
    fun initRequestHistoryList(){
        pageNo = 0
        if(isAll){
            viewModel.requestCallHistoryMeeting(userId, 1)
        }else{
            viewModel.requestCallUnResponseHistoryMeeting(userId, 1)
        }
    }

    companion object {
        /**
         * Puts the values in the arguments Bundle under the same keys that initData reads back.
         */
        fun newInstance(userId: String, userName: String, isAll:Boolean): CallHistoryFragment {
            val fragment = CallHistoryFragment()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putString("userName", userName)
            bundle.putBoolean("isAll", isAll)
            fragment.arguments = bundle
            return fragment
        }
    }
}
