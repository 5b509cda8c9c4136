/*
 * Returns the shared ConfigDataSerializer instance as the KSerializer for ConfigData.
 */
package com.eldero.android.sdk.analytics;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerCompanion {

    public final KSerializer<ConfigData> serializer() {
        return ConfigDataSerializer.INSTANCE;
    }
}
