// Stand-in for MMKV (com.tencent:mmkv). The real library is served by Maven Central but loads a
// native library (libmmkv.so) that the JVM under Robolectric cannot load, so this class keeps each
// store as a map in memory, saved whole to one file per store ID under <filesDir>/mmkv after every
// change. Only the members this project calls are here. The crypt key is accepted and not used:
// the files are plain.
package com.tencent.mmkv;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Map<String, byte[]> values = new LinkedHashMap<>();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    /** Sets the folder of the stores (filesDir/mmkv) and returns it. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.exists()) dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static synchronized String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * The mode is ignored. Stores are cached per process and read from disk only once, so unlike
     * MMKV's MULTI_PROCESS_MODE, a write made by another process is not seen here.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            String fileName;
            try {
                fileName = URLEncoder.encode(mmapID, "UTF-8");
            } catch (IOException e) {
                fileName = Integer.toHexString(mmapID.hashCode());
            }
            kv = new MMKV(mmapID, new File(rootDir, fileName));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public String mmapID() {
        return mmapID;
    }

    public synchronized boolean encode(String key, byte[] value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value.clone());
        }
        return save();
    }

    public synchronized byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        byte[] value = values.get(key);
        return value == null ? defaultValue : value.clone();
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /**
     * The file layout is this stub's own and not MMKV's: an entry count, then a UTF key, a length
     * and the bytes for each entry. A file the real library wrote will not read correctly here,
     * and a read error leaves the store empty.
     */
    private void load() {
        if (!file.exists()) return;
        try (DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int count = input.readInt();
            for (int i = 0; i < count; i++) {
                String key = input.readUTF();
                byte[] value = new byte[input.readInt()];
                input.readFully(value);
                values.put(key, value);
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    private boolean save() {
        File temp = new File(file.getPath() + ".tmp");
        try (DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
            output.writeInt(values.size());
            for (Map.Entry<String, byte[]> entry : values.entrySet()) {
                output.writeUTF(entry.getKey());
                output.writeInt(entry.getValue().length);
                output.write(entry.getValue());
            }
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(file) || (file.delete() && temp.renameTo(file));
    }
}
