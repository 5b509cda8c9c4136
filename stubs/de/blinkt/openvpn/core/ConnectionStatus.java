/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * The level of a connection state.
 */
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED,
    LEVEL_WAITING_FOR_USER_INPUT,
    UNKNOWN_LEVEL
}
