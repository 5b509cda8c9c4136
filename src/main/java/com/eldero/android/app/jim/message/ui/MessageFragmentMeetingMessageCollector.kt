/*
 * Handles meeting reminders that arrive as flow values. For a mandatory reminder, with or without
 * a button, Moshi parses the reminder's JSON extra into a meeting notice, and the fragment's view
 * state shows that notice as a dialog. A banner reminder instead queries the ongoing voice call.
 * Null values and other reminder types are ignored.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.jms.push.enumclz.RemindType
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
internal class MessageFragmentMeetingMessageCollector(private val fragment: MessageFragment) :
    FlowCollector<RemindMessageBean?> {
    override suspend fun emit(value: RemindMessageBean?) {
        if (value != null) {
            // A null touchCode throws here.
            when (RemindType.typeOf(value.touchCode!!)) {
                RemindType.MANDATORY_COMMON, RemindType.MANDATORY_WITH_BUTTON -> {
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(JMeetingWSN::class.java)
                        .fromJson(JSONObject(value.extra).toString())
                        ?.let {
                            fragment.viewStates.showMeetingDialog(it)
                        }
                }
                // A banner reminder queries the ongoing meeting again, which shows its banner.
                RemindType.BANNER -> {
                    //正在开会
                    fragment.viewStates.getOngoingVoiceCall(fragment.requireActivity())
                }
                else -> {}
            }
        }

    }
}
