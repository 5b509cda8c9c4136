/*
 * Helpers for a screen-capture notification channel, low-latency audio tracks, bitmap color-space
 * options, channel ids and descriptions, and fixed date patterns.
 */
package app.platform.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioTrack;

import java.time.format.DateTimeFormatter;

public final class ScreenCaptureUtil {

  public static NotificationChannel createScreenCaptureChannel() {
    return new NotificationChannel("livekit_screen_capture", "Screen Capture", NotificationManager.IMPORTANCE_LOW);
  }

  public static AudioTrack.Builder setPerformanceMode(AudioTrack.Builder builder) {
    // Low latency is only a request; the track may still run in a normal mode if the device cannot
    // provide it.
    return builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
  }

  public static DateTimeFormatter isoDateTimeQuoteFormatter() {
    // The quoted T is printed literally between date and time, giving the ISO local date-time
    // layout without fractions or an offset.
    return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
  }

  public static void doNothing() {
  }

  public static void setUserRequestChannelId(Notification.Builder builder) {
    builder.setChannelId("openvpn_userreq");
  }

  public static void clearOutColorSpace(BitmapFactory.Options options) {
    // The decoder fills outColorSpace; clearing it first keeps a value left from a previous decode
    // from being read afterwards.
    options.outColorSpace = null;
  }

  public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
    // The decoder tries to convert into this color space, and null means it keeps the source's
    // color space.
    options.inPreferredColorSpace = colorSpace;
  }

  public static void setChannelDescription(String description, NotificationChannel channel) {
    channel.setDescription(description);
  }

  public static DateTimeFormatter ddMmYyyyFormatter() {
    return DateTimeFormatter.ofPattern("dd/MM/yyyy");
  }

  public static DateTimeFormatter isoDateFormatter() {
    return DateTimeFormatter.ofPattern("yyyy-MM-dd");
  }
}
