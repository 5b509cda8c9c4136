/*
 * Reports the device brand, model and OS version string, and builds a device ID. getDeviceId tries
 * ANDROID_ID first. If that is unusable, it builds a UUID from a Build-field fingerprint plus a
 * serial, with a random UUID as the last resort. Every path returns a UUID-format string.
 */
package com.eldero.android.sdk.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class DeviceInfoUtils {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        String result = "";
        // On HarmonyOS the version comes from the hw_sc.build.platform.version system property,
        // read by reflection on android.os.SystemProperties.get. For example, a value of 2.0.0
        // gives "HarmonyOS 2.0.0".
        if (HarmonyOsChecker.isHarmonyOS()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("HarmonyOS ");
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method getMethod = systemProperties.getDeclaredMethod("get", new Class<?>[]{String.class});
                // get is static, so the receiver passed to invoke is ignored. Any reflection
                // failure is printed and leaves result empty.
                result = (String) getMethod.invoke(systemProperties, new Object[]{"hw_sc.build.platform.version"});
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null property value is turned into an empty string, so the result is "HarmonyOS "
            // rather than "HarmonyOS null".
            if (TextUtils.isEmpty(result)) {
                result = "";
            }
            stringBuilder.append(result);
            result = stringBuilder.toString();
        } else {
            // On other systems the release name is used, for example "Android 13".
            result = "Android " + Build.VERSION.RELEASE;
        }
        return result;
    }

    /**
     * 先使用ANDROID_ID，失败时根据设备信息与序列号生成UUID，仍为空则使用UUID.randomUUID().toString()
     *
     * @return 设备唯一标识 String
     */
    public static String getDeviceId(Context context) {
        String ANDROID_ID;
        @SuppressLint("HardwareIds")
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID, or one equal to this fixed value, counts as unusable and sends the
        // code to the fingerprint fallback.
        if (!TextUtils.isEmpty(androidID) && !"9774d56d682e549c".equals(androidID)) {
            // Hashing the raw ID with nameUUIDFromBytes gives the same UUID-format string each
            // time for the same ANDROID_ID.
            ANDROID_ID = UUID.nameUUIDFromBytes(androidID.getBytes(StandardCharsets.UTF_8)).toString();
        } else {
            ANDROID_ID = null;
        }
        if (TextUtils.isEmpty(ANDROID_ID)) {
            StringBuilder devIdShortSb = new StringBuilder();
            // Build fields are appended after "35" to form a short device fingerprint. Each field
            // adds its length mod 10, for example a length of 11 adds "1".
            devIdShortSb.append("35");
            devIdShortSb.append(Build.BOARD.length() % 10);
            devIdShortSb.append(Build.BRAND.length() % 10);
            devIdShortSb.append((Build.CPU_ABI != null ? Build.CPU_ABI.length() : 0) % 10);
            devIdShortSb.append(Build.DEVICE.length() % 10);
            devIdShortSb.append(Build.DISPLAY.length() % 10);
            devIdShortSb.append(Build.HOST.length() % 10);
            devIdShortSb.append(Build.ID.length() % 10);
            devIdShortSb.append(Build.MANUFACTURER.length() % 10);
            devIdShortSb.append(Build.MODEL.length() % 10);
            devIdShortSb.append(Build.PRODUCT.length() % 10);
            devIdShortSb.append(Build.TAGS.length() % 10);
            devIdShortSb.append(Build.TYPE.length() % 10);
            devIdShortSb.append(Build.USER.length() % 10);
            String devIDShort = devIdShortSb.toString();

            String serial;
            // Up to API 28 the hardware serial is read. getSerial needs a permission on API 26 and
            // later and throws without it, so the catch swaps in a random serial.
            if (Build.VERSION.SDK_INT <= 28) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        serial = Build.getSerial();
                    } else {
                        serial = Build.SERIAL;
                    }
                    ANDROID_ID = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
                } catch (Exception e) {
                    serial = "serial" + UUID.randomUUID().toString();
                    ANDROID_ID = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
                }
            } else {
                // Above API 28 the serial is random, so this branch yields a different ID on each
                // call.
                serial = Build.UNKNOWN + UUID.randomUUID().toString();
                ANDROID_ID = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
            }
        }
        if (TextUtils.isEmpty(ANDROID_ID)) {
            ANDROID_ID = UUID.randomUUID().toString();
        }
        return ANDROID_ID;
    }
}
