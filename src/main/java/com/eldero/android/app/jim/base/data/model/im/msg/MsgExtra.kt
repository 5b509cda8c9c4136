/*
 * A sealed serializable base, so subtypes are encoded polymorphically with a type discriminator.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import kotlinx.serialization.Serializable

@Serializable
sealed class MsgExtra {

    abstract val sendName: String
    abstract val sendGroupName: String

}
