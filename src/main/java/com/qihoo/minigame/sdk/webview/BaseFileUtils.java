/*
 * File helpers for the webview code that create directories, test existence, delete, move by
 * rename and read text. Null or empty paths are accepted, and failures come back as false, an
 * empty string or a debug log rather than an exception.
 */
package com.qihoo.minigame.sdk.webview;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class BaseFileUtils {

    /**
     * 创建目录
     *
     * @param dirStr
     */
    public static void createDir(String dirStr) {
        if (TextUtils.isEmpty(dirStr)) {
            return;
        }
        try {
            File dir = new File(dirStr);
            if (!dir.exists()) {
                // mkdirs also creates every missing parent; its boolean result is ignored, so a
                // failed create is silent.
                dir.mkdirs();
            }
        } catch (Exception e) {
            Log.d("fw_webview", "BaseFileUtils createDir error:" + e.toString());
        }
    }

    /**
     * 判断文件是否存在
     *
     * @return
     */
    public static boolean exists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Log.d("fw_webview", "BaseFileUtils fileExists error:" + e.toString());
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param filePath
     */
    public static void delete(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Log.d("fw_webview", "BaseFileUtils delete error:" + e.toString());
        }
    }

    /**
     * 移动文件到制定路径
     *
     * @param sourcePath
     * @param targetPath
     * @return
     */
    public static boolean move(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        try {
            File sourceFile = new File(sourcePath);
            if (!sourceFile.exists()) {
                return false;
            }

            File targetFile = new File(targetPath);
            if (targetFile.exists()) {
                // An existing target is deleted first so renameTo can take its place; if the
                // rename then fails, that target is already gone.
                targetFile.delete();
            }

            return sourceFile.renameTo(targetFile);
        } catch (Exception e) {
            return false;
        }
    }

    public static String txt2String(File file) {
        StringBuilder result = new StringBuilder();
        try {
            try (BufferedReader br = new BufferedReader(new FileReader(file))) {// 构造一个BufferedReader类来读取文件
                String s = null;
                while ((s = br.readLine()) != null) {// 使用readLine方法，一次读一行
                    // Each line gets a leading \r\n, so a file with lines a and b builds
                    // \r\na\r\nb.
                    result.append("\r\n" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // trim removes the leading \r\n and any outer whitespace, giving a\r\nb; on a read error
        // the text gathered so far is returned.
        return result.toString().trim();
    }
}
