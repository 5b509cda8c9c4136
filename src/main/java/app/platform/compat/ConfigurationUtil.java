/*
 * Shortcuts for creating and tuning notification channels, setting a Configuration color mode, and
 * building two fixed date patterns.
 */
package app.platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;

import java.time.format.DateTimeFormatter;

public final class ConfigurationUtil {

  public static NotificationChannel createScreenRecorderChannel() {
    // High importance lets the notifications make sound and appear as heads-up alerts.
    return new NotificationChannel("screenRecorder", "screenRecorder", NotificationManager.IMPORTANCE_HIGH);
  }

  public static NotificationChannel newNotificationChannel(String id, CharSequence name, int importance) {
    return new NotificationChannel(id, name, importance);
  }

  public static DateTimeFormatter chineseDateTimeSecondFormatter() {
    // Single M and d drop zero padding while HH keeps it, so month and day vary in width but the
    // hour always has two digits.
    return DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm:ss");
  }

  public static void disableLights(NotificationChannel channel) {
    channel.enableLights(false);
  }

  public static void setColorMode(Configuration configuration, int colorMode) {
    // colorMode is a bitmask of the wide-gamut and HDR COLOR_MODE_ flags, and it is stored exactly
    // as given.
    configuration.colorMode = colorMode;
  }

  public static DateTimeFormatter dashDateFormatter() {
    return DateTimeFormatter.ofPattern("dd-MM-yyyy");
  }
}
