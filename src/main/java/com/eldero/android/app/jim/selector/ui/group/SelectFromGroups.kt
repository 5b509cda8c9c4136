/*
 * Shows the user's groups as a selectable list inside a person-selector flow whose selection lives
 * in the activity-scoped SelectedHolder shared with sibling screens. Search text (debounced) and
 * refresh both call viewStates.getMyGroups with the current selection, and the resulting groupList
 * flow feeds the RecyclerView. Changes to the shared selection are pushed back into the state
 * holder through updateChosen or clearChosen, so row check marks follow edits made elsewhere.
 * Tapping a group toggles its check in multi-select mode, offers a choice between picking the
 * group and browsing its members, or opens the member screen directly, passing the selection as
 * JSON and merging the returned JSON back. The member-screen launcher is lateinit and assigned
 * only in onReceive, so onReceive must run before any row is tapped.
 */
package com.eldero.android.app.jim.selector.ui.group

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupInput
import com.eldero.android.app.jim.base.data.model.group.GroupPartial
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.DecisionDialogContent
import com.eldero.android.app.jim.base.utils.showDecisionDialog
import com.eldero.android.app.jim.selector.R as SelectorR
import com.eldero.android.app.jim.widgets.R as WidgetsR
import com.eldero.android.app.jim.selector.contact.SelectFromGroupContact
import com.eldero.android.app.jim.selector.databinding.PersonSelectorFragmentSelectFromGroupsBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectFromGroupsBinding
import com.eldero.android.app.jim.selector.internal.PersonSelectorPrefs
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * 我的群组列表
 */
class SelectFromGroups constructor():
    BaseJIMFragment<SelectFromGroupsStateHolder, PersonSelectorFragmentSelectFromGroupsBinding>() {

    /**
     * Opens the group member screen; assigned in onReceive and used by both the dialog path and
     * the direct-open path in onClick.
     */
    private lateinit var selectFromGroupContactLauncher: ActivityResultLauncher<SelectFromGroupInput>
    /**
     * Scoped to the activity, so the selection survives moving to the member screen and back, and
     * other fragments of the same activity share it.
     */
    private val selectedStates: SelectedHolder by activityViewModels()

    companion object {
        // Set as the custom title while this screen is shown and reset to an empty string by the
        // back callback.
        private const val MY_GROUPS = "我的群组"
        fun newInstance() = SelectFromGroups()
    }

    /**
     * Builds the list: divider styling, two item types, binding that keeps the adapter's checked
     * positions in step with the models, and the check and click handlers that write into
     * selectedStates.
     */
    private fun initList() {
        binding.rvSelector.linear()
            .divider {
                setDivider(1, false)
                setColor("#E0E2E3")
                setMargin(56, 0, true)
            }
            .setup {
                // Only the group row layout is registered as checkable; the footer type is not.
                setCheckableType(SelectorR.layout.person_selector_item_select_from_groups)
                addType<GroupPartial>(SelectorR.layout.person_selector_item_select_from_groups)
                addType<Footer>(SelectorR.layout.person_selector_item_footer)
                onBind {
                    when (itemViewType) {
                        SelectorR.layout.person_selector_item_select_from_groups -> {
                            val binding = getBinding<PersonSelectorItemSelectFromGroupsBinding>()
                            val item = getModel<GroupPartial>()
                            // 头像
                            binding.ivAvatar.load(item.groupAvatar) {
                                val radius = 6f.dpToPx()
                                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                            }
                            // 组名
                            binding.tvName.text = item.groupName
                            // 成员个数
                            binding.tvMemberNo.text = "${item.groupMemberCount}人"
                            // 复选框
                            val ivCheck = binding.ivCheck
                            // The check box is shown only while the adapter is in toggle
                            // (multi-select) mode; onToggle rebinds all rows so this is
                            // re-evaluated.
                            if (toggleMode) ivCheck.visible() else ivCheck.gone()
                            ivCheck.isSelected = item.isSelected
                            // enSelected drives both clickability and the activated look, so a
                            // disabled group appears inactive and ignores taps on its box.
                            ivCheck.isClickable = item.enSelected
                            ivCheck.isActivated = item.enSelected
                            // Rows can be rebound after the selection changed elsewhere, so the
                            // adapter's checkedPosition is reconciled with item.isSelected. For
                            // example, a group at position 3 that becomes selected through
                            // updateChosen is added once at 3. Without this, checkedSwitch would
                            // flip from stale state.
                            val checkedPosition = this@setup.checkedPosition
                            when {
                                item.isSelected -> {
                                    if (!checkedPosition.contains(bindingAdapterPosition)) {
                                        checkedPosition.add(bindingAdapterPosition)
                                    }
                                }
                                checkedPosition.contains(bindingAdapterPosition) -> checkedPosition.remove(bindingAdapterPosition)
                            }
                        }
                        SelectorR.layout.person_selector_item_footer -> {
                            val binding = getBinding<PersonSelectorItemFooterBinding>()
                            val footer = getModel<Footer>()
                            val layoutParams = binding.vFooter.layoutParams.apply {
                                // The footer height is given in dp and converted to pixels here;
                                // the 50 passed by observeToggleMode becomes 50dp.
                                height = footer.heightDp.dpToPx()
                            }
                            binding.vFooter.setLayoutParams(layoutParams)
                            binding.vFooter.setBackgroundColor(footer.colorValue)
                        }
                    }

                }
                // 切换多选模式时，刷新列表
                onToggle { _, _, _ ->
                    notifyDataSetChanged()
                }
                // OnCheckedChangeListener
                onChecked { position, checked, _ ->
                    val item = getModel<GroupPartial>(position)
                    // Disabled groups never reach the shared holder, even if their position ends
                    // up checked.
                    if (!item.enSelected) return@onChecked
                    // Mirrors the adapter's check state into the shared holder, which is the
                    // source the other screens and the final result read from.
                    if (checked) {
                        selectedStates.addGroup(item)
                    } else {
                        selectedStates.removeGroup(item)
                    }
                }
                // OnClickListener
                onClick(SelectorR.id.cl_item_normal_selector, SelectorR.id.iv_check) {
                    val item = getModel<GroupPartial>()
                    if (!item.enSelected) return@onClick
                    // In multi-select a tap only flips the check, which fires onChecked above. In
                    // single mode, the dialog is offered when the scene can select groups;
                    // otherwise the tap opens the member screen directly, passing the current
                    // toggle mode.
                    if (toggleMode) { // 多选
                        checkedSwitch(bindingAdapterPosition)
                    } else if (selectedStates.selectScene.canSelectGroup) {
                        // The first callback ("view members") opens the member screen with toggle
                        // mode forced off. The trailing lambda ("select group") selects this group
                        // and completes the flow.
                        requireContext().showDecisionDialog(
                            DecisionDialogContent(
                                "选择该群组还是查看群成员？",
                                "${item.groupName}（${item.groupMemberCount}人）",
                                "查看成员",
                                "选择群组",
                                WidgetsR.color.widget_text_button_positive,
                                WidgetsR.color.widget_text_button_positive,
                                true
                            ),
                            {
                                // 跳转展示当前群组成员列表
                                // 把选择的人员传入进去，共享数据同步
                                selectFromGroupContactLauncher.launch(
                                    SelectFromGroupInput(
                                        item.groupId, false, selectedStates.selectScene,
                                        AppConfig.jsonDecoder.encodeToString(selectedStates.selectedList.value.values.toList())
                                    )
                                )
                                // The dialog is dismissed only after the launch call, so the
                                // member screen opens from the dialog action.
                                DialogManager.dismiss()
                            }){
                            // The group is recorded first because the forward and share dialogs
                            // below build their target list from selectedList.
                            selectedStates.setSelected(item)
                            if (selectedStates.selectScene is PersonSelectorScene.Forward) {
                                // The cast repeats the is-check just above it.
                                val forward = selectedStates.selectScene as PersonSelectorScene.Forward
                                requireContext().showForwardDialog(
                                    ForwardDialogContent(
                                        forward.forwardTitle,
                                        forward.forwardIds,
                                        forward.forwardMessage,
                                        selectedStates.selectedList.value.values.toList()
                                    ),
                                    { extraMsg ->
                                        DialogManager.dismiss()
                                        // The extra message entered in the forward dialog is
                                        // handed to finish along with the selection.
                                        selectedStates.finish(extraMsg)
                                    }
                                )
                            } else if (selectedStates.selectScene is PersonSelectorScene.Share) {
                                // Share supplies only the message and the targets; the other
                                // ForwardDialogContent fields keep their defaults.
                                requireContext().showForwardDialog(
                                    ForwardDialogContent(forwardMessage = (selectedStates.selectScene as PersonSelectorScene.Share).shareMessage,
                                        forwardTargets = selectedStates.selectedList.value.values.toList()),
                                    { extraMsg ->
                                        DialogManager.dismiss()
                                        selectedStates.finish(extraMsg)
                                    }
                                )
                            } else selectedStates.finish()
                        }
                    } else {
                        // 跳转展示当前群组成员列表
                        // 把选择的人员传入进去，共享数据同步
                        selectFromGroupContactLauncher.launch(
                            SelectFromGroupInput(
                                item.groupId, selectedStates.toggleMode.value, selectedStates.selectScene,
                                AppConfig.jsonDecoder.encodeToString(selectedStates.selectedList.value.values.toList())
                            )
                        )
                    }
                }
            }
    }

    /**
     * Pull-to-refresh and load-more are both disabled, so this layout mainly serves to swap
     * between content, empty and error states.
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            setEmptyLayout(R.layout.im_layout_state_empty)
            setErrorLayout(R.layout.im_layout_state_error)
            setEnableRefresh(false)
            setEnableLoadMore(false)
            // 挂载的空布局
            onEmpty {
                val ivState = findViewById<ImageView>(R.id.iv_state)
                val tvState = findViewById<TextView>(R.id.tv_state)
                ivState.load(R.drawable.im_ic_state_page_lost)
                tvState.text = "未获取到群组"
            }
            // 挂载的错误布局
            onError {
                val ivState = findViewById<ImageView>(R.id.iv_state)
                val tvState = findViewById<TextView>(R.id.tv_state)
                val tvHint = findViewById<TextView>(R.id.tv_state_hint)
                val btnRefresh = findViewById<Button>(R.id.btn_refresh)
                ivState.load(R.drawable.im_ic_state_server_error)
                tvState.text = "服务器出错了"
                tvHint.text = "服务器出错了，请稍后再试"
                btnRefresh.text = "刷新"
            }
            // 刷新时按当前搜索词重新获取群组
            onRefresh {
                // The query is rerun with the text currently in the search box, so the active
                // filter is kept.
                viewStates.getMyGroups(
                    binding.includeSearch.etSearch.text.toString(),
                    selectedStates.selectedList.value
                )
            }
        }
    }

    private fun initSearchView() {
        binding.includeSearch.etSearch.apply {
            hint = "搜索群组"
            // Waits 200 ms after typing stops and drops repeats, so quickly typing "ab" sends one
            // query, and settling on the same text again sends none. Collection is bound to this
            // fragment.
            debounce(200L).distinctUntilChanged().launchIn(this@SelectFromGroups) {
                viewStates.getMyGroups(it, selectedStates.selectedList.value)
            }
        }
    }

    /**
     * 监听群组列表、已选人员和错误状态的变化
     */
    private fun observeMembers() {
        // Each collector below restarts whenever the view reaches STARTED and is cancelled when it
        // drops below, so no updates are applied while the screen is stopped.
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.groupList.collect {
                    // Replacing the models rebinds the rows, which in turn re-syncs
                    // checkedPosition from each group's isSelected.
                    binding.rvSelector.models = it
                }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An empty selection clears every chosen flag; otherwise the state holder marks
                // the groups present in the map.
                selectedStates.selectedList.collect{
                    // 清空
                    if (it.isEmpty()) viewStates.clearChosen()
                    else viewStates.updateChosen(it)
                }
            }
        }
        // 让刷新组件出错
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.onError.collect {
                    binding.refreshLayout.apply {
                        // True switches to the error layout configured in initRefreshLayout; false
                        // returns to the list.
                        if (it) showError(isRefresh = true)
                        else showContent()
                    }
                }
            }
        }
    }

    /**
     * Keeps the adapter's multi-select mode in line with the shared toggleMode, and adds a 50dp
     * white footer while multi-select is on.
     */
    private fun observeToggleMode() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 监听开始选择的信号，并切换单复选
                selectedStates.toggleMode.collect {
                    val bindingAdapter = binding.rvSelector.bindingAdapter
                    // The adapter is toggled only when its mode differs and the scene can select
                    // groups. If the scene cannot select groups, the adapter stays in single mode
                    // while the footer is still added or removed.
                    if (it != bindingAdapter.toggleMode) {
                        if (selectedStates.selectScene.canSelectGroup) {
                            binding.rvSelector.bindingAdapter.toggle()
                        }
                    }
                    if (it) {
                        bindingAdapter.addFooter(Footer(50, Color.WHITE), animation = true)
                    } else {
                        bindingAdapter.clearFooter(true)
                    }
                }
            }
        }
    }


    override fun initData() {
        // The first load uses an empty query, passing the current selection so already-chosen
        // groups show as checked.
        viewStates.getMyGroups("", selectedStates.selectedList.value)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, so back pops only this screen and
        // clears the title it set, instead of leaving the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            selectedStates.setCustomTitle("")
            parentFragmentManager.popBackStack()
        }
        selectedStates.setCustomTitle(MY_GROUPS)
        initSearchView()
        initRefreshLayout()
        initList()
    }

    /**
     * Registers observers and the result launcher. Because AndroidX allows
     * registerForActivityResult only before the fragment passes CREATED, this must be invoked
     * early in the lifecycle.
     */
    override fun onReceive() {
        // 初始化是否选择模式
        when (selectedStates.selectScene) {
            // 新建群组、增加群成员不需要开启多选模式
            is PersonSelectorScene.AddGroupMember -> {}
            is PersonSelectorScene.CreateGroup -> {}
            // 消息转发和分享需要开启多选模式，获取接收人员
            is PersonSelectorScene.Forward -> {
                // Only the Forward and Share scenes follow the shared toggle mode; the other
                // scenes leave the adapter in single mode.
                observeToggleMode()
            }
            is PersonSelectorScene.Share -> {
                observeToggleMode()
            }
            else -> {}
        }
        observeMembers()
        // ResultLauncher(系列)初始化
        selectFromGroupContactLauncher = registerForActivityResult(SelectFromGroupContact()) { output ->
            if (output != null) {
                // The member screen can change the mode. If the mode saved in
                // PersonSelectorPrefs.tempToggleMode differs from the holder's, it is flipped once
                // so this screen matches.
                if (selectedStates.toggleMode.value != PersonSelectorPrefs.tempToggleMode) {
                    selectedStates.toggle()
                }
                // The returned selection is decoded with the same jsonDecoder used to encode it,
                // replacing the holder's view of the members.
                selectedStates.updateSelected(AppConfig.jsonDecoder.decodeFromString<List<SelectedItem>>(output.selectedMembers))
                // The member screen can complete the whole flow itself; its extra message is then
                // forwarded to finish.
                if (output.finish) {
                    selectedStates.finish(output.extraMessage)
                }
            }
        }
    }

    override fun onTransmit() {
    }
}
