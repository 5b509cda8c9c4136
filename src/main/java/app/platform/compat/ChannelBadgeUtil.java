/*
 * Factory and setter shortcuts for notification channels, vibration, dates, notification builders
 * and bitmap decode options, each a direct call into the platform or java.time.
 */
package app.platform.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.VibrationEffect;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class ChannelBadgeUtil {

  public static NotificationChannel createBadgeChannel() {
    // Fixed id with default importance. Registering the same id again keeps the settings the user
    // already chose for that channel.
    return new NotificationChannel("011", "channel_badge", NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static NotificationChannel createHwPushChannel(String name) {
    return new NotificationChannel("HwPushChannelID", name, NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static VibrationEffect createShortVibration() {
    // Lasts 200 ms at the device's default strength. DEFAULT_AMPLITUDE avoids relying on hardware
    // amplitude control.
    return VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
  }

  public static LocalDate addOneYear(LocalDate date) {
    // The same date next year; a February 29 gives February 28.
    return date.plusYears(1);
  }

  public static DateTimeFormatter dashDateTimeFormatter() {
    return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
  }

  public static void doNothing() {
  }

  public static void setShortcutId(Notification.Builder builder, String shortcutId) {
    builder.setShortcutId(shortcutId);
  }

  public static void clearColorSpace(BitmapFactory.Options options) {
    // Null lets the decoder keep the image's own color space instead of converting.
    options.inPreferredColorSpace = null;
  }

  public static DateTimeFormatter slashYearFirstFormatter() {
    // Year first with slashes; MM and dd are zero-padded, so the output is always ten characters
    // wide.
    return DateTimeFormatter.ofPattern("yyyy/MM/dd");
  }

  public static DateTimeFormatter usDateFormatter() {
    return DateTimeFormatter.ofPattern("MM/dd/yyyy");
  }
}
