/*
 * Part of the stand-in backend (see StubServer.kt), part "tools": the VPN client profile the app
 * downloads when the config source's vpnParam names one (settingFileUrl, e.g.
 * <server>/vpn/client.ovpn). The profile text comes from the data file's "vpnProfile" (lines);
 * the tunnel itself is the device's.
 */
package com.eldero.stub.server

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object VpnArea : ServerArea {

    const val PROFILE = "/vpn/client.ovpn"

    override fun register(routes: Routes, state: ServerState) {
        val profile = state.data["vpnProfile"]?.jsonArray?.joinToString("\n") { it.jsonPrimitive.content }.orEmpty()
        routes.get(PROFILE) {
            if (profile.isEmpty()) fail(404, "没有VPN配置文件") else textResponse(profile + "\n", "application/x-openvpn-profile")
        }
    }
}
