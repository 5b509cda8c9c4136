/*
 * Launches the SelectFromSearch screen with a SelectFromSearchInput stored under "input". The
 * screen's reply is decoded into a SelectFromSearchOutput holding the selected members, an
 * optional extra message and a finish flag.
 */
package com.eldero.android.app.jim.selector.contact

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchInput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchOutput
import com.eldero.android.app.jim.selector.ui.search.SelectFromSearch
import com.eldero.android.platform.serializer.intent.withArguments

class SelectFromSearchContact : ActivityResultContract<SelectFromSearchInput, SelectFromSearchOutput?>() {

    override fun createIntent(context: Context, input: SelectFromSearchInput): Intent {
        val intent = Intent(context, SelectFromSearch::class.java)
        intent.withArguments("input" to input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectFromSearchOutput? {
        // Only RESULT_OK with a non-null intent produces an output; every other case yields null.
        // An absent "output" string becomes empty, and an absent "finish" boolean defaults to
        // false.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.let {
                SelectFromSearchOutput(
                    selectedMembers = it.getStringExtra("output").orEmpty(),
                    extraMessage = it.getStringExtra("extraMessage"),
                    finish = it.getBooleanExtra("finish", false)
                )
            }
        } else null
    }
}
