/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * The imported profiles, kept in memory for the process.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {

    private static ProfileManager instance;

    /** The profile started last without being kept (a temporary profile). */
    public static VpnProfile tmpprofile;

    private static VpnProfile lastConnected;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    /**
     * The context is never used and nothing is loaded, unlike ics-openvpn's getInstance, which
     * reads the stored profiles, so each new process starts with no profiles here.
     */
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public Collection<VpnProfile> getProfiles() {
        return profiles.values();
    }

    public VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values()) {
            if (profile.mName.equals(name)) return profile;
        }
        return null;
    }

    /** Keeps [profile] (in memory here). */
    public static void saveProfile(Context context, VpnProfile profile) {
        getInstance(context).profiles.put(profile.getUUIDString(), profile);
    }

    public static void setConnectedVpnProfile(Context context, VpnProfile profile) {
        lastConnected = profile;
    }

    /** The tunnel was taken down on purpose: no profile is connected any more. */
    public static void setConntectedVpnProfileDisconnected(Context context) {
        lastConnected = null;
    }

    public static VpnProfile getLastConnectedVpn() {
        return lastConnected;
    }
}
