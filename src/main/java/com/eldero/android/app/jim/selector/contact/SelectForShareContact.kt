/*
 * Wraps the PersonSelector screen as an activity result contract for sharing. The caller's scene
 * goes into the launch intent under "input". On return, the "output" and "extraMessage" extras are
 * read back into a SelectForShareOutput.
 */
package com.eldero.android.app.jim.selector.contact

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.eldero.android.app.jim.base.data.model.contact.SelectForShareOutput
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.ui.PersonSelector
import com.eldero.android.platform.serializer.intent.withArguments

class SelectForShareContact : ActivityResultContract<PersonSelectorScene, SelectForShareOutput?>() {

    override fun createIntent(context: Context, input: PersonSelectorScene): Intent {

        val intent = Intent(context, PersonSelector::class.java)
        intent.withArguments("input" to input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectForShareOutput? {
        // A cancelled or other non-OK result gives null, and so does an OK result without an
        // intent. An absent "output" extra becomes an empty string, while extraMessage may stay
        // null.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.let {
                SelectForShareOutput(
                    selectedItems = it.getStringExtra("output").orEmpty(),
                    extraMessage = it.getStringExtra("extraMessage")
                )
            }
        } else null
    }
}
