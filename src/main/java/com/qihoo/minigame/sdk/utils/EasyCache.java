/*
 * Stores string values as UTF-8 files, one file per key, in an EasyCache folder under the app's
 * files directory. get creates the folder and returns a new instance each time. put and
 * getAsString both map a key to its file through fileOf, so the same key always reaches the same
 * file. Errors are logged and reported as false or null, so a failed read looks the same to the
 * caller as a missing key.
 */
package com.qihoo.minigame.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 小型文件缓存：每个key一个文件，存放在应用自己的files目录下
 */
public class EasyCache {
    private final File mCacheDir;

    private EasyCache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static EasyCache get(Context context) {
        File cacheDir = new File(context.getFilesDir(), "EasyCache");
        // Ignores a failed mkdirs; if the folder can't be created, later puts fail and return
        // false.
        cacheDir.mkdirs();
        return new EasyCache(cacheDir);
    }

    /**
     * 保存数据
     *
     * @return 写入失败时为false
     */
    public boolean put(String key, String value) {
        // Opening the stream truncates the earlier value for this key, so put replaces rather than
        // appends.
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Log.d("fw_cache", "EasyCache put error:" + e.toString());
            return false;
        }
    }

    /**
     * 读取数据
     *
     * @return 没有保存过时为null
     */
    public String getAsString(String key) {
        try {
            File file = fileOf(key);
            if (!file.exists()) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
            }
            // Decodes with UTF-8, the charset put used to write.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d("fw_cache", "EasyCache getAsString error:" + e.toString());
            return null;
        }
    }

    /**
     * key可以含任意字符，文件名取key的MD5
     */
    private File fileOf(String key) throws Exception {
        // Hashing gives a fixed 32-character hex name, so a key containing slashes or other path
        // characters cannot point outside the cache folder.
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        StringBuilder name = new StringBuilder();
        for (byte b : digest) {
            // Formatting a Byte with %x treats it as unsigned, so a negative byte such as -1
            // becomes "ff" and every byte yields exactly two digits.
            name.append(String.format("%02x", b));
        }
        return new File(mCacheDir, name.toString());
    }
}
