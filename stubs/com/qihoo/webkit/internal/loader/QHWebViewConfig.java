// Stand-in for the web kernel SDK's QHWebViewConfig (outside code that no registry serves): a
// kernel install read from disk, in the qihoo_webview folder that the app's installers fill.
package com.qihoo.webkit.internal.loader;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.nio.file.Files;

public class QHWebViewConfig {
    private static final String GLOBAL_CONFIG = "global_config.properties";
    private static final String WEBVIEW_APK = "QihooWebView.apk";
    private static final String WEBVIEW_SO = "libqihoowebview.so";
    private static final String BUILDIN_VERSION = "buildin";

    private final String mVersion;
    private final File mWebViewApk;
    private final File mNativeLibraryDir;
    private final File mOptDir;

    private QHWebViewConfig(String version, File webViewApk, File nativeLibraryDir, File optDir) {
        mVersion = version;
        mWebViewApk = webViewApk;
        mNativeLibraryDir = nativeLibraryDir;
        mOptDir = optDir;
    }

    /**
     * The qihoo_webview folder of packageName: DATA/user/0/PACKAGE/qihoo_webview, where DATA is
     * three levels above the app's files folder (DATA/N/PACKAGE/qihoo_webview, in the app's own
     * user folder N, when DATA names a user folder already).
     */
    public static File getCoreBaseDir(Application app, String packageName) {
        File userPath = app.getFilesDir().getParentFile().getParentFile();
        File dataPath = userPath.getParentFile();
        String users = dataPath.getAbsolutePath().contains("user") ? userPath.getName() : "user" + File.separator + "0";
        return new File(dataPath, users + File.separator + packageName + File.separator + "qihoo_webview");
    }

    /**
     * The kernel that dir/global_config.properties names, null when there is none or its apk is
     * missing.
     */
    public static QHWebViewConfig getPackageConfig(File dir, boolean isWebViewPk) {
        String version = readVersion(new File(dir, GLOBAL_CONFIG));
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        File versionDir = new File(dir, version);
        File apk = new File(versionDir, WEBVIEW_APK);
        if (!apk.exists()) {
            return null;
        }
        File libDir = new File(versionDir, "lib" + File.separator + "armeabi-v7a");
        return new QHWebViewConfig(version, apk, libDir, new File(versionDir, "opt"));
    }

    /**
     * A kernel that the app carries itself: its own apk, with libqihoowebview.so among its native
     * libraries; null when it carries none.
     */
    public static QHWebViewConfig getBuildinConfig(Application app) {
        ApplicationInfo info = app.getApplicationInfo();
        if (info.nativeLibraryDir == null || !new File(info.nativeLibraryDir, WEBVIEW_SO).exists()) {
            return null;
        }
        return new QHWebViewConfig(BUILDIN_VERSION, new File(info.sourceDir),
                new File(info.nativeLibraryDir), getFixedOptDir(app, BUILDIN_VERSION));
    }

    /**
     * The class loader's output folder for a kernel version that lies outside the app's install.
     */
    public static File getFixedOptDir(Application app, String version) {
        File dir = new File(app.getDir("qihoo_webview_opt", Context.MODE_PRIVATE), version);
        dir.mkdirs();
        return dir;
    }

    /**
     * The value after "=" in the config file, read as the app's installers read it.
     */
    private static String readVersion(File config) {
        try {
            String content = TextUtils.join("\r\n", Files.readAllLines(config.toPath())).trim();
            String[] split = content.split("=");
            if (split.length > 1) {
                return split[1];
            }
        } catch (Exception e) {
        }
        return null;
    }

    public String getVersion() {
        return mVersion;
    }

    public File getWebViewApk() {
        return mWebViewApk;
    }

    public File getNativeLibraryDir() {
        return mNativeLibraryDir;
    }

    public File getOptDir() {
        mOptDir.mkdirs();
        return mOptDir;
    }
}
