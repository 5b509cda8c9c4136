/*
 * Handles schedule reminders that arrive as flow values. For a mandatory reminder, state 0 opens a
 * mandatory reminder dialog through the push agent over the chat service's current activity, and
 * state 1 dismisses the dialog by the reminder's iid. The dialog callback reports a url and a
 * state. State 0 sends the url back as a reminder-operation intent, and any other state opens the
 * url in an in-app page through the router. Null values, other reminder types and other states do
 * nothing.
 */
package com.eldero.android.app.jim.message.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.message.domain.MessageIntent
import com.eldero.android.jms.push.PushAgent
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.jms.push.enumclz.RemindType
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class MessageFragmentScheduleMessageCollector(private val fragment: MessageFragment) :
    FlowCollector<RemindMessageBean?> {
    override suspend fun emit(value: RemindMessageBean?) {
        if (value != null) {
            when (RemindType.typeOf(value.touchCode!!)) {
                RemindType.MANDATORY_COMMON, RemindType.MANDATORY_WITH_BUTTON -> {
                    when (value.state) {
                        0 -> {
                            // The dialog appears only when the chat service reports a current
                            // activity that is not finishing. Otherwise the reminder is dropped.
                            fragment.viewStates.chatService?.getCurrentActivity()?.takeIf { !it.isFinishing }
                                ?.let { activity ->
                                    PushAgent.instance(fragment.requireActivity().application)
                                        .showMandatoryReminderDialog(activity, value) { _, url, state ->
                                            url.takeIf { !it.isNullOrEmpty() }?.let { target ->
                                                if (state == 0) {
                                                    fragment.requester.transmit(
                                                        MessageIntent.JmsReminderOperate(
                                                            target
                                                        )
                                                    )
                                                } else {
                                                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                                                        .withString("url", target)
                                                        .navigation()
                                                }
                                            }
                                        }
                                }

                        }
                        1 -> {
                            PushAgent.instance(fragment.requireActivity().application)
                                .dismissMandatoryReminderDialog(value.iid)
                        }
                    }

                }
                else -> {}
            }
        }
    }
}
