/*
 * Stand-in for xCrash (com.iqiyi.xcrash:xcrash-android-lib), written for this build from the
 * calls in sdk/analytics: the real library loads native code (libxcrash.so) at init, which cannot
 * run on the JVM under Robolectric. Only the members the app calls are here.
 *
 * What it does: Java crashes are caught by a default uncaught-exception handler that writes a
 * tombstone file "tombstone_<time in us, 20 digits>_<appVersion>__<process>.java.xcrash" into the
 * log directory (default <filesDir>/tombstones), keeps at most javaLogCountMax of them, calls the
 * Java callback with the file's path and then hands the exception on to the previous handler when
 * javaRethrow is set. Native crashes and ANRs cannot be caught on the JVM: their settings are kept
 * and never fire.
 */
package xcrash;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class XCrash {

    private static boolean initialized = false;
    private static String logDir = null;

    private XCrash() {
    }

    /**
     * @return 0 on success (also when called again), -1 when context is null
     */
    public static synchronized int init(Context ctx, InitParameters params) {
        if (initialized) {
            return 0;
        }
        if (ctx == null) {
            return -1;
        }
        Context context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (params == null) {
            params = new InitParameters();
        }
        String dir = params.logDir != null ? params.logDir : new File(context.getFilesDir(), "tombstones").getAbsolutePath();
        new File(dir).mkdirs();
        logDir = dir;
        initialized = true;
        if (params.enableJavaCrashHandler) {
            installJavaCrashHandler(context, params);
        }
        return 0;
    }

    /** The directory the crash logs are written to, or null before init. */
    public static String getLogDir() {
        return logDir;
    }

    private static void installJavaCrashHandler(Context context, InitParameters params) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final String version = params.appVersion != null ? params.appVersion : appVersionOf(context);
        final String process = context.getPackageName();
        final InitParameters p = params;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            String logPath = null;
            String emergency = null;
            try {
                logPath = writeJavaLog(version, process, thread, throwable, p.javaLogCountMax);
            } catch (Exception e) {
                emergency = stackTraceOf(throwable);
            }
            if (p.javaCallback != null) {
                try {
                    p.javaCallback.onCrash(logPath, emergency);
                } catch (Exception ignored) {
                    // the callback's own failure must not hide the crash
                }
            }
            if (p.javaRethrow && previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static String writeJavaLog(String version, String process, Thread thread, Throwable throwable, int countMax) throws Exception {
        long now = System.currentTimeMillis();
        File file = new File(logDir, "tombstone_" + String.format(Locale.US, "%020d", now * 1000) + "_" + version + "__" + process + ".java.xcrash");
        // The log here holds only a short header and the crashing thread's stack trace, while a
        // real xCrash tombstone also carries further sections such as logcat output and memory
        // details.
        String text = "Tombstone maker: 'xCrash stand-in'\n"
                + "Crash type: 'java'\n"
                + "Start time: '" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(now)) + "'\n"
                + "App version: '" + version + "'\n"
                + "Brand: '" + Build.BRAND + "'\n"
                + "Model: '" + Build.MODEL + "'\n"
                + "OS version: '" + Build.VERSION.RELEASE + "'\n"
                + "API level: '" + Build.VERSION.SDK_INT + "'\n"
                + "pname: '" + process + "'\n"
                + "tname: '" + thread.getName() + "'\n\n"
                + "java stacktrace:\n" + stackTraceOf(throwable);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        trim(countMax);
        return file.getAbsolutePath();
    }

    /** Keeps the newest countMax Java logs. */
    private static void trim(int countMax) {
        File[] logs = new File(logDir).listFiles((d, name) -> name.startsWith("tombstone_") && name.endsWith(".java.xcrash"));
        if (logs == null || logs.length <= countMax) {
            return;
        }
        Arrays.sort(logs, (a, b) -> a.getName().compareTo(b.getName()));
        for (int i = 0; i < logs.length - countMax; i++) {
            logs[i].delete();
        }
    }

    private static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private static String appVersionOf(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "unknown";
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Settings for init, set through the chained setters.
     */
    public static class InitParameters {
        String appVersion = null;
        String logDir = null;
        /**
         * logFileMaintainDelayMs, placeholderCountMax and placeholderSizeKb are stored but never
         * read in this stub, whereas real xCrash uses them to delay its log-directory maintenance
         * and to keep preallocated placeholder files.
         */
        int logFileMaintainDelayMs = 5000;
        int placeholderCountMax = 0;
        int placeholderSizeKb = 128;

        boolean enableJavaCrashHandler = true;
        boolean javaRethrow = true;
        int javaLogCountMax = 10;
        /**
         * The dump-all-threads whitelist and count are stored but ignored in this stub; real
         * xCrash uses them to add other threads' stacks to the Java crash log.
         */
        String[] javaDumpAllThreadsWhiteList = null;
        int javaDumpAllThreadsCountMax = 0;
        ICrashCallback javaCallback = null;

        boolean nativeRethrow = true;
        int nativeLogCountMax = 10;
        String[] nativeDumpAllThreadsWhiteList = null;
        int nativeDumpAllThreadsCountMax = 0;
        ICrashCallback nativeCallback = null;

        boolean anrRethrow = true;
        int anrLogCountMax = 10;
        ICrashCallback anrCallback = null;

        public InitParameters setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public InitParameters setLogFileMaintainDelayMs(int logFileMaintainDelayMs) {
            this.logFileMaintainDelayMs = Math.max(logFileMaintainDelayMs, 0);
            return this;
        }

        public InitParameters setPlaceholderCountMax(int placeholderCountMax) {
            this.placeholderCountMax = Math.max(placeholderCountMax, 0);
            return this;
        }

        public InitParameters setPlaceholderSizeKb(int placeholderSizeKb) {
            this.placeholderSizeKb = Math.max(placeholderSizeKb, 0);
            return this;
        }

        public InitParameters setJavaRethrow(boolean rethrow) {
            this.javaRethrow = rethrow;
            return this;
        }

        public InitParameters setJavaLogCountMax(int countMax) {
            this.javaLogCountMax = Math.max(countMax, 1);
            return this;
        }

        public InitParameters setJavaDumpAllThreadsWhiteList(String[] whiteList) {
            this.javaDumpAllThreadsWhiteList = whiteList;
            return this;
        }

        public InitParameters setJavaDumpAllThreadsCountMax(int countMax) {
            this.javaDumpAllThreadsCountMax = Math.max(countMax, 0);
            return this;
        }

        public InitParameters setJavaCallback(ICrashCallback callback) {
            this.javaCallback = callback;
            return this;
        }

        public InitParameters setNativeRethrow(boolean rethrow) {
            this.nativeRethrow = rethrow;
            return this;
        }

        public InitParameters setNativeLogCountMax(int countMax) {
            this.nativeLogCountMax = Math.max(countMax, 1);
            return this;
        }

        public InitParameters setNativeDumpAllThreadsWhiteList(String[] whiteList) {
            this.nativeDumpAllThreadsWhiteList = whiteList;
            return this;
        }

        public InitParameters setNativeDumpAllThreadsCountMax(int countMax) {
            this.nativeDumpAllThreadsCountMax = Math.max(countMax, 0);
            return this;
        }

        public InitParameters setNativeCallback(ICrashCallback callback) {
            this.nativeCallback = callback;
            return this;
        }

        public InitParameters setAnrRethrow(boolean rethrow) {
            this.anrRethrow = rethrow;
            return this;
        }

        public InitParameters setAnrLogCountMax(int countMax) {
            this.anrLogCountMax = Math.max(countMax, 1);
            return this;
        }

        public InitParameters setAnrCallback(ICrashCallback callback) {
            this.anrCallback = callback;
            return this;
        }
    }
}
