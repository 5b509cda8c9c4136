/*
 * Models the fixed entries of the contact module as a sealed hierarchy, so callers can match each
 * kind exhaustively; each subclass replaces the base logo and title with its own defaults.
 */
package com.eldero.android.app.jim.contact.data.model

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.utils.getDefaultOrganizationLogoRes
import com.eldero.android.app.jim.contact.R

/**
 * 联系人模块的入口
 *
 * 含：我的群组、我的其他组织
 * */
@Keep
sealed class ContactItemEntrance {
    open val logo: Int = 0

    open val title: String = ""

    @Keep
    data class MyGroup(
        override val logo: Int = R.drawable.contact_ic_my_group,
        override val title: String = TITLE
    ) : ContactItemEntrance() {
        companion object {
            const val TITLE = "我的群组"
        }
    }

    /**
     * The default title is built from number, so the default of 1 gives TITLE followed by (1); an
     * explicitly passed title ignores number.
     */
    @Keep
    data class MyOtherOrganization(
        val number: Int = 1,
        override val logo: Int = getDefaultOrganizationLogoRes(),
        override val title: String = "$TITLE($number)"
    ) : ContactItemEntrance() {
        companion object {
            const val TITLE = "我的其他组织"
        }
    }
}
