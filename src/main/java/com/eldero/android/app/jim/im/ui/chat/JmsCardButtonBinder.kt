/*
 * Binds one action button of a JMS card inside a list row. It sets the button's width from the
 * card's orientation and button count, shows the model's name and optional colour, and routes taps
 * by action type. invoke runs for each bound holder and reads that holder's CardBtnToDo model. The
 * card, button list, scope and user stay the same for every row.
 */
package com.eldero.android.app.jim.im.ui.chat

import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra.JMSCard
import com.eldero.android.app.jim.im.databinding.ImItemBtnJmsCardActionBinding
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * JMS 卡片按钮绑定器
 *
 * 支持两种操作方式：
 * - btnActionType = 0：GET 请求（携带 userId、access-token 请求头）
 * - btnActionType = 1：跳转内部页面（InternalMatterActivity）
 */
class JmsCardButtonBinder(
    private val jmsCard: JMSCard,
    private val buttons: List<JMSCard.CardBtnToDo>,
    private val scope: CoroutineScope,
    private val userInfo: CurrentUser
) : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val itemBinding = holder.getBinding<ImItemBtnJmsCardActionBinding>()
        val card = jmsCard
        val btns = buttons
        val cScope = scope
        val uInfo = userInfo

        // 根据 btnOrientation 调整按钮宽度：0=占满宽度，其他=按按钮数平分屏幕宽度的 75%
        val fullWidth = card.btnOrientation == 0
        // With a nonzero orientation, a 1080 px screen and 3 buttons, each button is 1080 × 0.75 /
        // 3 = 270 px wide.
        itemBinding.root.updateLayoutParams {
            width = if (fullWidth) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                (getScreenWidth() * 0.75 / btns.size).toInt()
            }
        }

        // 绑定按钮文字
        val cardBtn = holder.getModel<JMSCard.CardBtnToDo>()
        itemBinding.tvAction.text = cardBtn.btnName

        // 按钮文字颜色
        cardBtn.textColor.takeIf { it.isNotEmpty() }?.let {
            runCatching { Color.parseColor(it) }.getOrNull()?.let { color ->
                itemBinding.tvAction.setTextColor(color)
            }
        }

        // 按钮点击事件，根据 btnActionType 分发
        itemBinding.tvAction.setOnClickListener {
            this@JmsCardButtonBinder.onButtonClick(cardBtn, cScope, uInfo, it)
        }
    }

    /**
     * 点击事件分发，按 btnActionType 区分两种操作方式
     */
    private fun onButtonClick(cardBtn: JMSCard.CardBtnToDo, cScope: CoroutineScope,
                              uInfo: CurrentUser, view: View
    ) {
        // A button with no mobileUrl does nothing for either action type, and action types other
        // than 0 and 1 fall through the when with no effect.
        if (cardBtn.mobileUrl.isEmpty()) return
        val actionType = cardBtn.btnActionType
        val actionUrl = cardBtn.mobileUrl

        when (actionType) {
            0 -> {
                // 发起 GET 请求执行按钮操作
                cScope.runBtnAction(uInfo, actionUrl)
            }

            1 -> {
                // Opens this route and passes the button's URL under the key url.
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", actionUrl)
                    .navigation()
            }
        }
    }

}
