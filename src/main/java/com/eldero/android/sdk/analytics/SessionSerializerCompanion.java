/*
 * Returns the shared SessionDataSerializer instance as the KSerializer for SessionData.
 */
package com.eldero.android.sdk.analytics;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerCompanion {

    public final KSerializer<SessionData> serializer() {
        return SessionDataSerializer.INSTANCE;
    }
}
