/*
 * Builds and immediately shows a bubble menu of chat-message actions next to a message view.
 * Construction inflates the layout, fills a horizontal non-scrolling list with the given
 * functions, measures the anchor and the content, then picks a placement. When the anchor's top
 * lies in the top fifth of the screen the popup goes below it with the up arrow, and otherwise
 * above it with the down arrow. Tapping an item calls onFunctionClick and then dismisses, and the
 * overridden show and dismiss methods report each show and dismiss through onShow and onDismiss.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatMsgFunction
import com.eldero.android.app.jim.im.databinding.ImItemListChatMsgPopupBinding
import com.eldero.android.app.jim.im.databinding.ImPopupChatMsgBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.jim.utils.getScreenHeight
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * Creating an instance is enough to display it, because init ends in a show call.
 */
class ChatMsgPopup(
    private val context: Context,
    private val anchor: View,
    private val functions: List<ChatMsgFunction>,
    val onFunctionClick: (ChatMsgFunction) -> Unit,
    private val onShow: Function0<Unit> = {},
    private val onDismiss: Function0<Unit> = {}
) : PopupWindow() {

    // Inflated on first access, which is the initView call made during construction.
    private val binding by lazy { ImPopupChatMsgBinding.inflate(LayoutInflater.from(context)) }

    init {
        initView()
    }

    private fun initFunctionList() {
        binding.rvFunction.linear(RecyclerView.HORIZONTAL, scrollEnabled = false).divider {
            setDivider(1, false)
            orientation = DividerOrientation.VERTICAL
            setColor("#6C6C70")
            setMargin(7, 7, true)
        }.setup {
            addType<ChatMsgFunction>(R.layout.im_item_list_chat_msg_popup)
            onBind {
                val binding = getBinding<ImItemListChatMsgPopupBinding>()
                val model = getModel<ChatMsgFunction>()
                binding.tvFunction.text = model.value
            }
            // The callback runs before dismiss, so onFunctionClick always fires ahead of
            // onDismiss.
            onClick(R.id.tv_function) {
                val data = getModel<ChatMsgFunction>()
                onFunctionClick.invoke(data)
                dismiss()
            }
        }.setModels(functions)
    }

    private fun initView() {
        contentView = binding.root
        // 设置弹窗内容宽高为包裹内容
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Measured unconstrained so that anchor.measuredHeight is set for the bottom-space check
        // in showFunctionList.
        anchor.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // 允许弹窗获取焦点
        isFocusable = true
        // 允许点击外部消失弹窗
        isOutsideTouchable = true
        // The list must hold its models before showFunctionList measures the root for popupHeight.
        initFunctionList()
        showFunctionList()
    }

    private fun showFunctionList() {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)

        val anchorWidth = anchor.width
        // Each item is counted as 50dp wide. The popup is centred only when half its width fits
        // within half the anchor width plus 50dp of slack.
        val anchorRight = anchorWidth / 2 + dpToPx(50)
        val functionSize = functions.size * dpToPx(50)
        val functionSizeRight = functionSize / 2
        // 预先测量内容，用于计算弹窗高度；列表已有功能项，高度含功能行
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupHeight = binding.root.measuredHeight
        // At 1px per dp, with an anchor 60 wide and 4 items, anchorRight is 80 and
        // functionSizeRight is 100, so offsetRight is 20. With WITHDRAW the arrows get leftMargin
        // 70 and offsetX is -90, and without it they get rightMargin 20 and offsetX is -50. An
        // anchor 300 wide would take the else branch with offsetX 50.
        val offsetX = if (anchorRight < functionSizeRight) {
            val offsetRight = functionSizeRight - anchorRight
            if (functions.contains(ChatMsgFunction.WITHDRAW)){
                val params = binding.upArrow.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = offsetRight + dpToPx(50)
                val paramsDown = binding.downArrow.layoutParams as ConstraintLayout.LayoutParams
                paramsDown.leftMargin = offsetRight + dpToPx(50)
                ((anchorWidth - functionSize) + dpToPx(50))
            }else{
                val params = binding.upArrow.layoutParams as ConstraintLayout.LayoutParams
                params.rightMargin = offsetRight
                val paramsDown = binding.downArrow.layoutParams as ConstraintLayout.LayoutParams
                paramsDown.rightMargin = offsetRight
                dpToPx(-50)
            }
        } else {
            (anchorWidth - functionSize) / 2
        }
        val offsetY = location[1]
        // Top-fifth threshold. On a 2000px screen, an anchor starting above y 400 gets the popup
        // below it.
        val lineScreen = getScreenHeight() / 5
        if (offsetY < lineScreen){
            binding.upArrow.visible()
            binding.downArrow.gone()
            // 如果下方空间太小，弹出到中间
            if (offsetY + anchor.measuredHeight > getScreenHeight() / 10 * 7){
                showAtLocation(
                    anchor,
                    Gravity.CENTER,
                    offsetX,
                    0
                )
            }else{
                // The -5dp y offset moves the popup up onto the anchor's bottom edge.
                showAsDropDown(
                    anchor,
                    offsetX,
                    dpToPx(-5)
                )
            }
        }else{
            binding.upArrow.gone()
            binding.downArrow.visible()
            // Window coordinates: the left edge is the anchor's x plus offsetX, and the popup's
            // bottom sits 5dp above the anchor's top.
            showAtLocation(
                anchor,
                Gravity.TOP or Gravity.START,
                offsetX + location[0],
                offsetY - popupHeight - dpToPx(5)
            )
        }
    }

    // onDismiss runs after each dismiss() call, including the one after an item click.
    override fun dismiss() {
        super.dismiss()
        onDismiss.invoke()
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        onShow.invoke()
    }

    // Every show overload calls onShow only after the superclass has shown the window.
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        onShow.invoke()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        onShow.invoke()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        onShow.invoke()
    }
}
