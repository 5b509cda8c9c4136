/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * Managed-configuration (app restrictions) import of VPN profiles: no device policy hands
 * profiles to the app here, so the check finds none.
 */
package de.blinkt.openvpn.api;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

public class AppRestrictions {

    private static AppRestrictions instance;

    public static synchronized AppRestrictions getInstance(Context context) {
        if (instance == null) instance = new AppRestrictions();
        return instance;
    }

    /** Reads the app restrictions the device policy set; returns how many VPN entries they hold. */
    public int checkRestrictions(Context context) {
        RestrictionsManager manager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        if (manager == null) return 0;
        Bundle restrictions = manager.getApplicationRestrictions();
        if (restrictions == null) return 0;
        android.os.Parcelable[] vpns = restrictions.getParcelableArray("vpn_configuration_list");
        return vpns == null ? 0 : vpns.length;
    }
}
