/*
 * Maps a search-type string to USER or GROUP.
 */
package com.eldero.android.app.jim.selector.data.model

enum class SelectorSearchType(val type: String) {
    USER("user"),
    GROUP("group");
    companion object {
        fun getType(type: String): SelectorSearchType {
            // Any string that matches neither type, including an empty one, falls back to USER.
            return values().firstOrNull { it.type == type } ?: USER
        }
    }
}
