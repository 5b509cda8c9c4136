/*
 * Stores app preferences in an Android SharedPreferences file, turning every value written through
 * put into a JSON object whose "key" field holds the value's text encrypted with AES and Base64.
 * The typed put and get helpers, and their resource-id overloads that look the key up with
 * UtilsConfig.app.getString, all funnel into put(String, Object) and get(String, Object). get
 * tells encrypted entries from plain ones by whether the stored text parses as JSON. init must be
 * called before any other method, because it builds the instance that fills the static preferences
 * and editor fields.
 */
package com.eldero.android.app.jim.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.SharedPreferencesCompat.EditorCompat;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SPUtils {
    private static final String DEFAULT_SP_NAME = "utils_sp";
    /**
     * Static, so every SPUtils instance reads and writes whichever file the most recent
     * constructor opened.
     */
    private static SharedPreferences sSharedPreferences;
    private static SharedPreferences.Editor sEditor;

    private static EditorCompat editorCompat;
    private static SPUtils sSharedPreferencesUtils;

    // 默认值;
    private static final String DEFAULT_STRING = "";
    private static final boolean DEFAULT_BOOLEAN = false;
    private static final int DEFAULT_INT = 0;
    private static final float DEFAULT_FLOAT = 0;
    private static final Set<String> DEFAULT_STRING_SET = new HashSet<>(0);
    /**
     * Name of the file the static fields point at; the two init methods compare against it to
     * decide whether to build a new instance.
     */
    private static String mCurSPName = DEFAULT_SP_NAME;

    // AES takes a 16, 24 or 32 byte key; a key of another length makes every put store nothing.
    private final String AES_KEY = "jim.utils.sp.key";
    private final String AES_IV = "YOUR_AES_IV";

    static {
        editorCompat = EditorCompat.getInstance();
    }

    @SuppressLint("CommitPrefEdits")
    private SPUtils(String spName) {
        // Overwrites the shared static fields, which redirects any older SPUtils reference to this
        // file too.
        sSharedPreferences = UtilsConfig.app.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sEditor = sSharedPreferences.edit();
        mCurSPName = spName;
    }

    private SPUtils() {
        this(DEFAULT_SP_NAME);
    }

    /**
     * Values written by put come back as their encrypted JSON text, not as the original typed
     * values.
     */
    public Map<String, ?> getAll() {
        return sSharedPreferences.getAll();
    }

    /**
     * 设置的类型不会做约束;统一加密成字符串保存;
     */
    public SPUtils put(String spKey, Object value) {
        if (value instanceof String) {
            sEditor.putString(spKey, encrypt((String) value));
        } else if (value instanceof Integer) {
            sEditor.putString(spKey, encrypt((int) value));
        } else if (value instanceof Boolean) {
            sEditor.putString(spKey, encrypt((boolean) value));
        } else if (value instanceof Float) {
            sEditor.putString(spKey, encrypt((float) value));
        } else if (value instanceof Long) {
            sEditor.putString(spKey, encrypt((long) value));
        } else {
            sEditor.putString(spKey, encrypt(value));
        }
        // apply 不可用时退回 commit
        try {
            sEditor.apply();
        } catch (AbstractMethodError e) {
            sEditor.commit();
        }
        // Returns the static instance rather than this, so chained calls always go to the current
        // one.
        return sSharedPreferencesUtils;
    }

    public SPUtils put(int spResId, Object value) {
        return put(UtilsConfig.app.getString(spResId), value);
    }

    /**
     * Reads the entry as a string with "" as fallback, then picks the branch from the runtime type
     * of valueResDef. For an Integer default, encrypted "5" decrypts to 5, a plain "12" parses to
     * 12, and a missing key gives "", so the parse fails and the default is returned.
     */
    public Object get(String spKey, Object valueResDef) {
        try {
            String text =  sSharedPreferences.getString(spKey, DEFAULT_STRING);
            if (valueResDef instanceof String) {
                // Only JSON text is decrypted; plain stored strings are returned unchanged, and
                // empty text keeps the default.
                if (isJson(text))
                    text = decrypt(text);
                if (!StringUtils.isEmpty(text))
                    valueResDef = text;

                return valueResDef;
            } else if (valueResDef instanceof Integer) {
                Integer intstr;
                if (isJson(text)) {
                    // If decrypt returns null, Integer.valueOf throws and the outer catch takes
                    // over.
                    intstr = Integer.valueOf(decrypt(text));
                } else {
                    try {
                        intstr = Integer.valueOf(text);
                    } catch (Exception e) {
                        intstr = (Integer) valueResDef;
                    }
                }
                if (intstr != null)
                    valueResDef = intstr;
                return valueResDef;
            } else if (valueResDef instanceof Boolean) {
                Boolean blstr;
                if (isJson(text)) {
                    blstr = Boolean.valueOf(decrypt(text));
                } else if (TextUtils.isEmpty(text)) {
                    blstr = (Boolean) valueResDef;
                } else {
                    blstr = Boolean.valueOf(text);
                }
                return blstr;
            } else if (valueResDef instanceof Float) {
                Float flstr;
                if (isJson(text)) {
                    flstr = Float.valueOf(decrypt(text));
                } else {
                    try {
                        flstr = Float.valueOf(text);
                    } catch (Exception e) {
                        flstr = (Float) valueResDef;
                    }
                }
                if (flstr != null)
                    valueResDef = flstr;
                return valueResDef;
            } else if (valueResDef instanceof Long) {
                Long lnstr;
                if (isJson(text)) {
                    lnstr = Long.valueOf(decrypt(text));
                } else {
                    try {
                        lnstr = Long.valueOf(text);
                    } catch (Exception e) {
                        lnstr = (Long) valueResDef;
                    }
                }
                if (lnstr != null)
                    valueResDef = lnstr;
                return valueResDef;
            }
        } catch (Exception e) {
            if (valueResDef instanceof String) {
                return sSharedPreferences.getString(spKey, (String) valueResDef);
            } else if (valueResDef instanceof Integer) {
                return sSharedPreferences.getInt(spKey, (int) valueResDef);
            } else if (valueResDef instanceof Boolean) {
                return sSharedPreferences.getBoolean(spKey, (boolean) valueResDef);
            } else if (valueResDef instanceof Float) {
                return sSharedPreferences.getFloat(spKey, (float) valueResDef);
            } else if (valueResDef instanceof Long) {
                return sSharedPreferences.getLong(spKey, (long) valueResDef);
            }
        }
        // Reached when valueResDef is null or of another type, such as a Double.
        return null;
    }

    public Object get(int spResId,Object valueResDef){
        return get(UtilsConfig.app.getString(spResId), valueResDef);
    }

    //String类型;

    public SPUtils putString(String spKey, String spValue) {
        return put(spKey, spValue);
    }

    public SPUtils putString(int spResId, String spValue) {
        return putString(UtilsConfig.app.getString(spResId), spValue);
    }

    public String getString(String spKey, String valueResDef) {
        return (String) get(spKey, valueResDef);
    }

    public String getString(String spKey) {
        return getString(spKey, DEFAULT_STRING);
    }

    public String getString(int spResId, String valueResDef) {
        return getString(UtilsConfig.app.getString(spResId), valueResDef);
    }

    public String getString(int spResId) {
        return getString(spResId, DEFAULT_STRING);
    }

    //StringSet集合;

    public Set<String> getStringSet(String spKey, Set<String> valueResDef) {
        // Reads the native string-set entry directly, with no decryption; put never writes a
        // string set.
        return sSharedPreferences.getStringSet(spKey, valueResDef);
    }

    //boolean类型;

    public SPUtils putBoolean(String spKey, boolean spValue) {
        return put(spKey, spValue);
    }

    public SPUtils putBoolean(int spResId, boolean spValue) {
        return putBoolean(UtilsConfig.app.getString(spResId), spValue);
    }

    public boolean getBoolean(String spKey, boolean valueResDef) {
        // Unboxes the result of get; the Boolean default guarantees get takes the Boolean branch.
        return (boolean) get(spKey, valueResDef);
    }

    public boolean getBoolean(String spKey) {
        return getBoolean(spKey, DEFAULT_BOOLEAN);
    }

    public boolean getBoolean(int spResId) {
        return getBoolean(UtilsConfig.app.getString(spResId));
    }

    //int类型;默认设置都是转成String进行;

    public SPUtils putInt(String spKey, int spValue) {
        return put(spKey, spValue);
    }

    public SPUtils putInt(int spResId, int spValue) {
        return putInt(UtilsConfig.app.getString(spResId), spValue);
    }

    public int getInt(String spKey, int valueResDef) {
        return (int) get(spKey, valueResDef);
    }

    public int getInt(String spKey) {
        return getInt(spKey, DEFAULT_INT);
    }

    public int getInt(int spResId, int valueResDef) {
        return getInt(UtilsConfig.app.getString(spResId), valueResDef);
    }

    public int getInt(int spResId) {
        return getInt(spResId, DEFAULT_INT);
    }

    //long类型;默认设置都是转成String进行;

    public SPUtils putLong(String spKey, long spValue) {
        return put(spKey, spValue);
    }

    public SPUtils putLong(int spResId, long spValue) {
        return putLong(UtilsConfig.app.getString(spResId), spValue);
    }

    public long getLong(String spKey, long valueResDef) {
        return (long) get(spKey, valueResDef);
    }

    public long getLong(String spKey) {
        // DEFAULT_INT widened, so a missing key yields 0L.
        return getLong(spKey, (long) DEFAULT_INT);
    }

    public long getLong(int spResId, long valueResDef) {
        return getLong(UtilsConfig.app.getString(spResId), valueResDef);
    }

    public long getLong(int spResId) {
        return getLong(spResId, (long) DEFAULT_INT);
    }

    //删除与清空;

    public SPUtils remove(String spKey) {
        // The removal is applied at once, like every put.
        sEditor.remove(spKey);
        try {
            sEditor.apply();
        } catch (AbstractMethodError e) {
            sEditor.commit();
        }
        return sSharedPreferencesUtils;
    }

    public SPUtils clear() {
        // Erases every key in the file currently selected, not only keys written by put.
        sEditor.clear();
        try {
            sEditor.apply();
        } catch (AbstractMethodError e) {
            sEditor.commit();
        }
        return sSharedPreferencesUtils;
    }

    public SPUtils remove(int spResId) {
        return remove(UtilsConfig.app.getString(spResId));
    }

    public SharedPreferences getSharedPreferences() {
        return sSharedPreferences;
    }

    //带获取默认执行的方式
    public static SPUtils init() {
        // Also rebuilds when another file is selected, so init() after init("other") switches the
        // shared fields back to the default file.
        if (sSharedPreferencesUtils == null || !mCurSPName.equals(DEFAULT_SP_NAME))
            sSharedPreferencesUtils = new SPUtils();
        return sSharedPreferencesUtils;
    }

    public static SPUtils init(String spName) {
        // An existing instance is reused only when spName matches the current file; otherwise a
        // new one replaces the static state.
        if (sSharedPreferencesUtils == null)
            sSharedPreferencesUtils = new SPUtils(spName);
        else {
            if (!spName.equals(mCurSPName))
                sSharedPreferencesUtils = new SPUtils(spName);
        }
        return sSharedPreferencesUtils;
    }


    /**
     * Reads the "key" field with optString, which gives "" if the field is absent, and decrypts it
     * with AES_KEY and an empty IV. Returns null when the text is not a JSON object.
     */
    private String decrypt(String value) {
        String objStr;
        try {
            JSONObject jsonObject = new JSONObject(value);
            objStr = EncryptUtils.decryptBase64AES(jsonObject.optString("key"),AES_KEY,"");
        } catch (JSONException e) {
            e.printStackTrace();
            objStr = null;
        }
        return objStr;
    }

    private <T>String encrypt(T value) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The + "" turns any value into text, so true becomes "true" and null becomes "null".
            String stvalue = value + "";
            jsonObject.put("key", EncryptUtils.encryptAES2Base64(stvalue,AES_KEY,""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If put threw, the object stays empty and "{}" is stored.
        return jsonObject.toString();

    }

    /**
     * Any text that parses as a JSON object counts as encrypted, so the plain "" of a missing key
     * returns false, while a plain stored string that happens to be a JSON object would be passed
     * to decrypt.
     */
    private boolean isJson(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
