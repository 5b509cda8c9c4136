/*
 * Click handler that opens the search screen through an activity result launcher. It passes the
 * current toggle mode, the scene, the selected items encoded as JSON, and which kinds of entry may
 * be picked.
 */
package com.eldero.android.app.jim.selector.ui

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchInput
import com.eldero.android.app.jim.base.data.model.contact.SelectableFrom
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.serialization.builtins.ListSerializer

/**
 * 便捷搜索监听
 * */
internal class SearchClickLambda(
    private val selectFromSearchLauncher: ActivityResultLauncher<SelectFromSearchInput>,
    private val selector: PersonSelector
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only the map's values are encoded, as a list of SelectedItem, so the id keys are not
        // sent separately.
        selectFromSearchLauncher.launch(
            SelectFromSearchInput(
                selector.selectedStates.toggleMode.value,
                selector.selectedStates.selectScene,
                AppConfig.jsonDecoder.encodeToString(
                    ListSerializer(SelectedItem.serializer()),
                    selector.selectedStates.selectedList.value.values.toList()
                ),
                if (selector.selectedStates.selectScene.canSelectGroup) {
                    SelectableFrom.ALL
                } else {
                    SelectableFrom.USER
                }
            )
        )
    }

}
