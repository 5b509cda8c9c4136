/*
 * Defines the kinds a selected item can have, each tied to a fixed integer code that its
 * serializer writes and reads.
 */
package com.eldero.android.app.jim.base.data.model.selector

import kotlinx.serialization.Serializable

/**
 * 已选项类型枚举
 * 区分人员、组织和群组三种类型
 */
@Serializable(with = SelectedTypeSerializer::class)
enum class SelectedType(val code: Int) {
    PERSON(0),        // 人员
    GROUP(1),         // 群组
    ORGANIZATION(2);  // 组织
    
    companion object {
        fun fromCode(code: Int): SelectedType {
            // An unknown code, such as 5, falls back to PERSON rather than failing.
            return values().find { it.code == code } ?: PERSON
        }
    }
}
