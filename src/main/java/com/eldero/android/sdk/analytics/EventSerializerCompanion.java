/*
 * Returns the shared ReportRecordSerializer instance as the KSerializer for ReportRecord.
 */
package com.eldero.android.sdk.analytics;

import kotlinx.serialization.KSerializer;

public final class EventSerializerCompanion {

    public final KSerializer<ReportRecord> serializer() {
        return ReportRecordSerializer.INSTANCE;
    }
}
