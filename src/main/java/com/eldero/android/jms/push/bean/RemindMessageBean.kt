/*
 * Mutable data holder for a reminder message and its buttons; every property has a default, so an
 * empty constructor call works.
 */
package com.eldero.android.jms.push.bean

/**
 * All properties are var and buttons is a MutableList, so equals and hashCode change if an
 * instance is mutated after being used as a key.
 */
data class RemindMessageBean (

        var iid: String? = null,
        var touchCode: String? = null,

        var title: String? = null,
        var body: String? = null,

        var showType: Int = 1,
        var businessType: String = "1",
        var businessName: String? = null,
        var businessNameColor: String? = null,
        var state: Int = 0,
        var btnOrientation: Int = 2,
        var buttons: MutableList<ButtonBean> = mutableListOf(),
        var extra: Map<String, Any> = mutableMapOf(),
        var detailButton: ButtonBean? = null,
        var strikeout: Int = 0
) {
    data class ButtonBean (
            var name: String = "",
            var appActionUrl : String? = "",
            var linkType : Int = 1,
            var btnColor: String="#FF0089ff",
            var fontColor: String="#FFFFFFFF"
    )

    data class ExtraBean(
        var button: String? = null,
        var operationType :String? = null
    )
}
