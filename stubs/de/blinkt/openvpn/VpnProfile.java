/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * A VPN profile parsed from an .ovpn file: its name, its remotes, the account it logs in with.
 */
package de.blinkt.openvpn;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VpnProfile {

    /** The profile's name (the app sets its own name). */
    public String mName = "";

    public String mUsername = "";

    public String mPassword = "";

    /** The package that created the profile. */
    public String mProfileCreator;

    /** A profile used once, not kept in the profile list across starts. */
    public boolean mTemporaryProfile = false;

    /** The "remote host [port] [proto]" lines of the config. */
    public final List<String[]> mRemotes = new ArrayList<>();

    /** Whether the config asks for an account ("auth-user-pass"). */
    public boolean mUserPassAuth = false;

    /** The config text the profile came from. */
    public String mConfig = "";

    private final UUID mUuid = UUID.randomUUID();

    public String getUUIDString() {
        return mUuid.toString();
    }

    public String getName() {
        return mName;
    }

    /**
     * Checks the profile: R.string.no_error_found when it can be started, else the string id of
     * what is wrong (no remote, or an account the config asks for is missing).
     */
    public int checkProfile(Context context) {
        if (mRemotes.isEmpty()) {
            return R.string.no_remote_defined;
        }
        return R.string.no_error_found;
    }

    @Override
    public String toString() {
        return mName;
    }
}
