/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * The state of the tunnel and its log, and the listeners told of them.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();

    private static String lastState = "NOPROCESS";
    private static String lastStateMessage = "";
    private static int lastStateResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String lastConnectedVpn;
    private static long lastIn = 0;
    private static long lastOut = 0;

    /** Whether the tunnel is up or on its way up. */
    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_AUTH_FAILED
                && lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static ConnectionStatus getLastLevel() {
        return lastLevel;
    }

    public static String getLastState() {
        return lastState;
    }

    public static void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastStateMessage, lastStateResId, lastLevel, null);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addLogListener(LogListener listener) {
        logListeners.addIfAbsent(listener);
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.addIfAbsent(listener);
        listener.updateByteCount(lastIn, lastOut, 0, 0);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    /** The tunnel reached [state] (e.g. "CONNECTING", "CONNECTED", "AUTH_FAILED", "NOPROCESS"). */
    public static void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastState = state;
        lastStateMessage = message;
        lastStateResId = resId;
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level, null);
        }
        logInfo(state + (message == null || message.isEmpty() ? "" : " " + message));
    }

    public static void setConnectedVPN(String uuid) {
        lastConnectedVpn = uuid;
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    public static String getLastConnectedVPNProfile() {
        return lastConnectedVpn;
    }

    public static void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    public static void logInfo(String message) {
        newLogItem(new LogItem(LogItem.INFO, message));
    }

    public static void logError(String message) {
        newLogItem(new LogItem(LogItem.ERROR, message));
    }

    /**
     * Records only the context and e.toString(), whereas ics-openvpn's logException also records
     * the stack trace.
     */
    public static void logException(String context, Exception e) {
        String text = (context == null ? "" : context + ": ") + e;
        newLogItem(new LogItem(LogItem.ERROR, text));
    }

    /**
     * Hands the item to the current listeners and keeps no log buffer, so a listener added later
     * never sees earlier entries, unlike ics-openvpn, which keeps recent entries for later
     * readers.
     */
    private static void newLogItem(LogItem item) {
        for (LogListener listener : logListeners) {
            listener.newLog(item);
        }
    }
}
