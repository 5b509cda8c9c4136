/*
 * Turns a true value from the finish flow into the selector's activity result and then closes the
 * screen. Every chosen item goes into the result as JSON under "output". Forward and Share scenes
 * also pass their extraMessage. False values do nothing, so emitting false never sets a result or
 * finishes the activity.
 */
package com.eldero.android.app.jim.selector.ui

import android.app.Activity
import android.content.Intent

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

class PersonSelectorOnReceiveFinishCollector(
    private val selector: PersonSelector
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            selector.apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(
                        "output", AppConfig.jsonDecoder.encodeToString(
                            ListSerializer(SelectedItem.serializer()),
                            selectedStates.selectedList.value.values.toList()
                        )
                    )

                    // Any other scene kind adds no "extraMessage" extra, so the caller must handle
                    // its absence.
                    when (val scene = selectedStates.selectScene) {
                        is PersonSelectorScene.Forward -> {
                            putExtra("extraMessage", scene.extraMessage)
                        }

                        is PersonSelectorScene.Share -> {
                            putExtra("extraMessage", scene.extraMessage)
                        }

                        else -> {
                            //nothing
                        }
                    }
                })
                // finish() runs after setResult, so the caller receives the intent built above.
                finish()
            }
        }
    }
}
