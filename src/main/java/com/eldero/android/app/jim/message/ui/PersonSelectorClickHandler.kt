package com.eldero.android.app.jim.message.ui

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem

// 点击跳转选人页面创建群聊
internal class PersonSelectorClickHandler(
    private val launcher: ActivityResultLauncher<PersonSelectorScene?>,
    private val fragment: MessageFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Without user info the launcher gets null instead of a create-group scene.
        val me = fragment.viewStates.userInfo
        launcher.launch(
            if (me != null) PersonSelectorScene.CreateGroup(
                jsonSelectedItem = AppConfig.jsonDecoder.b(
                    xi.a_2.a(SelectedItem.serializer()),
                    listOf(
                        SelectedItem(
                            id = me.userId,
                            name = me.name,
                            iconUrl = me.avatar,
                            selected = false,
                            isMySelf = true,
                            selectedTime = System.currentTimeMillis(),
                        )
                    )
                )
            ) else null
        )
    }
}
