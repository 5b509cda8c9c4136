/*
 * Two build modes, each tied to a type string that fromType matches.
 */
package com.eldero.android.app.jim.base.data.model.workbench

import kotlinx.serialization.Serializable

@Serializable
enum class WeexBuildType(
    val type: String = ""
) {
    MANUAL("manual"),
    AUTO("auto")
    ;

    companion object {
        fun fromType(type: String): WeexBuildType {
            // An unmatched string such as "Manual" yields AUTO rather than null.
            return entries.firstOrNull { it.type == type } ?: AUTO
        }
    }
}
