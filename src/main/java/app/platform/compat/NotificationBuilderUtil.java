/*
 * Creates notification builders for a given channel, sets a dark-gray channel light, and supplies
 * an unpadded date-time pattern.
 */
package app.platform.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Color;

import java.time.format.DateTimeFormatter;

public final class NotificationBuilderUtil {

  public static Notification.Builder newBuilder(Context context, String channelId) {
    return new Notification.Builder(context, channelId);
  }

  public static DateTimeFormatter chineseDateTimeFormatter() {
    // Each numeric field is unpadded, so H, m and s print one digit below ten, unlike the HH
    // patterns elsewhere.
    return DateTimeFormatter.ofPattern("yyyy年M月d日 H时m分s秒");
  }

  public static void setGrayLight(NotificationChannel channel) {
    channel.setLightColor(Color.DKGRAY);
  }
}
