/*
 * Applies a checked-state change from the outer adapter to the shared selection: checked adds the
 * model, unchecked removes it.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class PersonSelectorMemberListSelect(
    private val setup: BindingAdapter,
    private val selector: PersonSelector
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, isChecked: Boolean, isInit: Boolean) {
        val model = setup.getModel<SelectedItem>(position)

        // Rows that cannot be selected leave the selection unchanged, whatever isChecked says;
        // isInit is not consulted.
        if (!model.enSelected) return

        if (isChecked) {
            selector.selectedStates.add(model)
        } else {
            selector.selectedStates.remove(model)
        }
    }
}
