/*
 * Starts foreground services, builds a group-summary channel, and provides a channel light color
 * and a date-time pattern.
 */
package app.platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.time.format.DateTimeFormatter;

public final class NotificationChannelUtil {

  public static void startForegroundService(Context context, Intent intent) {
    // The started service must call startForeground soon after starting, or the system stops the
    // app.
    context.startForegroundService(intent);
  }

  public static NotificationChannel createGroupSummaryChannel(String id) {
    // The caller picks the id but the name is fixed, so several channels made here share one
    // label.
    return new NotificationChannel(id, "group_summary", NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static DateTimeFormatter koreanDateTimeFormatter() {
    return DateTimeFormatter.ofPattern("yyyy년M월d일 HH:mm:ss");
  }

  public static void setBlueLight(NotificationChannel channel) {
    channel.setLightColor(Color.BLUE);
  }
}
