/*
 * Launches the contact hierarchy screen, optionally seeded with a list of groups.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import java.util.ArrayList

// 通讯录
interface ContactSpi {

    fun startHierarchyActivity(context: Context, lastMembers: ArrayList<UCenterGroup> = arrayListOf())

}
