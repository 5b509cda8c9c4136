/*
 * Implements ContactSpi by handing a context and a list of groups to HierarchyActivity.start.
 */
package com.eldero.android.app.jim.contact.spi

import android.content.Context

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.spi.ContactSpi
import com.eldero.android.app.jim.contact.ui.HierarchyActivity
import com.eldero.android.app.router.api.anno.ServiceAnno

import java.util.ArrayList

/**
 * The annotation names ContactSpi as the interface this class serves.
 */
@ServiceAnno(ContactSpi::class)
class ContactService: ContactSpi {
    /**
     * Forwards both arguments unchanged, with no checks on the list.
     */
    override fun startHierarchyActivity(context: Context, levels: ArrayList<UCenterGroup>) {
        HierarchyActivity.start(context, levels)
    }
}
