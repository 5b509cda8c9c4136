/*
 * Static helpers for vibration effects, channels, canvas clipping, symbolic links, adaptive icons
 * and fixed date patterns, each one a single platform or JDK call.
 */
package app.platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.VibrationEffect;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.format.DateTimeFormatter;

public final class PlatformApiUtil {

  public static VibrationEffect createOneShotVibration(int amplitude, long milliseconds) {
    // Parameters arrive amplitude first, but createOneShot takes duration first. Amplitude must be
    // 1 to 255 or DEFAULT_AMPLITUDE, and the duration must be positive, or it throws
    // IllegalArgumentException.
    return VibrationEffect.createOneShot(milliseconds, amplitude);
  }

  public static VibrationEffect createDefaultVibration(long milliseconds) {
    // The fixed amplitude of 200 out of 255 is about 78 percent of full strength on devices that
    // support amplitude control.
    return VibrationEffect.createOneShot(milliseconds, 200);
  }

  public static DateTimeFormatter isoDateTimeFormatter() {
    return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  }

  public static void setRedLight(NotificationChannel channel) {
    channel.setLightColor(Color.RED);
  }

  public static void clipOutRect(Canvas canvas, RectF rect) {
    // Removes the rectangle from the current clip, so later drawing skips that area until the
    // canvas state is restored.
    canvas.clipOutRect(rect);
  }

  public static void createSymlink(Path link, Path target, FileAttribute<?>[] attributes) throws IOException {
    // Throws FileAlreadyExistsException if link exists, and UnsupportedOperationException or
    // IOException where the file system cannot create symlinks. The target path is stored as
    // given, without being resolved.
    Files.createSymbolicLink(link, target, attributes);
  }

  public static DateTimeFormatter dotDateTimeFormatter() {
    return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
  }

  public static DateTimeFormatter chineseDateFormatter() {
    return DateTimeFormatter.ofPattern("yyyy年M月d日");
  }

  public static DateTimeFormatter monthDayFormatter() {
    // Has no year and pads month and day, so the output is always the same width.
    return DateTimeFormatter.ofPattern("MM月dd日 HH:mm");
  }

  public static NotificationChannel createOpenvpnNewstatChannel(String name) {
    // Low importance shows the notifications without sound.
    return new NotificationChannel("openvpn_newstat", name, NotificationManager.IMPORTANCE_LOW);
  }

  public static AdaptiveIconDrawable newAdaptiveIcon(Drawable background, Drawable foreground) {
    return new AdaptiveIconDrawable(background, foreground);
  }

  public static void doNothing() {
  }
}
