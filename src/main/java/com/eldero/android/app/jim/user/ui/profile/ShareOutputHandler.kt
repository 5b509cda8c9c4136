/*
 * Turns the share picker's result into a business card share: the JSON list of selected items is
 * decoded and passed, with the extra message, to the view state.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectForShareOutput
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.serialization.builtins.ListSerializer

internal class ShareOutputHandler(private val activity: UserProfileActivity) :
    (SelectForShareOutput?) -> Unit {

    override fun invoke(output: SelectForShareOutput?) {
        if (output == null) return

        val selectedItems = AppConfig.jsonDecoder.decodeFromString(
            ListSerializer(SelectedItem.serializer()),
            output.selectedItems
        )

        // An empty decoded list shares nothing, and a null extra message is sent as an empty
        // string.
        if (selectedItems.isEmpty()) return

        activity.viewStates.shareBusinessCard(
            selectedItems,
            output.extraMessage.orEmpty(),
        )
    }
}
