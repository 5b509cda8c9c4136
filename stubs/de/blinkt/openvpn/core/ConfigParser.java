/*
 * Stand-in for ics-openvpn (de.blinkt.openvpn), which no registry serves: the members the app
 * calls, written from its callers. The tunnel is a device: this stand-in holds the imported
 * profile and reports connection states, it moves no traffic.
 *
 * Reads an .ovpn config: one directive a line, "#" and ";" start comments, inline blocks
 * (<ca>...</ca>) are skipped over.
 */
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {

    /** The config cannot be read as an OpenVPN config. */
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final List<List<String>> directives = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String inlineBlock = null;
        String line;
        while ((line = in.readLine()) != null) {
            text.append(line).append('\n');
            String trimmed = line.trim();
            // The lines of an inline block are dropped in this stub. ics-openvpn keeps their
            // contents as the profile's inline certificates and keys.
            if (inlineBlock != null) {
                if (trimmed.equals("</" + inlineBlock + ">")) inlineBlock = null;
                continue;
            }
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";")) continue;
            if (trimmed.startsWith("<") && trimmed.endsWith(">") && !trimmed.startsWith("</")) {
                inlineBlock = trimmed.substring(1, trimmed.length() - 1);
                continue;
            }
            List<String> words = new ArrayList<>();
            for (String word : trimmed.split("\\s+")) {
                words.add(word);
            }
            directives.add(words);
        }
        if (inlineBlock != null) {
            throw new ConfigParseError("Unclosed inline block <" + inlineBlock + ">");
        }
    }

    /** The profile the config describes. */
    public VpnProfile convertProfile() throws ConfigParseError {
        VpnProfile profile = new VpnProfile();
        profile.mConfig = text.toString();
        // Only remote and auth-user-pass are applied in this stub. ics-openvpn's parser turns most
        // directives, such as ca, cert, dev and proto, into profile settings.
        for (List<String> words : directives) {
            String name = words.get(0);
            if (name.equals("remote")) {
                if (words.size() < 2) throw new ConfigParseError("remote without a host");
                profile.mRemotes.add(words.subList(1, words.size()).toArray(new String[0]));
            } else if (name.equals("auth-user-pass")) {
                profile.mUserPassAuth = true;
            }
        }
        return profile;
    }
}
