/*
 * Wrappers for channel lights and creation, bundle-based content queries, typeface and camera
 * output-configuration builders, releasing audio focus, and one date pattern.
 */
package app.platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;

import java.io.FileDescriptor;
import java.time.format.DateTimeFormatter;

public final class SystemApiUtil {

  public static void enableLights(NotificationChannel channel) {
    channel.enableLights(true);
  }

  public static NotificationChannel createMeetingChannel() {
    // Fixed id and display name with default importance, so the notifications make sound but do
    // not pop up.
    return new NotificationChannel("jmeeting", "视频会议", NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static NotificationChannel createOpenvpnBgChannel(String name) {
    // Minimum importance means no sound, and the notification stays collapsed in the shade.
    return new NotificationChannel("openvpn_bg", name, NotificationManager.IMPORTANCE_MIN);
  }

  public static Cursor queryContentWithBundle(ContentResolver resolver, Uri uri, Bundle args) {
    // A null projection returns all columns; the query cannot be cancelled, and the result can be
    // null.
    return resolver.query(uri, null, args, null);
  }

  public static Typeface.Builder newTypefaceBuilder(FileDescriptor fd) {
    return new Typeface.Builder(fd);
  }

  public static OutputConfiguration newOutputConfiguration(Size size, Class<?> klass) {
    // Deferred-surface configuration: the surface is supplied later, and klass must be
    // SurfaceHolder or SurfaceTexture or the constructor throws IllegalArgumentException.
    return new OutputConfiguration(size, klass);
  }

  public static DateTimeFormatter ddMmYyyyTimeFormatter() {
    return DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
  }

  public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
    // Only releases focus when given the same AudioFocusRequest that was passed to
    // requestAudioFocus.
    audioManager.abandonAudioFocusRequest(focusRequest);
  }
}
