/*
 * Static one-line wrappers around Android notification-channel, audio-focus and content-query
 * calls, plus one fixed date-time pattern, each passing its arguments on unchanged.
 */
package app.platform.compat;

import android.app.NotificationChannel;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;

import java.time.format.DateTimeFormatter;

public final class AudioFocusUtil {

  /**
   * Vibration, like the other channel settings, takes effect only if it is set before the channel
   * is registered with NotificationManager.
   */
  public static void enableVibration(NotificationChannel channel) {
    channel.enableVibration(true);
  }

  public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
    audioManager.requestAudioFocus(focusRequest);
  }

  public static void disableVibration(NotificationChannel channel) {
    channel.enableVibration(false);
  }

  public static Cursor queryContent(ContentResolver resolver, Uri uri, String[] projection, Bundle args) {
    // args carry the selection, sort and paging keys. The cancellation signal is null, so the
    // query cannot be cancelled, and the returned cursor may be null.
    return resolver.query(uri, projection, args, null);
  }

  public static DateTimeFormatter usDateTimeFormatter() {
    // Month comes first, then day and a four-digit year, followed by a zero-padded 24-hour time.
    return DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
  }
}
