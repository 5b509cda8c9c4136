/*
 * Returns the UserSex serializer by reading UserSex's cached serializer delegate and casting the
 * value to KSerializer.
 */
package com.eldero.android.sdk.analytics;

import com.eldero.android.sdk.analytics.config.UserSex;

import kotlinx.serialization.KSerializer;

public final class UserSexSerializerCompanion {

    public final KSerializer<UserSex> serializer() {
        return (KSerializer) UserSex.$cachedSerializer$delegate.getValue();
    }
}
