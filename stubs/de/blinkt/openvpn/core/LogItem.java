/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * One line of the VPN log.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {

    /** Log levels. */
    public static final int INFO = 2;
    public static final int ERROR = -2;
    public static final int WARNING = 1;
    public static final int DEBUG = 4;

    private final int level;
    private final String message;
    private final long logtime = System.currentTimeMillis();

    public LogItem(int level, String message) {
        this.level = level;
        this.message = message;
    }

    public int getLogLevel() {
        return level;
    }

    public long getLogtime() {
        return logtime;
    }

    public String getString(Context context) {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
