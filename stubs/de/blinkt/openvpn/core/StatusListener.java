/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * Follows the VPN service's state for the app's process (here the service runs in the same
 * process, so the state is VpnStatus's own).
 */
package de.blinkt.openvpn.core;

import android.content.Context;

public class StatusListener {

    private Context context;

    /**
     * Only keeps the context, whereas ics-openvpn's init binds to its status service.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
