/*
 * Models where initialization came from. Each subclass carries a string name, and from turns such
 * a string back into a subclass.
 */
package com.eldero.android.app.jim.base.data.model.config

/**
 * 初始化来源
 */
sealed class InitialSource(open val name: String = "") {

    data class Default(override val name: String = "default") : InitialSource(name)

    data class QrCode(override val name: String = "scan") : InitialSource(name)

    data class Unknown(override val name: String = "") : InitialSource(name)

    companion object {
        /**
         * Matching is exact and case-sensitive. "scan" gives QrCode, but "Scan" or any other
         * string gives Unknown, whose name is left empty, so the input text is not kept.
         */
        fun from(value: String): InitialSource {
            return when (value ) {
                "default" -> Default()
                "scan" -> QrCode()
                else -> Unknown()
            }
        }
    }
}
