/*
 * Wraps the PersonSelector screen as an activity result contract for forwarding. The caller's
 * scene is put into the launch intent under "input". When the screen returns, its "output" and
 * "extraMessage" string extras are turned into a SelectForForwardOutput.
 */
package com.eldero.android.app.jim.selector.contact

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.eldero.android.app.jim.base.data.model.contact.SelectForForwardOutput
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.ui.PersonSelector
import com.eldero.android.platform.serializer.intent.withArguments

class SelectForForwardContact : ActivityResultContract<PersonSelectorScene, SelectForForwardOutput?>() {

    override fun createIntent(context: Context, input: PersonSelectorScene): Intent {

        val intent = Intent(context, PersonSelector::class.java)
        intent.withArguments("input" to input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectForForwardOutput? {
        // Any result code other than RESULT_OK gives null, and so does RESULT_OK with no intent. A
        // missing "output" extra becomes an empty string, while a missing extraMessage stays null.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.let {
                SelectForForwardOutput(
                    selectedItems = it.getStringExtra("output").orEmpty(),
                    extraMessage = it.getStringExtra("extraMessage")
                )
            }
        } else null
    }
}
