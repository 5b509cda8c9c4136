/*
 * Shows a paged list of the groups the user created inside a refresh layout that also handles
 * empty and error states. getData sends a page request through the requester using pageNo.
 * onReceive stores the result in viewStates and moves pageNo forward only when a full page came
 * back. A collector on viewStates.groupList then pushes the list to the RecyclerView or shows the
 * empty state. Event-bus messages for dissolved, quit or newly created groups either remove one
 * row or reload from page one, and tapping a row opens that group's chat.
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
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.data.model.event.group.CreateGroup
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.app.jim.base.data.model.event.group.QuitGroup
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.data.model.GroupDetail
import com.eldero.android.app.jim.group.databinding.GroupFragmentCreatedBinding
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
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * <p>Description: 已创建群组页面 </p>
 */
class GroupCreatedFragment
    /**
     * Instances are made through newInstance(); the public no-arg constructor lets the framework recreate the fragment.
     */
    constructor(): BaseJIMFragment<GroupCreatedStateHolder, GroupFragmentCreatedBinding>() {

    companion object {
        fun newInstance(): GroupCreatedFragment =
            GroupCreatedFragment()
    }

    // Shared with the host activity; it is used here only for its iMService when a row is tapped.
    private val activityViewStates : MyGroupStateHolder by activityViewModels()

    private val requester: MyGroupRequester by viewModels()

    // Next page to request. It is reset to 1 on pull-to-refresh or a CreateGroup event and
    // advanced in onReceive after a full page, e.g. page 1 with pageSize 20 returning 20 items
    // sets it to 2.
    private var pageNo = 1

    private fun getData(
        refresh: Boolean = true
    ) {
        // The finally block gets a non-null error only on failure; a failed first page replaces
        // the list with the error page, while a failed later page just ends load-more as failed so
        // loaded rows stay visible.
        requester.transmit(
            netLifeScope().finally { e ->
                if (e == null) return@finally
                if (pageNo == 1) {
                    binding.refreshLayout.showError()
                } else {
                    binding.refreshLayout.finish(false)
                }
            },
            MyGroupIntent.RequestCreateGroup(pageNo)
        )
        // The list is cleared as soon as the request is sent, before its result arrives; load-more
        // passes false so existing rows are kept.
        if (refresh){
            viewStates.clearList()
        }
    }

    private fun initGroupList(){
        binding.rvGroup.linear().divider {
            setDivider(1, false)
            setColor("#E0E2E3")
            setMargin(60, 0, true)
        }.setup {
            addType<GroupDetail>(R.layout.group_item_group)
            onBind {
                // The binding is created once per item view and cached in viewBinding, so later
                // binds of a recycled view reuse it.
                val binding = if (null == viewBinding) {
                    GroupItemGroupBinding.bind(itemView).also { viewBinding = it }
                } else {
                    viewBinding as GroupItemGroupBinding
                }
                val data = getModel<GroupDetail>()
                binding.ivAvatar.load(data.avatar) {
                    // A 4dp radius converted to pixels, applied equally to all four corners of the
                    // avatar.
                    val radius = 4f.dpToPx()
                    transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                }
                binding.tvGroupName.text = data.groupName
                binding.tvGroupNumber.text = "${data.memberNum}人"
            }
            onClick(R.id.cl_item_group) {
                val data = getModel<GroupDetail>()
                // Nothing happens when iMService is null.
                activityViewStates.iMService?.jumpToChatActivity(data.groupName, requireContext(), ChatType.GROUP, null, data.groupId)
            }
        }
    }

    private fun initStateLayout() {
        binding.refreshLayout.apply {
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            // These callbacks fill the shared empty and error layouts with this page's icon and
            // texts each time that state is shown.
            onEmpty { _ -> val view = this
                view.findViewById<ImageView>(BaseR.id.iv_state).apply {
                    load(BaseR.drawable.im_ic_state_page_lost)
                }
                view.findViewById<TextView>(BaseR.id.tv_state).apply {
                    text = "未获取到相关群聊"
                }
            }
            onError { _ -> val view = this
                view.findViewById<ImageView>(BaseR.id.iv_state).apply {
                    load(BaseR.drawable.im_ic_state_server_error)
                }
                view.findViewById<TextView>(BaseR.id.tv_state).apply {
                    text = "服务器出错了"
                }
                view.findViewById<TextView>(BaseR.id.tv_state_hint).apply {
                    text = "服务器出错了，请稍后再试"
                }
                view.findViewById<Button>(BaseR.id.btn_refresh).apply {
                    text = "刷新"
                }
            }
            onRefresh {
                // Reset before fetching so a refresh always asks for the first page.
                pageNo = 1
                getData()
            }
            onLoadMore {
                // Uses the current pageNo, which onReceive already advanced after the last full
                // page.
                getData(false)
            }
        }
    }

    private fun onReceiveEvent() {
        // 群组已解散
        receiveEventLive<GroupNotExist>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
            viewStates.deleteGroup(it.groupId)
            LogDog.d("Group is dismissed: ${it.groupId}", "GroupCreatedFragment")
        }
        // 已退出群组
        receiveEventLive<QuitGroup>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
            viewStates.deleteGroup(it.groupId)
            LogDog.d("Quit group: ${it.groupId}", "GroupCreatedFragment")
        }
        receiveEventLive<CreateGroup>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
            // A newly created group is not inserted locally; the whole list is reloaded from page
            // 1.
            pageNo = 1
            getData()
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    /**
     * 初始化view的
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 状态页配置
        initStateLayout()
        // 初始化群组列表
        initGroupList()
    }

    /**
     * 请求数据
     */
    override fun onTransmit() {
        // The first load uses pageNo 1 with refresh on, so it starts from a cleared list.
        getData()
    }

    /**
     * 接受数据
     */
    override fun onReceive() {
        requester.receive(this) {
            when (it) {
                is MyGroupIntent.RequestCreateGroup -> {
                    binding.refreshLayout.finish()
                    // The second argument is true for any page after the first, which separates
                    // appending from a first-page load.
                    viewStates.submitGroupList(it.groups, it.pageNo > 1)
                    // Fewer items than pageSize marks the last page, e.g. 7 of 20 turns on
                    // no-more-data and leaves pageNo unchanged.
                    if (it.groups.size < it.pageSize){
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        pageNo ++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }
                is MyGroupIntent.RequestJoinedGroup -> {

                }
                else -> {

                }
            }
        }
        scopeLife {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns there.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.groupList.collect {
                    // An empty list shows the empty state, while a null value is skipped and
                    // leaves the current state as it is.
                    if (it == emptyList<GroupDetail>()){
                        binding.refreshLayout.showEmpty()
                    } else if (it != null){
                        binding.refreshLayout.showContent()
                        binding.rvGroup.models = it
                    }
                }
            }
        }
        // Event listeners are registered last, after the request and list receivers are set up.
        onReceiveEvent()
    }

}
