/*
 * Stand-in for xCrash (com.iqiyi.xcrash:xcrash-android-lib), written for this build from the
 * calls in sdk/analytics: the real library loads native code (libxcrash.so) at init, which cannot
 * run on the JVM under Robolectric. Only the members the app calls are here.
 */
package xcrash;

/**
 * Called after a crash log has been written: logPath is the log file, emergency a message when
 * the log could not be written (then logPath may be null).
 */
public interface ICrashCallback {
    void onCrash(String logPath, String emergency) throws Exception;
}
