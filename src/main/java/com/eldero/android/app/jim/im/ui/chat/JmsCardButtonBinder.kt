package com.eldero.android.app.jim.im.ui.chat

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra.JMSCard
import com.eldero.android.app.jim.im.databinding.ImItemBtnJmsCardActionBinding
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.platform.recyclerviewx.BindingAdapter.BindingViewHolder
import kotlinx.coroutines.CoroutineScope

private class JmsCardButtonBinder(
    private val jmsCard: JMSCard,
    private val buttons: List<JMSCard.CardBtnToDo>,
    private val scope: CoroutineScope,
    private val userInfo: CurrentUser
) : (BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingViewHolder) {
        // Bind the item view through reflection on first use, then reuse the cached binding
        val binding = if (holder.viewBinding == null) {
            val bound = ImItemBtnJmsCardActionBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ImItemBtnJmsCardActionBinding
            holder.viewBinding = bound
            bound
        } else {
            holder.viewBinding as ImItemBtnJmsCardActionBinding
        }
        
        val root = binding.root
        val layoutParams = root.layoutParams
        // An orientation of 0 stacks buttons at full width; any other value splits 75% of the
        // screen, e.g. 1080 px over 3 buttons gives 270 px each.
        layoutParams.width = if (jmsCard.btnOrientation == 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            (getScreenWidth() * 0.75 / buttons.size).toInt()
        }
        root.layoutParams = layoutParams
        
        val item: JMSCard.CardBtnToDo = holder.getModel()
        
        binding.tvAction.text = item.btnTitle
        // An empty color keeps the layout's default; a non-empty value must be a form that
        // Color.parseColor accepts, or it throws.
        if (item.textColor.isNotEmpty()) {
            binding.tvAction.setTextColor(Color.parseColor(item.textColor))
        }
        
        binding.tvAction.setOnClickListener {
            onButtonClick(item, scope, userInfo, it)
        }
    }

    private fun onButtonClick(
        cardBtnToDo: JMSCard.CardBtnToDo,
        scope: CoroutineScope,
        userInfo: CurrentUser,
        view: View
    ) {
        // Buttons without a mobile action URL do nothing when tapped.
        if (cardBtnToDo.mobileActionUrl.isEmpty()) return

        // 0 runs the action in the given scope; 1 opens the URL in InternalMatterActivity; other
        // types are ignored.
        when (cardBtnToDo.btnActionType) {
            0 -> {
                scope.runBtnAction(userInfo, cardBtnToDo.mobileActionUrl)
            }
            1 -> {
                ARouter.getInstance()
                    .build("/chat/InternalMatterActivity")
                    .withString("url", cardBtnToDo.mobileActionUrl)
                    .navigation()
            }
        }
    }
}
