/*
 * Activity result contract that opens CreateGroupChatActivity with the input stored under the
 * "input" extra, and turns the reply into a CreateGroupChatOutput carrying the Group read from the
 * "output" extra.
 */
package com.eldero.android.app.jim.group.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatOutput
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.group.ui.create.CreateGroupChatActivity
import com.eldero.android.platform.serializer.intent.withArguments

class CreateGroupChatContact : ActivityResultContract<CreateGroupChatInput, CreateGroupChatOutput?>() {

    override fun createIntent(context: Context, input: CreateGroupChatInput): Intent {
        val intent = Intent(context, CreateGroupChatActivity::class.java)
        intent.withArguments("input" to input)
        return intent
    }

    /**
     * Any code other than RESULT_OK, or a missing intent, gives null. With RESULT_OK the output is
     * built even if the "output" extra is absent, so its group may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CreateGroupChatOutput? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val group = intent.getParcelableExtra<Group>("output")
            return CreateGroupChatOutput(group)
        }
        return null
    }
}
