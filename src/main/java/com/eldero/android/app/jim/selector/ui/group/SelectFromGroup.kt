/*
 * Runs a screen for picking people from one group, either one at a time or, in multi-select mode,
 * several, and returns the picks to the caller as a JSON list in the result intent. Two state
 * holders share the work: viewStates loads and filters the group's members and reports load state,
 * and selectedStates keeps the selection, the scene and the multi-select flag. Views are built in
 * initView, data is loaded in initData, and the observers started in onReceive push member lists,
 * load states and mode changes into the views. The selection and the scene reach the caller
 * through onBack, either by a back press or after the forward or share dialog is confirmed.
 */
package com.eldero.android.app.jim.selector.ui.group

import kotlinx.coroutines.flow.distinctUntilChanged
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupInput
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.jim.selector.databinding.PersonSelectorActivitySelectFromGroupBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemGroupMemberBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemGroupTitleBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectorSelectedBinding
import com.eldero.android.app.jim.selector.internal.PersonSelectorPrefs
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.PersonSelectedDetail
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.getModels
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import kotlinx.serialization.builtins.ListSerializer

class SelectFromGroup :
    BaseJIMActivity<SelectFromGroupStateHolder, PersonSelectorActivitySelectFromGroupBinding>() {
    /**
     * Read from the launching intent's extras under the INPUT key; it carries the group id, the
     * scene, the starting toggle mode and the already selected members as JSON.
     */
    private val input: SelectFromGroupInput by bundle(INPUT)
    /**
     * Activity-scoped ViewModel holding the selection, the scene and the toggle mode; internal so
     * that helpers given this activity, such as MemberItemClick, can reach it.
     */
    internal val selectedStates: SelectedHolder by viewModels()

    companion object {
        // Extra keys: INPUT is read on start; OUTPUT, EXTRA_MESSAGE and FINISH are written into
        // the result by onBack.
        const val INPUT = "input"
        const val FINISH = "finish"
        const val OUTPUT = "output"
        const val EXTRA_MESSAGE = "extraMessage"

        // Toolbar action labels: MULTI_CHOICE enters multi-select mode and CANCEL_MULTI_CHOICE
        // leaves it; observeToggleMode picks one from the current mode.
        private const val MULTI_CHOICE = "多选"
        private const val CANCEL_MULTI_CHOICE = "取消多选"
    }

    override fun onReceive() {
        super.onReceive()
        observeMembers()
        observeToggleMode()
    }

    override fun onTransmit() {
    }

    /**
     * selectedStates.init must run before the init helpers, because initBottomToolbar reads
     * selectedStates.selectScene for the confirm label and the confirm action.
     */
    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)

        selectedStates.init(input.selectScene)
        initTopToolbar()
        initSearchBar()
        initRefreshLayout()
        initSelectAll()
        initMemberList()
        initBottomToolbar()
    }

    override fun initData() {
        super.initData()
        // The caller's earlier selection is decoded first, so that the member query below receives
        // it and can mark those members as selected.
        selectedStates.updateSelected(
            AppConfig.jsonDecoder.decodeFromString(
                ListSerializer(SelectedItem.serializer()),
                input.selectedMembers
            )
        )
        viewStates.getGroupMembers(
            input.groupId, selected = selectedStates.selectedList.value
        )
        // Multi-select is switched on only when the input asks for it, and the requested mode is
        // recorded in PersonSelectorPrefs.
        PersonSelectorPrefs.tempToggleMode = input.toggleMode
        if (input.toggleMode) selectedStates.toggle()
    }

    private fun initTopToolbar() {
        // Flips multi-select mode and records the list adapter's toggle state in
        // PersonSelectorPrefs.
        fun switchMode() {
            selectedStates.toggle()
            PersonSelectorPrefs.tempToggleMode = binding.rvMember.getBindingAdapter().toggleMode
        }

        binding.includeTopToolbar.run {
            root.setBackgroundColor(Color.WHITE)
            // Every back press, including the toolbar arrow and text, goes through onBack, so
            // leaving this way still returns RESULT_OK with the current selection and FINISH set
            // to false.
            onBackPressedDispatcher.addCallback { onBack() }
            ivBack.onAvoidDuplicateClick { onBackPressedDispatcher.onBackPressed() }
            tvBack.onAvoidDuplicateClick { onBackPressedDispatcher.onBackPressed() }
            tvOperation.setTextColor(Color.parseColor("#333333"))
            tvOperation.onAvoidDuplicateClick { switchMode() }
        }
    }

    private fun initSearchBar() {
        binding.includeSearch.etSearch.run {
            hint = "搜索联系人"
            // Queries run only after typing has paused for 200 ms, and never twice in a row for
            // the same text; each query passes the current selection so results keep their check
            // marks.
            debounce(200).distinctUntilChanged().launchIn(this@SelectFromGroup) {
                viewStates.getGroupMembers(
                    input.groupId, it, selectedStates.selectedList.value
                )
            }
        }
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.run {
            emptyLayout = com.eldero.android.app.jim.base.R.layout.im_layout_state_empty
            errorLayout = com.eldero.android.app.jim.base.R.layout.im_layout_state_error
            // Pull-to-refresh and load-more gestures are off, so this layout serves only as the
            // empty, error and content switcher driven by groupSelectFlow.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            onEmpty {
            }
            onError {
            }
            // Reloads with the current search text, so a reload does not drop the filter.
            onRefresh {
                viewStates.getGroupMembers(
                    input.groupId,
                    binding.includeSearch.etSearch.text.toString(),
                    selectedStates.selectedList.value
                )
            }
        }
    }

    private fun initSelectAll() {
        // Acts only on the members shown in the adapter right now (the search result, if any) and
        // skips those with canSelect false; if the adapter has no models, nothing changes.
        fun selectAllOrNot(b: Boolean) {
            binding.rvMember.getBindingAdapter().models?.filterIsInstance<GroupMemberFromAll>()
                ?.filter { it.canSelect }?.let {
                    if (b) selectedStates.addGroupMembers(it)
                    else selectedStates.removeGroupMembers(it)
                }
        }

        binding.includeSelectAll.run {
            tvName.text = "全选"
            ivCheck.run {
                isActivated = true
                isClickable = true
                onAvoidDuplicateClick {
                    // The box and the whole row do the same thing: whichever state the box is in,
                    // the matching bulk add or remove runs, then the box shows the opposite state.
                    ivCheck.isSelected = if (ivCheck.isSelected) {
                        selectAllOrNot(false)
                        false
                    } else {
                        selectAllOrNot(true)
                        true
                    }
                }
            }
            root.onAvoidDuplicateClick {
                ivCheck.isSelected = if (ivCheck.isSelected) {
                    selectAllOrNot(false)
                    false
                } else {
                    selectAllOrNot(true)
                    true
                }
            }
        }
    }

    private fun initMemberList() {
        binding.rvMember.run {
            linear()
                .divider {
                    // 1px #D6D6D6 line, as the list's grey divider drawable
                    setDivider(1, false)
                    setColor("#D6D6D6")
                    setHorizontalPadding(60.0f, 16.0f)
                    endVisible = false
                }
                .setup {
                    // Only member rows take part in checking; title and footer rows are left out.
                    setCheckableType(R.layout.person_selector_item_group_member)
                    addType<SelectorGroupTitle>(R.layout.person_selector_item_group_title)
                    addType<GroupMemberFromAll>(R.layout.person_selector_item_group_member)
                    addType<Footer>(R.layout.person_selector_item_footer)
                    onBind {
                        // The shared member binding runs first, then the per-type tweaks below.
                        MemberListBind(this@setup).invoke(this)
                        when (val model = getModel<Any>()) {
                            is SelectorGroupTitle -> {
                                getBinding<PersonSelectorItemGroupTitleBinding>().tvTitle.text = model.title
                            }

                            is GroupMemberFromAll -> {
                                getBinding<PersonSelectorItemGroupMemberBinding>().ivCheck.run {
                                    // The check box appears only in multi-select mode, and a
                                    // member with canSelect false shows a disabled box.
                                    if (toggleMode) visible() else gone()
                                    isSelected = model.isSelected
                                    isEnabled = model.canSelect
                                }
                            }
                        }
                    }
                    // Fires for member rows only, since only that layout is checkable; the checked
                    // state is copied into selectedStates.
                    onChecked { position, checked, _ ->
                        val member = getModel<GroupMemberFromAll>(position)
                        if (checked) selectedStates.addGroupMember(member)
                        else selectedStates.removeGroupMember(member)
                    }
                    // In multi-select mode a tap flips the member's check; otherwise the member is
                    // picked and the screen ends as the scene says (forward or share dialog).
                    onClick(R.id.cl_item_normal_selector, R.id.iv_check, block = MemberItemClick(this, this@SelectFromGroup))
                    // When the adapter finishes switching mode, every row is bound again so the
                    // check boxes appear or disappear at once.
                    onToggle { _, _, end ->
                        if (end) notifyDataSetChanged()
                    }
                }
        }
        binding.apply {
            // jump to the first group title matching the touched index letter
            isbSelector.setOnTouchingLetterChangeListener { s ->
                rvMember.run {
                    // Finds the first title row whose text equals the touched letter and puts it
                    // at the top of the list; a letter with no matching title leaves the list
                    // where it is.
                    val index = getModels()?.indexOfFirst {
                        it is SelectorGroupTitle && it.title == s
                    } ?: -1
                    if (index != -1) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        index, 0
                    )
                }
            }
        }
    }

    private fun initBottomToolbar() {
        binding.layoutSelectorSelected.run {
            root.onAvoidDuplicateClick {
            }
            tvSelectorSelectedCount.text = "已选择(0)"
            // Tapping the count opens the selected-people detail sheet under the tag
            // "ForwardSelectedDetail".
            tvSelectorSelectedCount.onAvoidDuplicateClick {
                PersonSelectedDetail.newInstance()
                    .show(supportFragmentManager, "ForwardSelectedDetail")
            }
            rvSelectorSelected.linear(RecyclerView.HORIZONTAL).setup {
                addType<SelectedItem>(R.layout.person_selector_item_selector_selected)
                onBind(BottomToolbarSelectedBind)
                onClick(R.id.iv_item_selector_selected) {
                    when (it) {
                        R.id.iv_item_selector_selected -> {
                            getModel<SelectedItem>().run {
                                // The removed person is dropped from the selection and also passed
                                // to viewStates, so the member list can show that person as
                                // unchecked.
                                selectedStates.remove(this)
                                viewStates.updateSelected(this)
                            }
                        }
                    }
                }
                // Rows are matched by id, so a person whose other fields change is redrawn in
                // place rather than removed and added.
                itemDifferCallback = object : ItemDifferCallback {
                    override fun areItemsTheSame(
                        oldItem: Any, newItem: Any
                    ): Boolean = (oldItem as SelectedItem).id == (newItem as SelectedItem).id

                    override fun areContentsTheSame(
                        oldItem: Any, newItem: Any
                    ): Boolean = oldItem == newItem
                }
            }
            // The count starts at 0 and collectSelected updates it with the selection. The upper
            // limit comes from the selection scene.
            btnSelectorSelectedConfirm.text = "确定(0/${selectedStates.selectScene.memberMaxCount})"
            // This runs once during setup, using whatever models the selected list holds at that
            // moment: with none, the button is disabled and drawn at half opacity.
            if (rvSelectorSelected.getModels().isNullOrEmpty()) {
                btnSelectorSelectedConfirm.isEnabled = false
                btnSelectorSelectedConfirm.isClickable = false
                btnSelectorSelectedConfirm.alpha = 0.5f
            } else {
                btnSelectorSelectedConfirm.isEnabled = true
                btnSelectorSelectedConfirm.isClickable = true
                btnSelectorSelectedConfirm.alpha = 1f
            }
            btnSelectorSelectedConfirm.onAvoidDuplicateClick {
                // Forward and Share scenes ask for confirmation in a dialog and then finish with
                // the dialog's extra message and FINISH set to true. Any other scene goes through
                // the back dispatcher, which reaches onBack() with no message and FINISH false.
                when (selectedStates.selectScene) {
                    is PersonSelectorScene.Forward -> {
                        with(selectedStates.selectScene as PersonSelectorScene.Forward) {
                            showForwardDialog(
                                ForwardDialogContent(
                                    forwardTitle,
                                    forwardIds,
                                    forwardMessage,
                                    selectedStates.selectedList.value.values.toList()
                                ),
                                { extraMessage -> onBack(extraMessage, true) }
                            )
                        }
                    }

                    is PersonSelectorScene.Share -> {
                        with(selectedStates.selectScene as PersonSelectorScene.Share) {
                            showForwardDialog(
                                ForwardDialogContent(
                                    forwardMessage = shareMessage,
                                    forwardTargets = selectedStates.selectedList.value.values.toList()
                                ),
                                { extraMessage -> onBack(extraMessage, true) }
                            )
                        }
                    }

                    else -> {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }

    private fun observeMembers() {
        // Re-evaluates the select-all row. The box is checked when every loaded member is
        // selected; a null list counts as not selected and an empty list as all selected. The row
        // shows only while the search box is empty and the list is in multi-select mode.
        fun onChange() {
            binding.includeSelectAll.ivCheck.isSelected =
                viewStates.groupMembers.value?.filterIsInstance<GroupMemberFromAll>()
                    ?.all { it.isSelected } ?: false
            with(binding.includeSelectAll.root) {
                if (binding.includeSearch.etSearch.text.toString().isEmpty() && binding.rvMember.getBindingAdapter().toggleMode) visible()
                else gone()
            }
        }

        scopeLife {
            // Each collector runs only while the screen is at least started and restarts when it
            // is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.groupMembers.collect {
                    // The collected list replaces the adapter's models as a whole.
                    binding.rvMember.getBindingAdapter().models = it
                    onChange()
                }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.groupSelectFlow.collect {
                    when (it) {
                        is SelectFromGroupState.Init -> {
                            binding.refreshLayout.showEmpty()
                            binding.isbSelector.visible()
                        }

                        is SelectFromGroupState.Loading -> {
                            binding.isbSelector.gone()
                        }

                        is SelectFromGroupState.Complete -> {
                            binding.refreshLayout.showContent()
                            binding.isbSelector.visible()
                        }

                        is SelectFromGroupState.Error -> {
                            binding.refreshLayout.showError()
                            binding.isbSelector.gone()
                        }
                    }
                    // Called after every state change, so the select-all row stays in step with
                    // the new list.
                    onChange()
                }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectSelected also receives onChange, so the select-all row can be updated
                // when the selection changes.
                collectSelected(::onChange)
            }
        }
    }

    private fun observeToggleMode() = scopeLife {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // One mode change updates the toolbar label and the adapter. The select-all row is
            // shown only in multi-select mode with no search text, and the bottom selection bar is
            // shown in multi-select mode only.
            selectedStates.toggleMode.collect {
                binding.includeTopToolbar.tvOperation.text =
                    if (it) CANCEL_MULTI_CHOICE else MULTI_CHOICE
                binding.rvMember.getBindingAdapter().toggle(it)
                if (binding.includeSearch.etSearch.text.toString().isEmpty() && it) binding.includeSelectAll.root.visible()
                else binding.includeSelectAll.root.gone()
                if (it) binding.layoutSelectorSelected.root.visible()
                else binding.layoutSelectorSelected.root.gone()
            }
        }
    }

    /**
     * Always ends with RESULT_OK. OUTPUT carries the selection as a JSON list of SelectedItem,
     * EXTRA_MESSAGE is added only when a message is given, and FINISH passes on finishActivity.
     * For example, onBack("hi", true) from the forward dialog sets all three extras.
     */
    internal fun onBack(extraMessage: String? = null, finishActivity: Boolean = false) {
        val intent = Intent().apply {
            putExtra(
                OUTPUT,
                AppConfig.jsonDecoder.encodeToString(
                    ListSerializer(SelectedItem.serializer()),
                    selectedStates.selectedList.value.values.toList()
                )
            )
            extraMessage?.let { putExtra(EXTRA_MESSAGE, it) }
            putExtra(FINISH, finishActivity)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
