/*
 * Returns each hierarchy level's name, used as the department title's join transform.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData

object HierarchyNameSelector : (HierarchicalData) -> CharSequence {
    override fun invoke(it: HierarchicalData): CharSequence = it.name
}
