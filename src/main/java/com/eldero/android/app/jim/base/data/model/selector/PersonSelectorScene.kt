/*
 * Describes the scenario a person selector runs in, as parcelable subtypes that each carry a
 * member limit and their own payload; the base class derives from the subtype whether groups and
 * hierarchy can be selected.
 */
package com.eldero.android.app.jim.base.data.model.selector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PersonSelectorScene : Parcelable {

    /**
     * Forward and Share keep this default, while the two group scenes override it.
     */
    open val title: String = DEFAULT_TITLE

    /**
     * The four subtypes always override this 0 with a default of 50 or 3000.
     */
    open val memberMaxCount: Int = 0

    /**
     * False for both group-membership scenes, so groups can be picked only when forwarding or
     * sharing.
     */
    val canSelectGroup: Boolean
        get() = this !is CreateGroup && this !is AddGroupMember

    /**
     * False for Forward and Share, so hierarchy browsing is offered only while creating or
     * extending a group.
     */
    val canSelectHierarchy: Boolean
        get() = this !is Forward && this !is Share

    @Parcelize
    data class Forward(override val memberMaxCount: Int = FORWARD_MAX_COUNT,
                       val forwardTitle: String = "",
                       val forwardMessage: String,
                       val forwardIds: String,
                       val extraMessage: String? = null
    ) : PersonSelectorScene()

    @Parcelize
    data class Share(override val memberMaxCount: Int = FORWARD_MAX_COUNT,
                     val shareMessage: String,
                     val extraMessage: String? = null
    ) : PersonSelectorScene()

    @Parcelize
    data class CreateGroup(override val memberMaxCount: Int = CREATE_GROUP_MAX_COUNT,
                           override val title: String = "群成员选择",
                           val initialMembers: String
    ) : PersonSelectorScene()

    @Parcelize
    data class AddGroupMember(override val memberMaxCount: Int = CREATE_GROUP_MAX_COUNT,
                              override val title: String = "群成员选择",
                              val currentMembers: String
    ) : PersonSelectorScene()

    companion object {
        private const val DEFAULT_TITLE = "选择联系人"
        private const val CREATE_GROUP_MAX_COUNT = 3000
        private const val FORWARD_MAX_COUNT = 50
    }
}
