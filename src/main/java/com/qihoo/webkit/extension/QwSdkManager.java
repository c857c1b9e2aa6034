/*
 * Static entry point that routes app-level WebView settings and queries into the kernel loader:
 * switches and context go to QhAdapter, the delegate goes to the DelegateProxy singleton, and the
 * load policy and state listener go to WebViewFactory. Kernel version and build-id queries all
 * read the package info that WebViewFactory reports as loaded. When the system WebView is in use
 * and no kernel package is loaded, they return neutral values ("" or 0) instead of dereferencing
 * it. The diagnostic getters expose the loader's recorded step and exception text from QhAdapter.
 */
package com.qihoo.webkit.extension;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.qihoo.webkit.WebViewFactory;
import com.qihoo.webkit.extension.impl.DelegateProxy;
import com.qihoo.webkit.internal.QhAdapter;

/**
 * 对webview的配置管理类
 */
public class QwSdkManager {

    /**
     * Meta-data key that getKernelBuildId looks up in the loaded kernel package's application
     * meta-data.
     */
    private static final String QW_META_DATA_BUILD_ID = "com.qihoo.webview.BUILD_ID";

    /**
     * 修改app级别，全部都使用sys内核
     */
    public static void setUseSysWebView(boolean flag) {
        QhAdapter.forceUseSystemWebView(flag);
    }

    /**
     * 返回当前进程是否是使用sys内核
     */
    public static boolean useSystemWebView() {
        return QhAdapter.useSyeWebView();
    }

    /**
     * webview使用前先设置
     */
    public static void setApplicationContext(Application application) {
        QhAdapter.setApplicationContext(application);
    }

    /**
     * 设置是否为渲染进程
     */
    public static void setRendererProcess(boolean flag) {
        QhAdapter.setRendererProcess(flag);
    }

    /**
     * 配置委托事件
     */
    public static void setDelegate(QwDelegate delegate) {
        DelegateProxy.getInstance().setDelegate(delegate);
    }

    /**
     * 加载策略，取值限制在0到1之间
     */
    public static void setLoadPolicy(int policy) {
        // Out-of-range values are clamped rather than rejected, e.g. -3 becomes 0 and 5 becomes 1,
        // so WebViewFactory only ever receives 0 or 1.
        if (policy < 0) {
            policy = 0;
        } else if (policy > 1) {
            policy = 1;
        }

        WebViewFactory.setLoadPolicy(policy);
    }

    public static void setStateListener(QwStateListener stateListener) {
        WebViewFactory.setStateListener(stateListener);
    }

    /**
     * 内核sdk版本名称
     */
    public static String getVersionName() {
        return QwVersion.SDK_VER;
    }

    /**
     * 内核sdk版本序号
     */
    public static int getVersionCode() {
        return QwVersion.SDK_INT;
    }

    /**
     * 当前已加载内核的版本名，使用sys内核且未加载时返回空串
     */
    public static String getKernelVersionName() {
        // The empty result applies only when both conditions hold; in every other case the version
        // name is read from the loaded package info.
        if (useSystemWebView() && WebViewFactory.getLoadedPackageInfo() == null) {
            return "";
        }
        return WebViewFactory.getLoadedPackageInfo().versionName;
    }

    /**
     * 当前已加载内核的版本号的序号，使用sys内核且未加载时返回0
     */
    public static int getKernelVersionCode() {
        if (useSystemWebView() && WebViewFactory.getLoadedPackageInfo() == null) {
            return 0;
        }
        return WebViewFactory.getLoadedPackageInfo().versionCode;
    }

    /**
     * get kernel major version.
     *
     * <p>
     *     example: 20th version
     *     5.0.0.20 kernelVersionName: 5.0.0.20 kernelVersionCode: 50000020 kernelVersionCodeMajor: 5000 kernelVersionCodeMinor: 20
     *     6.0.0.20 kernelVersionName: 6.0.0.20 kernelVersionCode: 60000020 kernelVersionCodeMajor: 6000 kernelVersionCodeMinor: 20
     * </p>
     */
    public static int getKernelVersionCodeMajor() {
        // Integer division drops the last four decimal digits, e.g. 50000020 / 10000 = 5000; a
        // code of 0 gives 0.
        return getKernelVersionCode() / 10000;
    }

    /**
     * get kernel minor version.
     *
     * <p>
     *     example: 20th version
     *     5.0.0.20 kernelVersionName: 5.0.0.20 kernelVersionCode: 50000020 kernelVersionCodeMajor: 5000 kernelVersionCodeMinor: 20
     *     6.0.0.20 kernelVersionName: 6.0.0.20 kernelVersionCode: 60000020 kernelVersionCodeMajor: 6000 kernelVersionCodeMinor: 20
     * </p>
     */
    public static int getKernelVersionCodeMinor() {
        // Remainder after removing the major part, e.g. 50000020 - 5000 * 10000 = 20, the same as
        // code % 10000 for non-negative codes.
        return getKernelVersionCode() - getKernelVersionCodeMajor() * 10000;
    }

    /**
     * chromium版本名
     */
    public static String getChromiumVersionName() {
        return WebViewStaticsExtension.getChromiumVersionName();
    }

    /**
     * 内核build id
     */
    public static String getKernelBuildId() {
        String result = "";
        if (useSystemWebView() && WebViewFactory.getLoadedPackageInfo() == null) { //使用sys内核且未加载内核包时返回空
            return  result;
        }
        ApplicationInfo applicationInfo = WebViewFactory.getLoadedPackageInfo().applicationInfo;
        // Each link is checked in turn; a missing applicationInfo, missing meta-data, absent key
        // or null value all leave the result as "".
        if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(QW_META_DATA_BUILD_ID)) {
            Object value = applicationInfo.metaData.get(QW_META_DATA_BUILD_ID);
            if (value != null) {
                // toString turns non-string meta-data values, such as a number stored under the
                // key, into text.
                result = value.toString();
            }

        }
        return result;
    }


    /**
     * 记录初始化webview到当前的执行步骤
     */
    public static String getLoaderStep() {
        return QhAdapter.getLoaderStep();
    }

    /**
     *
     * 初始化时抛出的异常错误堆栈
     */
    public static String getException() {
        return QhAdapter.getException();
    }



}
