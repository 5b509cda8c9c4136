/*
 * Runs a person-picking screen for the forward, share, add-group-member and create-group scenes of
 * PersonSelectorScene, read from the launch extras. The scene is passed to the SelectedHolder view
 * model in initView, and the holder then owns the chosen items, the multi-choice flag, the finish
 * signal and the close-button signal. PersonSelectorRequester fetches the recent chat lists;
 * onReceiveMVI pushes its results into viewStates, whose dataList feeds the main list. Row clicks,
 * the bottom strip and the search page all change the selection through updateSelected or toggle.
 * Collectors started in onReceive re-render the toolbar, list and bottom bar from those flows, and
 * only while the activity is at least STARTED.
 */
package com.eldero.android.app.jim.selector.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.contact.SelectFromSearchContact
import com.eldero.android.app.jim.selector.data.model.ForwardItemEntrance
import com.eldero.android.app.jim.selector.data.model.NestedHorizontalSelectorModel
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.jim.selector.databinding.PersonSelectorActivityForwardSelectorBinding
import com.eldero.android.app.jim.selector.domain.PersonSelectorIntent
import com.eldero.android.app.jim.selector.domain.PersonSelectorRequester
import com.eldero.android.app.jim.selector.internal.PersonSelectorPrefs
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.PersonSelectedDetail
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.serialization.builtins.ListSerializer

/**
 * 人员选择器
 */
class PersonSelector : BaseJIMActivity<PersonSelectorStateHolder, PersonSelectorActivityForwardSelectorBinding>() {

    /**
     * Takes requests through transmit in onTransmit and hands each result back through the receive
     * callback set up in onReceiveMVI.
     */
    private val requester by viewModels<PersonSelectorRequester>()

    /**
     * Shared selection state: the scene, the selectedList flow (read through .values), the
     * toggleMode flow and the finish and close-page signals; the list, bottom bar, search result
     * and toolbar all write to it.
     */
    internal val selectedStates by viewModels<SelectedHolder>()

    /**
     * Scene read from the launch extras under INPUT; it is first used when initView passes it to
     * selectedStates.init.
     */
    private val input by bundle<PersonSelectorScene>(INPUT)

    companion object {
        /**
         * 页面启动入参
         */
        const val INPUT = "input"

        /**
         * 页面关闭时出参
         */
        const val OUTPUT = "output"

        /**
         * 结束页面时附带的消息
         */
        const val EXTRA_MESSAGE = "extraMessage"

        // Hint used when the scene's canSelectGroup is true; SEARCH_USER_HINT is used otherwise.
        private const val DEFAULT_SEARCH_HINT = "搜索联系人/群组"

        private const val SEARCH_USER_HINT = "搜索联系人"

        // The toolbar operation label switches between MULTI_CHOICE and CANCEL_MULTI_CHOICE in the
        // toggleMode collector in onReceive.
        private const val MULTI_CHOICE = "多选"

        private const val CANCEL_MULTI_CHOICE = "取消多选"
    }

    /**
     * 底栏配置
     */
    private fun initBottomView() {
        binding.layoutSelectorSelected.apply {
            root.onAvoidDuplicateClick { } // 消费底栏空白处的点击

            // Initial text only; the selectedList collector in onReceive rewrites it on every
            // emission.
            tvSelectorSelectedCount.text = "已选择(0)"
            tvSelectorSelectedCount.onAvoidDuplicateClick {
                PersonSelectedDetail.newInstance().show(supportFragmentManager, "ForwardSelectedDetail")
            }

            // Horizontal strip of chosen items; its models are replaced by observeSelectedList.
            rvSelectorSelected.linear(RecyclerView.HORIZONTAL).setup {
                addType<SelectedItem>(R.layout.person_selector_item_selector_selected)
                onBind { }
                onClick(R.id.iv_item_selector_selected) { // 移除已选项
                    // The new selection is every current item not equal to the tapped one, so any
                    // equal duplicate is removed as well.
                    val removed = getModel<SelectedItem>()
                    selectedStates.updateSelected(selectedStates.selectedList.value.values.filter { it != removed })
                }
                itemDifferCallback = (object : ItemDifferCallback {
                    // Rows count as the same item only when the models are equal.
                    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
                })
            }

            // 确定按钮
            btnSelectorSelectedConfirm.text = "确定(0/${selectedStates.selectScene.memberMaxCount})"
            // Runs once during setup; afterwards the selectedList collector in onReceive applies
            // the same enabled, clickable and alpha rules each time the selection changes.
            if (rvSelectorSelected.models.isNullOrEmpty()) {  // 没有选择按钮不可点
                btnSelectorSelectedConfirm.isEnabled = false
                btnSelectorSelectedConfirm.isClickable = false
                btnSelectorSelectedConfirm.alpha = 0.5f
            } else {
                btnSelectorSelectedConfirm.isEnabled = true
                btnSelectorSelectedConfirm.isClickable = true
                btnSelectorSelectedConfirm.alpha = 1f
            }
            btnSelectorSelectedConfirm.onAvoidDuplicateClick {
                val selectScene = selectedStates.selectScene
                // Forward and Share open the forward dialog with the current selection, and the
                // dialog's callback passes its extra message to finish. Every other scene finishes
                // at once with no message.
                when {
                    selectScene is PersonSelectorScene.Forward -> { // 转发场景
                        with(selectedStates.selectScene as PersonSelectorScene.Forward) {
                            showForwardDialog(
                                ForwardDialogContent(
                                    forwardTitle,
                                    forwardIds,
                                    forwardMessage,
                                    selectedStates.selectedList.value.values.toList()
                                ),
                                { extraMessage -> selectedStates.finish(extraMessage) }
                            )
                        }
                    }

                    selectScene is PersonSelectorScene.Share -> { // 分享场景
                        with(selectedStates.selectScene as PersonSelectorScene.Share) {
                            // Share has no forward title or ids, so empty strings fill those two
                            // dialog fields.
                            showForwardDialog(
                                ForwardDialogContent(
                                    "",
                                    "",
                                    shareMessage,
                                    selectedStates.selectedList.value.values.toList()
                                ),
                                { extraMessage -> selectedStates.finish(extraMessage) }
                            )
                        }
                    }

                    else -> { // 多选直接返回选中
                        selectedStates.finish()
                    }
                }
            }
        }
    }

    /**
     * 主体数据列表配置
     */
    private fun initMemberList() {
        // Called from onCreate, so each nested horizontal list is configured once when its view is
        // created, not on every bind.
        fun setupNestedHorizontalSelector(recyclerView: RecyclerView) {
            // Outside multi-choice a tap in the nested horizontal list replaces the whole selection
            // with that single item and finishes as the scene says (forward or share dialog).
            recyclerView.linear(RecyclerView.HORIZONTAL).setup(NestedHorizontalSelectorSetup(this@PersonSelector))
        }

        // Two dividers: a 1-wide grey line under every row, plus an 8-wide gap enabled only for
        // group-title rows.
        binding.rvMember.linear().divider {
            setDivider(1, true)
            setColor(Color.parseColor("#F2F2F2"))
        }.divider {
            setDivider(8, true)
            onEnabled { itemViewType == R.layout.person_selector_item_group_title }
        }.setup {
            // The checkable type shares its layout with the SelectedItem type below, so only
            // SelectedItem rows take part in checking.
            setCheckableType(R.layout.person_selector_item_normal_selector) // 多选
            addType<ForwardItemEntrance>(R.layout.person_selector_item_entrance)
            addType<SelectorGroupTitle>(R.layout.person_selector_item_group_title)
            addType<NestedHorizontalSelectorModel>(R.layout.person_selector_include_nested_horizontal_selector)
            addType<SelectedItem>(R.layout.person_selector_item_normal_selector) // 单选
            addType<Footer>(R.layout.person_selector_item_footer)
            onCreate {
                if (it == R.layout.person_selector_include_nested_horizontal_selector) {
                    setupNestedHorizontalSelector(itemView as RecyclerView)
                }
            }
            onBind {
                PersonSelectorMemberListBind(this@setup).invoke(this)
                // Check icons follow the adapter's toggleMode, and onToggle re-notifies each row
                // so this check runs again.
                if (itemViewType == R.layout.person_selector_item_normal_selector) { // 多选模式下显示勾选框
                    findView<View>(R.id.iv_check).visibility = if (toggleMode) View.VISIBLE else View.GONE
                }
            }
            // Rebinding the toggled position is what shows or hides its iv_check.
            onToggle { position, _, _ ->
                notifyItemChanged(position)
            }
            // Rebuilds the selection from the holder, not from the adapter's checked state. For
            // example, with [A, B] selected, checking C gives [A, B, C] and unchecking A gives
            // [B].
            onChecked { position, checked, _ ->
                val item = getModel<SelectedItem>(position)
                val others = selectedStates.selectedList.value.values.filter { it != item }
                selectedStates.updateSelected(if (checked) others + item else others)
            }
            // Covers taps on the whole row and on its check icon.
            onClick(R.id.cl_item_normal_selector, R.id.iv_check) {
                if (toggleMode) {
                    // checkedSwitch flips the row's checked state, which reaches onChecked above.
                    checkedSwitch(layoutPosition)
                } else { // 单选时按确定处理
                    // The selection is replaced before performClick because the confirm handler
                    // reads selectedList.value to build its dialog or result.
                    selectedStates.updateSelected(listOf(getModel<SelectedItem>()))
                    binding.layoutSelectorSelected.btnSelectorSelectedConfirm.performClick()
                }
            }
            onClick(R.id.cl_item_entrance) {
                // Hands the entrance tap to PersonSelectorMemberListEntrance, then raises the
                // close-page signal so the toolbar close button can appear; ivClose lowers it
                // again.
                PersonSelectorMemberListEntrance(this@PersonSelector).invoke(this, it)
                selectedStates.showClosePage(true)
            }
        }
    }

    /**
     * 下拉配置
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            // This when covers the four scene types. Only forward and share allow pull-to-refresh.
            setEnableRefresh(
                when (selectedStates.selectScene) {
                    is PersonSelectorScene.AddGroupMember, is PersonSelectorScene.CreateGroup -> false
                    is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> true
                }
            )
            // Load-more is off because the lists arrive in full from the requester.
            setEnableLoadMore(false)
            onRefresh {
                // The refresh spinner stops only when a GetRecentForwardList result arrives in
                // onReceiveMVI.
                onTransmit()
            }
        }
    }

    /**
     * 搜索框配置
     */
    private fun initSearchView() {
        // Registered during initView; ActivityResultRegistry requires registration before the
        // activity reaches STARTED. A null output means nothing came back, so the selection is
        // left as it is.
        val searchLauncher = registerForActivityResult(SelectFromSearchContact()) { output ->
            output ?: return@registerForActivityResult

            val selected = selectedStates
            // toggle flips the mode, so it is called only when the current mode differs from the
            // one the search page stored in tempToggleMode.
            if (selected.toggleMode.value != PersonSelectorPrefs.tempToggleMode) { // 与搜索页面的选择模式保持一致
                selected.toggle()
            }
            // selectedMembers is a JSON array of SelectedItem that replaces the whole selection,
            // not a list to merge.
            selected.updateSelected(
                AppConfig.jsonDecoder.decodeFromString(
                    ListSerializer(SelectedItem.serializer()),
                    output.selectedMembers
                )
            )
            if (output.finish) { // 搜索页面的单选作为页面总返回,就直接结束转发页面
                selected.finish(output.extraMessage)
            }
        }

        binding.includeSearch.etSearch.apply {
            // Hint depends on whether the scene allows picking groups.
            this.hint = if (selectedStates.selectScene.canSelectGroup) {
                DEFAULT_SEARCH_HINT
            } else {
                SEARCH_USER_HINT
            }
            // With focus disabled, a tap does not open the keyboard and goes only to
            // SearchClickLambda, which has the search launcher.
            this.isFocusable = false
            this.isFocusableInTouchMode = false
            this.onAvoidDuplicateClick(block = SearchClickLambda(searchLauncher, this@PersonSelector))
        }
    }

    /**
     * 顶栏配置
     */
    private fun initTopToolbar() {
        /**
         * 切换选中的模式
         */
        fun switchMode() {
            with(selectedStates) {
                toggle()
            }
        }

        // In forward and share scenes with multi-choice on, back only leaves multi-choice.
        // Otherwise it returns RESULT_CANCELED and closes the page.
        fun onBack() {
            val toggleMultiChoice = when (selectedStates.selectScene) {
                is PersonSelectorScene.AddGroupMember,
                is PersonSelectorScene.CreateGroup -> false
                is PersonSelectorScene.Forward,
                is PersonSelectorScene.Share -> true
            }
            // Reads the adapter's toggleMode, which observeToggleMode keeps in step with
            // selectedStates.toggleMode.
            if (binding.rvMember.bindingAdapter.toggleMode && toggleMultiChoice) { // 切回单选样式
                switchMode()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        binding.includeTopToolbar.apply {
            root.setBackgroundColor(Color.WHITE)
            // This callback handles the system back gesture, and the ivBack and tvBack handlers
            // send their taps through the same dispatcher, so all three run onBack.
            onBackPressedDispatcher.addCallback {
                onBack()
            }

            ivBack.onAvoidDuplicateClick { _ ->
                onBackPressedDispatcher.onBackPressed()
            }

            tvBack.onAvoidDuplicateClick { _ ->
                onBackPressedDispatcher.onBackPressed()
            }

            // Pops the pages pushed from an entrance row and lowers the close-page signal raised
            // in the entrance click handler.
            ivClose.onAvoidDuplicateClick { _ ->
                supportFragmentManager.popBackStack()
                selectedStates.showClosePage(false)
            }

            tvOperation.text = MULTI_CHOICE
            tvOperation.setTextColor(Color.parseColor("#333333"))
            // The multi-choice switch is shown only in scenes whose back handling can leave
            // multi-choice.
            when (selectedStates.selectScene) {
                is PersonSelectorScene.AddGroupMember, is PersonSelectorScene.CreateGroup -> {
                    tvOperation.gone()
                }
                is PersonSelectorScene.Forward, is PersonSelectorScene.Share -> {
                    tvOperation.visible()
                }
            }
            tvOperation.onAvoidDuplicateClick {
                switchMode()
            }
        }
    }

    /**
     * 监听主体数据列表数据变化
     */
    private fun observeDataList() {
        scopeLife {
            // Collection restarts each time the activity reaches STARTED and is cancelled when it
            // stops, so the views are not updated while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.dataList.collect {
                    // Each emission replaces the whole member list.
                    binding.rvMember.models = it
                }
            }
        }
    }

    /**
     * 监听已选列表数据变化
     */
    private fun observeSelectedList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.selectedList.collect {
                    binding.layoutSelectorSelected.rvSelectorSelected.models = it.values.toList()
                }
            }
        }
    }

    /**
     * 监听多选状态变化
     */
    private fun observeToggleMode() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.toggleMode.collect {
                    // Switching the adapter fires onToggle for the rows, which rebinds them to
                    // show or hide their check icons.
                    binding.rvMember.bindingAdapter.toggle(it)
                }
            }
        }
    }

    private fun onReceiveMVI() {
        // Only the three recent-list results are handled; any other intent result is ignored here.
        requester.receive(this) { api ->
            when (api) {
                is PersonSelectorIntent.GetRecentForwardList -> {
                    // The forward-list result is the one that ends a pull-to-refresh.
                    binding.refreshLayout.finishRefresh()
                    viewStates.submitRecentForwardList(api.result)
                }

                is PersonSelectorIntent.GetRecentChatList -> {
                    viewStates.submitRecentChatList(api.result)
                }

                is PersonSelectorIntent.GetRecentPrivateChatList -> {
                    viewStates.submitRecentPrivateChatList(api.result)
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()

        // The outer check excludes Forward and Share, and the inner one matches the other two
        // scene types.
        if (
            selectedStates.selectScene !is PersonSelectorScene.Forward &&
            selectedStates.selectScene !is PersonSelectorScene.Share
        ) { // 建群/添加群成员场景
            if (selectedStates.selectScene is PersonSelectorScene.AddGroupMember ||
                selectedStates.selectScene is PersonSelectorScene.CreateGroup
            ) {
                // toggle flips rather than sets the mode, so this must run only once per page
                // start.
                selectedStates.toggle() // 按照多选模式展示,需要切换到多选模式
            }
        }
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)

        // Runs before the init helpers because they all read selectedStates.selectScene, for
        // memberMaxCount, canSelectGroup and the scene type.
        selectedStates.init(input)

        initTopToolbar()
        initSearchView()
        initRefreshLayout()
        initMemberList()
        initBottomView()
    }

    override fun onReceive() {
        super.onReceive()

        onReceiveMVI()

        // 渲染最近聊天列表数据
        observeDataList()

        // 显示切换渲染
        observeToggleMode()

        // 底栏已选数据列表渲染
        observeSelectedList()

        // 选择完成时带结果关闭页面
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The finish, close-button and title handlers each run in their own STARTED-scoped
                // block, so one that suspends does not hold up the others.
                personSelectorOnReceiveFinish()
            }
        }

        // 打开组织架构、群组页面时显示关闭按钮
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                personSelectorOnReceiveShowClose()
            }
        }

        // 标题
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeCustomTitle()
            }
        }

        // 当前选择模式状态
        scopeLife {
            //  当repeatOnLifecycle启动的coroutine执行的时候
            //  lifecycle处于STARTED 状态，并且会在lifecycle处于STOPPED 状态的时候cancel。
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The operation label shows which action a tap will take: "取消多选" while
                // multi-choice is on.
                selectedStates.toggleMode.collect { toggleMode ->
                    binding.includeTopToolbar.tvOperation.text = if (toggleMode) CANCEL_MULTI_CHOICE else MULTI_CHOICE
                }
            }
        }

        // 底栏显示状态
        scopeLife {
            //  当repeatOnLifecycle启动的coroutine执行的时候
            //  lifecycle处于STARTED 状态，并且会在lifecycle处于STOPPED 状态的时候cancel。
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine re-runs when either flow emits. For example, with multi-choice on and
                // nothing chosen the bar is hidden, picking one item shows it, and turning
                // multi-choice off hides it again while keeping the selection. The empty collect()
                // only drives these side effects.
                combine(
                    selectedStates.toggleMode,
                    selectedStates.selectedList
                ) { toggleMode, selectedList ->
                    with(binding) {
                        if (toggleMode && selectedList.isNotEmpty()) {
                            layoutSelectorSelected.root.visible()
                        } else {
                            layoutSelectorSelected.root.gone()
                        }
                    }
                }.collect()
            }
        }

        // 当前选中数量
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.selectedList.collect {
                    with(binding) {
                        layoutSelectorSelected.tvSelectorSelectedCount.text = "已选择(${it.size})"
                        val btn = layoutSelectorSelected.btnSelectorSelectedConfirm
                        // Both labels come from the map size. For example, 2 chosen with a
                        // memberMaxCount of 9 gives "已选择(2)" and "确定(2/9)".
                        btn.text = "确定(${it.size}/${selectedStates.selectScene.memberMaxCount})"

                        if (it.isNotEmpty()) { // 没有选择按钮不可点
                            btn.isEnabled = true
                            btn.isClickable = true
                            btn.alpha = 1f
                        } else {
                            btn.isEnabled = false
                            btn.isClickable = false
                            btn.alpha = 0.5f
                        }
                    }
                }
            }
        }

    }

    override fun onTransmit() {
        // When the scene can select groups, three recent lists are requested. Otherwise only the
        // recent private chats are requested.
        if (selectedStates.selectScene.canSelectGroup) {
            requester.transmit(PersonSelectorIntent.GetRecentPrivateChatList())
            requester.transmit(PersonSelectorIntent.GetRecentChatList())
            // 最近转发 (forward and share scenes); its result also ends a pull-to-refresh
            requester.transmit(PersonSelectorIntent.GetRecentForwardList())
        } else {
            requester.transmit(PersonSelectorIntent.GetRecentPrivateChatList())
        }
    }

}
