/*
 * Shows the current selection from the activity-scoped SelectedHolder in a bottom sheet, with a
 * row and a remove button per item. In onReceive the fragment collects selectedList, keeps one
 * entry per id, sorts newest first and hands the result to the RecyclerView's differ. A remove
 * click only changes the holder, and the list redraws when the holder's change comes back through
 * that same collection. The back and confirm buttons both just dismiss, because every removal is
 * already applied to the shared holder.
 */
package com.eldero.android.app.jim.selector.ui.forward

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.databinding.PersonSelectorFragmentForwardSelectedDetailBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemSelectedDetailBinding
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setDifferModels
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * 已选择的人
 */
class PersonSelectedDetail : BaseBottomSheetDialogFragment<StateHolder, PersonSelectorFragmentForwardSelectedDetailBinding>() {

    /**
     * Scoped to the host activity, so removals made here are seen by the screen that opened this
     * sheet.
     */
    private val selectedStates by activityViewModels<SelectedHolder>()
    //定义伴生类
    companion object {
        fun newInstance() = PersonSelectedDetail()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTopToolbar()
        initList()
    }

    override fun initData() = Unit

    private fun initTopToolbar() {
        binding.topToolbar.apply {
            ivBack.onAvoidDuplicateClick {
                dismiss()
            }
            tvOperation.apply {
                // Confirm commits nothing of its own and behaves the same as back.
                text = "确定"
                onAvoidDuplicateClick {
                    dismiss()
                }
            }
        }
    }

    private fun initList() {
        binding.rvSelector.linear().divider {
            setDivider(1, false)
            setColor("#E0E2E3")
            setMargin(56, 0, true)
        }.setup {
            addType<SelectedItem>(R.layout.person_selector_item_selected_detail)
            onBind {
                val itemBinding = getBinding<PersonSelectorItemSelectedDetailBinding>()
                val itemModel = getModel<SelectedItem>()
                itemBinding.run {
                    ivAvatar.load(itemModel.avatar) {
                        val radius = 6f.dpToPx()
                        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    }
                    tvName.text = itemModel.name
                    tvMemberNo.apply {
                        // The member count appears only for groups with at least one member, so a
                        // person row or a group with memberCount 0 hides it.
                        if (itemModel.type == SelectedType.GROUP && itemModel.memberCount > 0) {
                            visible()
                            text = "${itemModel.memberCount}人"
                        } else {
                            gone()
                        }
                    }
                    btnRemove.apply {
                        // Items whose enSelected is false show no remove button, so they cannot be
                        // removed from this sheet.
                        if (itemModel.enSelected) visible()
                        else gone()
                    }
                }
            }
            onClick(R.id.btn_remove) {
                // The adapter's list is not edited here; the row disappears once the holder emits
                // a new selectedList.
                selectedStates.remove(getModel<SelectedItem>())
            }
            // Always report a payload so changed items are rebound in place
            itemDifferCallback = object : ItemDifferCallback {
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
    }

    override fun onReceive() {
        scopeLife {
            // Collection stops when the fragment drops below STARTED and starts again when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.selectedList.collect {
                    binding.rvSelector.setDifferModels(
                        it.values
                            .distinctBy { model -> model.id }
                            .sortedByDescending { item -> item.selectedTime }
                    )
                    // The title count is read from selectedCount on the holder, not from the size
                    // of the list shown.
                    binding.topToolbar.tvTitle.text = "已选择(${selectedStates.selectedCount})"
                }
            }
        }
    }

    override fun onTransmit() = Unit

}
