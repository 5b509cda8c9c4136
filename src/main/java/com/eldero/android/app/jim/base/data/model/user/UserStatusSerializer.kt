/*
 * Encodes a UserStatus as its integer code and decodes through UserStatus.fromValue, so a received
 * 3 becomes RETIRED and an unmatched code becomes INACTIVE.
 */
package com.eldero.android.app.jim.base.data.model.user

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UserStatusSerializer : KSerializer<UserStatus> {
    /**
     * Named by the enum's fully qualified name; the !! holds because UserStatus is a named class.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(UserStatus::class.qualifiedName!!) {
        element<Int>("value")
    }

    override fun deserialize(decoder: Decoder): UserStatus {
        return UserStatus.fromValue(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: UserStatus) {
        encoder.encodeInt(value.value)
    }
}
