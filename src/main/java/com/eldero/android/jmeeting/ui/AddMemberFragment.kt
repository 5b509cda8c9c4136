/*
 * Shows the meeting's member list and lets the user invite people, mute members and pick whose
 * view goes in the main window. newInstance packs the meeting details into the arguments, and
 * initData reads them back, builds the adapter and asks the view model for the members. Each
 * fetched list is merged with the host activity's member list before the adapter is refreshed.
 * Event-bus messages and the public setters keep rows, host and mode in step afterwards. initView
 * wires the buttons, and closeFragment removes the panel with an exit animation.
 */
package com.eldero.android.jmeeting.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.MeetingMembersAdapter
import com.eldero.android.jmeeting.base.BaseFragment
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.databinding.FragmentAddMemberBinding
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.screenWidth
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.viewmodel.MeetingMembersViewModel
import com.eldero.android.jmeeting.widget.popup.InvitePopupWindow

open class AddMemberFragment : BaseFragment<FragmentAddMemberBinding, MeetingMembersViewModel>() {
    /**
     * Null until initData builds it, so every later use goes through a safe call.
     */
    private var adapter: MeetingMembersAdapter? = null
    private var liveId: String = ""
    private var hostId: String = ""
    private var liveCreatorName: String = ""
    private var liveName: String = ""
    /**
     * In the link invite text, 1 means a video meeting and any other value a voice meeting.
     */
    private var liveType = 0
    /**
     * Decides whether the invite entry is shown; it can change later through changeLiveMode.
     */
    private var liveMode = 1
    private var userId: String = ""
    private var userName: String = ""
    private var startTime: Long = 0
    /**
     * Stored as null or an id; initData turns a null argument into an empty string.
     */
    private var mainWindowUserId: String? = null

    companion object {
        /**
         * The bundle keys here must match the keys initData reads back, or fields fall back to
         * their defaults.
         */
        fun newInstance(
            liveId: String,
            hostId: String,
            liveCreatorName: String,
            liveName: String,
            liveType: Int,
            liveMode: Int,
            userId: String,
            userName: String,
            startTime: Long,
            mainWindowUserId: String?
        ): AddMemberFragment {
            val fragment = AddMemberFragment()
            val bundle = Bundle()
            bundle.putString("liveId", liveId)
            bundle.putString("hostId", hostId)
            bundle.putString("liveCreatorName", liveCreatorName)
            bundle.putString("liveName", liveName)
            bundle.putInt("liveType", liveType)
            bundle.putInt("liveMode", liveMode)
            bundle.putString("userId", userId)
            bundle.putString("userName", userName)
            bundle.putLong("startTime", startTime)
            bundle.putString("mainWindowUserId", mainWindowUserId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        liveId = requireArguments().getString("liveId", "")
        liveName = requireArguments().getString("liveName", "")
        hostId = requireArguments().getString("hostId", "")
        liveCreatorName = requireArguments().getString("liveCreatorName", "")
        liveType = requireArguments().getInt("liveType", 0)
        liveMode = requireArguments().getInt("liveMode", 1)
        userId = requireArguments().getString("userId", "")
        userName = requireArguments().getString("userName", "")
        startTime = requireArguments().getLong("startTime", 0)
        // Bundle.getString with a default returns "" both when the key is missing and when null
        // was stored.
        mainWindowUserId = requireArguments().getString("mainWindowUserId", "")
        // Only the host sees the mute-all button.
        binding.btnAllMute.changeVisibility(hostId == userId)
        binding.tvInvite.changeVisibility(liveMode == 1)
        binding.rvMembersList.setLayoutManager(LinearLayoutManager(requireContext()))
        // Starts with two empty lists; showMembers fills them once the first member list arrives.
        adapter = MeetingMembersAdapter(
            ArrayList(), ArrayList<MemberBean>(),
            userId, hostId, mainWindowUserId ?: ""
        )
        binding.rvMembersList.setAdapter(adapter)
        viewModel.requestMeetingUsers(liveId, userId)

        viewModel.membersList.observe(
            this, Observer { membersList ->
                val list = (requireActivity() as MeetingRoomKitActivity).membersList
                val newList = ArrayList<MemberBean>()
                // A fetched member counts as known only when exactly one entry in the activity
                // list has its userId. For example, if the activity list holds A once and B twice
                // and A, B and C are fetched, A is updated in place while B and C both go into
                // newList.
                for (member in membersList) {
                    // 仅当恰好有一个成员的userId匹配时才视为已存在
                    var bean: MemberBean? = null
                    var mark = false
                    for (bean2 in list){
                        if (bean2.userId == member.userId) {
                            if (!mark) {
                                mark = true
                                bean = bean2
                            } else {
                                bean = null
                                break
                            }
                        }
                    }
                    if (bean == null){
                        newList.add(member)
                    }else{
                        // Changes the shared bean object itself, so the activity's list sees the
                        // new name, icon and type without being replaced.
                        bean.name = member.name
                        bean.icon = member.icon
                        bean.userType = member.userType
                    }
                }
                // Passes the updated activity list and the unmatched members as separate lists.
                showMembers(list,newList)
            }
        )

        // The limit is stored globally before the callback gets the current members, or an empty
        // list if none are loaded yet.
        viewModel.maxUser.observe(this
        ) { maxUser ->
            MeetingConfig.maxUser = maxUser
            JMeetingSdk.operateCallback?.onInviteUser(
                null, viewModel.membersList.value
                    ?: ArrayList()
            )
        }

        // The view model's main-window result is forwarded to the activity, which sends it out.
        viewModel.mainWindow.observe(this) {
            (requireActivity() as MeetingRoomKitActivity).sendSeetingMainWindow(it)
        }

        // Any "refresh" event fetches the whole member list again.
        FlowBus.with<Boolean>("refresh").register(this) {
            viewModel.requestMeetingUsers(liveId, userId)
        }

        // Mute and sharing events update single rows by userId instead of reloading the list.
        FlowBus.with<MemberBean>("modifyMute").register(this) {
            adapter?.notifyMuteByUserId(it.userId, it.audioOpen)
        }

        FlowBus.with<MemberBean>("modifyIsSharing").register(this) {
            adapter?.notifyIsShaing(it.userId, it.isSharing)
        }
    }

    override fun initView() {
        binding.topbarLeftIv.setSingleClick {
            closeFragment()
        }

        // The two bottom buttons each take half of what remains once getDp2px(44) is subtracted
        // from screenWidth.
        val space = (screenWidth - getDp2px(44)) / 2
        binding.btnInvite.layoutParams.width = space
        binding.btnAllMute.layoutParams.width = space
        binding.tvInvite.setSingleClick {
            val invitePopupWindow = InvitePopupWindow(requireContext(), it)
            invitePopupWindow.setOnItemClickListener(object : InvitePopupWindow.OnItemClickListener {
                    override fun onCallInvite() {
                        // Same request as the invite button below.
                        viewModel.requestMeetingSeeting(userId)
                    }

                    override fun onLinkInvite() {
                        // The text holds the inviter, meeting type, subject, formatted start time,
                        // and the share URL with liveId appended.
                        val inviteText: StringBuilder = StringBuilder()
                        inviteText.append(userName)
                            .append("邀请你参加")
                            .append(
                                if (liveType == 1)
                                    "视频"
                                else
                                    "语音"
                            )
                            .append("会议\n主题：").append(liveName)
                            .append("\n时间：").append(startTime.formatToString())
                            .append("\n入会链接：").append(MeetingConfig.MEETING_SHARE_URL)
                            .append(liveId)
                        // Uses the application context from FUtils, so the copy does not depend on
                        // this fragment's context.
                        val clipboardManager =
                            FUtils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText(
                            FUtils.getApp().packageName,
                            inviteText.toString()
                        )
                        // 将ClipData内容放到系统剪贴板里
                        clipboardManager.setPrimaryClip(clipData)
                        Toast.makeText(FUtils.getApp(), "链接已复制", Toast.LENGTH_SHORT).show()
                    }

                    // Opens a screen showing the meeting code for scanning.
                    override fun onScanInvite() {
                        MeetingCodeActivity.start(
                            requireActivity(), liveId, liveCreatorName, liveName, startTime
                        )
                    }
                })
            // The popup gets the current liveMode when it is shown.
            invitePopupWindow.show(liveMode)
        }

        binding.btnInvite.setSingleClick {
            viewModel.requestMeetingSeeting(userId)
        }

        binding.btnAllMute.setSingleClick{
            (requireActivity() as MeetingRoomKitActivity).sendSeetingAllMute()
        }

        // The listener is registered only when an operate callback exists.
        if (JMeetingSdk.operateCallback != null)
            JMeetingSdk.operateCallback!!.registerUserInvitedListener(this)

    }

    /**
     * toMutableList hands the adapter fresh copies. The click listener is set again on every
     * refresh.
     */
    private fun showMembers(membersList: List<MemberBean>, newList: List<MemberBean>) {
        adapter?.notifyRefresh(membersList.toMutableList(),newList.toMutableList())
        adapter?.setOnItemClickListener(object : MeetingMembersAdapter.OnItemClickListener {
            override fun onSeeTA(taId: String, isAttention: Boolean) {
                viewModel.requestRoomSetting(liveId, userId, taId, isAttention)
            }

            // The parameter hides the field, so the qualified name is needed to compare against
            // the local user: muting yourself turns off your own mic, while muting anyone else is
            // sent through the activity.
            override fun onMute(userId: String) {
                if (this@AddMemberFragment.userId == userId){
                    (requireActivity() as MeetingRoomKitActivity).setMicEnabled(false)
                }else {
                    (requireActivity() as MeetingRoomKitActivity).sendSettingMute(userId)
                }
            }

            override fun onReCall(friendId: String) {
                // Calls back one member, with their id in the second list and an empty first list.
                viewModel.requestCallAgain(userId, liveId, ArrayList(), arrayListOf(friendId))
            }
        })
    }

    fun changeLiveMode(liveMode: Int) {
        this.liveMode = liveMode
        // Only 0 hides the invite entry here, while initData shows it only for 1.
        binding.tvInvite.visibility = if (liveMode == 0) View.GONE else View.VISIBLE
    }

    /**
     * 刷新成员列表
     */
    fun inviteRefresh() {
        viewModel.requestMeetingUsers(liveId, userId)
    }

    /**
     * 设置主窗口用户
     */
    fun setMainWindow(mainWindowUserId: String?) {
        this.mainWindowUserId = mainWindowUserId
        // The adapter is told the new id so it can update the rows.
        adapter?.notifyIsMainWindow(mainWindowUserId)
    }

    /**
     * 设置新主持人
     */
    fun setNewMeetingHost(newHostId: String) {
        this.hostId = newHostId
        // Mute-all visibility follows host changes, so it appears or disappears when the local
        // user gains or loses the host role.
        binding.btnAllMute.changeVisibility(hostId == userId)
        adapter?.notifyHost(newHostId)
    }

    open fun closeFragment() {
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Only the exit animation is set, so the removal below plays fragment_out.
        fragmentTransaction.setCustomAnimations(
            0,
            R.anim.fragment_out,
            0,
            0
        ) //设置Fragment切换的动画
        fragmentTransaction.remove(this)
        fragmentTransaction.commit()
    }
}
