/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * The VPN service: started with a profile it reports the tunnel's states (the tunnel itself is
 * the device's); bound with START_SERVICE it gives the app IOpenVPNServiceInternal to stop it.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends Service {

    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    /** The extra naming the profile to start (its UUID). */
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return OpenVPNService.this.stopVPN(replaceConnection);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile profile = null;
        if (uuid != null) {
            for (VpnProfile p : ProfileManager.getInstance(this).getProfiles()) {
                if (p.getUUIDString().equals(uuid)) profile = p;
            }
        }
        if (profile == null) profile = ProfileManager.tmpprofile;
        if (profile != null) connect(profile);
        return START_NOT_STICKY;
    }

    /** Brings the tunnel up for [profile]: the states a connection passes through. */
    private void connect(VpnProfile profile) {
        // In this stub every state is reported at once, in order, within this call, and no server
        // is contacted. In ics-openvpn the states come as the OpenVPN process reaches them.
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", "", 0, ConnectionStatus.LEVEL_START);
        VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        if (profile.mUserPassAuth && (isEmpty(profile.mUsername) || isEmpty(profile.mPassword))) {
            VpnStatus.updateStateString("AUTH_FAILED", "", 0, ConnectionStatus.LEVEL_AUTH_FAILED);
            return;
        }
        VpnStatus.updateStateString("AUTH", "", 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        VpnStatus.updateStateString("GET_CONFIG", "", 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        VpnStatus.updateStateString("ASSIGN_IP", "", 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        VpnStatus.updateStateString("ADD_ROUTES", "", 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        ProfileManager.setConnectedVpnProfile(this, profile);
        VpnStatus.setConnectedVPN(profile.getUUIDString());
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
    }

    private boolean stopVPN(boolean replaceConnection) {
        boolean running = VpnStatus.isVPNActive();
        if (running) {
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        if (!replaceConnection) stopSelf();
        return running;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
