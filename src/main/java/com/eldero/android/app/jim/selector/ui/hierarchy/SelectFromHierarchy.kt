/*
 * Shows one level of a group hierarchy as a breadcrumb row plus a list of the level's groups and
 * contacts, where the user can go down a level, go back, search and select members. The breadcrumb
 * list in viewStates is the single record of where the user is: every move (back press, breadcrumb
 * tap, entering a group) goes through submitTitleList. Each selection change goes to the
 * activity-scoped SelectedHolder, which this page shares with the search page and the caller.
 * initData seeds the breadcrumb, initView wires the views, and onReceive starts one coroutine per
 * observer; each coroutine restarts whenever the view reaches STARTED again.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.Header
import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchOutput
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.contact.SelectFromSearchContact
import com.eldero.android.app.jim.selector.databinding.PersonSelectorFragmentSelectFromHierarchyBinding
import com.eldero.android.app.jim.selector.internal.PersonSelectorPrefs
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundleLazy
import com.eldero.android.platform.serializer.intent.withArguments
import kotlinx.serialization.builtins.ListSerializer

/**
 * 上下级关系
 */
class SelectFromHierarchy :
    BaseJIMFragment<SelectFromHierarchyStateHolder, PersonSelectorFragmentSelectFromHierarchyBinding>() {

    /**
     * Read lazily from the arguments under LEVELS, so it is first touched in initData; newInstance
     * stores an empty list when no levels are given.
     */
    private val levels: ArrayList<UCenterGroup> by bundleLazy(LEVELS)

    /** 选中状态的集合 */
    val selectedStates: SelectedHolder by activityViewModels()

    /**
     * Nothing is sent out from this page, so the hook is left as a no-op.
     */
    override fun onTransmit() = Unit

    /**
     * Seeds the breadcrumb with the levels passed in, for example [A, B] shows A > B with B as the
     * current level.
     */
    override fun initData() {
        viewStates.submitTitleList(levels)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        /* 处理返回键点击，逐层返回 */
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Each press drops only the last level, so the breadcrumb shrinks one step at a time.
            // Once a single level remains, the press pops this page off the parent fragment
            // manager.
            if (viewStates.titleList.value.size > 1) {
                // With titles [A, B, C] this submits [A, B]; toList copies the subList view so the
                // new value does not share storage with the old list.
                viewStates.submitTitleList(viewStates.titleList.value.let { it.subList(0, it.size - 1).toList() })
            } else {
                // With one level or fewer left, the back press leaves this page instead of
                // emptying the breadcrumb.
                parentFragmentManager.popBackStack()
            }
        }

        /* 人员搜索 */
        initSearchView()

        /* 标题列表 */
        initTitleList()

        /* 全选 */
        initSelectAll()

        /* 下拉刷新 */
        initRefreshLayout()

        /* 上下级列表 */
        initHierarchyList()
    }

    /**
     * Each observer runs in its own coroutine, so a long collection in one does not block the
     * others.
     */
    override fun onReceive() {
        /* 监听标题列表变化 */
        observeTitleList()

        /* 监听上下级列表变化 */
        observeHierarchyList()

        /* 监听多选—单选模式变化 */
        observeToggleMode()

        /* 监听选中列表 */
        observeSelectedList()

        /* 监听全局的视图状态（成功，加载，空视图，错误） */
        scopeLife { repeatOnLifecycle(Lifecycle.State.STARTED) { observeOnErrorStates() } }
    }

    /**
     * Pull-to-refresh and load-more are both switched off, so this layout is used here for its
     * empty and error state views; onRefresh still forwards to viewStates.refresh.
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            /* 设置数据为空的布局 */
            setEmptyLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_empty)

            /* 设置数据错误的布局 */
            setErrorLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_error)

            /* 设置是否支持下拉刷新 */
            setEnableRefresh(false)

            /* 设置是否支持上拉加载更多 */
            setEnableLoadMore(false)

            /* 设置当数据为空时的回调 */
            onEmpty { }

            /* 设置当数据发生错误时的回调 */
            onError { }

            /* 设置当刷新时的回调 */
            onRefresh { viewStates.refresh() }
        }
    }

    private fun initSearchView() {
        // A null output is ignored. Otherwise the mode is first brought in line with
        // PersonSelectorPrefs.tempToggleMode, then the selection is replaced with the JSON list
        // from selectedMembers. If finish is set, the whole selection ends and extraMessage goes
        // back with it.
        val onSearch = registerForActivityResult(SelectFromSearchContact()) { output: SelectFromSearchOutput? ->
            if (output != null) {
                /* 切换多选-单选模式 */
                if (selectedStates.toggleMode.value != PersonSelectorPrefs.tempToggleMode) selectedStates.toggle()
                /* 更新选中列表 */
                selectedStates.updateSelected(
                    AppConfig.jsonDecoder.decodeFromString(
                        ListSerializer(SelectedItem.serializer()),
                        output.selectedMembers
                    )
                )
                /* 是否选择完成。是：回传结果到发起页 */
                if (output.finish) selectedStates.finish(output.extraMessage)
            }
        }
        // The field cannot take focus, so a tap opens the search page through the click block
        // instead of raising the keyboard.
        binding.includeSearch.etSearch.apply {
            hint = "搜索联系人"
            isFocusable = false
            isFocusableInTouchMode = false
        }.onAvoidDuplicateClick(block = SearchButtonClick(onSearch, this@SelectFromHierarchy))
    }

    private fun initSelectAll() {
        /**
         * 全选或取消全选当前列表中可选的群组和联系人
         */
        fun selectAllOrNot(selected: Boolean) {
            /* 获取 RecyclerView 的 getBindingAdapter 以更新视图上的选中状态 */
            val rvAdapter = binding.rvSelector.getBindingAdapter()
            // Groups are added only in multi-select mode and only when the scene allows choosing a
            // whole level. Contacts are handled in either mode. Only models with enSelected set
            // are touched. Example: with [Header, G1 (enSelected), G2 (not enSelected), C1
            // (enSelected)] in multi-select mode, G1 and C1 are added.
            val canSelectHierarchy = selectedStates.selectScene.canSelectHierarchy
            /* 处于多选模式且当前页面允许选择下一级时，才更新群组 */
            if (rvAdapter.toggleMode && canSelectHierarchy) {
                /* 更新群组 */
                rvAdapter.models?.filterIsInstance<UCenterGroup>()?.filter { it.enSelected }?.also {
                    if (selected) selectedStates.addUCenterGroups(it) else selectedStates.removeUCenterGroups(it)
                }
            }
            /* 更新联系人 */
            rvAdapter.models?.filterIsInstance<UCenterContact>()?.filter { it.enSelected }?.also {
                if (selected) selectedStates.addUCenterContacts(it) else selectedStates.removeUCenterContacts(it)
            }
        }

        binding.includeSelectAll.also { selectAll ->
            /* 设置文本 */
            selectAll.tvName.text = "全选"
            /* 设置全选按钮点击监听 */
            selectAll.ivCheck.apply { isActivated = true;isClickable = true }.onAvoidDuplicateClick {
                // The state is flipped before it is read, so the new value decides between adding
                // and removing; the row root below repeats the same two steps.
                selectAll.ivCheck.isSelected = !selectAll.ivCheck.isSelected
                selectAllOrNot(selectAll.ivCheck.isSelected)
            }
            /* 设置文本安全区点击监听(部分圆角) */
            selectAll.root.onAvoidDuplicateClick {
                selectAll.ivCheck.isSelected = !selectAll.ivCheck.isSelected
                selectAllOrNot(selectAll.ivCheck.isSelected)
            }
        }
    }

    private fun initTitleList() {
        // Breadcrumb row; each entry is a UCenterGroup from the title list.
        binding.rvTitle.linear(orientation = RecyclerView.HORIZONTAL).divider { setDivider(4, true) }.setup {
            /* 初始化类型和布局ID */
            addType<UCenterGroup>(R.layout.person_selector_item_select_from_hierarchy_title)
            /* 初始化绑定监听 */
            onBind {
                SelectFromHierarchyTitleBinder(this@setup).invoke(this)
                // Only the last entry is highlighted, as it is the level being shown; with 3
                // titles, position 2.
                findView<View>(R.id.tv_title).isSelected = modelPosition == this@setup.modelCount - 1
            }
            /* 初始化点击监听 */
            onClick(*intArrayOf(R.id.tv_title)) {
                /* 返回到点击的层级 */
                val titles = this@setup.models?.filterIsInstance<UCenterGroup>() ?: return@onClick
                // Tapping position 1 of [A, B, C] submits [A, B]. Non-group models are dropped
                // first, and the tap is ignored if the adapter has no models.
                viewStates.submitTitleList(titles.subList(0, modelPosition + 1))
            }
        }
    }

    private fun initHierarchyList() {
        // Only the group and contact layouts are checkable, so the Header and Footer rows never
        // take part in selection. The Header added at the end is an 8-high spacer in the divider
        // colour.
        binding.rvSelector.linear().divider { setDivider(1, true) }.divider { setColor(Color.parseColor("#F7F7F7")) }.setup {
            /* 初始化多选item类型 */
            setCheckableType(
                R.layout.person_selector_item_select_from_hierarchy,
                R.layout.person_selector_item_normal_selector
            )
            /* 初始化类型和布局ID */
            addType<UCenterGroup>(R.layout.person_selector_item_select_from_hierarchy)
            // The order of addType calls does not matter; lookup is by model class.
            addType<UCenterContact>(R.layout.person_selector_item_normal_selector)
            addType<Header>(R.layout.person_selector_item_header)
            addType<Footer>(R.layout.person_selector_item_footer)
            /* 初始化绑定监听 */
            onBind {
                HierarchyItemBinder(this@setup, this@SelectFromHierarchy).invoke(this)
                // The check icon is activated only in multi-select mode, so it follows the mode
                // each time a row is bound.
                itemView.findViewById<View>(R.id.iv_check)?.isActivated = this@setup.toggleMode
            }
            /* 初始化切换监听 */
            onToggle { _, _, end -> if (end) this@setup.notifyDataSetChanged() }
            /* 初始化选择监听 */
            onChecked { position, checked, _ ->
                when (val model = this@setup.getModel<Any>(position)) {
                    is UCenterGroup -> if (checked) selectedStates.addUCenterGroups(listOf(model))
                    else selectedStates.removeUCenterGroups(listOf(model))
                    is UCenterContact -> if (checked) selectedStates.addUCenterContacts(listOf(model))
                    else selectedStates.removeUCenterContacts(listOf(model))
                }
            }
            /* 初始化点击监听 */
            onClick(*intArrayOf(R.id.cl_item_select_from_hierarchy)) {
                // In multi-select mode a tap on a group row flips its check box; otherwise it
                // appends the group to the breadcrumb. For example, [A] with group G becomes [A,
                // G].
                if (this@setup.toggleMode) this@setup.checkedSwitch(layoutPosition)
                else viewStates.submitTitleList(viewStates.titleList.value + getModel<UCenterGroup>())
            }
            // Outside multi-select mode, tapping a contact picks it and finishes as the scene says
            // (forward or share dialog) instead of switching a check box.
            onClick(*intArrayOf(R.id.cl_item_normal_selector, R.id.iv_check), block = HierarchyItemClick(this@setup, this@SelectFromHierarchy))
            // The lower-level button goes down a level in either mode, so a group can be entered
            // while a selection is in progress.
            onClick(*intArrayOf(R.id.include_lower_level)) {
                /* 进入下一级 */
                viewStates.submitTitleList(viewStates.titleList.value + getModel<UCenterGroup>())
            }
        }.addHeader(Header(8, Color.parseColor("#F7F7F7")))
    }

    /**
     * 观察标题列表变化，并更新列表数据
     */
    private fun observeTitleList() {
        // Collection stops when the view drops below STARTED and starts again on return, so the
        // lists are not updated while hidden.
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTitleListStates()
            }
        }
    }

    /**
     * 观察上下级列表变化，并更新列表数据
     */
    private fun observeHierarchyList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeHierarchyListStates()
            }
        }
    }

    /**
     * 观察多选-单选模式变化，并更新全选视图
     */
    private fun observeToggleMode() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeToggleModeStates()
            }
        }
    }

    /**
     * 观察选中列表
     */
    private fun observeSelectedList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeSelectedListStates()
            }
        }
    }

    /**
     * The LEVELS key is shared by newInstance, which writes the levels, and bundleLazy, which
     * reads them back.
     */
    companion object {
        private const val LEVELS = "levels"
        fun newInstance(levels: ArrayList<UCenterGroup> = ArrayList()) =
            SelectFromHierarchy().withArguments(LEVELS to levels)
    }
}
