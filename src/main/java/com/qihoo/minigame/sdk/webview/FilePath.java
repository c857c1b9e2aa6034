package com.qihoo.minigame.sdk.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class FilePath {

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String pkgName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取data/pkg路径
     *
     * @param context
     * @return
     */
    public static String getDataPkgPath(Context context) {
        if (context == null) {
            return null;
        }
        // A null context gives null, but a failed lookup gives "", so callers must treat both as
        // missing.
        String path = "";
        try {
            // This is the parent of the files dir, e.g. /data/user/0/pkg from
            // /data/user/0/pkg/files.
            path = context.getFilesDir().getParentFile().getAbsolutePath();
            Log.d("fw_webview", "getDataPkgPath:" + path);
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * 获取data/data路径
     *
     * @param context
     * @return
     */
    public static String getDataDataPath(Context context) {
        if (context == null) {
            return null;
        }
        String path = "";
        try {
            // One level up, e.g. /data/user/0. If the previous call gave "", getParentFile is null
            // and the exception leaves "".
            path = new File(getDataPkgPath(context)).getParentFile().getAbsolutePath();
            Log.d("fw_webview", "getDataDataPath:" + path);
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * 获取data路径
     *
     * @param context
     * @return
     */
    public static String getDataPath(Context context) {
        if (context == null) {
            return null;
        }
        String path = "";
        try {
            // One more level up, e.g. /data/user, or /data when the app lives under
            // /data/data/pkg.
            path = new File(getDataDataPath(context)).getParentFile().getAbsolutePath();
            Log.d("fw_webview", "getDataPath:" + path);
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * 获取WebView so库理论路径
     *
     * @param context
     * @return
     */
    private static String getWebSoBasePath(Context context) {
        if (context == null) {
            return null;
        }
        try {
            String pkgName = pkgName(context);
            if (TextUtils.isEmpty(pkgName)) {
                return null;
            }
            String dataPath = getDataPath(context);
            String path = "";
            // Both branches build the same layout: under /data/user the app's own user folder gives
            // /data/user/N/pkg/qihoo_webview (N is 0 for the primary user, 10 and up for others),
            // and /data plus "user/0" gives the primary user's, the only one kept in /data/data.
            // The "user" test is a plain substring match. An empty data path leaves path "",
            // which createDir ignores.
            if (!TextUtils.isEmpty(dataPath) && dataPath.contains("user")) {
                path = getDataDataPath(context) + File.separator
                    + pkgName + File.separator + "qihoo_webview";
            } else if (!TextUtils.isEmpty(dataPath)) {
                path = getDataPath(context) + File.separator + "user" + File.separator + "0"
                    + File.separator + pkgName + File.separator + "qihoo_webview";
            }
            // Every lookup built on this path creates the base directory as a side effect,
            // including getGlobalConfigPath.
            BaseFileUtils.createDir(path);
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取global_config配置路径
     *
     * @param context
     * @return
     */
    public static String getGlobalConfigPath(Context context) {
        String basePath = getWebSoBasePath(context);
        if (TextUtils.isEmpty(basePath)) {
            // Failure gives "" rather than null.
            return "";
        }
        return basePath + File.separator + "global_config.properties";
    }

    /**
     * 获取SO库版本路径
     *
     * @param context
     * @param version
     * @return
     */
    private static String getSoVersionPath(Context context, String version) {
        String basePath = getWebSoBasePath(context);
        if (TextUtils.isEmpty(basePath) || TextUtils.isEmpty(version)) {
            return "";
        }
        // The version string is used directly as a directory name, e.g. base/1.2.
        return basePath + File.separator + version;
    }

    /**
     * 获取SO库不同架构路径
     *
     * @param context
     * @param version
     * @return
     */
    public static String getSoLibarmV7aPath(Context context, String version) {
        String versionPath = getSoVersionPath(context, version);
        if (TextUtils.isEmpty(versionPath) || TextUtils.isEmpty(version)) {
            return "";
        }
        // base/1.2/lib/armeabi-v7a, beside the apk at base/1.2/QihooWebView.apk, where WebSoHelper
        // and UnZipUtils put the .so files.
        return versionPath + File.separator + "lib"
            + File.separator + "armeabi-v7a";
    }

    /**
     * 获取 QihooWebView.apk 路径
     *
     * @param context
     * @param version
     * @return
     */
    public static String getQihooWebViewApkPath(Context context, String version) {
        String versionPath = getSoVersionPath(context, version);
        if (TextUtils.isEmpty(versionPath) || TextUtils.isEmpty(version)) {
            return "";
        }
        return versionPath + File.separator + "QihooWebView.apk";
    }

    /**
     * 获取 libqihoowebview_plat_support.so 路径
     *
     * @param context
     * @param version
     * @return
     */
    public static String getLibQihooWebviewPlatSupportSoPath(Context context, String version) {
        String libarmPath = getSoLibarmV7aPath(context, version);
        if (TextUtils.isEmpty(libarmPath) || TextUtils.isEmpty(version)) {
            return "";
        }
        return libarmPath + File.separator
            + "libqihoowebview_plat_support.so";
    }

    /**
     * 获取 libqihoowebview.so 路径
     *
     * @param context
     * @param version
     * @return
     */
    public static String getLibQihooWebviewSoPath(Context context, String version) {
        String libarmPath = getSoLibarmV7aPath(context, version);
        if (TextUtils.isEmpty(libarmPath) || TextUtils.isEmpty(version)) {
            return "";
        }
        return libarmPath + File.separator + "libqihoowebview.so";
    }
}
