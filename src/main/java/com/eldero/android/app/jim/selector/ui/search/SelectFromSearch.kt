/*
 * An activity that lets the user search contacts and groups and pick members, then hands the picks
 * back to the caller as the activity result. Launch extras supply the search hint and a
 * SelectFromSearchInput, which seeds the shared SelectedHolder with earlier picks, the toggle mode
 * and the scene. Typed keywords go to the state holder, whose tab position drives the ViewPager of
 * result fragments. The SelectedHolder's flows drive the bottom bar, and its finishSelect flow,
 * the confirm button and back navigation all end in onBack, which packs the selection into the
 * result intent.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.adapter.JIMPagerAdapter
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchInput
import com.eldero.android.app.jim.base.data.model.contact.SelectableFrom
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.defaultAvatarRes
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.databinding.PersonSelectActivitySearchBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectorSelectedBinding
import com.eldero.android.app.jim.selector.internal.PersonSelectorPrefs
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.PersonSelectedDetail
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.getModels
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setDifferModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.builtins.ListSerializer

/**
 * 选择成员
 */
class SelectFromSearch : BaseJIMActivity<SelectFromSearchStateHolder, PersonSelectActivitySearchBinding>() {

    /**
     * Keys for the intent extras read at launch (HINT, INPUT) and written into the result (OUTPUT,
     * EXTRA_MESSAGE, FINISH).
     */
    companion object {

        private const val HINT = "hint"
        const val INPUT = "input"
        const val OUTPUT = "output"
        const val EXTRA_MESSAGE = "extraMessage"
        const val FINISH = "finish"
        /**
         * Used as the search hint when the launch intent carries no HINT extra.
         */
        private const val DEFAULT_SEARCH_HINT = "搜索联系人/群组"
    }

    /**
     * Kept so onDestroy can detach it; null until initViewPager runs.
     */
    private var mediator: TabLayoutMediator? = null

    private val hint: String by bundle(HINT, DEFAULT_SEARCH_HINT)

    /**
     * Activity-scoped ViewModel holding the selection, toggle mode and scene; it outlives
     * configuration changes.
     */
    private val selectedStates by viewModels<SelectedHolder>()

    /**
     * Read from the INPUT extra and has no default; initData, initView and initViewPager all
     * depend on it.
     */
    private val input: SelectFromSearchInput by bundle(INPUT)

    override fun initData() {
        super.initData()
        // Copies the toggle mode into the prefs object before the holder is switched into that
        // mode.
        PersonSelectorPrefs.tempToggleMode = input.toggleMode
        if (input.toggleMode) selectedStates.toggle()
        // selectedMembers is a JSON array of SelectedItem, decoded with the app-wide decoder, so
        // picks made before this screen opened appear as already selected.
        selectedStates.updateSelected(
            AppConfig.jsonDecoder.decodeFromString(ListSerializer(SelectedItem.serializer()), input.selectedMembers)
        )
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        // Hands the scene to the holder before initBottomToolbar runs, because the bottom bar
        // reads selectScene.memberMaxCount when it builds the confirm label.
        selectedStates.init(input.selectScene)
        initSearchView()
        initViewPager()
        initBottomToolbar()
    }

    override fun onDestroy() {
        // The callback and mediator hold references to the views, so they are released before the
        // activity is torn down.
        binding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        mediator?.detach()
        super.onDestroy()
    }

    override fun onTransmit() {

    }

    override fun onReceive() {
        super.onReceive()
        observeToggleMode()
        observeSelectedList()
        // The flow is collected only while the activity is at least STARTED. A true value returns
        // the selection and the scene's extra message with finish = true; scenes other than
        // Forward and Share send no extra message.
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.finishSelect.collect {
                    if (it) {
                        onBack(selectedStates.selectScene.run {
                            when (this) {
                                is PersonSelectorScene.Forward -> extraMessage
                                is PersonSelectorScene.Share -> extraMessage
                                else -> null
                            }
                        }, true)
                    }
                }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Lets the state holder move the pager, for example to switch to the tab that
                // matches a search.
                viewStates.tabPosition
                    .collect { binding.viewPager.currentItem = it }
            }
        }
    }

    /**
     * Keeps the tab strip in step when the user swipes pages, including when the tab strip is
     * hidden.
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        }
    }

    private fun initViewPager() {
        binding.tabLayout.run {
            // The tab strip appears only when both users and groups can be picked; for USER or
            // GROUP alone, one kind of page is expected and tabs would add nothing.
            when (input.selectableFrom) {
                SelectableFrom.ALL -> visible()
                SelectableFrom.USER -> gone()
                SelectableFrom.GROUP -> gone()
            }
        }
        binding.viewPager.run {
            // Keeps one page on each side alive, so switching tabs does not recreate the
            // neighbouring result fragment.
            offscreenPageLimit = 1
            adapter = JIMPagerAdapter(supportFragmentManager, viewStates.getFragments(input.selectableFrom), lifecycle)
            registerOnPageChangeCallback(changeCallback)
        }
        // Tab titles are read by position, so tabTitles must have at least as many entries as
        // getFragments returns.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = viewStates.tabTitles[position]
        }.also { it.attach() }
    }

    private fun initSearchView() {
        // System back goes to onBack() with no extra message and finish = false, so the caller
        // still gets RESULT_OK with the current selection.
        onBackPressedDispatcher.addCallback { onBack() }
        binding.includeSearch.etSearch.run {
            this.hint = this@SelectFromSearch.hint
            // The text flow emits only after 200 ms without typing and drops repeats. Typing "ab"
            // quickly then pausing sends "ab" once.
            val keywordFlow = debounce(200L).distinctUntilChanged()
            // Collection runs on the main thread until ON_DESTROY.
            GScope(this@SelectFromSearch, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
                keywordFlow.collect {
                    // An empty field is not forwarded, so after the text is cleared the state
                    // holder keeps the last non-empty keyword.
                    if (it.isNotEmpty()) {
                        viewStates.updateSearchKeyWord(it)
                    }
                }
            }
        }
        // Goes through the dispatcher, so Cancel takes the same onBack() path as system back.
        binding.tvCancel.onAvoidDuplicateClick { onBackPressedDispatcher.onBackPressed() }
    }

    private fun observeToggleMode() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.toggleMode.collect {
                    // The selected-items bar is shown only while toggle (multi-select) mode is on.
                    if (it) binding.layoutSelectorSelected.root.visible() else binding.layoutSelectorSelected.root.gone()
                }
            }
        }
    }

    private fun observeSelectedList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.selectedList.collect {
                    // With nothing selected, the confirm button is disabled and dimmed to half
                    // opacity, and its label shows 0 of the scene's maximum.
                    if (it.isEmpty()) {
                        binding.layoutSelectorSelected.tvSelectorSelectedCount.text = "已选择(0)"
                        binding.layoutSelectorSelected.rvSelectorSelected.setDifferModels(emptyList())
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isEnabled = false
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isClickable = false
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.alpha = 0.5F
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.text = "确定(0/${selectedStates.selectScene.memberMaxCount})"
                    } else {
                        // The count comes from selectedCount rather than from the list below. The
                        // label reads as count/max, for example "确定(3/9)".
                        binding.layoutSelectorSelected.tvSelectorSelectedCount.text = "已选择(${selectedStates.selectedCount})"
                        binding.layoutSelectorSelected.rvSelectorSelected.setDifferModels(
                            it.values.distinctBy { item -> item.id }.sortedByDescending { item -> item.selectedTime }
                        )
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isEnabled = true
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isClickable = true
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.alpha = 1F
                        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.text = "确定(${selectedStates.selectedCount}/${selectedStates.selectScene.memberMaxCount})"
                    }
                    // Scrolls back to the newest pick after each update.
                    binding.layoutSelectorSelected.rvSelectorSelected.scrollToPosition(0)
                }
            }
        }
    }

    private fun initBottomToolbar() {
        // Gives the bar's root a click handler that does nothing.
        binding.layoutSelectorSelected.root.onAvoidDuplicateClick { }
        binding.layoutSelectorSelected.tvSelectorSelectedCount.text = "已选择(0)"
        binding.layoutSelectorSelected.tvSelectorSelectedCount.onAvoidDuplicateClick {
            // Opens the sheet listing the selected members; clicking an avatar opens the same
            // sheet.
            PersonSelectedDetail.newInstance().show(supportFragmentManager, "ForwardSelectedDetail")
        }
        binding.layoutSelectorSelected.rvSelectorSelected.linear(RecyclerView.HORIZONTAL).setup {
            addType<SelectedItem>(R.layout.person_selector_item_selector_selected)
            onBind {
                // Avatars get 6 dp rounded corners and fall back to the default avatar while
                // loading and on error.
                getBinding<PersonSelectorItemSelectorSelectedBinding>().ivItemSelectorSelected.load(getModel<SelectedItem>().avatar) {
                    val radius = 6F.dpToPx()
                    transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    placeholder(defaultAvatarRes)
                    error(defaultAvatarRes)
                }
            }
            onClick(R.id.iv_item_selector_selected) {
                getModel<SelectedItem>()
                PersonSelectedDetail.newInstance().show(supportFragmentManager, "ForwardSelectedDetail")
            }
            itemDifferCallback = object : ItemDifferCallback {
                // Returns a non-null payload for every changed item, so the adapter is told about
                // each change with a payload.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
        // Sets the initial label before the selectedList collector runs; that collector later
        // overwrites it.
        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.text = "确定(0/${selectedStates.selectScene.memberMaxCount})"
        // At this point the list has had no models set, so the button normally starts disabled
        // until selectedList emits.
        if (binding.layoutSelectorSelected.rvSelectorSelected.getModels().isNullOrEmpty()) {
            binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isEnabled = false
            binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isClickable = false
            binding.layoutSelectorSelected.btnSelectorSelectedConfirm.alpha = 0.5F
        } else {
            binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isEnabled = true
            binding.layoutSelectorSelected.btnSelectorSelectedConfirm.isClickable = true
            binding.layoutSelectorSelected.btnSelectorSelectedConfirm.alpha = 1F
        }
        binding.layoutSelectorSelected.btnSelectorSelectedConfirm.onAvoidDuplicateClick {
            when (val scene = selectedStates.selectScene) {
                is PersonSelectorScene.Forward -> {
                    // The forward scene asks for confirmation first. The dialog receives the
                    // title, ids, message and current picks, and its callback dismisses the dialog
                    // and then finishes with the user's extra message.
                    showForwardDialog(
                        ForwardDialogContent(
                            scene.forwardTitle,
                            scene.forwardIds,
                            scene.forwardMessage,
                            selectedStates.selectedList.value.values.toList()
                        ),
                        { extraMsg: String ->
                            DialogManager.dismiss()
                            onBack(extraMsg, true)
                        }
                    )
                }
                is PersonSelectorScene.Share -> {
                    // Share uses the same dialog with only the message and targets filled in.
                    showForwardDialog(
                        ForwardDialogContent(
                            forwardMessage = scene.shareMessage,
                            forwardTargets = selectedStates.selectedList.value.values.toList()
                        ),
                        { extraMsg: String ->
                            DialogManager.dismiss()
                            onBack(extraMsg, true)
                        }
                    )
                }
                else -> onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * 带确定操作的返回，如确认转发
     */
    internal fun onBack(extraMessage: String? = null, finish: Boolean = false) {
        // The result intent always carries OUTPUT, the current selection encoded as a JSON array
        // of SelectedItem, so callers decode it with the same serializer.
        val intent = Intent()
        intent.putExtra(
            OUTPUT,
            AppConfig.jsonDecoder.encodeToString(
                ListSerializer(SelectedItem.serializer()),
                selectedStates.selectedList.value.values.toList()
            )
        )
        // EXTRA_MESSAGE is added only when one was given; FINISH tells the caller whether this was
        // a confirming return.
        if (extraMessage != null) intent.putExtra(EXTRA_MESSAGE, extraMessage)
        intent.putExtra(FINISH, finish)
        // Back, Cancel and confirm all finish with RESULT_OK, so callers tell them apart with the
        // FINISH flag.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
