/*
 * Lets the user pick members of one group and publish them as a SelectedDingMembers event. The
 * group id arrives in the intent extras. onTransmit requests the full member list, and each search
 * key requests a filtered one. onReceive hands each result to the state holder and starts
 * collecting its members and chosenMembers flows. Those flows drive the list models, the confirm
 * button and the check-all control. Adapter check events are forwarded to viewStates.setChecked,
 * and confirm sends viewStates.chosen before closing.
 */
package com.eldero.android.app.jim.ding.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load
import coil.transform.RoundedCornersTransformation

import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedDingMembers
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupMemberTitle
import com.eldero.android.app.jim.base.utils.defaultAvatarRes
import com.eldero.android.app.jim.ding.R
import com.eldero.android.app.jim.ding.databinding.DingActivitySelectorInGroupBinding
import com.eldero.android.app.jim.ding.databinding.DingItemAtSelectorTitleBinding
import com.eldero.android.app.jim.ding.databinding.DingItemNormalSelectorBinding
import com.eldero.android.app.jim.ding.domain.DingSelectorInGroupIntent
import com.eldero.android.app.jim.ding.domain.DingSelectorInGroupRequester
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Screen state lives in the DingSelectorInGroupStateHolder typed as viewStates. Network requests
 * and results go through the requester view model.
 */
class DingSelectorInGroup :
    BaseJIMActivity<DingSelectorInGroupStateHolder, DingActivitySelectorInGroupBinding>() {

    private val requester by viewModels<DingSelectorInGroupRequester>()
    /**
     * Read from the extras under GROUP_ID; when it is absent, no request is ever sent.
     */
    private val groupId: String? by bundle<String>(GROUP_ID)

    private fun initSearchBar() {
        binding.run {
            etSearch.hint = "搜索"
            // Only keys that survive the debounce and differ from the previous key trigger a new
            // GetAllGroupMember request, on a fresh scope. An unchanged key is skipped.
            etSearch.debounce(200).distinctUntilChanged().launchIn(this@DingSelectorInGroup) { key ->
                groupId?.let { gid ->
                    requester.transmit(scope, DingSelectorInGroupIntent.GetAllGroupMember(gid, key))
                }
            }
            // The check-all box and the whole select-all row run the same toggle. Both read
            // ivCheckAll.isSelected, which observeMembersOnChange recomputes after every state
            // change.
            ivCheckAll.run {
                setButtonDrawable(R.drawable.ding_btn_selector_check)
                isSelected = false
                onAvoidDuplicateClick {
                    viewStates.run {
                        if (!ivCheckAll.isSelected) {
                            setAllChosen()
                        } else {
                            clearChosen()
                        }
                    }
                }
            }
            layoutSelectAll.onAvoidDuplicateClick {
                viewStates.run {
                    if (!ivCheckAll.isSelected) {
                        setAllChosen()
                    } else {
                        clearChosen()
                    }
                }
            }
        }
    }

    @SuppressLint("CutPasteId")
    private fun initSelectorList() {
        binding.run {
            // Refresh and load-more gestures are disabled. onRefresh still runs whenever the
            // layout reports a refresh.
            refreshLayout.run {
                setEmptyLayout(BaseR.layout.im_layout_state_empty)
                setErrorLayout(BaseR.layout.im_layout_state_error)
                setEnableRefresh(false)
                setEnableLoadMore(false)
                onEmpty {
                    findViewById<ImageView>(BaseR.id.iv_state).load(BaseR.drawable.im_ic_state_page_lost)
                    findViewById<TextView>(BaseR.id.tv_state).text = "未搜索到相关联系人"
                }
                onError {
                    findViewById<ImageView>(BaseR.id.iv_state).load(BaseR.drawable.im_ic_state_server_error)
                    findViewById<TextView>(BaseR.id.tv_state).text = "服务器出错了"
                    findViewById<TextView>(BaseR.id.tv_state_hint).text = "服务器出错了，请稍后再试"
                    findViewById<Button>(BaseR.id.btn_refresh).text = "刷新"
                }
                // The selection is cleared before reloading, so no chosen entry outlives the list
                // it came from. The reload keeps the current search text.
                onRefresh {
                    viewStates.clearChosen()
                    groupId?.let { gid ->
                        requester.transmit(scope, DingSelectorInGroupIntent.GetAllGroupMember(gid, etSearch.text.toString()))
                    }
                }
            }
            // Uses a 1-wide divider in a fixed colour with a 56 start margin, and typePool lists
            // only the member row layout.
            rvSelector.linear().divider {
                setDivider(1, false)
                setColor("#E0E2E3")
                setMargin(56, 0, true)
                typePool = mutableListOf(R.layout.ding_item_normal_selector)
            }.setup {
                addType<GroupMemberTitle>(R.layout.ding_item_at_selector_title)
                addType<GroupMemberFromAll>(R.layout.ding_item_normal_selector)
                // Rows are told apart by their layout id: section titles only show their text,
                // while member rows show name, avatar and check state.
                onBind {
                    when (itemViewType) {
                        R.layout.ding_item_at_selector_title -> {
                            getBinding<DingItemAtSelectorTitleBinding>().run {
                                tvTitle.text = getModel<GroupMemberTitle>().title
                            }
                        }
                        R.layout.ding_item_normal_selector -> {
                            getBinding<DingItemNormalSelectorBinding>().run {
                                with(getModel<GroupMemberFromAll>()) {
                                    // The remark falls back to the name. For example, name "Li"
                                    // with remark "" shows "Li(Li)", and with remark "Boss" shows
                                    // "Li(Boss)".
                                    tvName.text = name + "(${remark.ifEmpty { this@with.name }})"
                                    // Loads the avatar with 6 dp rounded corners, showing
                                    // defaultAvatarRes both while loading and on failure.
                                    ivAvatar.load(icon) {
                                        val radius = 6f.dpToPx()
                                        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                                        placeholder(defaultAvatarRes)
                                        error(defaultAvatarRes)
                                    }
                                    ivCheck.setButtonDrawable(R.drawable.ding_btn_selector_check)
                                    ivCheck.isSelected = isSelected
                                    // Keep the adapter's checked positions in sync with the model state
                                    this@setup.checkedPosition.run {
                                        if (isSelected) {
                                            // Checks for membership first so a rebind never adds
                                            // the same position twice or removes one that is
                                            // absent.
                                            if (!contains(bindingAdapterPosition)) {
                                                add(bindingAdapterPosition)
                                            }
                                        } else {
                                            if (contains(bindingAdapterPosition)) {
                                                remove(bindingAdapterPosition)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every adapter check change is mirrored into viewStates, which in turn updates
                // chosenMembers and the confirm button.
                onChecked { position, isChecked, isAllChecked ->
                    viewStates.setChecked(position, isChecked)
                }
                // A tap on the row or on its check box flips that position through the adapter's
                // checkedSwitch.
                onClick(R.id.cl_item_normal_selector, R.id.iv_check) {
                    checkedSwitch(bindingAdapterPosition)
                }
                // Any toggle unchecks every row in the adapter and empties the chosen state, so
                // both stay in step.
                onToggle { toggle, isAllExpand, immediate ->
                    checkedAll(false)
                    viewStates.clearChosen()
                }
                // Returns a non-null payload for every changed pair, so changed rows are rebound
                // with a payload.
                itemDifferCallback = object : ItemDifferCallback {
                    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                        return true
                    }
                }
            }.toggle()
            // Scroll to the section title of the touched index letter
            isbSelector.setOnTouchingLetterChangeListener { letter ->
                rvSelector.run {
                    // Finds the first section title whose text equals the touched letter; with no
                    // models the result is -1 and nothing scrolls.
                    val position = models?.indexOfFirst {
                        it is GroupMemberTitle && it.title == letter
                    } ?: -1
                    if (position != -1) {
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        }
    }

    private fun initTopToolbar() {
        binding.run {
            // The system back gesture and the toolbar arrow both just finish the screen.
            onBackPressedDispatcher.addCallback {
                initTopToolbarOnBack()
            }
            ivBack.onAvoidDuplicateClick {
                initTopToolbarOnBack()
            }
            tvTitle.text = "选择联系人"
            tvCheck.visible()
            tvCheck.text = CONFIRM
            tvCheck.onAvoidDuplicateClick {
                onConfirm()
            }
        }
    }

    private fun initTopToolbarOnBack() {
        finish()
    }

    /**
     * The event carries viewStates.chosen at the moment of the tap.
     */
    private fun onConfirm() {
        sendEvent(
            SelectedDingMembers(
                viewStates.chosen
            )
        )
        // Going through the dispatcher runs the callback registered in initTopToolbar, which
        // finishes the activity.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Two collectors each restart whenever the activity reaches STARTED and stop below it. Both
     * end in observeMembersOnChange, so the check-all state follows whichever flow changed.
     */
    private fun observeMembers() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.members.collect { list ->
                    binding.rvSelector.models = list
                    observeMembersOnChange()
                }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.chosenMembers.collect { mutableList ->
                    if (mutableList.isEmpty()) {
                        binding.tvCheck.run {
                            text = CONFIRM
                            isEnabled = false
                            isClickable = false
                            alpha = 0.5f
                        }
                    } else {
                        binding.tvCheck.run {
                            text = "确定（${mutableList.size}）"
                            isEnabled = true
                            isClickable = true
                            alpha = 1f
                        }
                    }
                    observeMembersOnChange()
                }
            }
        }
    }

    /**
     * Reads the current values of both flows directly rather than waiting for the next emission.
     */
    private fun observeMembersOnChange() {
        val chosenMembers: List<GroupMemberFromAll> =
            viewStates.chosenMembers.value

        binding.run {
            ivCheckAll.setButtonDrawable(R.drawable.ding_btn_selector_check)
            // Section titles are excluded from the count. With two titles and five members, five
            // or more chosen selects the box and four does not. An empty selection never does.
            ivCheckAll.isSelected = chosenMembers.isNotEmpty() && (chosenMembers.size.let {
                it == viewStates.members.value.filterIsInstance<GroupMemberFromAll>().size
            } || chosenMembers.size.let {
                it > viewStates.members.value.filterIsInstance<GroupMemberFromAll>().size
            })
            layoutSelectAll.run {
                // The select-all row is offered only while the search box is empty.
                if (etSearch.text.toString().isEmpty()) {
                    visible()
                } else {
                    gone()
                }
            }
        }
    }

    companion object {
        private const val GROUP_ID = "groupId"
        private const val CONFIRM = "确定"

        fun start(
            context: Context,
            groupId: String
        ) {
            context.startActivity(Intent(context, DingSelectorInGroup::class.java).apply {
                withArguments(GROUP_ID to groupId)
                // Starting an activity from a non-Activity context requires a new task, so newTask
                // is added only in that case.
                if (context !is Activity) {
                    newTask()
                }
            })
        }
    }

    /**
     * The toolbar, search bar and list are set up after the status bar is made white with dark
     * mode on.
     */
    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initSearchBar()
        initSelectorList()
    }

    /**
     * Each access builds a new scope. A non-null error goes to the global error handler and shows
     * a failure toast; a null one does nothing.
     */
    private val scope: GScope
        get() = netLifeScope().finally { e ->
            e?.let {
                GNetConfig.errorHandler.onError(it)
                toast("获取数据失败")
            }
        }

    override fun onReceive() {
        super.onReceive()
        requester.receive(this) { intent ->
            when(intent) {
                is DingSelectorInGroupIntent.GetAllGroupMember -> {
                    // A null result is shown as an empty list.
                    viewStates.submitList(intent.result ?: emptyList())
                }
            }
        }
        // Collection starts only after the receiver is registered.
        observeMembers()
    }

    /**
     * The initial load uses an empty key, i.e. the unfiltered member list.
     */
    override fun onTransmit() {
        groupId?.let { groupId ->
            requester.transmit(
                scope,
                DingSelectorInGroupIntent.GetAllGroupMember(groupId, "")
            )
        }
    }
}
