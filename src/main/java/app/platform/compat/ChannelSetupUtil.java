/*
 * Static helpers for the VPN module's channel setup; setDescription only forwards to
 * NotificationChannel, a class that exists from API 26, so callers must check the level first.
 */
package app.platform.compat;

import android.app.NotificationChannel;

/**
 * Notification-channel setup used before and while the VPN module creates its channels.
 */
public final class ChannelSetupUtil {

  /**
   * Called before each channel is built; channels need API 26, which the caller has already
   * checked, so there is nothing more to prepare.
   */
  public static void ensureChannelApi() {
  }

  public static void setDescription(String description, NotificationChannel channel) {
    channel.setDescription(description);
  }
}
