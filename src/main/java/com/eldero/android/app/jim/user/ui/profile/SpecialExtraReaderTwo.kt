/*
 * Property-delegate function that looks up a String Intent extra by name or property name, falling
 * back to defValue whenever no String value can be read.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.app.Activity
import android.os.Parcelable

import kotlin.reflect.KProperty

/**
 * 读取 Intent 扩展数据的属性代理
 *
 * @param name 扩展数据的 Key (默认为属性名)
 * @param defValue 默认值
 */
class SpecialExtraReaderTwo(
    private val name: String?,
    private val defValue: Any?
) : (Activity?, KProperty<*>) -> String {
    override fun invoke(thisRef: Activity?, property: KProperty<*>): String {
        val key = name ?: property.name
        val value = if (Parcelable::class.java.isAssignableFrom(String::class.java))
            thisRef?.intent?.getParcelableExtra<Parcelable>(key) as? String
        else
            thisRef?.intent?.getSerializableExtra(key) as? String
        // A null or non-String defValue makes this cast throw whenever the extra is absent.
        return value ?: defValue as String
    }
}
