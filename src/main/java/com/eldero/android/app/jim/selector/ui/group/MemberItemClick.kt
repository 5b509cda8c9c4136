/*
 * Reads the tapped row's GroupMemberFromAll model and skips members whose canSelect is false.
 * Otherwise it either flips the row's check state in the adapter's toggle mode, or writes a
 * single-member selection into group.selectedStates. That object's selectScene then chooses
 * between share and forward dialogs, which reuse the stored selection as their targets.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.ui.forward.ForwardDialogContent
import com.eldero.android.app.jim.selector.ui.forward.showForwardDialog
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 群组人员列表项点击处理
 * 说明: 多选模式下切换选中状态；否则记录选中项，按场景弹出转发/分享确认框，其余场景直接返回。
 */
class MemberItemClick(private val adapter: BindingAdapter, private val group: SelectFromGroup) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val model = holder.getModel<GroupMemberFromAll>()
        // Unselectable members do nothing in either mode, so they can be neither checked nor sent
        // to.
        if (!model.canSelect) {
            return
        }
        if (adapter.toggleMode) {
            // Uses the holder's current bindingAdapterPosition, not the position argument, when
            // flipping the check state.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        } else {
            // The member alone becomes the selection first, so the dialog's forwardTargets below
            // already contain it.
            group.selectedStates.updateSelected(emptyList())
            group.selectedStates.addGroupMember(model)

            // Share passes only the message, while Forward also passes title and ids. Any other
            // scene just leaves the screen after the selection has been stored.
            when (val scene = group.selectedStates.selectScene) {
                is PersonSelectorScene.Share -> {
                    val dialogContent = ForwardDialogContent(
                        forwardMessage = scene.shareMessage,
                        forwardTargets = group.selectedStates.selectedList.value.values.toList()
                    )
                    group.showForwardDialog(dialogContent, MemberListShareConfirm(group))
                }
                is PersonSelectorScene.Forward -> {
                    val dialogContent = ForwardDialogContent(
                        forwardTitle = scene.forwardTitle,
                        forwardIds = scene.forwardIds,
                        forwardMessage = scene.forwardMessage,
                        forwardTargets = group.selectedStates.selectedList.value.values.toList()
                    )
                    group.showForwardDialog(dialogContent, MemberListForwardConfirm(group))
                }
                else -> group.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
