/*
 * Thin helpers that create notification and audio-focus builders, adjust views, channels and
 * bitmap options, and supply date patterns.
 */
package app.platform.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioFocusRequest;
import android.view.View;

import java.time.format.DateTimeFormatter;

public final class ContextNotificationUtil {

  public static Notification.Builder newScreenRecorderBuilder(Context context) {
    // Notifications built here go to the screenRecorder channel, which must already be registered
    // for them to show.
    return new Notification.Builder(context, "screenRecorder");
  }

  public static AudioFocusRequest.Builder setAcceptsDelayedFocusGain(AudioFocusRequest.Builder builder) {
    // With delayed gain accepted, a focus request can return AUDIOFOCUS_REQUEST_DELAYED, and
    // build() then requires a focus-change listener.
    return builder.setAcceptsDelayedFocusGain(true);
  }

  public static DateTimeFormatter yearFirstDateTimeFormatter() {
    return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
  }

  public static void setImportantForAutofill(int mode, View view) {
    view.setImportantForAutofill(mode);
  }

  public static void setCyanLight(NotificationChannel channel) {
    channel.setLightColor(Color.CYAN);
  }

  public static void clearOutConfig(BitmapFactory.Options options) {
    // The decoder writes outConfig; clearing it first keeps an earlier decode's value from being
    // read as this one's.
    options.outConfig = null;
  }

  public static DateTimeFormatter dotDateFormatter() {
    return DateTimeFormatter.ofPattern("dd.MM.yyyy");
  }
}
