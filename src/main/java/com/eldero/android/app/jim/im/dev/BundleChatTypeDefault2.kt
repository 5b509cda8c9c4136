/*
 * Resolves a ChatType from the calling activity's intent extras, returning the stored default when
 * the activity, its intent or the extra is absent or holds another type.
 */
package com.eldero.android.app.jim.im.dev

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.eldero.android.app.jim.base.data.model.im.ChatType
import kotlin.reflect.KProperty

/**
 * Reads a property from the activity's intent extras, falling back to the default value.
 */
class BundleChatTypeDefault2(private val name: String?, private val defValue: Any?) :
    Function2<Activity?, KProperty<*>, Any?> {

    override fun invoke(activity: Activity?, property: KProperty<*>): Any? {
        // A non-null explicit name wins; otherwise the delegated property's own name becomes the
        // extra key.
        val key = this.name ?: property.name
        val intent: Intent? = activity?.intent
        // Checks at runtime whether ChatType implements Parcelable to pick the matching getter; a
        // failed safe cast gives null, which falls through to defValue.
        return if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
            intent?.getParcelableExtra<Parcelable>(key) as? ChatType
        } else {
            intent?.getSerializableExtra(key) as? ChatType
        } ?: this.defValue
    }
}
