/*
 * Launches the SelectFromGroup screen with a SelectFromGroupInput under the "input" extra. The
 * returned intent is read into a SelectFromGroupOutput holding the selected members, an optional
 * extra message and a finish flag.
 */
package com.eldero.android.app.jim.selector.contact

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupInput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupOutput
import com.eldero.android.app.jim.selector.ui.group.SelectFromGroup
import com.eldero.android.platform.serializer.intent.withArguments

class SelectFromGroupContact : ActivityResultContract<SelectFromGroupInput, SelectFromGroupOutput?>() {

    override fun createIntent(context: Context, input: SelectFromGroupInput): Intent {
        val intent = Intent(context, SelectFromGroup::class.java)
        intent.withArguments("input" to input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectFromGroupOutput? {
        // Null is returned unless the result is RESULT_OK and an intent came back. A missing
        // "output" gives an empty string, and a missing "finish" extra reads as false, so the
        // default result is not to finish.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.let {
                SelectFromGroupOutput(
                    selectedMembers = it.getStringExtra("output").orEmpty(),
                    extraMessage = it.getStringExtra("extraMessage"),
                    finish = it.getBooleanExtra("finish", false)
                )
            }
        } else null
    }
}
