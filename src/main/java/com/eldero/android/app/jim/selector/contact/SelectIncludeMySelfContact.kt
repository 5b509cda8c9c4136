/*
 * Opens the PersonSelector screen with a PersonSelectorScene under "input". Its result is read
 * into a SelectIncludeMySelfOutput that carries only the selected items string and no extra
 * message.
 */
package com.eldero.android.app.jim.selector.contact

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.ui.PersonSelector
import com.eldero.android.platform.serializer.intent.withArguments

class SelectIncludeMySelfContact : ActivityResultContract<PersonSelectorScene, SelectIncludeMySelfOutput?>() {

    override fun createIntent(context: Context, input: PersonSelectorScene): Intent {
        val intent = Intent(context, PersonSelector::class.java)
        intent.withArguments("input" to input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectIncludeMySelfOutput? {
        // A non-OK result code or a missing intent yields null. When the "output" extra is
        // missing, selectedItems is an empty string rather than null.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.let {
                SelectIncludeMySelfOutput(
                    selectedItems = it.getStringExtra("output").orEmpty()
                )
            }
        } else null
    }
}
