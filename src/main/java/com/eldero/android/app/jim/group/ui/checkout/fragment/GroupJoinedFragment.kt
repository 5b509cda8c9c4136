/*
 * Shows the user's joined groups as a paged list with pull-to-refresh and load-more. getData sends
 * a RequestJoinedGroup intent through the requester for the current pageNo. onReceive gets the
 * reply, passes the groups to the fragment's state holder and sets the no-more-data flag. A
 * separate collector on the state holder's groupList switches between the empty and content views
 * and binds the rows. pageNo is shared state: refresh resets it, a full page advances it, and the
 * error handler reads it.
 */
package com.eldero.android.app.jim.group.ui.checkout.fragment

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.app.jim.base.data.model.event.group.QuitGroup
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.data.model.GroupDetail
import com.eldero.android.app.jim.group.databinding.GroupFragmentJoinedBinding
import com.eldero.android.app.jim.group.databinding.GroupItemGroupBinding
import com.eldero.android.app.jim.group.domain.checkout.MyGroupIntent
import com.eldero.android.app.jim.group.domain.checkout.MyGroupRequester
import com.eldero.android.app.jim.group.ui.checkout.MyGroupStateHolder
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.app.jim.base.R as BaseR

/**
 * 已加入群聊
 */
class GroupJoinedFragment constructor() :
    BaseJIMFragment<GroupJoinedStateHolder, GroupFragmentJoinedBinding>() {

    /**
     * 全局的状态管理
     */
    internal val activityViewStates: MyGroupStateHolder by activityViewModels()

    /**
     * Next page to request. It starts at 1 and goes back to 1 on pull-to-refresh. It rises only
     * when a full page arrives, so a short or failed page is asked for again on the next
     * load-more.
     */
    private var pageNo: Int = 1

    /**
     * Scoped to this fragment, unlike activityViewStates, which comes from the activity and
     * carries iMService.
     */
    private val requester: MyGroupRequester by viewModels()

    companion object {
        // Instances are created through this factory.
        fun newInstance(): GroupJoinedFragment {
            return GroupJoinedFragment()
        }
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initStateLayout()
        initGroupList()
    }

    override fun onTransmit() {
        // First load: pageNo is 1 here and refresh defaults to true, so the state holder's list is
        // cleared.
        getData()
    }

    override fun onReceive() {
        requester.receive(this) {
            when (it) {
                is MyGroupIntent.RequestJoinedGroup -> {
                    // Ends the refresh or load-more animation before the new rows are applied.
                    binding.refreshLayout.finish()
                    // The second argument is true for any page after the first, so the state
                    // holder can tell a follow-up page from a fresh one.
                    viewStates.submitGroupList(
                        it.groups,
                        it.pageNo > 1
                    )
                    // Example with pageSize 20: 20 groups moves pageNo from 1 to 2 and keeps
                    // load-more on. 7 groups turns load-more off and leaves pageNo unchanged.
                    if (it.groups.size < it.pageSize) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        pageNo++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }
                else -> {}
            }
        }
        scopeLife {
            // Collects only while the view is at least STARTED, and restarts collection when it
            // comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.groupList.collect { groups ->
                    when (groups) {
                        // The list is matched by equality, so any empty list shows the empty
                        // state. null means nothing has been submitted yet, and the layout is left
                        // alone.
                        emptyList<GroupDetail>() -> {
                            binding.refreshLayout.showEmpty()
                        }
                        null -> {}
                        else -> {
                            binding.refreshLayout.showContent()
                            binding.rvGroup.setModels(groups)
                        }
                    }
                }
            }
        }
        // Group removal events are subscribed together with the result and list collectors.
        onReceiveEvent()
    }

    private fun initStateLayout() {
        binding.refreshLayout.apply {
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            // Fills the shared empty-state layout's image and text whenever the empty state is
            // shown.
            onEmpty {
                val emptyImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val emptyTextView = findViewById<TextView>(BaseR.id.tv_state)
                emptyImageView.load(BaseR.drawable.im_ic_state_page_lost)
                emptyTextView.text = "未获取到相关群聊"
            }
            // Fills the shared error layout; the first page failing in getData leads here.
            onError {
                val errorImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val errorTextView = findViewById<TextView>(BaseR.id.tv_state)
                val errorHintView = findViewById<TextView>(BaseR.id.tv_state_hint)
                val refreshButton = findViewById<Button>(BaseR.id.btn_refresh)
                errorImageView.load(BaseR.drawable.im_ic_state_server_error)
                errorTextView.text = "服务器出错了"
                errorHintView.text = "服务器出错了，请稍后再试"
                refreshButton.text = "刷新"
            }
            onRefresh {
                // Reset before requesting, so refresh always starts again from the first page.
                pageNo = 1
                getData()
            }
            onLoadMore {
                // Passes false so the loaded rows stay and the request uses the pageNo advanced by
                // the last full page.
                getData(false)
            }
        }
    }

    private fun initGroupList() {
        binding.rvGroup.linear().divider {
            setDivider(1, false)
            setColor("#E0E2E3")
            setMargin(60, 0, true)
        }.setup {
            addType<GroupDetail>(R.layout.group_item_group)
            onBind {
                val binding = getBinding<GroupItemGroupBinding>()
                val item = getModel<GroupDetail>()
                // Avatars are clipped with 4dp rounded corners on every corner.
                binding.ivAvatar.load(item.avatar) {
                    transformations(
                        RoundedCornersTransformation(dpToPx(4f), dpToPx(4f), dpToPx(4f), dpToPx(4f))
                    )
                }
                binding.tvGroupName.text = item.groupName
                binding.tvGroupNumber.text = "${item.memberNum}人"
            }
            onClick(R.id.cl_item_group) {
                when (val item = getModel<GroupDetail>()) {
                    else -> {
                        // The safe call does nothing when the activity-level iMService is null.
                        // Otherwise it opens a GROUP chat by groupId, titled with the group name.
                        activityViewStates.iMService?.jumpToChatActivity(
                            item.groupName,
                            requireContext(),
                            ChatType.GROUP,
                            null,
                            item.groupId
                        )
                    }
                }
            }
        }
    }

    private fun getData(refresh: Boolean = true) {
        requester.transmit(
            netLifeScope()
                .finally { throwable ->
                    if (throwable != null) {
                        // A failure on page 1 replaces the list with the error layout. A failure
                        // on a later page only marks the load-more as failed and keeps the rows.
                        if (pageNo == 1)
                            binding.refreshLayout.showError()
                        else
                            binding.refreshLayout.finish(false)
                    }
                },
            MyGroupIntent.RequestJoinedGroup(pageNo)
        )
        // Only refreshes clear the list. Load-more keeps the existing rows.
        if (refresh) {
            viewStates.clearList()
        }
    }

    /**
     * 监听解散/退出群事件并从列表中移除该群
     */
    private fun onReceiveEvent() {
        // A group that no longer exists is removed from the list by groupId and logged.
        receiveEventLive<GroupNotExist> { event ->
            viewStates.deleteGroup(event.groupId)
            LogDog.d("Group is dismissed: ${event.groupId}", "GroupJoinedFragment")
        }

        // Leaving a group removes it the same way, without logging.
        receiveEventLive<QuitGroup> { event ->
            viewStates.deleteGroup(event.groupId)
        }
    }

}
