/*
 * Shows a bottom sheet where the user picks group members to mention, then broadcasts the picks as
 * a SelectedAtMembers event. onTransmit asks the requester for the members of groupId, and the
 * search box asks again with its typed keyword. The receive callback hands each result to
 * viewStates. observeMembers then sends viewStates.members into the main list and
 * viewStates.chosenMembers into the bottom bar. In single-select mode a tap confirms at once; in
 * multi-select mode taps toggle checks, which are forwarded to viewStates.setChecked until the
 * confirm button calls onConfirm.
 */
package com.eldero.android.app.jim.im.ui.chat

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedAtMembers
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupMemberTitle
import com.eldero.android.app.jim.base.utils.defaultAvatarRes
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.group.GroupAll
import com.eldero.android.app.jim.im.databinding.ImFragmentAtSelectorBinding
import com.eldero.android.app.jim.im.databinding.ImIncludeAtSelectorTopToolbarBinding
import com.eldero.android.app.jim.im.databinding.ImItemAtSelectorAllBinding
import com.eldero.android.app.jim.im.databinding.ImItemAtSelectorBinding
import com.eldero.android.app.jim.im.databinding.ImItemAtSelectorTitleBinding
import com.eldero.android.app.jim.im.databinding.ImItemSelectorSelectedBinding
import com.eldero.android.app.jim.im.domain.chat.AtIntent
import com.eldero.android.app.jim.im.domain.chat.AtRequester
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Selection state is split between the list adapter's checked positions and viewStates; the bind
 * step and the onChecked/onToggle callbacks keep the two in step.
 */
class AtSelector : BaseBottomSheetDialogFragment<AtStateHolder, ImFragmentAtSelectorBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // Sets the collapsed height to 727dp so the sheet opens almost fully expanded instead
            // of at the default peek height.
            dialog.behavior.peekHeight = 727.dpToPx()
        }
        return dialog
    }

    companion object {

        /**
         * Argument key written by newInstance and read back by the groupId delegate.
         */
        private const val GROUP_ID = "groupId"

        /**
         * Button label while single-select is active; CANCEL_MULTI_CHOICE replaces it while
         * toggleMode is on.
         */
        private const val MULTI_CHOICE = "多选"

        private const val CANCEL_MULTI_CHOICE = "取消多选"

        @JvmStatic
        fun newInstance(groupId: String) = AtSelector().apply {
            arguments = Bundle().apply {
                putString(GROUP_ID, groupId)
            }
        }
    }

    /**
     * Scoped to this fragment, so the requester and its receive callback live as long as the sheet
     * does.
     */
    val requester: AtRequester by viewModels()

    val groupId: String? by bundle<String>(GROUP_ID)

    /**
     * The search bar is set up here too: its text is debounced by 200 ms, repeated values are
     * dropped, and each new keyword re-sends GetAllGroupMember for groupId.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.topToolbar.initTopToolbar()
        binding.initSelectorList()
        binding.initSearchBar()
        binding.initBottomView()
    }

    override fun initData() {
    }

    override fun onReceive() {
        // Both the initial load and every search go through this one callback, so each result
        // replaces the member list.
        requester.receive(this) { api ->
            when (api) {
                // 获取群成员后提交到状态
                is AtIntent.GetAllGroupMember -> {
                    if (groupId != null) {
                        // A null result becomes an empty list, so the list is cleared rather than
                        // left stale; the null check on groupId above covers the !!.
                        viewStates.submitList(api.result ?: emptyList(), groupId!!)
                    }
                }
            }
        }
        // 订阅事件
        observeMembers()
    }

    override fun onTransmit() {
        // The first load uses the same intent as search, with an empty keyword.
        groupId?.run {
            // 获取群成员
            requester.transmit(
                scope, AtIntent.GetAllGroupMember(this, "")
            )
        }
    }

    /**
     * Each read of this getter builds a new lifecycle-bound scope, so every transmit gets its own
     * scope and its own failure handler.
     */
    val scope: GScope
        get() = netLifeScope().finally {
            // 请求失败时提示
            if (it != null) {
                // The finally block gets a non-null throwable only on failure; it goes to the
                // global handler first, then the user sees a toast.
                GNetConfig.errorHandler.onError(it)
                "获取数据失败".toast()
            }
        }

    // 初始化顶部标题
    private fun ImIncludeAtSelectorTopToolbarBinding.initTopToolbar() {
        // 关闭弹框
        ivClose.onAvoidDuplicateClick {
            // Closing here sends no event, so any checks made so far are dropped.
            dismiss()
        }
        // 设置标题
        tvTitle.text = "选择要@的人"
        // 多选按钮
        tvCheck.visible()
        // The sheet always starts in single-select mode.
        tvCheck.text = MULTI_CHOICE
        tvCheck.onAvoidDuplicateClick {
            // The label is read after toggle() so it reflects the new mode: off to on shows the
            // cancel label, and on to off shows the multi-select label.
            binding.rvSelector.bindingAdapter.toggle()
            tvCheck.text = when (binding.rvSelector.bindingAdapter.toggleMode) {
                true -> CANCEL_MULTI_CHOICE
                false -> MULTI_CHOICE
            }
        }
    }

    // 初始化列表
    private fun ImFragmentAtSelectorBinding.initSelectorList() {
        // 分割线
        rvSelector.linear().divider {
            // typePool limits the divider to member rows, so the "all" row and letter titles get
            // none.
            setDivider(1, false)
            setColor("#E0E2E3")
            setMargin(56, 0, true)
            typePool = listOf(R.layout.im_item_at_selector_with_identity, R.layout.im_item_at_selector)
        }.setup {
            // 可选择类型
            setCheckableType(R.layout.im_item_at_selector_with_identity, R.layout.im_item_at_selector)
            // 全部群成员
            addType<GroupAll>(R.layout.im_item_at_selector_all)
            // 某个字母打头的标题
            addType<GroupMemberTitle>(R.layout.im_item_at_selector_title)
            // 某个字母打头的子项目
            addType<GroupMemberFromAll>(R.layout.im_item_at_selector)
            // Dispatches on the layout id registered by addType, so each branch reads the model
            // type that matches its layout.
            onBind {
                when (itemViewType) {
                    R.layout.im_item_at_selector_title -> {
                        getBinding<ImItemAtSelectorTitleBinding>().tvTitle.text = getModel<GroupMemberTitle>().title
                    }
                    R.layout.im_item_at_selector_all -> {
                        val bd = getBinding<ImItemAtSelectorAllBinding>()
                        val model = getModel<GroupAll>()
                        bd.ivAvatar.load(model.icon) {
                            transformations(RoundedCornersTransformation(6f.dpToPx()))
                        }
                        // Shows the group name followed by the member count in full-width
                        // parentheses.
                        bd.tvName.text = "${model.name}（${model.memberNum}）"
                    }
                    R.layout.im_item_at_selector -> {
                        val bd = getBinding<ImItemAtSelectorBinding>()
                        val model = getModel<GroupMemberFromAll>()
                        bd.ivAvatar.load(model.icon) {
                            transformations(RoundedCornersTransformation(6f.dpToPx()))
                            placeholder(defaultAvatarRes)
                            error(defaultAvatarRes)
                        }
                        bd.tvName.text = model.run {
                            // The remark falls back to the name when empty: name "x" with remark
                            // "y" shows "x(y)", and name "x" with no remark shows "x(x)".
                            name + "(${ remark.ifEmpty { name } })"
                        }
                        // 控制单选多选初始化显示
                        val ivCheck = bd.ivCheck
                        // The checkbox shows only in multi-select mode; onToggle's
                        // notifyDataSetChanged rebinds every row so this updates on each switch.
                        if (toggleMode) ivCheck.visible() else ivCheck.gone()
                        // 单选多选状态
                        ivCheck.setButtonDrawable(R.drawable.im_btn_selector_check)
                        // 可选成员同步选中状态
                        val flag = model.canSelect && model.run {
                            // 关联多选框
                            ivCheck.isSelected = isSelected
                            // 多选框位置集合
                            val checkedPositions = checkedPosition
                            // 选中并不在已选集合中 → 添加
                            if (isSelected && !checkedPositions.contains(bindingAdapterPosition)) checkedPositions.add(bindingAdapterPosition)
                            // 未选中并在已选集合中 → 移除
                            else if (!isSelected && checkedPositions.contains(bindingAdapterPosition)) checkedPositions.remove(bindingAdapterPosition)
                            true
                        }
                        // Marks the checkbox as activated only for members that can be selected.
                        ivCheck.isActivated = flag
                        // 角色
                        val identity = bd.tvIdentity
                        // The role label is shown only when the member has a non-empty role.
                        if (model.role.isNotEmpty()) {
                            identity.visible()
                            identity.text = model.role
                        } else {
                            identity.gone()
                        }
                    }
                }
            }
            // Every check change goes to the state holder, which feeds chosenMembers and so the
            // bottom bar.
            onChecked { position, isChecked, _ ->
                viewStates.setChecked(position, isChecked)
            }
            onClick(
                R.id.cl_item_at_selector_all, R.id.cl_item_normal_selector, R.id.iv_check
            ) {
                when (it) {
                    R.id.cl_item_at_selector_all -> {
                        // The "all" row chooses everyone and confirms at once, in either mode.
                        viewStates.setAllChosen()
                        onConfirm()
                    }
                    else -> {
                        // In multi-select mode the tap only flips the check, and onChecked records
                        // it. In single-select mode the row is marked chosen and confirmed
                        // straight away.
                        if (toggleMode) checkedSwitch(bindingAdapterPosition)
                        else {
                            viewStates.setChecked(bindingAdapterPosition, true)
                            onConfirm()
                        }
                    }
                }
            }
            // 切换多选模式时清空选中
            onToggle { _, _, _ ->
                checkedAll(false)
                // Adapter checks and chosen members are both cleared so neither side keeps a stale
                // selection. A full rebind then follows so every checkbox shows or hides for the
                // new mode.
                viewStates.clearChosen()
                notifyDataSetChanged()
            }
            itemDifferCallback = object : ItemDifferCallback {
                // Returning a non-null payload for every changed item lets RecyclerView rebind in
                // place instead of treating it as a full replacement.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
        // 字母索引
        isbSelector.setOnTouchingLetterChangeListener {
            // Jumps the list to the section for the touched letter.
            scrollToGroupTitle(it)
        }
    }

    // 由字母索引滑动到具体分组位置
    private fun scrollToGroupTitle(str: String?) {
        val list = binding.rvSelector.models
        // Finds the first title row whose text equals the letter. With null models or no match,
        // the index is -1 and the list does not move.
        val index = list?.indexOfFirst { it is GroupMemberTitle && it.title == str } ?: -1
        if (index != -1) {
            // 滚动到指定位置
            (binding.rvSelector.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
    }

    // 初始化底部确认栏
    private fun ImFragmentAtSelectorBinding.initBottomView() {
        val bottom = includeSelectorSelected
        // Starts at a count of 0; the chosenMembers observer updates this text from then on.
        bottom.tvSelectorSelectedCount.text = "已选择(0)"
        // 列表
        bottom.rvSelectorSelected.linear(RecyclerView.HORIZONTAL).setup {
            // Shows the chosen members as a horizontal row of avatars only.
            addType<GroupMemberFromAll>(R.layout.im_item_selector_selected)
            onBind {
                val bd = getBinding<ImItemSelectorSelectedBinding>()
                val model = getModel<GroupMemberFromAll>()
                bd.ivItemSelectorSelected.load(model.icon) {
                    transformations(RoundedCornersTransformation(4f.dpToPx()))
                    placeholder(defaultAvatarRes)
                    error(defaultAvatarRes)
                }
            }
            itemDifferCallback = object : ItemDifferCallback {
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
        // 按钮
        bottom.btnSelectorSelectedConfirm.run {
            text = "确定"
            // 按已选状态设置初始可用性
            if (binding.rvSelector.bindingAdapter.getCheckedModels<Any>().isEmpty()) {
                isEnabled = false
                isClickable = false
                alpha = 0.5f
            } else {
                isEnabled = true
                isClickable = true
                alpha = 1.0f
            }
            onAvoidDuplicateClick {
                onConfirm()
            }
        }
    }

    // 搜索栏
    private fun ImFragmentAtSelectorBinding.initSearchBar() {
        // 搜索栏
        val etSearch = includeSearch.etSearch
        // 搜索框
        etSearch.hint = "搜索群成员"
        // 搜索回调事件
        etSearch.debounce(200)
            .distinctUntilChanged()
            .launchIn(this@AtSelector) { key ->
                if (groupId != null) {
                    // 按搜索条件获取群成员
                    requester.transmit(scope, AtIntent.GetAllGroupMember(groupId!!, key))
                }
            }
    }

    // 订阅事件
    private fun observeMembers() {
        // 观察待选群成员列表
        scopeLife {
            // Collects only while the view is at least STARTED; collection stops below that state
            // and restarts on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.members.collect {
                    // Each emission replaces the whole model list rather than merging into it.
                    binding.rvSelector.bindingAdapter.models = it
                }
            }
        }
        // 观察已选的群成员列表
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.chosenMembers.collect {
                    binding.includeSelectorSelected.run {
                        // With nothing chosen, the count is reset, the avatar strip is cleared and
                        // confirm is dimmed and disabled, matching the starting state set in
                        // initBottomView.
                        if (it.isEmpty()) {
                            tvSelectorSelectedCount.text = "已选择(0)"
                            rvSelectorSelected.bindingAdapter.setDifferModels(listOf())
                            btnSelectorSelectedConfirm.run {
                                isEnabled = false
                                isClickable = false
                                alpha = 0.5f
                            }
                        } else {
                            // Otherwise the count shows the list size, for example 3 chosen gives
                            // a count of 3, and confirm is enabled.
                            tvSelectorSelectedCount.text = "已选择(${it.size})"
                            rvSelectorSelected.bindingAdapter.setDifferModels(it)
                            btnSelectorSelectedConfirm.run {
                                isEnabled = true
                                isClickable = true
                                alpha = 1.0f
                            }
                        }
                    }
                }
            }
        }
    }

    // 确认选择，发送已选成员事件
    fun onConfirm() {
        // Reads the chosen members from the state holder, so the "all" choice, single taps and
        // multi-select checks all arrive the same way. The event is sent before dismiss.
        SelectedAtMembers(viewStates.getChosen()).sendEvent()
        dismiss()
    }
}
