/*
 * Reads device and SIM details from the platform: brand, IMEI, carrier labels, a device identifier
 * and vendor ROM checks. Every TelephonyManager and content-resolver call goes through
 * UtilsConfig.app, so it must be set first. getPhoneIMEI and getUUID return an empty string until
 * the stored flag app_privacy_is_pass is "1". getUUID tries ANDROID_ID, then a Build-field digest,
 * then a random UUID.
 */
package com.eldero.android.app.jim.utils;

import helper.FingerprintDigits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The private constructor throws, so even reflection cannot create an instance.
 */
public class PhoneUtils {
    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneIMEI() {
        String deviceId = "";
        // The flag defaults to "0", so a missing key counts as no consent and the method returns
        // before touching TelephonyManager.
        String app_privacy_is_pass = SPUtils.init().getString("app_privacy_is_pass", "0");
        if (!app_privacy_is_pass.equals("1")) {
            return "";
        }
        TelephonyManager tm = null;
        // Any exception, such as a SecurityException when phone-state permission is missing, is
        // printed and leaves deviceId as "".
        try {
            tm = (TelephonyManager) UtilsConfig.app.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                deviceId = tm.getDeviceId();//取出设备IMEI
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimOperatorByMnc() {
        TelephonyManager tm = (TelephonyManager) UtilsConfig.app.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getSimOperator() : null;
        if (operator == null) {
            return "未知";
        }
        // Only these exact five-digit SIM operator codes map to one of three carrier labels; any
        // other code, or no manager, gives the unknown label.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return "中国移动";
            case "46001":
            case "46006":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return "未知";
        }
    }

    public static String getSimOperatorCode() {
        // Switches on label text, so these cases must stay identical to getSimOperatorByMnc's
        // labels; for example SIM code "46001" gives "3".
        switch (getSimOperatorByMnc()) {
            case "中国移动":
                return "2";
            case "中国联通":
                return "3";
            case "中国电信":
                return "1";
            default:
                return "4";
        }
    }

    public static String getSimOperatorName() {
        TelephonyManager tm = (TelephonyManager) UtilsConfig.app.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getSimOperatorName() : "";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId() {
        TelephonyManager tm = (TelephonyManager) UtilsConfig.app.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = null;
        try {
            // Only SecurityException is caught; without permission operator stays null and the
            // unknown label is returned.
            operator = tm != null ? tm.getSubscriberId() : null;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (operator == null) {
            return "未知";
        }
        // Matches prefixes of the whole subscriber ID rather than an exact code, so
        // "460011234567890" gets the same label as "46001".
        if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
            return "中国移动";
        } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
            return "中国联通";
        } else if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
            return "中国电信";
        } else {
            return "未知";
        }
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Takes only the first line of the getprop output; an IOException makes the result
            // null.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            line = null;
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getUUID() {
        String app_privacy_is_pass = SPUtils.init().getString("app_privacy_is_pass", "0");
        if (!app_privacy_is_pass.equals("1")) {
            return "";
        }
        return getUniqueID();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getUUIDStr() {
        // Digit string starting "35", then one part per Build field from
        // FingerprintDigits.appendLengthMod with modulus 10; CPU_ABI is handled inline as length
        // mod 10, or 0 when null, so "arm64-v8a" adds 9.
        StringBuilder builder = new StringBuilder("35");
        FingerprintDigits.appendLengthMod(Build.BOARD, 10, builder);
        FingerprintDigits.appendLengthMod(Build.BRAND, 10, builder);
        String cpuAbi = Build.CPU_ABI;
        builder.append((cpuAbi != null ? cpuAbi.length() : 0) % 10);
        FingerprintDigits.appendLengthMod(Build.DEVICE, 10, builder);
        FingerprintDigits.appendLengthMod(Build.DISPLAY, 10, builder);
        FingerprintDigits.appendLengthMod(Build.HOST, 10, builder);
        FingerprintDigits.appendLengthMod(Build.ID, 10, builder);
        FingerprintDigits.appendLengthMod(Build.MANUFACTURER, 10, builder);
        FingerprintDigits.appendLengthMod(Build.MODEL, 10, builder);
        FingerprintDigits.appendLengthMod(Build.PRODUCT, 10, builder);
        FingerprintDigits.appendLengthMod(Build.TAGS, 10, builder);
        FingerprintDigits.appendLengthMod(Build.TYPE, 10, builder);
        // USER's length mod 10 is appended last; the string's int hashCode becomes the UUID's high
        // 64 bits.
        String rao = builder.append(Build.USER.length() % 10).toString();

        String uuid = "";
        // Up to API 28 the serial's hashCode fills the low bits, so repeated calls match; if
        // reading the serial throws, or on later API levels, a random UUID string is hashed
        // instead and each call differs.
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                String serial;
                if (BuildUtilsKt.buildMinVersionO()) {
                    serial = Build.getSerial();
                } else {
                    serial = Build.SERIAL;
                }
                uuid = new UUID(rao.hashCode(), serial.hashCode()).toString();
            } catch (Exception e) {
                uuid = "serial" + UUID.randomUUID().toString();
                uuid = new UUID(rao.hashCode(), uuid.hashCode()).toString();
            }
        } else {
            uuid = "unknown" + UUID.randomUUID().toString();
            uuid = new UUID(rao.hashCode(), uuid.hashCode()).toString();
        }
        return uuid;
    }

    @SuppressLint("HardwareIds")
    private static String getUniqueID() {
        String androidID = Settings.Secure.getString(
                UtilsConfig.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = null;
        // An empty ANDROID_ID or this one listed value is skipped; otherwise nameUUIDFromBytes
        // turns its UTF-8 bytes into a name-based UUID, so the same ID always yields the same
        // string.
        if (!TextUtils.isEmpty(androidID) && !"9774d56d682e549c".equals(androidID)) {
            id = UUID.nameUUIDFromBytes(androidID.getBytes(StandardCharsets.UTF_8)).toString();
        }
        if (TextUtils.isEmpty(id)) {
            id = getUUIDStr();
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    public static boolean isFlyme() {
        try {
            // getMethod throws when Build has no public hasSmartBar, giving false; a found method
            // gives true.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMIUI() {
        // True when getprop prints a non-empty first line for the MIUI version name property.
        String property = getSystemProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(property);
    }
}
