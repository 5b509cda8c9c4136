/*
 * Gathers xCrash tombstone files. Java and native ones are renamed into crash logs and ANR ones
 * into anr logs. It then starts one network upload per log file. Each upload is a
 * LogUploadCoroutine passed to scopeNet, with code 1 for crash logs and 3 for ANR logs. Errors
 * from each upload go to UploadErrorHandler.
 */
package com.eldero.android.sdk.analytics;

import com.eldero.android.platform.network.utils.GNetScopeUtilsKt;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;

public final class CrashUploadCoroutine extends of.i_2 implements wf.p_2 {

    /**
     * The AnalyticsCore that is handed to every LogUploadCoroutine this task starts.
     */
    public final AnalyticsCore owner;

    public CrashUploadCoroutine(AnalyticsCore analyticsCore, mf.d_2 continuation) {
        super(2, continuation);
        this.owner = analyticsCore;
    }

    @Override
    public final mf.d_2 create(Object obj, mf.d_2 continuation) {
        // Builds a fresh instance for the same owner; the obj argument is not used.
        return new CrashUploadCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates a new instance from the arguments and runs its invokeSuspend, so each call works
        // on its own copy.
        return ((CrashUploadCoroutine) create((ni.d0_2) coroutineScope, (mf.d_2) continuation)).invokeSuspend(hf.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nf.a_2 coroutineSingletons = nf.a_2.COROUTINE_SUSPENDED;
        ai.c_2.K(obj);
        // Java 与 Native 崩溃日志统一归为 crash 上传
        final ArrayList<File> arrayList2 = new ArrayList<>();
        CollectionsKt.addAll(arrayList2, xcrash.TombstoneManager.getJavaTombstones());
        CollectionsKt.addAll(arrayList2, xcrash.TombstoneManager.getNativeTombstones());
        for (final File file : arrayList2) {
            // Renaming runs before the listing, so the renamed files are among the crash logs
            // listed next.
            LogFileUtils.renameToCrash(file);
        }
        for (File file2 : LogFileUtils.listLogFiles("crash")) {
            GNetScopeUtilsKt.scopeNet(ni.q0_2.c, new LogUploadCoroutine(this.owner, 1, file2, true, null)).catch_(UploadErrorHandler.INSTANCE);
        }
        final ArrayList<File> arrayList4 = new ArrayList<>();
        CollectionsKt.addAll(arrayList4, xcrash.TombstoneManager.getAnrTombstones());
        for (final File file : arrayList4) {
            // Same order as the crash pass: the ANR tombstones are renamed first, so the "anr"
            // listing below picks them up.
            LogFileUtils.renameToAnr(file);
        }
        for (File file2 : LogFileUtils.listLogFiles("anr")) {
            GNetScopeUtilsKt.scopeNet(ni.q0_2.c, new LogUploadCoroutine(this.owner, 3, file2, true, null)).catch_(UploadErrorHandler.INSTANCE);
        }
        return hf.z_2.a;
    }
}
