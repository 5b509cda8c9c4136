/*
 * Shows the person selector's organization list: an organization header row, its department rows
 * and, in some scenes, a footer spacer. initData asks the state holder to load the top groups, and
 * onReceive collects the holder's hierarchyList into the RecyclerView. Tapping a department builds
 * a list of UCenterGroup and pushes SelectFromHierarchy onto the parent fragment manager's back
 * stack. The search field launches a search screen with the current selection serialized as JSON,
 * and the result is written back into the activity-scoped SelectedHolder, which holds the toggle
 * mode, scene and selected items shared with the other selector screens.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.graphics.Color
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchInput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectableFrom
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.utils.getDefaultOrganizationLogoRes
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.contact.SelectFromSearchContact
import com.eldero.android.app.jim.selector.databinding.PersonSelectorFragmentSelectFromHierarchiesBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemFooterBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectFromHierarchiesBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectFromHierarchiesTitleBinding
import com.eldero.android.app.jim.selector.internal.PersonSelectorPrefs
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setDifferModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import kotlinx.serialization.builtins.ListSerializer

//选择联系人:组织列表
class SelectFromHierarchies :
    BaseJIMFragment<SelectFromHierarchiesStateHolder, PersonSelectorFragmentSelectFromHierarchiesBinding>() {
    /**
     * Takes no arguments and sets no bundle; the data comes from the state holder and the shared
     * SelectedHolder.
     */
    companion object {
        fun newInstance(): SelectFromHierarchies = SelectFromHierarchies()
    }

    //SelectState在Selector 中定义和传递,这里只需要获取,不需要关心声明周期
    private val selectedStates by activityViewModels<SelectedHolder>()


    override fun initData() {
        // Only starts the load; the rows arrive later through hierarchyList, which is collected in
        // onReceive.
        viewStates.getUCenterTopGroup()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Tied to this fragment's lifecycle, so it intercepts back only while the fragment is
        // started. Back then pops the parent's back stack instead of leaving the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            //回退处理
            parentFragmentManager.popBackStack()
        }
        initSearchView()
        initList()
    }

    override fun onReceive() {
        // The footer observer runs only in the Forward and Share scenes; AddGroupMember and
        // CreateGroup never reach the inner check.
        if (selectedStates.selectScene !is PersonSelectorScene.AddGroupMember && selectedStates.selectScene !is PersonSelectorScene.CreateGroup) {
            if (selectedStates.selectScene is PersonSelectorScene.Forward || selectedStates.selectScene is PersonSelectorScene.Share) observeToggleMode()
        }
        scopeLife {
            // repeatOnLifecycle cancels collection when the fragment stops and restarts it on the
            // next start, so no rows are bound while the fragment is off screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.hierarchyList.collect {
                    binding.rvSelector.setDifferModels(it)
                }
            }
        }
    }

    override fun onTransmit() {

    }

    private fun initSearchView() {
        //注册结果回调
        val selectFromSearchLauncher =
            registerForActivityResult(SelectFromSearchContact()) { output ->
                onSearchResult(
                    output
                )
            }

        binding.includeSearch.etSearch.run {
            hint = "搜索联系人"
            // With focus disabled, a tap does not raise the keyboard, and the field acts as a
            // button that opens search.
            isFocusable = false
            isFocusableInTouchMode = false
            onAvoidDuplicateClick {
                //跳转搜索页面
                selectFromSearchLauncher.launch(
                    SelectFromSearchInput(
                        toggleMode = selectedStates.toggleMode.value,
                        selectScene = selectedStates.selectScene,
                        selectedMembers = AppConfig.jsonDecoder.encodeToString(
                            ListSerializer(SelectedItem.serializer()),
                            selectedStates.selectedList.value.values.toList()
                        ),
                        selectableFrom = SelectableFrom.USER
                    )
                )
            }
        }
    }

    private fun initList() {
        binding.rvSelector.linear().setup {
            // The model class of each row picks its layout, and onBind switches on that layout id
            // to pick the binding and model types.
            addType<Organization>(R.layout.person_selector_item_select_from_hierarchies_title)
            addType<UserDepartment>(R.layout.person_selector_item_select_from_hierarchies)
            addType<Footer>(R.layout.person_selector_item_footer)
            onBind {
                when (itemViewType) {
                    R.layout.person_selector_item_select_from_hierarchies_title -> {
                        getBinding<PersonSelectorItemSelectFromHierarchiesTitleBinding>().run {
                            val item = getModel<Organization>()
                            tvTitle.text = item.name
                            // The default logo is shown while loading and on failure, and all four
                            // corners are rounded by 8dp.
                            ivLogo.load(item.icon) {
                                placeholder(getDefaultOrganizationLogoRes())
                                error(getDefaultOrganizationLogoRes())
                                val radius = 8f.dpToPx()
                                transformations(
                                    RoundedCornersTransformation(
                                        radius,
                                        radius,
                                        radius,
                                        radius
                                    )
                                )
                            }
                        }
                    }

                    R.layout.person_selector_item_select_from_hierarchies -> {
                        getBinding<PersonSelectorItemSelectFromHierarchiesBinding>().run {
                            val item = getModel<UserDepartment>()
                            tvTitle.text = item.name
                        }
                    }

                    R.layout.person_selector_item_footer -> {
                        getBinding<PersonSelectorItemFooterBinding>().run {
                            val item = getModel<Footer>()
                            // heightDp is converted to pixels. The params are assigned back so the
                            // view lays out again with the new height.
                            val lp1 = vFooter.layoutParams
                            lp1.height = item.heightDp.dpToPx()
                            vFooter.layoutParams = lp1
                            vFooter.setBackgroundColor(item.colorValue)
                        }
                    }
                }
            }
            // getModel<UserDepartment> assumes the clicked row is a department row.
            onClick(R.id.cl_item_select_from_hierarchy) {
                //点击组织item
                val item = getModel<UserDepartment>()
                // The entry with this exact name becomes one group built from its departmentId and
                // fullName. Any other entry decodes its hierarchicalData JSON list, so an array of
                // two HierarchicalData objects yields two groups, each keeping its id, name,
                // parentId and includeSub.
                val commonlyGroup = if (item.name == "组织架构") {
                    arrayListOf(
                        UCenterGroup(
                            iid = item.departmentId,
                            mechanismName = item.fullName
                        ))
                } else {
                    ArrayList(
                        AppConfig.jsonDecoder.decodeFromString(
                            ListSerializer(HierarchicalData.serializer()),
                            item.hierarchicalData
                        ).map { u -> UCenterGroup(u.id, u.name, u.parentId, u.includeSub) }
                    )
                }
                // add keeps this list underneath the new screen, and addToBackStack lets the back
                // callback above return to it.
                val hierarchy = SelectFromHierarchy.newInstance(commonlyGroup)
                parentFragmentManager.beginTransaction()
                    .add(R.id.fl_fragment_container, hierarchy)
                    .addToBackStack(null)
                    .commit()
            }

            itemDifferCallback = (object : ItemDifferCallback {
                // Any non-null payload makes a changed row rebind in place rather than being
                // swapped with a full change animation.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any = true
            })
        }
    }

    //搜索回调
    private fun onSearchResult(output: SelectFromSearchOutput?) {
        // A null output means search closed without a result, and the selection is left unchanged.
        output?.let {
            // When the shared toggle mode differs from PersonSelectorPrefs.tempToggleMode,
            // toggle() is called once before the selection is applied.
            if (selectedStates.toggleMode.value != PersonSelectorPrefs.tempToggleMode) selectedStates.toggle()
            // The decoded list is the complete selection returned by search, in the format that
            // was sent in initSearchView.
            selectedStates.updateSelected(
                AppConfig.jsonDecoder.decodeFromString(
                    ListSerializer(SelectedItem.serializer()),
                    output.selectedMembers
                )
            )
            // When search reports finish, the whole selection flow ends and extraMessage is passed
            // along.
            if (it.finish) selectedStates.finish(it.extraMessage)
        }
    }

    //监听多选/单选状态
    private fun observeToggleMode() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.toggleMode.collect {
                    binding.rvSelector.bindingAdapter.run {
                        // While toggleMode emits true, a 50dp white footer is added; false removes
                        // every footer. Both changes are animated.
                        if (it) {
                            //为底部增加一个50dp高的,背景色白色的item
                            addFooter(Footer(50, Color.WHITE), animation = true)
                        } else
                            clearFooter(true)
                    }
                }
            }
        }
    }
}
