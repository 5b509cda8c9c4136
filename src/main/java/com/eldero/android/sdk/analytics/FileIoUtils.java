/*
 * Builds ioScope once from LenientJsonConfigurer and returns it from getIoScope. readFileAsync
 * runs ReadReportFileCoroutine on the given report data and file through SuspendUtilsKt.withIO,
 * using the caller's continuation.
 */
package com.eldero.android.sdk.analytics;

import com.eldero.android.platform.network.utils.SuspendUtilsKt;

import java.io.File;

public abstract class FileIoUtils {

    public static final bj.a_2 ioScope = bj.q_2.a(LenientJsonConfigurer.INSTANCE);

    public static final bj.a_2 getIoScope() {
        return ioScope;
    }

    public static Object readFileAsync(ReportData reportData, File file, mf.d_2 continuation) {
        return SuspendUtilsKt.withIO(new ReadReportFileCoroutine(reportData, file, null), continuation);
    }
}
