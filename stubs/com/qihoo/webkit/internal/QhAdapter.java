// Stand-in for the web kernel SDK's QhAdapter (outside code that no registry serves): the SDK's
// settings and the loader's record of its steps and exceptions.
package com.qihoo.webkit.internal;

import android.app.Application;
import android.util.Log;

import com.qihoo.webkit.WebViewFactory;

public class QhAdapter {
    private static Application sApplication;
    private static boolean sForceUseSystemWebView;
    private static boolean sRendererProcess;
    private static final StringBuilder sLoaderStep = new StringBuilder();
    private static final StringBuilder sException = new StringBuilder();

    public static void setApplicationContext(Application application) {
        sApplication = application;
    }

    public static Application getApplicationContext() {
        return sApplication;
    }

    public static void forceUseSystemWebView(boolean flag) {
        sForceUseSystemWebView = flag;
    }

    public static boolean isForceUseSystemWebView() {
        return sForceUseSystemWebView;
    }

    /**
     * True when the host forces the system WebView, or when no kernel loads.
     */
    public static boolean useSyeWebView() {
        return sForceUseSystemWebView || WebViewFactory.getProvider() == null;
    }

    public static void setRendererProcess(boolean flag) {
        sRendererProcess = flag;
    }

    public static synchronized void addLoaderStep(String step) {
        if (sLoaderStep.length() > 0) {
            sLoaderStep.append(':');
        }
        sLoaderStep.append(step);
    }

    public static synchronized String getLoaderStep() {
        return sLoaderStep.toString();
    }

    public static void addException(Throwable throwable) {
        addException(Log.getStackTraceString(throwable));
    }

    public static synchronized void addException(String exception) {
        if (sException.length() > 0) {
            sException.append('\n');
        }
        sException.append(exception);
    }

    public static synchronized String getException() {
        return sException.toString();
    }
}
