/*
 * Click action that opens the person selector in group-creation mode with the current user
 * preselected. The fragment's user info becomes a single SelectedItem. The app's shared JSON
 * instance serializes it to a list string, which is passed as the scene's initialMembers.
 */
package com.eldero.android.app.jim.message.ui

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.serialization.builtins.ListSerializer

// 点击跳转选人页面创建群聊
internal class PersonSelectorClickHandler(
    private val launcher: ActivityResultLauncher<PersonSelectorScene>,
    private val fragment: MessageFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Without user info there is nobody to preselect, so the selector is not opened.
        val me = fragment.viewStates.userInfo
        // The else branch returns from invoke before launch runs, because return is an expression
        // of type Nothing.
        launcher.launch(
            if (me != null) PersonSelectorScene.CreateGroup(
                initialMembers = AppConfig.jsonDecoder.encodeToString(
                    ListSerializer(SelectedItem.serializer()),
                    listOf(
                        SelectedItem(
                            id = me.userId,
                            name = me.name,
                            avatar = me.avatar,
                            // The current user is always a member and cannot be deselected.
                            enSelected = false,
                            isSelected = false,
                            selectedTime = System.currentTimeMillis(),
                        )
                    )
                )
            ) else return
        )
    }
}
