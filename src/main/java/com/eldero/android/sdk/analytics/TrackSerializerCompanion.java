/*
 * Returns the shared ReportResponse2Serializer instance as the KSerializer for ReportResponse2.
 */
package com.eldero.android.sdk.analytics;

import kotlinx.serialization.KSerializer;

public final class TrackSerializerCompanion {

    public final KSerializer<ReportResponse2> serializer() {
        return ReportResponse2Serializer.INSTANCE;
    }
}
