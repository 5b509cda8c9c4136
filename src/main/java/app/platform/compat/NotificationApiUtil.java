/*
 * One-call helpers for notification channels and builders, audio-focus builders and view focus
 * clusters, plus several fixed date patterns.
 */
package app.platform.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.view.View;

import java.time.format.DateTimeFormatter;

public final class NotificationApiUtil {

  public static DateTimeFormatter compactDateFormatter() {
    return DateTimeFormatter.ofPattern("yyyyMMdd");
  }

  public static DateTimeFormatter koreanDateFormatter() {
    // Single M and d are unpadded, so month and day take one or two digits between the Korean unit
    // characters.
    return DateTimeFormatter.ofPattern("yyyy년M월d일");
  }

  public static DateTimeFormatter chineseDateMinuteFormatter() {
    // Unlike the unpadded variants, MM, dd and HH pad to two digits, and no seconds are printed.
    return DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm");
  }

  public static NotificationChannel createUserRequestChannel(String name) {
    return new NotificationChannel("openvpn_userreq", name, NotificationManager.IMPORTANCE_HIGH);
  }

  public static AudioFocusRequest.Builder newAudioFocusBuilder(int focusGain) {
    // focusGain must be one of the AudioManager AUDIOFOCUS_GAIN constants, or the builder throws
    // IllegalArgumentException.
    return new AudioFocusRequest.Builder(focusGain);
  }

  public static DateTimeFormatter millisDateTimeFormatter() {
    // SSS adds milliseconds after a dot, always as three digits.
    return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
  }

  public static void doNothing() {
  }

  public static void silenceChannel(NotificationChannel channel) {
    // A null sound and null attributes make the channel silent, but only if this is set before the
    // channel is registered.
    channel.setSound(null, null);
  }

  public static void setGroupAlertBehavior(Notification.Builder builder, int behavior) {
    builder.setGroupAlertBehavior(behavior);
  }

  public static void setChannelId(Notification.Builder builder, String channelId) {
    builder.setChannelId(channelId);
  }

  public static void setNextClusterForwardId(int id, View view) {
    // Keyboard navigation moves forward to the cluster with this id; View.NO_ID clears the link.
    view.setNextClusterForwardId(id);
  }

  public static void setHwPushChannelId(Notification.Builder builder) {
    builder.setChannelId("HwPushChannelID");
  }
}
