/*
 * Returns the shared ReportDataSerializer instance as the KSerializer for ReportData.
 */
package com.eldero.android.sdk.analytics;

import kotlinx.serialization.KSerializer;

public final class PageSerializerCompanion {

    public final KSerializer<ReportData> serializer() {
        return ReportDataSerializer.INSTANCE;
    }
}
