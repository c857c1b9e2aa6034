/*
 * Loads a WebView engine from a separate APK at runtime and hands out one provider object, or one
 * renderer-process object, built by reflection. Both getters take sProviderLock and resolve their
 * class through getClassLoader. getClassLoader picks a core config, reads that APK's PackageInfo
 * into sPackageInfo and builds a DexClassLoader over it. Whichever getter runs first sets
 * sHasGetInstance, so later calls to either getter only return a cached field, and the other
 * getter's field stays null. Progress goes to an optional listener as a colon-joined state string,
 * and a finish callback is posted to the main thread.
 */
package com.qihoo.webkit;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.webkit.extension.QwStateListener;
import com.qihoo.webkit.extension.QwVersion;
import com.qihoo.webkit.extension.impl.DelegateInterface;
import com.qihoo.webkit.extension.impl.DelegateProxy;
import com.qihoo.webkit.extension.process.RendererProcessInterface;
import com.qihoo.webkit.internal.QhAdapter;
import com.qihoo.webkit.internal.loader.QHWebViewConfig;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WebViewFactory {
    private static final String LOGTAG = "WebViewFactory";

    /**
     * Binary class names that are looked up through the loader from getClassLoader, so they must
     * exist inside the loaded APK, or in the app itself when mInnerProvider is true.
     */
    private static final String CHROMIUM_WEBVIEW_FACTORY = "com.qihoo.webview.chromium.WebViewChromiumFactoryProvider";
    private static final String QW_SANDBOXED_PROCESS = "com.qihoo.webview.chromium.extension.process.RendererProcessImpl";
    private static final String QIHOO_BROWSER_PACKAGE_NAME = "com.qihoo.browser";
    private static final String TAG = "WebViewFactory";
    private static final boolean DEBUG = false;

    // Loaded once; both getters share the same "already attempted" flag.
    private static WebViewFactoryProvider sProviderInstance;
    /**
     * Set only when getRendererProcess is the first getter called; otherwise it stays null.
     */
    private static RendererProcessInterface sSandboxedProcessInstance;
    private static final Object sProviderLock = new Object();
    /**
     * Filled by getClassLoader, either from the core APK archive or from the installed package
     * fallback; getProvider reads versionCode and applicationInfo from it.
     */
    private static PackageInfo sPackageInfo;
    private static QwStateListener sStateListener;
    /**
     * When true, classes come from the app's own class loader and getProvider passes null
     * Resources to the provider constructor.
     */
    private static boolean mInnerProvider = false;

    private static boolean sHasGetInstance = false;
    /**
     * Grows with each logUpdateLoadState call, for example "start", then "start:pc=ok", then
     * "start:pc=ok:pie=ok".
     */
    private static String sLoadState = "";
    /**
     * 0 lets getClassLoader fall back to the core directory of the browser package constant; any
     * other value skips that step.
     */
    private static int sQwLoadPolicy = 0;

    /**
     * Returns the cached provider, or null if the core is disabled for this version or
     * construction failed. Because the attempt is marked in finally, a null result is never
     * retried.
     */
    public static WebViewFactoryProvider getProvider() {
        synchronized (sProviderLock) {
            if (sHasGetInstance){
                return sProviderInstance;
            }

            logUpdateLoadState("start");
            QhAdapter.addLoaderStep("a1");

            // WebView must not run in the system uid process.
            if (Process.myUid() == Process.SYSTEM_UID) {
                throw new UnsupportedOperationException(
                        "For security reasons, WebView is not allowed in privileged processes");
            }

            // Loading reads the APK and config from disk, so disk reads are allowed here, and the
            // old policy is restored in finally.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            Log.e(TAG, "WebViewFactory.getProvider()");
            try {
                QhAdapter.addLoaderStep("a2");
                Class<WebViewFactoryProvider> providerClass = getProviderClass();
                QhAdapter.addLoaderStep("a3");

                // If providerClass is null, getConstructor below throws, and the catch returns
                // sProviderInstance, which is still null.
                if (providerClass != null){
                    logUpdateLoadState("pc=ok");
                }

                // DelegateProxy decides from the loaded APK's versionCode. Returning null here
                // still runs finally, so the system-render choice sticks for the rest of the
                // process.
                if (!DelegateProxy.getInstance().isQwRenderEnabled(sPackageInfo.versionCode)) {
                    Log.e(TAG, "WebViewFactory force use system render");
                    return null;
                }

                Application initialApplication = QhAdapter.getApplicationContext();
                QhAdapter.addLoaderStep("a4");

                Resources packageResources = null;
                if(!mInnerProvider){
                    QhAdapter.addLoaderStep("a5");
                    PackageManager pm = initialApplication.getPackageManager();
                    packageResources = pm.getResourcesForApplication(sPackageInfo.applicationInfo);
                }
                QhAdapter.addLoaderStep("a6");

                // Cores whose versionCode is at least V_20038's sdkInt get the three-argument
                // constructor with the DelegateProxy. Any failure resets the instance so the
                // two-argument path below is tried.
                if(sPackageInfo.versionCode >= QwVersion.VERSION_CODES.V_20038.sdkInt){
                    try {
                        QhAdapter.addLoaderStep("a6e");
                        Constructor<WebViewFactoryProvider> powConstructor = providerClass.getConstructor(Application.class, Resources.class, DelegateInterface.class);
                        sProviderInstance = powConstructor.newInstance(initialApplication, packageResources, DelegateProxy.getInstance());
                        logUpdateLoadState("pie=ok");
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                        sProviderInstance = null;
                    }
                }
                // Reached for older cores or after the three-argument constructor failed.
                if(sProviderInstance == null){
                    Constructor<WebViewFactoryProvider> constructor = providerClass.getConstructor(Application.class, Resources.class);
                    if(constructor != null) logUpdateLoadState("ct=ok");
                    sProviderInstance = constructor.newInstance(initialApplication, packageResources);
                    if(sProviderInstance != null) logUpdateLoadState("pi=ok");
                }
                QhAdapter.addLoaderStep("a7");
                return sProviderInstance;
            } catch (Exception e) {
                e.printStackTrace();
                QhAdapter.addLoaderStep("a9");
                QhAdapter.addException(e);
                return sProviderInstance;
            } finally {
                Log.e(TAG, "TRACE_TAG_WEBVIEW");
                StrictMode.setThreadPolicy(oldPolicy);
                sHasGetInstance = true;
                if(sStateListener != null){
                    // Posting through a main-looper Handler makes onKernelLoadFinishOnUIThread run
                    // on the UI thread whatever thread called. The listener is checked again
                    // inside run because it may be replaced with null before the post runs.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(sStateListener != null){
                                sStateListener.onKernelLoadFinishOnUIThread();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the renderer object with its no-argument constructor, using the loader chosen with
     * isWebViewPk false. Any failure leaves the field null, and that null is cached.
     */
    public static RendererProcessInterface getRendererProcess() {
        synchronized (sProviderLock) {
            if (sHasGetInstance){
                return sSandboxedProcessInstance;
            }

            try {
                Class<RendererProcessInterface> providerClass = getSandboxedProcessClass();
                Constructor<RendererProcessInterface> constructor = providerClass.getConstructor();
                sSandboxedProcessInstance = constructor.newInstance();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }finally {
                sHasGetInstance = true;
                if(sStateListener != null){
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(sStateListener != null){
                                sStateListener.onKernelLoadFinishOnUIThread();
                            }
                        }
                    });
                }
            }

            return sSandboxedProcessInstance;
        }
    }

    /**
     * Returns a config only when the package's core base directory exists; otherwise null, so the
     * caller moves on to the next source.
     */
    private static QHWebViewConfig getQwConfigForPackageName(Application app, String packageName, boolean isWebViewPk) {
        File file = QHWebViewConfig.getCoreBaseDir(app, packageName);
        if (file != null && file.exists()) {
            return QHWebViewConfig.getPackageConfig(file, isWebViewPk);
        }
        return null;
    }

    /**
     * Returns null when no loader could be built or the class is absent.
     */
    private static Class<RendererProcessInterface> getSandboxedProcessClass() {
        try {
            ClassLoader clazzLoader = getClassLoader(false);
            if(clazzLoader != null){
                return (Class<RendererProcessInterface>) clazzLoader.loadClass(QW_SANDBOXED_PROCESS);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getSandboxedProcessClass, but with isWebViewPk true and the provider class name.
     */
    private static Class<WebViewFactoryProvider> getProviderClass() {
        try {
            ClassLoader clazzLoader = getClassLoader(true);
            if(clazzLoader != null){
                return (Class<WebViewFactoryProvider>) clazzLoader.loadClass(CHROMIUM_WEBVIEW_FACTORY);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the app's own core dir first, then the built-in config, then (only with policy 0) the
     * browser package's dir. It records the chosen APK in sPackageInfo and returns a
     * DexClassLoader over it, or null on failure.
     */
    private static ClassLoader getClassLoader(boolean isWebViewPk) {
        Application initialApplication = QhAdapter.getApplicationContext();

        ClassLoader clazzLoader = null;
        String optDir = null;
        try {
            QhAdapter.addLoaderStep("b0");
            QHWebViewConfig config = getQwConfigForPackageName(initialApplication, initialApplication.getPackageName(), isWebViewPk);

            // The fallback configs get a fixed opt dir keyed by config version, while the app's
            // own config supplies its own opt dir.
            if (config == null) {
                config = QHWebViewConfig.getBuildinConfig(initialApplication);
                if(config == null && sQwLoadPolicy == 0){
                    config = getQwConfigForPackageName(initialApplication, QIHOO_BROWSER_PACKAGE_NAME, isWebViewPk);
                }
                if (config != null) {
                    optDir = QHWebViewConfig.getFixedOptDir(initialApplication, config.getVersion()).getAbsolutePath();
                }
            } else {
                optDir = config.getOptDir().getAbsolutePath();
            }
            // If config is still null, getWebViewApk below throws NullPointerException, which
            // sends control to the catch and its installed-package fallback.
            if(config != null){
                QhAdapter.addLoaderStep("b1");
            }else{
                QhAdapter.addLoaderStep("b2");
                QhAdapter.addException("dne");
            }
            String apkDir = config.getWebViewApk().getAbsolutePath();
            File libFile = config.getNativeLibraryDir();
            String libDir = libFile != null ? libFile.getAbsolutePath() : "";
            logUpdateLoadState("apkDir=" + apkDir);
            PackageManager pm = initialApplication.getPackageManager();
            // The paths are overwritten with the config's locations so that
            // getResourcesForApplication in getProvider, and the loader built below, use this APK
            // and its library dir.
            sPackageInfo = pm.getPackageArchiveInfo(apkDir, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            sPackageInfo.applicationInfo.sourceDir = apkDir;
            sPackageInfo.applicationInfo.publicSourceDir = apkDir;
            sPackageInfo.applicationInfo.nativeLibraryDir = libDir;
            QhAdapter.addLoaderStep("b3");
        } catch (Exception e) {
            QhAdapter.addLoaderStep("b4");
            QhAdapter.addException(e);
            // Falls back to a package installed under that name. If it is absent, sPackageInfo
            // keeps its earlier value, possibly null.
            try {
                sPackageInfo = initialApplication.getPackageManager().getPackageInfo("com.qihoo.webview", PackageManager.GET_META_DATA);
                Log.d(TAG, "Qihoo WebView was installed");
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        try {
            if(mInnerProvider){
                clazzLoader = initialApplication.getClassLoader();
            }else{
                String deSourceDir = sPackageInfo.applicationInfo.sourceDir;
                // With no opt dir from a config, the app's data dir holds the optimized dex.
                if (optDir == null) {
                    optDir = initialApplication.getApplicationInfo().dataDir;
                }
                String libNativePath = sPackageInfo.applicationInfo.nativeLibraryDir;
                // A null library dir is replaced with the APK path so the string appends below
                // have a base.
                if (libNativePath == null) {
                    libNativePath = deSourceDir;
                }
                //we lost special field in other device
                try {
                    Field field = ApplicationInfo.class.getDeclaredField("secondaryNativeLibraryDir");
                    String secondaryNativePath = (String) field.get(sPackageInfo.applicationInfo);
                    if (!secondaryNativePath.isEmpty()) {
                        if (!libNativePath.isEmpty()) {
                            libNativePath += ":";
                        }
                        libNativePath += secondaryNativePath;
                    }
                } catch (Exception e) {
                }

                ApplicationInfo info = initialApplication.getApplicationInfo();

                // The app's own library dir is appended last, so the engine's directories are
                // searched first, e.g. "/core/lib:/core/lib2:" followed by info.nativeLibraryDir.
                if (!TextUtils.isEmpty(libNativePath)) {
                    libNativePath += ":";
                }
                libNativePath += info.nativeLibraryDir;
                QhAdapter.addLoaderStep("b6");
                // The parent is the app's class loader, so interface types such as
                // WebViewFactoryProvider resolve to the same classes on both sides and the casts
                // in the getters hold.
                clazzLoader = new DexClassLoader(deSourceDir, optDir, libNativePath, initialApplication.getClass().getClassLoader());
                logUpdateLoadState("cl=ok");
                QhAdapter.addLoaderStep("b7");
            }
        } catch (Exception e2) {
            QhAdapter.addLoaderStep("b9");
            QhAdapter.addException(e2);
            Log.e(TAG, "error loading provider", e2);
            return null;
        }

        return clazzLoader;
    }

    /**
     * Null until getClassLoader has run and found a package.
     */
    public static PackageInfo getLoadedPackageInfo() {
        synchronized (sProviderLock) {
            return sPackageInfo;
        }
    }

    public static void setStateListener(QwStateListener listener){
        synchronized (sProviderLock){
            sStateListener = listener;
        }
    }

    /**
     * Not synchronized itself; it is called only from getProvider and getClassLoader, which run
     * under sProviderLock. Without a listener the state string is not updated.
     */
    private static void logUpdateLoadState(String state){
        if(sStateListener != null){
            if(TextUtils.isEmpty(sLoadState)){
                sLoadState = state;
            }else{
                sLoadState = sLoadState + ":" + state;
            }
            sStateListener.onKernelLoadUpdateOnThread(sLoadState);
        }
    }

    /**
     * Affects only the first load, because both getters cache their result.
     */
    public static void setLoadPolicy(int policy){
        sQwLoadPolicy = policy;
    }

    /**
     * Ignores both arguments, loads nothing and always returns 0.
     */
    public static int loadWebViewNativeLibraryFromPackage(
            String packageName, ClassLoader clazzLoader) {
        Log.e("todo:360", "loadWebViewNativeLibraryFromPackage");
        return 0;
    }

}
