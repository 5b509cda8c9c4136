/*
 * Returns the shared JMUBAConfigOptionsSerializer instance as the KSerializer for
 * JMUBAConfigOptions objects.
 */
package com.eldero.android.sdk.analytics;

import com.eldero.android.sdk.analytics.config.JMUBAConfigOptions;

import kotlinx.serialization.KSerializer;

public final class JMUBAConfigSerializerCompanion {

    public final KSerializer<JMUBAConfigOptions> serializer() {
        return JMUBAConfigOptionsSerializer.INSTANCE;
    }
}
