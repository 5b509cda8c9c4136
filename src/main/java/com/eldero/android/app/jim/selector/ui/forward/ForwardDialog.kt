/*
 * Builds and shows a forward-confirmation dialog through DialogManager: it lists the forward
 * targets, shows the message being forwarded, and hands the typed leave-message to the caller on
 * confirm. The number of targets decides the list layout: a six-column avatar grid for several
 * targets, or a linear list with name and avatar otherwise. The dialog width is 80% of the screen
 * width, and the grid avatar size is derived from that same value, so the two stay in step. By
 * default, cancel dismisses through DialogManager.
 */
package com.eldero.android.app.jim.selector.ui.forward

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.button.MaterialButton
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.widgets.IMEditText
import com.eldero.android.app.jim.base.widgets.IMTextView
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemForwardTargetBinding
import com.eldero.android.app.jim.selector.databinding.PersonSelectorItemForwardTargetSingleBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.recyclerviewx.utils.grid
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * onConfirm receives the leave-message text as typed, which can be an empty string.
 */
fun Context.showForwardDialog(
    forwardContent: ForwardDialogContent,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit = { DialogManager.dismiss() }
) {
    // For example, a 1080 px wide screen gives 864 px; this one value feeds both setWidth and the
    // grid avatar size.
    val dialogWidth = getScreenWidth() * 0.8f
    with(DialogManager.with(this, com.eldero.android.app.jim.base.R.style.Style_Base_Dialog)) {
        // The views are looked up inside this callback because they exist only once the layout is
        // inflated.
        setContentView(R.layout.person_selector_dialog_forward) { view ->
            val rvForwardFriend = view.findViewById<RecyclerView>(R.id.rv_forward_friend)
            val tvForwardMessage = view.findViewById<IMTextView>(R.id.tv_forward_message)
            val ivDetailArrow = view.findViewById<AppCompatImageView>(R.id.iv_detail_arrow)
            val etLeaveMessage = view.findViewById<IMEditText>(R.id.et_leave_message)
            val btnNegative = view.findViewById<MaterialButton>(R.id.btn_negative)
            val btnPositive = view.findViewById<MaterialButton>(R.id.btn_positive)
            // Zero or one target takes the linear branch, which shows names as well as avatars.
            if (forwardContent.forwardTargets.size > 1) {
                // With scrolling disabled, the list relies on the dialog to show every row.
                rvForwardFriend.grid(spanCount = 6, scrollEnabled = false).setup {
                    addType<SelectedItem>(R.layout.person_selector_item_forward_target)
                    onBind {
                        val binding = getBinding<PersonSelectorItemForwardTargetBinding>()
                        val model = getModel<SelectedItem>()
                        binding.ivAvatar.apply {
                            // square avatar sized so that six fit in one row
                            val size = ((dialogWidth - dpToPx(20)) / 6f) - dpToPx(8)
                            // Worked example: with dialogWidth at 864 px and density 3, dpToPx(20)
                            // is 60 and dpToPx(8) is 24, so (864 − 60) / 6 − 24 gives 110 px per
                            // side.
                            val params = layoutParams
                            params.height = size.toInt()
                            params.width = size.toInt()
                            layoutParams = params
                        }.load(model.avatar) {
                            transformations(RoundedCornersTransformation(dpToPx(6f)))
                        }
                    }
                }
            } else {
                rvForwardFriend.linear(scrollEnabled = false).setup {
                    addType<SelectedItem>(R.layout.person_selector_item_forward_target_single)
                    onBind {
                        val binding = getBinding<PersonSelectorItemForwardTargetSingleBinding>()
                        val model = getModel<SelectedItem>()
                        binding.tvName.text = model.name
                        binding.ivAvatar.load(model.avatar) {
                            transformations(RoundedCornersTransformation(dpToPx(6f)))
                        }
                    }
                }
            }
            // The models are set after setup so that the item type and binder are registered
            // before any row binds.
            rvForwardFriend.setModels(forwardContent.forwardTargets)

            tvForwardMessage.text = forwardContent.forwardMessage
            tvForwardMessage.onAvoidDuplicateClick {
                val ids = forwardContent.forwardIds
                if (ids.length > 0) {
                }
            }
            // The arrow shows only when forwardIds is non-empty; otherwise it is gone and takes no
            // space.
            if (forwardContent.forwardIds.isNotEmpty()) {
                ivDetailArrow.visible()
                ivDetailArrow.onAvoidDuplicateClick {
                }
            } else {
                ivDetailArrow.gone()
            }

            btnNegative.onAvoidDuplicateClick {
                onCancel()
            }

            // The label carries the target count, so three targets read "发送(3)".
            btnPositive.text = "发送(${forwardContent.forwardTargets.size})"
            // This handler does not dismiss the dialog, so onConfirm must close it if needed.
            btnPositive.onAvoidDuplicateClick {
                onConfirm(etLeaveMessage.text.toString())
            }
        }
    }.setWidth(dialogWidth.toInt())
    .setCancelable(true)
    .setCanceledOnTouchOutside(true)
    .show()
}
