/*
 * Returns the shared WebViewTrackDataSerializer instance as the KSerializer for WebViewTrackData
 * objects.
 */
package com.eldero.android.sdk.analytics;

import kotlinx.serialization.KSerializer;

public final class ReportSerializerCompanion {

    public final KSerializer<WebViewTrackData> serializer() {
        return WebViewTrackDataSerializer.INSTANCE;
    }
}
